/*
 * Uploads an image file through the field-injected UploadImageRepository and unwraps its response
 * with convert into an Observable of String.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.provider.data.repository.UploadImageRepository
import com.ralneno.driver.provider.service.UploadService
import java.io.File
import javax.inject.Inject
import rx.Observable

class UploadServiceImpl @Inject constructor() : UploadService {

    /**
     * Set by injection after construction, so calling uploadImage before then throws.
     */
    @Inject
    lateinit var repository: UploadImageRepository;

    override fun uploadImage(file: File): Observable<String> {
        return repository.uploadImage(file).convert()
    }
}
