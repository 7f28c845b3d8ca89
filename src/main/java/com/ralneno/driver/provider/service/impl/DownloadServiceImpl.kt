package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.provider.data.repository.DownloadRepository
import com.ralneno.driver.provider.service.DownloadService
import okhttp3.ResponseBody
import rx.Observable
import javax.inject.Inject

/**
 * Passes the repository's Observable through with no convert, so callers get the raw body.
 */
class DownloadServiceImpl @Inject constructor() : DownloadService {
    @Inject
    lateinit var repository: DownloadRepository

    /**
     * Returns the response body of the download.
     */
    override fun downloadFile(url: String): Observable<ResponseBody> {
        return repository.downloadFile(url)
    }
}
