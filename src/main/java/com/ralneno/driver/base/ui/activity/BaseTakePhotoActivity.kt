/*
 * Base Activity that injects a presenter and lets screens get an image either through the
 * TakePhoto library (camera or gallery) or through an ID-card scan in CameraActivity that is then
 * read by Baidu OCR. For a photo, showSelectedPopup stores the URL and index, then asks for
 * permissions. The permission callback opens a bottom popup whose background is chosen by
 * mSelectIndex, and the picked action hands off to TakePhoto. For a scan, goScanIdCard starts
 * CameraActivity; onActivityResult passes the saved file to onUploadScanFileResult and recIDCard,
 * and recIDCard reports to onScanDataResult. It also implements BaseView loading and error
 * display, and treats "timeout" errors as a forced logout.
 */
package com.ralneno.driver.base.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.blankj.utilcode.util.FileUtils
import com.eightbitlab.rxbus.Bus
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.R
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.base.injection.component.DaggerActivityComponent
import com.ralneno.driver.base.injection.module.ActivityModule
import com.ralneno.driver.base.injection.module.LifecycleModule
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.ui.activity.ocr.ui.camera.CameraActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.DateUtils
import com.ralneno.driver.base.utils.FileUtil
import com.ralneno.driver.base.utils.LoginUtil
import com.ralneno.driver.base.utils.PreviewImageUtil
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.base.widget.popup.BottomSelectedPopup
import java.io.File
import javax.inject.Inject

/**
 * onCreate builds activityComponent before it calls injectComponent, so subclasses can inject
 * mPresenter from that component.
 */
