/*
 * Runs the driver ID-card step of an audit: two upload tiles for the card's front and back, plus
 * name and ID-number fields. Start-up registers the tiles and asks the presenter for existing
 * audit info, which fills the ids and text fields through onGetAuditInfoResult. Tapping a tile
 * records it in mSelectImgView before a scan or photo flow starts. Any file that comes back goes
 * to the presenter for upload, and the returned URL is written into that recorded tile. Submit
 * validates the tiles and fields, copies them into driverAuditCardPicParamEntity, serializes the
 * certificates to JSON and hands everything to the presenter.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.model.IDCardResult
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CardPicAuditImages
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditCardPicParamsEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.data.protocol.params.AuthCardPicDriverParams
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.DriverAuditPresenter
import com.ralneno.driver.provider.presenter.view.DriverAuditView
import com.ralneno.driver.provider.weiget.UploadItemView
import kotlinx.android.synthetic.main.activity_driver_cardpic_audit.*

import java.io.File

class DriverCardPicAuditActivity : BaseTakePhotoActivity<DriverAuditPresenter>(), DriverAuditView,
    View.OnClickListener {

    /**
     * Preferences key that initViewData reads a serialized DriverAuditParamsEntity from.
     */
    var DRIVER_PARAMS = "driverParams"
    /**
     * Filled by formatParamsImg on every submit; each call adds one image entry per tile through
     * addImages.
     */
    private var driverAuditCardPicParamEntity = DriverAuditCardPicParamsEntity()
    /**
     * Must be assigned by a tile tap before an upload result arrives, since showAndChangeImgData
     * reads it and a lateinit read before assignment throws.
     */
    private lateinit var mSelectImgView: UploadItemView
    /**
     * Holds the front tile then the back tile, in the order buildView adds them; validation-free
     * iteration order for submit.
     */
    private val mImageViews = mutableListOf<UploadItemView>()
    private var mLocalFileUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_cardpic_audit)
        initView()
    }

    private fun initView() {
        mIdCardView.onClick(this)
        mIdCardBackView.onClick(this)
        mSubmitTv.onClick(this)
        buildView()
    }


    private fun buildView() {
        mImageViews.add(mIdCardView)
        mImageViews.add(mIdCardBackView)
        // The answer comes back asynchronously in onGetAuditInfoResult.
        mPresenter.getDriverAuditInfo()
    }


    /**
     * Fills a field only when the stored value is non-empty. The cast throws if the stored object
     * is another type.
     */
    private fun initViewData() {
        if (!TextUtils.isEmpty(AppPrefsUtils.getString(DRIVER_PARAMS))) {
            val driverParams = ConvertObjUtils.str2Obj(
                AppPrefsUtils.getString(
                    DRIVER_PARAMS
                )
            ) as DriverAuditParamsEntity
            val name = driverParams.name
            val idNum = driverParams.idCardNum
            if (!TextUtils.isEmpty(name)) {
                mNameTv.inputText = name
            }
            if (!TextUtils.isEmpty(idNum)) {
                mIdNumTv.inputText = idNum
            }
        }
    }


    //序列化参数
    private fun formatParams2Json(): String {
        // Keeps only entries with a non-empty id whose name is not one of the two excluded names.
        // For example, entries (a, 5) and (business_license, 6) give [{"name":"a","id":"5"}].
        val list = mutableListOf<Any>()
        driverAuditCardPicParamEntity.certificates.forEach { images->
            if (!TextUtils.isEmpty(images.id) && images.name != "business_license" && images.name != "written_authorization") {
                val commitMaps = mapOf("name" to images.name,"id" to images.id)
                list.add(commitMaps)
            }
        }
        val imgsStr = JSON.toJSONString(list)
        return imgsStr
    }


    override fun injectComponent() {
        DaggerAuditComponent.builder().activityComponent(activityComponent)
            .addressModule(AddressModule())
            .auditModule(AuditModule())
            .build().inject(this)
        // Presenter callbacks reach this activity through mView, so it is set right after
        // injection.
        mPresenter.mView = this
    }


    private fun showAndChangeImgData(result: String) {
        // The tapped tile is updated first; the loop then copies the same URL into every
        // registered tile whose tag equals its tag.
        mSelectImgView.image = result

        //同步信息更新
        for (itemView in mImageViews) {
            if (mSelectImgView.tag == itemView.tag) {
                itemView.image = result
                continue
            }
        }
    }

//=============================================================================================接口回调开始


    override fun onAuditImageUploadResult(result: String) {
        showAndChangeImgData(result)
    }

    override fun onCardInfoSubmitSuccess() {
        ToastUtils.showShort("身份证信息提交成功！")
        finish()
    }



    var authId: String = ""
    var carId: String = ""
    var idCardId: String = ""
    var trueName: String = ""

    override fun onGetAuditInfoResult(authEntity: AuthEntity) {
        if (authEntity.userAuthInfo != null) {
            // An id of 0 counts as no existing record, so authId keeps its "" default.
            if (!TextUtils.isEmpty(authEntity.userAuthInfo!!.id.toString()) && authEntity.userAuthInfo!!.id != 0) authId = authEntity.userAuthInfo!!.id.toString()
            if (!TextUtils.isEmpty(authEntity.userAuthInfo!!.carId)) carId = authEntity.userAuthInfo!!.carId
            // Both values are stored even when empty, and the fields are only overwritten when
            // non-empty.
            idCardId = authEntity.userAuthInfo!!.identityCard.toString()
            trueName = authEntity.userAuthInfo!!.trueName.toString()
            if (!TextUtils.isEmpty(trueName)) {
                mNameTv.inputText = trueName
            }
            if (!TextUtils.isEmpty(idCardId)) {
                mIdNumTv.inputText = idCardId
            }
        }
    }

