/*
 * Implements MService by forwarding type, page and rows unchanged to the injected MRepository and
 * applying convert to yield a list of call records.
 */
package com.ralneno.driver.transaction.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import com.ralneno.driver.transaction.data.repository.MRepository
import com.ralneno.driver.transaction.service.MService
import javax.inject.Inject
import rx.Observable

class MServiceImpl @Inject constructor() : MService {

    /**
     * Set by field injection after construction, so it cannot be used before then.
     */
    @Inject
    lateinit var mRepository: MRepository

    override fun getCallRecord(type: Int, page: Int, rows: Int): Observable<List<CallRecordEntity>> {
        return mRepository.getCallRecord(type, page, rows).convert()
    }

}
