/*
 * Returns one fixed pic.jpg path in app-private storage, shared by every caller.
 */
package com.ralneno.driver.base.utils

import android.content.Context
import java.io.File

/**
 * 拍照识别用的图片文件
 */
object FileUtil {
    fun getSaveFile(context: Context): File {
        return File(context.filesDir, "pic.jpg")
    }
}
