/*
 * Downloads an image on a new background thread, decodes it, inserts it into the device gallery
 * and reports the outcome with a toast posted back to the main thread. Any exception along the
 * way, whether from HTTP, decoding or the insert, ends in the same failure message.
 */
package com.ralneno.driver.base.utils.download

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载图片并保存到相册
 */
class DownloadUtil {
    fun downloadPicture(context: Context, url: String) {
        Thread {
            val message = try {
                // A new OkHttpClient is built for each call, and use closes the response even when
                // the status check throws.
                val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                    response.body()!!.bytes()
                }
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?: throw IllegalStateException("not an image")
                // The last path segment of the URL becomes the image title.
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, url.substringAfterLast('/'), null)
                    ?: throw IllegalStateException("not saved")
                "已保存到相册"
            } catch (e: Exception) {
                "下载失败"
            }
            // Toasts must be shown on the main thread, hence the post from the worker thread.
            Handler(Looper.getMainLooper()).post { ToastUtils.showShort(message) }
        }.start()
    }
}
