package com.ralneno.driver.provider.data.protocol.req

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class UploadOneFileReq(val file:File) {

    fun convertParams(): MultipartBody.Part {
        val requestBody = RequestBody.create(MediaType.parse("image/*"), file)
       return MultipartBody.Part.createFormData("proxyfile", file.name, requestBody)
    }
}