abstract class BaseTakePhotoActivity<T : BasePresenter<*>> : BaseActivity(), BaseView,
    TakePhoto.TakeResultListener,
    ActivityCompat.OnRequestPermissionsResultCallback {
    @Inject
    lateinit var mPresenter: T
    lateinit var activityComponent: ActivityComponent
    /**
     * Holds the URL given to showSelectedPopup until the asynchronous permission result decides
     * which menu to show. Null or empty means there is no existing image to preview.
     */
    private var mImageUrl: String? = null

    private lateinit var mTakePhoto: TakePhoto
    /**
     * Assigned only by createTempFile, and only when external storage is mounted and the Download
     * directory exists. Otherwise it keeps whatever value it had before.
     */
    private lateinit var mTempFile: File
    /**
     * Chooses the popup background in showSelectBackground: 0 to 6 map to specific layouts, and
     * any other value, including the default -1, uses the empty layout.
     */
    private var mSelectIndex: Int = -1
    /**
     * Links goScanIdCard to the scan branch of onActivityResult.
     */
    private val REQUEST_CODE_CAMERA = 102

    /**
     * Results with these codes go straight to OCR as the front or back side, before TakePhoto sees
     * them.
     */
    private val REQUEST_CODE_PICK_IMAGE_FRONT = 201
    private val REQUEST_CODE_PICK_IMAGE_BACK = 202

    abstract fun injectComponent()

    /**
     * Order matters: ARouter fields first, then the component, then the subclass's injection, and
     * last TakePhoto, which restores its own state from the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initActivityInjection()
        injectComponent()
        mTakePhoto = TakePhotoImpl(this, this)
        mTakePhoto.onCreate(savedInstanceState)
    }

    /**
     * Lets TakePhoto store its pending state with the activity's state, so that
     * mTakePhoto.onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mTakePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * 初始化Activity Component
     */
    private fun initActivityInjection() {
        // Casts application to BaseApplication, so the app class must be that type for the cast to
        // succeed.
        activityComponent = DaggerActivityComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .lifecycleModule(LifecycleModule(this))
            .activityModule(ActivityModule(this))
            .build()
    }

    /**
     * 显示选择框
     */
    fun showSelectedPopup(imageUrl: String = "", index: Int = -1) {
        // Stored before the request because onRequestPermissionsResult runs later and reads both
        // values.
        mImageUrl = imageUrl
        mSelectIndex = index
        // Request code 1 matches the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
            ), 1
        )
    }

    /**
     * Index 0 captures into a new temp file; index 1 opens the gallery.
     */
    private fun showSelect() {
        val menuList = listOf("拍照", "相册选择")
        showSelectDialog(menuList) {
            when (it) {
                0 -> {
                    createTempFile()
                    mTakePhoto.onPickFromCapture(Uri.fromFile(mTempFile))
                }
                1 -> {
                    mTakePhoto.onPickFromGallery()
                }
            }
        }
    }

    /**
     * Same actions as showSelect, shifted by one because "preview" takes index 0.
     */
    private fun showSelectAndPreview(imageUrl: String) {
        val menuList = listOf("查看图片", "拍照", "相册选择")
        showSelectDialog(menuList) {
            when (it) {
                0 -> {
                    PreviewImageUtil.preview(this, imageUrl)
                }
                1 -> {
                    createTempFile()
                    mTakePhoto.onPickFromCapture(Uri.fromFile(mTempFile))
                }
                2 -> {
                    mTakePhoto.onPickFromGallery()
                }
            }
        }
    }

    /**
     * A null or empty URL skips the menu and starts scanning at once. In the else branch the URL
     * is non-empty, which is what the !! relies on.
     */
    fun showScanPreview(imageUrl: String?) {
        if (TextUtils.isEmpty(imageUrl)) {
            goScanIdCard()
        } else {
            val menuList = listOf("查看图片", "扫描身份证")
            showScanDialog(menuList) {
                when (it) {
                    0 -> {
                        PreviewImageUtil.preview(this, imageUrl!!)
                    }
                    1 -> {
                        goScanIdCard()
                    }
                }
            }
        }
    }

    /**
     * Example: index 3 and index 4 both inflate view_qian_back, so they look the same.
     */
    private fun showSelectBackground(): View {
        return when (mSelectIndex) {
            0 -> setRoadView()
            1 -> setTransportView()
            2 -> setMainCatView()
            3 -> setQianView()
            4 -> setGuaView()
            5 -> setIdCard()
            6 -> setIdCardBack()
            else -> setEmptyView()
        }
    }

    /**
     * Turns on TakePhoto's default compression before every menu action, including preview.
     */
    private fun showSelectDialog(itemText: List<String>, method: (index: Int) -> Unit) {
        BottomSelectedPopup.Builder()
            .setTitleText("选择照片")
            .addItemData(itemText)
            .setBackground(this.showSelectBackground())
            .setOnSelectItemListener(object : BottomSelectedPopup.IOnSelectItemListener {
                override fun onSelected(index: Int, itemName: String) {
                    mTakePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false)
                    method(index)
                }
            }).show()
    }

    /**
     * Unlike showSelectDialog, this sets no compression, because the scan path does not go through
     * TakePhoto.
     */
    private fun showScanDialog(itemText: List<String>, method: (index: Int) -> Unit) {
        BottomSelectedPopup.Builder()
            .setTitleText("选择照片")
            .addItemData(itemText)
            .setBackground(this.showSelectBackground())
            .setOnSelectItemListener(object : BottomSelectedPopup.IOnSelectItemListener {
                override fun onSelected(index: Int, itemName: String) {
                    method(index)
                }
            }).show()
    }

    fun showSelectImg(imageUrl: String) {
        PreviewImageUtil.preview(this, imageUrl)
    }

    private fun setRoadView(): View {
        return layoutInflater.inflate(R.layout.view_road_back, null)
    }

    private fun setTransportView(): View {
        return layoutInflater.inflate(R.layout.view_transport_back, null)
    }

    private fun setQianView(): View {
        return layoutInflater.inflate(R.layout.view_qian_back, null)
    }

    private fun setGuaView(): View {
        return layoutInflater.inflate(R.layout.view_qian_back, null)
    }

    private fun setIdCard(): View {
        return layoutInflater.inflate(R.layout.view_id_card, null)
    }

    private fun setIdCardBack(): View {
        return layoutInflater.inflate(R.layout.view_id_card_back, null)
    }

    private fun setEmptyView(): View {
        return layoutInflater.inflate(R.layout.view_empty_back, null)
    }

    private fun setMainCatView(): View {
        return layoutInflater.inflate(R.layout.view_main_cart_back, null)
    }

    /**
     * Hook called with the saved scan file before OCR runs; it does nothing by default.
     */
    open fun onUploadScanFileResult(fileUrl: File) {}

    private fun createTempFile() {
        // Names the file from the current time plus ".png" and puts it in the Download folder of
        // external storage.
        val tempPath = DateUtils.getCurTime() + ".png"
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val path = Environment.getExternalStorageDirectory().toString() + "/Download"
            if (FileUtils.createOrExistsDir(path)) {
                mTempFile = File(path, tempPath)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0], which is CAMERA, decides the outcome. For example, camera granted
        // with storage denied still shows the menu.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Null and "" both lead to the menu without preview.
                if (null == mImageUrl || "" == mImageUrl) {
                    showSelect()
                } else {
                    showSelectAndPreview(mImageUrl!!)
                }
            } else {
                val toast: Toast = Toast.makeText(this, "因您拒绝使用相应权限，该功能无法使用", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Empty TakePhoto callbacks; a subclass overrides them to receive the picked or captured
     * image.
     */
    override fun takeSuccess(result: TResult?) {
    }

    override fun takeFail(result: TResult, msg: String) {
    }

    override fun takeCancel() {
    }

    /**
     * Routing order: gallery front, gallery back, scan camera, and only then TakePhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
            // Assumes the result Intent carries a content Uri; a missing one throws.
            val uri = data!!.data!!
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, getRealPathFromURI(uri))
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
            val uri = data!!.data!!
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, getRealPathFromURI(uri))
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // CameraActivity reports which side it captured. The image is read from
                // FileUtil.getSaveFile, the same file whose path goScanIdCard passed as
                // outputFilePath.
                val contentType = data.getStringExtra("contentType")
                val filePath = FileUtil.getSaveFile(applicationContext).getAbsolutePath()
                val file = FileUtil.getSaveFile(applicationContext);
                // Called even when contentType is empty or names neither side, in which case no
                // OCR runs.
                onUploadScanFileResult(file)
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront" == contentType) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath)
                    } else if ("IDCardBack" == contentType) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        } else {
            mTakePhoto.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun onScanDataResult(result: IDCardResult) {}

    /**
     * Always asks CameraActivity for the front side.
     */
    fun goScanIdCard() {
        val intent = Intent(this, CameraActivity::class.java)
        val file = FileUtil.getSaveFile(application)
        intent.putExtra("outputFilePath", file.absolutePath)
        intent.putExtra(
            "contentType",
            "IDCardFront"
        )
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Converts a content Uri to a file path through the DATA column. With no cursor it returns the
     * Uri's own path. With an empty cursor or a missing column it returns "".
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String?
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path
        } else {
            result = try {
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null
            } finally {
                cursor.close()
            }
        }
        return result ?: ""
    }

    /**
     * 扫描身份证获取数据
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        // Asks for orientation detection and quality 50 so the OCR service can handle rotated or
        // large images.
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.detectDirection = true
        // 设置图像压缩质量
        param.imageQuality = 50
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            // A null result is dropped without any message.
            override fun onResult(result: IDCardResult?) {
                if (result != null) {
                    onScanDataResult(result)
                }
            }

            override fun onError(error: OCRError) {
                // A null error message shows an empty toast.
                val toast: Toast = Toast.makeText(this@BaseTakePhotoActivity, error.message ?: "", Toast.LENGTH_SHORT)
                toast.show()
            }
        })
    }

    /**
     * 显示Loading
     */
    override fun showLoading() {
        BaoLoader.showLoading(this)
    }

    /**
     * 关闭Loading
     */
    override fun hideLoading() {
        BaoLoader.stopLoading()
    }

    /**
     * Any message containing "timeout" counts as a lost session. The long notice shows only while
     * the isShowLoginOut pref is false. Then the user is logged out, a LoginSuccessEvent is sent,
     * the login route opens, and every activity is finished. Other messages are shown as a short
     * toast.
     */
    override fun onError(text: String) {
        if (text.contains("timeout")) {
            if (!AppPrefsUtils.getBoolean("isShowLoginOut")) {
                val toast: Toast =
                    Toast.makeText(this, "账号已在其他地方登录，如不是本人操作 请尽快修改密码", Toast.LENGTH_LONG)
                toast.show()
                // Set after the first notice, so later timeout errors skip the long toast while
                // this flag stays true.
                AppPrefsUtils.putBoolean("isShowLoginOut", true)
            }
            LoginUtil.loginOut()
            Bus.send(LoginSuccessEvent())
            ARouter.getInstance().build("/userCenter/login").navigation()
            AppManager.getInstance().finishAllActivity()
        } else {
            val toast: Toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
            toast.show()
        }
        // Runs in both branches so the loader never stays on after an error.
        BaoLoader.stopLoading()
    }

}
