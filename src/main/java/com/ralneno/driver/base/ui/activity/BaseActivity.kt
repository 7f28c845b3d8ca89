/*
 * Base activity that registers itself with AppManager for its lifetime, makes the status bar
 * translucent, and runs a file-permission request whose success goes to a stored listener.
 * checkFilePermission stores the listener before requesting, and onRequestPermissionsResult calls
 * it when the matching request code returns.
 */
package com.ralneno.driver.base.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.utils.bar.StatusBarCompat

open class BaseActivity : RxAppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    private val FILE_REQUEST_CODE = 2
    /**
     * Only the latest listener is kept; a second checkFilePermission before the result arrives
     * replaces the first.
     */
    private var mOnPermissionListener: IOnPermissionListener? = null


    interface IOnPermissionListener {
        fun onSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        //设置透明状态栏
        StatusBarCompat.translucentStatusBar(this,true)

    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().finishActivity(this)
    }

    fun checkFilePermission(onPermissionListener: IOnPermissionListener) {
        this.mOnPermissionListener = onPermissionListener
        this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS), FILE_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILE_REQUEST_CODE) {

            // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked; an empty array from an
            // interrupted request calls nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mOnPermissionListener?.onSuccess()
        }
    }


}
