package com.ralneno.driver.provider.service

import okhttp3.ResponseBody
import rx.Observable

//下载
interface DownloadService {
    //下载器
    fun downloadFile(url: String): Observable<ResponseBody>
}
