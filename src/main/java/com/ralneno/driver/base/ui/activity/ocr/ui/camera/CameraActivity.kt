/*
 * Launches the system camera for a caller and reports back. It creates the file named by the
 * outputFilePath extra and has the camera write the full photo there. On a successful capture it
 * returns RESULT_OK and copies the caller's contentType extra back. Any other outcome finishes
 * with the default canceled result.
 */
package com.ralneno.driver.base.ui.activity.ocr.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * 证件拍照：用系统相机拍照，照片写入 "outputFilePath"，结果带回 "contentType"
 */
class CameraActivity : Activity() {
    private val requestCodeCapture = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a first start. After the activity is recreated, the capture is already
        // pending and its answer arrives in onActivityResult. A missing outputFilePath extra
        // throws at the !! below.
        if (savedInstanceState == null) {
            // the camera writes the full-size photo itself, through a content Uri for the file
            val output = File(intent.getStringExtra("outputFilePath")!!)
            FileUtils.createOrExistsFile(output)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(output))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION), requestCodeCapture)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeCapture && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra("contentType", intent.getStringExtra("contentType")))
        }
        finish()
    }
}
