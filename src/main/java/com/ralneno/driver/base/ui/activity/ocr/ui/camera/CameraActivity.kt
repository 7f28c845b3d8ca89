/*
 * Runs the system camera once. On success it writes the returned picture to the caller's path and
 * returns the caller's contentType; otherwise it finishes without setResult, so the caller sees
 * RESULT_CANCELED.
 */
package com.ralneno.driver.base.ui.activity.ocr.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 证件拍照：用系统相机拍照，照片写入 "outputFilePath"，结果带回 "contentType"
 */
class CameraActivity : Activity() {
    private val requestCodeCapture = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start launches the camera, so a recreated screen does not open it again.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCodeCapture)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no output Uri in the capture intent, the camera returns its picture as a Bitmap in
        // the data extra.
        val photo = data?.extras?.get("data") as? Bitmap
        if (requestCode == requestCodeCapture && resultCode == RESULT_OK && photo != null) {
            FileOutputStream(File(intent.getStringExtra("outputFilePath")!!)).use {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            setResult(RESULT_OK, Intent().putExtra("contentType", intent.getStringExtra("contentType")))
        }
        finish()
    }
}
