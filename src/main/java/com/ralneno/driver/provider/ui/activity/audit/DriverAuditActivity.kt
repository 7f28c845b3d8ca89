/*
 * Collects a driver's name, ID number and front and back ID card images, then opens the car audit
 * screen. The draft is a DriverAuditParamsEntity stored as a string in app prefs under
 * DRIVER_PARAMS. It is read back in initViewData and onStart, and written by formatParams on back,
 * on the header back arrow and on a successful submit. Tapping an upload view checks permissions,
 * records it in mSelectImgView, and opens an OCR scan for the front or a photo popup for the back.
 * The chosen file goes to the presenter's uploadImage, and onAuditImageUploadResult puts the
 * returned string into the recorded view.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.baidu.ocr.sdk.model.IDCardResult
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.changeType
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.DriverAuditPresenter
import com.ralneno.driver.provider.presenter.view.DriverAuditView
import com.ralneno.driver.provider.weiget.UploadItemView
import java.io.File
import kotlinx.android.synthetic.main.activity_driver_audit.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class DriverAuditActivity : BaseTakePhotoActivity<DriverAuditPresenter>(), DriverAuditView, View.OnClickListener {

    /**
     * Prefs key for the serialized draft; it is a public var, so the same key string must be used
     * wherever the draft is read.
     */
    var DRIVER_PARAMS = "driverParams"
    private var driverAuditParamEntity = DriverAuditParamsEntity()
    /**
     * Must be assigned by an upload-view click before an upload result arrives; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mSelectImgView: UploadItemView
    /**
     * The tag string of each view is the key matched against AuditImages.name when images are
     * restored and saved.
     */
    private val mImageViews= arrayListOf<UploadItemView>()
    private var mLocalFileUrl: String? = null
    // 声明一个数组，用来存储所有需要申请的权限
    private val permissionList= arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_driver_audit)
        mHeaderBar.openTextBtn()
        mHeaderBar.setTextBtnContent("变更角色")
        initEvent()
        buildView()
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder()
                .activityComponent(activityComponent)
                .addressModule(AddressModule())
                .auditModule(AuditModule())
                .build()
                .inject(this)
        // Set after injection so that presenter callbacks reach this activity.
        mPresenter.mView = this
    }

    private fun initEvent() {
        mIdCardView.onClick(this)
        mIdCardBackView.onClick(this)
        mSubmitTv.onClick(this)
        mHeaderBar.getTextBtnTv().onClick(this)
        // Saves the draft before finishing, so the entered fields come back on the next visit.
        mHeaderBar.backView().onClick {
            formatParams()
            finish()
        }
    }

    private fun buildView() {
        // Both views must be listed before initViewData runs, because restoring images walks this
        // list.
        mImageViews.run {
            add(mIdCardView)
            add(mIdCardBackView)
        }
        initViewData()
    }

    private fun initViewData() {
        if (!TextUtils.isEmpty(AppPrefsUtils.getString(DRIVER_PARAMS))) {
            driverAuditParamEntity = ConvertObjUtils.str2Obj(AppPrefsUtils.getString(DRIVER_PARAMS)) as DriverAuditParamsEntity
            val name = driverAuditParamEntity.name
            val idCardNum = driverAuditParamEntity.idCardNum
            val auditImages = driverAuditParamEntity.auditImages
            if(!TextUtils.isEmpty(name)){
                mNameTv.setInputText(name)
            }
            if(!TextUtils.isEmpty(idCardNum)){
                mIdNumTv.setInputText(idCardNum)
            }
            // For each saved image, any view whose tag equals its name shows the saved id. Entries
            // with an empty id leave the view as it is.
            auditImages.forEach{ images ->
                mImageViews.forEach{ view ->
                    if(view.tag.toString() == images.name && !TextUtils.isEmpty(images.id))
                        view.setImage(images.id)
                }
            }
        }
    }

    override fun takeSuccess(result: TResult?) {
        // The compressed copy of the taken photo is what gets uploaded.
        mLocalFileUrl = result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    private fun formatParamsImg() {
        driverAuditParamEntity.name = mNameTv.getText()
        driverAuditParamEntity.idCardNum = mIdNumTv.getText()
        // Adds one entry per upload view, keyed by its tag and holding whatever image string the
        // view currently shows, empty or not.
        mImageViews.forEach{
            driverAuditParamEntity.addImages(AuditImages(it.tag.toString(), it.getImage()))
        }
    }

    /**
     * 选择不同的Img进行数据上传
     */
    private fun selectImageView(v: View){
        mSelectImgView = v as UploadItemView
        showSelectedPopup(mSelectImgView.getImage())
    }

    /**
     * 图片上传成功后的回调显示与数据存储
     */
    private fun showAndChangeImgData(result: String) {
        mSelectImgView.setImage(result)
         // Also sets the image on any listed view with an equal tag; with distinct tags this only
         // repeats the set on the selected view.
         mImageViews.forEach{
             if(mSelectImgView.tag == it.tag){
                 it.setImage(result)
             }
        }
    }

    private fun submit() {
        if (isBtnEnable()){
            formatParams()
            // Passes the incoming "change" extra on, using 0 when it is absent.
            startActivity<DriverCarAuditActivity>("change" to intent.getIntExtra("change",0))
        }
    }

    /**
     * 按钮是否可用
     */
    private fun isBtnEnable(): Boolean {
        // Checks run in order, and the first failure shows its own toast and returns false. The
        // image check fails only when exactly one side is empty. For example, with a name, a valid
        // 18-digit ID and neither image uploaded, it returns true.
        if (mNameTv.getText().length > 0) {
            if (mIdNumTv.getText().length > 0) {
                if (RegexUtils.isIDCard18(mIdNumTv.getText())) {
                    if (TextUtils.isEmpty(mIdCardView.getImage()) && !TextUtils.isEmpty(mIdCardBackView.getImage())) {
                        toast("请上传身份证头像面")
                    } else if (!TextUtils.isEmpty(mIdCardView.getImage()) && TextUtils.isEmpty(mIdCardBackView.getImage())) {
                        toast("请上传身份证国徽面")
                    } else {
                        return true
                    }
                } else {
                    toast("请输入正确的身份证号码")
                }
            } else {
                toast("请输入身份证号码")
            }
        } else {
            toast("请输入姓名")
        }
        return false
    }
    private fun formatParams(){
        formatParamsImg()
        // The serialized string must be non-null, or !! throws.
        AppPrefsUtils.putString(DRIVER_PARAMS, ConvertObjUtils.obj2Str(driverAuditParamEntity)!!)
    }

    /**
     * 校验开启权限
     */
    private fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        val pm: PackageManager = context.packageManager
        val packageName = context.packageName

        // Returns false at the first permission whose check result is -1
        // (PackageManager.PERMISSION_DENIED), so all listed permissions must be granted.
        for (permission in permissions) {
            val result = pm.checkPermission(permission, packageName)
            if (result == -1) {
                return false
            }
        }

        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The front side goes through the OCR scan preview, whose results come back through
            // onScanDataResult and onUploadScanFileResult.
            R.id.mIdCardView -> {
                if (checkPermission(this, permissionList)){
                    mSelectImgView = v as UploadItemView
                    showScanPreview(mSelectImgView.getImage())
                } else{
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    // After the permission dialog the user has to tap again, because nothing here
                    // resumes the action.
                    ActivityCompat.requestPermissions(this, permissionList, 77) //申请权限

                }
            }
            R.id.mIdCardBackView ->{
                if (checkPermission(this, permissionList)){
                    // The back side uses the plain photo popup from selectImageView instead of
                    // OCR.
                    selectImageView(v)
                } else{
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    ActivityCompat.requestPermissions(this, permissionList, 77) //申请权限
                }
            }
            R.id.mSubmitTv -> {
                submit()
            }
            R.id.mTextBtnTv -> {
                changeType(1)
            }
        }
    }

    /**
     * Ocr 扫描后的图片上传
     */
    override fun onUploadScanFileResult(fileUrl: File) {
        super.onUploadScanFileResult(fileUrl)
        // The scanned image is uploaded like a taken photo, so its URL lands in mSelectImgView
        // through onAuditImageUploadResult.
        mPresenter.uploadImage(fileUrl)
    }

    override fun onScanDataResult(result: IDCardResult) {
        super.onScanDataResult(result)
        // Null OCR fields become empty strings, so the inputs are overwritten with blanks rather
        // than kept.
        val name = if (result.name == null) "" else result.name.words
        val idNum = if (result.idNumber == null) "" else result.idNumber.words
        mNameTv.setInputText(name)
        mIdNumTv.setInputText(idNum)
    }

    override fun onStart() {
        super.onStart()
        if (!TextUtils.isEmpty(AppPrefsUtils.getString(DRIVER_PARAMS))) {
            // Replaces the in-memory draft each time the activity starts; the views are not
            // refreshed here, only in initViewData.
            driverAuditParamEntity = ConvertObjUtils.str2Obj(AppPrefsUtils.getString(DRIVER_PARAMS)) as DriverAuditParamsEntity
        }
    }

    override fun onAuditImageUploadResult(result: String) {
        showAndChangeImgData(result)
    }

    override fun onGetAuditInfoResult(result: AuthEntity) {

    }

    override fun onCardInfoSubmitSuccess() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Saves the draft after super, which normally finishes the activity.
        formatParams()
    }

}
