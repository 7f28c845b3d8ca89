/*
 * Shows an invite banner screen that fills itself only after the presenter returns the invite
 * data: loadData asks for it, onInviteInfoResult stores it and only then initView binds the views
 * and click handlers. The share button opens a share board with two WeChat targets and a custom
 * copy-link button. Board clicks and share lifecycle events come back through the listener
 * interfaces this activity implements. The save button goes through a runtime permission request
 * and saves a bitmap when the answer allows it.
 */
package com.ralneno.driver.user.ui.activity.center.banner

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.LogUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.QrCodeUtil
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.provider.injection.module.ShareModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.InviteEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.InvitePresenter
import com.ralneno.driver.user.presenter.center.view.InviteView
import kotlinx.android.synthetic.main.activity_activity_banner.*

class ActivityBannerActivity : BaseMvpActivity<InvitePresenter>(), InviteView, ShareBoardlistener, UMShareListener, ActivityCompat.OnRequestPermissionsResultCallback {
    // Assigned only in onInviteInfoResult, so every handler that reads it is registered
    // afterwards, from initView.
    private lateinit var mInviteEntity: InviteEntity
    // Decoded in initView from the share icon resource; this, not a generated code image, is what
    // the save path writes out.
    private lateinit var mBitmap: Bitmap
    // Built by shareContent before the board opens, so onclick can reuse it when a platform is
    // picked.
    private lateinit var web: UMWeb
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_banner)

        // Views are not bound here; initView waits for the invite data because it reads
        // mInviteEntity.
        loadData()
    }

    private fun initView() {
        mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_share_w, null)
        mInviteCodeTv.text = String.format(getString(R.string.text_qr_code_my_code), mInviteEntity.mobile)
        mCodeLl.onClick {
            // A null mobile copies an empty string instead of failing.
            ClientUtils.copyText(mInviteEntity.mobile ?: "")
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }
        mSaveTv.onClick {
            LogUtils.e("mSaveTv")
            // Request code 1 is the only one used; the outcome arrives in
            // onRequestPermissionsResult, which decides whether to save mBitmap.
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"), 1)

        }

        findViewById<LinearLayoutCompat>(R.id.ll_share).onClick {
            shareContent()
        }

        findViewById<LinearLayoutCompat>(R.id.ll_back).onClick { finish() }

    }


    private fun loadData() {
        mPresenter.getInviteInfo()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).userCenterModule(UserCenterModule())
            .shareModule(ShareModule())
            .build().inject(this)

        // Registers this activity with the presenter, so results such as onInviteInfoResult can be
        // delivered here.
        mPresenter.setMView(this)
    }


    override fun onInviteInfoResult(result: InviteEntity) {
        mInviteEntity = result
        // Runs on every result, so a second result rebinds the text and replaces the click
        // handlers.
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so it can report back through onResult, onError or
        // onCancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onShareUploadServerResult(result: Boolean) {
    }

    // A null platform means the custom board button was tapped; it is matched by keyword against
    // the label passed to addButton.
    override fun onclick(snsPlatform: SnsPlatform?, share_meaPlatform: SHARE_MEDIA?) {
        if (share_meaPlatform==null){
            if (snsPlatform!!.mKeyword == getString(R.string.umeng_sharebutton_custom)) {
                ClientUtils.copyText(mInviteEntity.url ?: "")
                Toast.makeText(this, "链接复制成功", Toast.LENGTH_SHORT).show()
            }
        }else{

            // A real platform shares the web media prepared in shareContent, with this activity as
            // the callback.
            ShareAction(this)
                    .setPlatform(share_meaPlatform)
                    .setCallback(this).withMedia(web).share()
        }
    }

    override fun onStart(share_meaPlatform: SHARE_MEDIA?) {
        // Only the two WeChat targets run this check; other platforms start without a loader.
        if (share_meaPlatform==SHARE_MEDIA.WEIXIN||share_meaPlatform==SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (QrCodeUtil.isWeixinAvilible(this)) {
                // The loader shown here is hidden by any of onResult, onError or onCancel.
                BaoLoader.showLoading(this)
                mPresenter.shareWx()
            } else {
                Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResult(share_meaPlatform: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onError(share_meaPlatform: SHARE_MEDIA?, throwable: Throwable?) {
        BaoLoader.stopLoading()
    }

    override fun onCancel(share_meaPlatform: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }


    private fun shareContent() {

        // The logo value becomes the thumbnail; url, title and subTitle fill the shared link.
        var thumb = UMImage(this, mInviteEntity.logo)
        web = UMWeb(mInviteEntity.url)
        web.title = mInviteEntity.title//标题
        web.setThumb(thumb)  //缩略图
        web.description = mInviteEntity.subTitle //描述

        // The board lists the two WeChat targets plus a copy button whose keyword and label are
        // the same string, which is what onclick compares.
        ShareAction(this).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .addButton(getString(R.string.umeng_sharebutton_custom), getString(R.string.umeng_sharebutton_custom), "icon_copy", "icon_copy")
            .setCallback(this)
            .setShareboardclickCallback(this)
            .open()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is ever used; saving needs the storage write permission, so its
        // result decides, and an interrupted request with no results does nothing. From Android 11
        // the write permission has no effect and is not granted to this target, so it is not needed.
        if (requestCode > 0) {
            // indexOf gives -1 when the storage permission is missing from the array, and
            // getOrNull then returns null, so that case also returns without acting.
            val storageResult = grantResults.getOrNull(permissions.indexOf("android.permission.WRITE_EXTERNAL_STORAGE")) ?: return
            if (storageResult == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                QrCodeUtil.saveToLocal(mBitmap, this)
            } else {
                Toast.makeText(this, "因您拒绝使用相应权限，该功能无法使用", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
