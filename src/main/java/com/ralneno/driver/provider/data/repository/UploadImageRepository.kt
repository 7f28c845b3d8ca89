/*
 * Uploads one file as a multipart part through AuditApi.uploadOneFile, the same request
 * AuditRepository.uploadImage makes. The response body is typed as a String.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.AuditApi
import com.ralneno.driver.provider.data.protocol.req.UploadOneFileReq

import java.io.File

import javax.inject.Inject

import rx.Observable

class UploadImageRepository @Inject constructor() {

    fun uploadImage(file:File):Observable<BaseResp<String>>{
        return RetrofitFactory.instance.create(AuditApi::class.java).uploadOneFile(UploadOneFileReq(file).convertParams())
    }
}