//====================================================================================end 输出回调

    private val permissionList: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
    )

    /**
     * Checks each permission against this package and returns false at the first denied one; an
     * empty array yields true.
     */
    private fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        val packageManager: PackageManager = context.packageManager
        val packageName = context.packageName
        for (permission in permissions) {
            val isPermission = packageManager.checkPermission(permission, packageName)
            if (isPermission == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }


    override fun onClick(v: View) {
        when (v.id) {

            // The front tile goes through the scan preview. Its recognized text arrives in
            // onScanDataResult and its file in onUploadScanFileResult.
            R.id.mIdCardView -> {
                //扫描证明图片
                if (checkPermission(this, permissionList)) {
                    mSelectImgView = (v as UploadItemView)
                    showScanPreview(mSelectImgView.image)
                } else {
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    // Only requests the permissions; the user has to tap the tile again after
                    // granting them.
                    ActivityCompat.requestPermissions(this, permissionList, 77)
                }



            }


            // The back tile goes through the picker popup; a taken photo arrives in takeSuccess.
            R.id.mIdCardBackView -> {//选图展示
                if (checkPermission(this, permissionList)) {
                    selectImageView(v)
                } else {
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    ActivityCompat.requestPermissions(this, permissionList, 77)
                }
            }


            R.id.mSubmitTv -> {
                submit()
            }
        }
    }

    private fun submit() {

        // Nothing is formatted or sent unless every check in isBtnEnable passes.
        if (isBtnEnable()) {
            // Must run before the params are built, because it copies the current name and ID
            // number into the entity read below.
            formatParams() //格式化参数

          // authId and carId are the values from onGetAuditInfoResult, or "" if none arrived.
          val params = AuthCardPicDriverParams(
              authId,
              trueName = driverAuditCardPicParamEntity.trueName,
              identityCard = driverAuditCardPicParamEntity.identityCard,
              carId = carId,
              certificates = formatParams2Json()
          )
            mPresenter.submitCardPicInfoData(params)
        }
    }

    private fun formatParams() {
        formatParamsImg()
    }

    private fun formatParamsImg() {
        driverAuditCardPicParamEntity.trueName = mNameTv.text
        driverAuditCardPicParamEntity.identityCard = mIdNumTv.text
        // The tile's tag becomes the image name and its current image the value.
        for (item in mImageViews) {
            val mcheckPic = CardPicAuditImages(item.tag.toString(), item.image)
            driverAuditCardPicParamEntity.addImages(mcheckPic)
        }
    }


    /**
     * Checks run in a fixed order: front image, back image, name, ID number, then the 18-character
     * ID format. The first failure shows its own toast and returns false.
     */
    private fun isBtnEnable(): Boolean {
        if (TextUtils.isEmpty(mIdCardView.image)) {
            val mToast = Toast.makeText(this, "请上传身份证头像面", Toast.LENGTH_SHORT)
            mToast.show()
            return false
        }
        if (TextUtils.isEmpty(mIdCardBackView.image)) {
            val mToast = Toast.makeText(this, "请上传身份证国徽面", Toast.LENGTH_SHORT)
            mToast.show()
            return false
        }

        if (!mNameTv.text.isNotEmpty()) {
            val mToast = Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT)
            mToast.show()
            return false
        } else if (!mIdNumTv.text.isNotEmpty()) {
            val mToast = Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT)
            mToast.show()
            return false
        } else if (!RegexUtils.isIDCard18(mIdNumTv.text)) {
            val mToast = Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT)
            mToast.show()
            return false
        }
        return true
    }


    private fun selectImageView(v: View) {
        // Recording the tile here is what lets the later upload result land on the back tile.
        mSelectImgView = (v as UploadItemView)
        showSelectedPopup(mSelectImgView.image)
    }

    override fun onUploadScanFileResult(fileUrl: File) {
        super.onUploadScanFileResult(fileUrl)
        // The uploaded URL returns through onAuditImageUploadResult into the tile recorded when
        // the front view was tapped.
        mPresenter.uploadImage(fileUrl)
    }

    override fun onScanDataResult(result: IDCardResult) {
        super.onScanDataResult(result)
        // A missing field becomes "", so a scan always overwrites both text fields, clearing any
        // that were not recognized.
        val name: String = if (result.name != null) result.name.words else ""
        val idNumber: String = if (result.idNumber != null) result.idNumber.words else ""
        mNameTv.inputText = name
        mIdNumTv.inputText = idNumber
    }

    //=============================================================================================公共头像上传 从底层回调过来======================
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // The compressed copy is uploaded rather than the original image.
        mLocalFileUrl = result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))//上传头像图片
    }
}
