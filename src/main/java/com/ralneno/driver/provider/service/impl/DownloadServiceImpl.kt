package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.provider.data.repository.DownloadRepository
import com.ralneno.driver.provider.service.DownloadService
import okhttp3.ResponseBody
import retrofit2.Call
import rx.Observable
import javax.inject.Inject

/**
 * Passes the repository's Observable through with no convert, so callers get the raw Call.
 */
class DownloadServiceImpl @Inject constructor() : DownloadService {
    @Inject
    lateinit var repository: DownloadRepository

    /**
     * Returns the Call itself; the caller must execute it to fetch the body.
     */
    override fun downloadFile(url: String): Observable<Call<ResponseBody>> {
        return repository.downloadFile(url)
    }
}
