/*
 * Exposes sharing as a service: shareWx delegates to the field-injected ShareRepository's share
 * call and maps its result to an Observable of Boolean via convertBoolean.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.provider.data.repository.ShareRepository
import com.ralneno.driver.provider.service.ShareService
import javax.inject.Inject
import rx.Observable

class ShareServiceImpl @Inject constructor() : ShareService {

    @Inject
    lateinit var repository: ShareRepository;

    override fun shareWx(): Observable<Boolean> {
        return repository.share().convertBoolean()
    }
}
