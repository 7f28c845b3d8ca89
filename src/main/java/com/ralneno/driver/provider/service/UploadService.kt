/*
 * Uploads one image file and emits a String result for it.
 */
package com.ralneno.driver.provider.service

import rx.Observable
import java.io.File

//图片上传
interface UploadService {

    fun uploadImage(file: File): Observable<String>
}
