/*
 * Shows the user's invite QR code and invite code, lets the user copy the code, save the QR image
 * and share an invite link through a share board. onCreate only asks the presenter for invite
 * data; the presenter answers through onInviteInfoResult, which stores the entity and calls
 * initView to build the QR bitmap and attach every click handler. The lateinit fields are filled
 * in that order, so the handlers that read them exist only after the data has arrived. Share board
 * clicks come back through onclick, and the share lifecycle callbacks show or stop the loading
 * dialog.
 */
package com.ralneno.driver.user.ui.activity.center.shared

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.ConvertUtils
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
import kotlinx.android.synthetic.main.activity_shared.*

class SharedActivity() : BaseMvpActivity<InvitePresenter>(), InviteView, ShareBoardlistener, UMShareListener, ActivityCompat.OnRequestPermissionsResultCallback {

    // Set only in onInviteInfoResult. initView, the click handlers and shareContent read it, and
    // the handlers that reach them are attached only after it is set.
    private lateinit var mInviteEntity: InviteEntity
    // Built in initView before the save button gets its handler, so the permission result that
    // saves it finds it set.
    private lateinit var mBitmap: Bitmap
    // Rebuilt by shareContent each time the board opens. The board opens only from there, so
    // onclick's platform branch always finds it set.
    private lateinit var web: UMWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared)
        // View setup waits for the presenter's result rather than running here.
        loadData()
    }

    private fun initView() {
        val qrCode = mInviteEntity.url
        // The QR image is a 145 dp square. At a density of 3 that is 435 px.
        val size: Int = ConvertUtils.dp2px(145f)
        val logo: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
        // The !! throws if QR creation returns null.
        mBitmap = QrCodeUtil.createQRCodeWithLogo(qrCode, size, logo)!!
        mQrCodeImgIv.setImageBitmap(mBitmap)
        mInviteCodeTv.text = String.format(getString(R.string.text_qr_code_my_code), mInviteEntity.mobile)

        /***邀请码复制***/
        mCodeLl.onClick {
            // A null mobile copies an empty string instead of failing.
            ClientUtils.copyText(mInviteEntity.mobile ?: "")
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
        }

        /***图片保存到相册***/
        mSaveTv.onClick {
            // Request code 1 is answered in onRequestPermissionsResult, which acts on the storage
            // write result only.
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS), 1)
        }

        findViewById<LinearLayoutCompat>(R.id.ll_share).onClick { shareContent() }
        findViewById<LinearLayoutCompat>(R.id.ll_back).onClick { finish() }
    }

    private fun loadData() {
        mPresenter.getInviteInfo()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(this.activityComponent)
                .userCenterModule(UserCenterModule()).shareModule(ShareModule())
                .build()
                .inject(this)
        // Setting mView lets the presenter deliver onInviteInfoResult and
        // onShareUploadServerResult to this activity.
        mPresenter.mView = this
    }

    override fun onInviteInfoResult(result: InviteEntity) {
        mInviteEntity = result
        // Each result reruns initView, which rebuilds the bitmap and re-attaches the click
        // handlers.
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the share SDK can finish the screens it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // The result of shareWx is ignored.
    override fun onShareUploadServerResult(result: Boolean) {
    }

    override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {
        // A null media means the custom button was tapped. It is matched by the keyword that
        // addButton gave it in shareContent.
        if (share_media == null) {
            if (snsPlatform!!.mKeyword == getString(R.string.umeng_sharebutton_custom)) {
                ClientUtils.copyText(mInviteEntity.url ?: "")
                Toast.makeText(this, "链接复制成功", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Platform buttons share the link built in shareContent, with this activity as the
            // callback so the lifecycle methods below fire.
            ShareAction(this).setPlatform(share_media)
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        }
    }

    override fun onStart(share_media: SHARE_MEDIA?) {
        // Only the two WeChat targets show the loader and call shareWx. onResult, onError and
        // onCancel stop the loader.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            if (QrCodeUtil.isWeixinAvilible(this)) {
                BaoLoader.showLoading(this)
                mPresenter.shareWx()
            } else {
                Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        BaoLoader.stopLoading()
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        BaoLoader.stopLoading()
    }

    private fun shareContent() {
        // The share thumbnail is made from the entity's logo.
        val url = UMImage(this,mInviteEntity.logo)
        web = UMWeb(mInviteEntity.url)
        with(web) {
            setTitle(mInviteEntity.title)//标题
            setThumb(url)  //缩略图
            description = mInviteEntity.subTitle//描述
        }

        // The board lists only the two WeChat targets plus the custom copy-link button.
        ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton(getString(R.string.umeng_sharebutton_custom), getString(R.string.umeng_sharebutton_custom), "icon_copy", "icon_copy")
                .setCallback(this)  // 监听回调方法
                .setShareboardclickCallback(this)  // 监听事件方法
                .open() // 分享面板显示
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the code 1 sent from the save button.
        if (requestCode > 0) {
            // Saving needs the storage write permission, so its result decides, and an interrupted
            // request with no results does nothing. From Android 11 the write permission has no
            // effect and is not granted to this target, so it is not needed.
            val storageResult = grantResults.getOrNull(permissions.indexOf("android.permission.WRITE_EXTERNAL_STORAGE")) ?: return
            // For example, granted on any version saves. Denied on Android 10 shows the toast. On
            // Android 11 or later it saves whatever was answered.
            if (storageResult == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                QrCodeUtil.saveToLocal(mBitmap, this)
            } else { // Permission request was denied.
                Toast.makeText(this, "因您拒绝使用相应权限，该功能无法使用", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
