/*
 * Runs the driver verification form. onCreate asks the presenter for the stored audit record, and
 * onGetAuditInfoResult keeps it in authEntity; buildView then shows either a read-only view or an
 * editable view with the stored data filled in. Photos come from takeSuccess or from the ID card
 * scan callbacks, go to the presenter for upload, and come back as URLs on the view last tapped.
 * Company and vehicle choices arrive as RxBus events. A submit passes isBtnEnable, becomes
 * AuthDriverParams in initParams and goes to the presenter, while formatSaveParams keeps a draft
 * in preferences.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.model.IDCardResult
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.changeType
import com.ralneno.driver.provider.common.checkUserAuth
import com.ralneno.driver.provider.common.getAuditInfo
import com.ralneno.driver.provider.common.submitFail
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.data.protocol.entity.Items
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.entity.UserCarInfo
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import com.ralneno.driver.provider.event.CarInfoEvent
import com.ralneno.driver.provider.event.SearchCompanyEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.presenter.DriverInfoPresenter
import com.ralneno.driver.provider.presenter.view.DriverInfoView
import com.ralneno.driver.provider.weiget.UploadItemView

import java.io.File

import kotlinx.android.synthetic.main.activity_driver_audit_info.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity

/**
 * Handles clicks for the form views itself, apart from the header back button, which has its own
 * lambda.
 */
class DriverAuditInfoActivity : BaseTakePhotoActivity<DriverInfoPresenter>(), DriverInfoView,
    View.OnClickListener {
    /*搜索公司entity*/
    private var searchCompany: Items? = null

    /**
     * Set to 1 by the first press of "重新认证". While it is 1, tapping the company view shows a
     * warning before the company search opens.
     */
    private var change: Int = 0

    /*driver表单参数*/
    private var driverAuditParamsEntity: DriverAuditParamsEntity = DriverAuditParamsEntity()

    /**
     * lateinit, so anything that reads it before onGetAuditInfoResult throws; formatSaveParams
     * checks isInitialized for this reason.
     */
    private lateinit var authEntity: AuthEntity

    /**
     * Filled by buildView in the order ID front, ID back, transport permit. Each view's tag is
     * matched against certificate.licenceType and becomes the image name in the draft.
     */
    private val mImageViews: ArrayList<UploadItemView> = ArrayList()

    /*提交表单*/
    private var authDriverParams: AuthDriverParams = AuthDriverParams()


    /**
     * Compressed path of the last photo taken, used only to build the File for upload.
     */
    private var mLocalFileUrl: String? = null
    /**
     * The view that receives the next uploaded image URL. It is set when a photo view is tapped,
     * before the picker or scanner opens.
     */
    private lateinit var mSelectImgView: UploadItemView

    /**
     * Record id copied from userAuthInfo in openEdit and passed first to AuthDriverParams. It
     * stays empty when there is no stored record.
     */
    private var id_2: String = ""

    /**
     * Filled from a SearchCompanyEvent, from organizationalCode in openEdit, or from
     * onSearchResult; isBtnEnable refuses to submit while it is empty.
     */
    private var companyId: String = ""

    /**
     * Sent as the last AuthDriverParams argument. onGetAuditInfoResult seeds it from
     * userAuthInfo.idCard, and a company pick or search replaces it.
     */
    private var creditCode: String = ""


    /**
     * checkPermission needs all three granted, and on a denial all three are requested again.
     */
    private var permissionList = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.CAMERA"
    )

    /**
     * The presenter gets this activity as its view, so its results come back through the on…Result
     * overrides below.
     */
    override fun injectComponent() {
        DaggerAuditComponent.builder().activityComponent(activityComponent)
            .cartTypeModule(CartTypeModule())
            .auditModule(AuditModule())
            .goodsTypeModule(GoodsTypeModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_driver_audit_info)
        // The header text button has the id mTextBtnTv, and onClick sends it to changeType(1).
        mHeaderBar.setTextBtnContent("变更角色")
        // The call is asynchronous, and the form is only built when onGetAuditInfoResult runs.
        loadData()
        initEvent()
        initObserve()

    }

    private fun loadData() {
        mPresenter.getDriverAuditInfo()
    }

    private fun initEvent() {
        mIdCardView.onClick(this)
        mIdCardBackView.onClick(this)
        mYunView.onClick(this)
        mCompanyView.onClick(this)
        mSubmitTv.onClick(this)
        mHeaderBar.getTextBtnTv().onClick(this)
        mSelCarTv.onClick(this)
        // Saves the draft before finishing, just as onBackPressed does for the system back key.
        mHeaderBar.backView().onClick {
            formatSaveParams()
            finish()
        }
    }

    /**
     * If neither checkUserAuth nor submitFail holds, the form stays editable as laid out, with
     * nothing filled in.
     */
    private fun buildView() {
        mImageViews.add(mIdCardView)
        mImageViews.add(mIdCardBackView)
        mImageViews.add(mYunView)
        when {
            checkUserAuth() -> showSubmitView()
            submitFail() -> showUpdateView()
            else -> {
            }
        }
    }

    private fun initAuditData() {
        // Replaces the presenter result with getAuditInfo(). Text fields are filled only when
        // userAuthInfo exists, but images are always attempted.
        authEntity = getAuditInfo()
        if (authEntity.userAuthInfo != null) {
            initAuditView()
        }
        initAuditImgs()
    }

    /*回显*/
    private fun initAuditView() {
        val userAuthInfo = authEntity.userAuthInfo!!
        // A driver with no stored vehicle gets an empty one, to fill in through EditCarInfoActivity.
        val userCarInfo = authEntity.userCarInfo ?: UserCarInfo().also { authEntity.userCarInfo = it }
        mNameTv.getEditText().setText(userAuthInfo.trueName)
        mIdNumTv.getEditText().setText(userAuthInfo.identityCard)
        mCompanyView.setText(userAuthInfo.companyName)
        mCarNumView.setText(userCarInfo.numberPlates)
        // For example, loads "10" shows as "10 吨", while empty or null loads show as "无数据".
        val load = if (StringUtils.isEmpty(userCarInfo.loads)) "无数据" else "${userCarInfo.loads} 吨"
        mCarInfoTv.setText("${userCarInfo.vehicleTypeStr ?: "无数据"}    ${userCarInfo.businessScopeStr ?: "无数据"}    $load")
    }

    /**
     * Each image view takes every certificate whose licenceType equals its tag string, so if
     * several match, the last one wins. certificates!! throws when the record has none.
     */
    private fun initAuditImgs() {
        mImageViews.run {
            forEach { uploadItemView ->
                authEntity.certificates!!.run {
                    forEach { certificate ->
                        if (certificate.licenceType == uploadItemView.getTag().toString()) {
                            certificate.licenceFile?.let { uploadItemView.setShowImgs(it) }
                            certificate.licenceFile?.let { uploadItemView.setImage(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both subscriptions belong to this activity through registerInBus and are dropped in
     * onDestroy.
     */
    private fun initObserve() {
        Bus.observe<SearchCompanyEvent>()
            .subscribe {
                // Picking a company sets companyId and creditCode together, which lets the
                // companyId check in isBtnEnable pass.
                searchCompany = it.item
                companyId = it.item.orgNumber
                creditCode = it.item.creditCode
                driverAuditParamsEntity.companyId = companyId
                driverAuditParamsEntity.companyName = it.item.name
                mCompanyView.setText(it.item.name)
            }.registerInBus(this)

        // Copies the edited vehicle into authEntity.userCarInfo, made empty first when there is none,
        // so that isBtnEnable and initParams read the new values. An empty load is shown as "无数据".
        Bus.observe<CarInfoEvent>()
            .subscribe {
                val carInfo = it.carInfo
                mCarNumView.getContextTextView().setText(carInfo.numberPlates)
                (authEntity.userCarInfo ?: UserCarInfo().also { authEntity.userCarInfo = it }).run {
                    loads = carInfo.loads
                    vehicleType = carInfo.vehicleType
                    numberPlates = carInfo.numberPlates
                    vehicleTypeStr = carInfo.vehicleTypeStr
                    businessScope = carInfo.businessScope
                    businessScopeStr = carInfo.businessScopeStr
                    mCarNumView.setText(numberPlates)

                    val load = if (StringUtils.isEmpty(carInfo.loads)) "无数据" else "${carInfo.loads} 吨"
                    mCarInfoTv.setText("${carInfo.vehicleTypeStr ?: "无数据"}    ${carInfo.businessScopeStr ?: "无数据"}    $load")
                }
            }.registerInBus(this)
    }

    /**
     * Used after a rejected submission. The form opens for editing, the stored data is filled in,
     * and the reviewer's remarks show in a banner. The close icon only hides the banner.
     */
    private fun showUpdateView() {
        openEdit()
        initObserve()
        initAuditData()
        val customEntity = getAuditInfo()
        mErrorAlertLl.visible()
        // Throws if the stored record has no userAuthInfo.
        mErrorAlertTv.text = customEntity.userAuthInfo!!.remarks
        mCloseIv.onClick {
            mErrorAlertLl.gone()
        }
    }

    /**
     * Read-only view for a driver who is already verified. The image views switch to display mode
     * and every input is locked.
     */
    private fun showSubmitView() {
        mImageViews.forEach {
            it.isShowItem()
        }
        closeEdit()
        initAuditData()
    }

    /**
     * The compressed photo is uploaded, and the URL comes back in onAuditImageUploadResult for
     * mSelectImgView.
     */
    override fun takeSuccess(result: TResult?) {
        val imagePath = result?.image?.compressPath
        mLocalFileUrl = imagePath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    /**
     * Asks the PackageManager about each permission for this package and stops at the first
     * denial. An empty array returns true.
     */
    private fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        val pm = context.packageManager
        val pkgName = context.packageName
        for (per in permissions) {
            val flag = pm.checkPermission(per, pkgName)
            if (PackageManager.PERMISSION_DENIED == flag) {
                return false
            }
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The ID front opens the scan preview. Its OCR result arrives in onScanDataResult and
            // its image in onUploadScanFileResult.
            R.id.mIdCardView -> {
                if (checkPermission(this, permissionList)) {
                    //身份证正面
                    mSelectImgView = v as UploadItemView
                    mSelectImgView.run {
                        showScanPreview(getImage())
                    }
                } else {
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    // The toast is shown and all three permissions are requested again with code
                    // 0x4d. This tap does nothing more.
                    ActivityCompat.requestPermissions(this, permissionList, 0x4d)
                }
            }
            // The ID back and permit views use the plain photo picker and do no OCR.
            R.id.mIdCardBackView,
            R.id.mYunView -> {
                if (checkPermission(this, permissionList)) {
                    selectImageView(v)
                } else {
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    ActivityCompat.requestPermissions(this, permissionList, 0x4d)
                }
            }
            R.id.mSubmitTv -> submit()
            // When change is 1, OK opens the search and cancel does nothing. The return leaves
            // onClick after the popup is shown.
            R.id.mCompanyView -> if(change == 1){
                CommonHintPopup.Builder()
                    .setHintText("您有车辆认证在此公司名下，若变更企业需要重新认证车辆信息")
                    .setClickListener(object : CommonHintPopup.IOnClickListener {
                        override fun onOk() {
                            startActivity<SearchCompanyActivity>()
                        }

                        override fun onCancel() {

                        }
                    }).show()
                return
            } else startActivity<SearchCompanyActivity>()
            R.id.mTextBtnTv -> changeType(1)
            // Passes the current vehicle, which may be null. The edited vehicle comes back as a
            // CarInfoEvent.
            R.id.mSelCarTv -> startActivity<EditCarInfoActivity>("carInfoEntity" to authEntity.userCarInfo)
        }
    }

    /**
     * The button text works as the mode. In "重新认证" mode the first press unlocks the form, checks
     * the shown company by name and sets change. When the text is "提交", a press validates the form
     * and sends it.
     */
    private fun submit() {
        if (mSubmitTv.text == "重新认证") {
            openEdit()
            checkCompanyId()
            change = 1
        } else
            if (isBtnEnable()) {
                initParams()
                mPresenter.submitDriverInfo(authDriverParams)
            }
    }

    private fun checkCompanyId() {
        // The search result comes back in onSearchResult, which sets companyId and creditCode.
        mPresenter.searchCompany(mCompanyView.getContextTextView().text.toString())
    }

    private fun selectImageView(v: View) {
        mSelectImgView = v as UploadItemView
        mSelectImgView.run {
            showSelectedPopup(getImage())
        }
    }

    override fun onAuditImageUploadResult(result: String) {
         showAndChangeImgData(result)
    }

    /**
     * userAuthInfo!! throws if the record has none. authEntity must be set before buildView,
     * because every branch there reads it. The draft is then saved at once.
     */
    override fun onGetAuditInfoResult(result: AuthEntity) {
        authEntity = result
        creditCode = result.userAuthInfo!!.idCard
        buildView()
        formatSaveParams()
    }


    override fun onSubmitResult(result: SubmitAuditEntity) {
        AppPrefsUtils.putString("authStatus", result.authStatus)
        AppPrefsUtils.putString("authType", result.authRole)
        val intent = AnkoInternals.createIntent(
            this,
            SubmitAuditActivity::class.java,
            arrayOf("titleSuccess" to "个体司机认证")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }


    /**
     * Only the first item counts, and its name must equal the company text shown. If it does not
     * match, or the list is empty or null, companyId and creditCode both become "" and a toast
     * appears. Submitting is then blocked until a company is picked from the search page.
     */
    override fun onSearchResult(result: SearchCompanyEntity?) {
        companyId = if (result != null) {
            if (CollectionUtils.isEmpty(result.items)) {
                val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
                toast.show()
                ""
            } else {
                if (result.items[0].name == mCompanyView.getContextTextView().text) {
                    result.items[0].orgNumber
                } else {
                    val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
                    toast.show()
                    ""
                }
            }
        } else {
            val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
            toast.show()
            ""
        }
        creditCode = if (result != null) {
            if (CollectionUtils.isEmpty(result.items)) {
                val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
                toast.show()
                ""
            } else {
                if (result.items[0].name == mCompanyView.getContextTextView().text) {
                    result.items[0].creditCode
                } else {
                    val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
                    toast.show()
                    ""
                }
            }
        } else {
            val toast = Toast.makeText(this, "未查询到相关企业信息，请点击企业名称查询", Toast.LENGTH_SHORT)
            toast.show()
            ""
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast. Name, then an 18-digit
     * ID number, then vehicle type, scope and load are all needed. After those come company,
     * permit photo and a resolved companyId.
     */
    private fun isBtnEnable(): Boolean {
        if (mNameTv.getText().length <= 0) {
            val toast = Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if (mIdNumTv.getText().length <= 0) {
            val toast = Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if (!RegexUtils.isIDCard18(mIdNumTv.getText())) {
            val toast = Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        if (authEntity.userCarInfo != null
            && !TextUtils.isEmpty(authEntity.userCarInfo!!.vehicleTypeStr)
            && !TextUtils.isEmpty(authEntity.userCarInfo!!.businessScopeStr)
            && !TextUtils.isEmpty(authEntity.userCarInfo!!.loads)
        ) {
            if (mCompanyView.isEmpty()) {
                val toast = Toast.makeText(this, "请选择您的企业", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            if (TextUtils.isEmpty(mYunView.getImage())) {
                val toast = Toast.makeText(this, "请上传道路运输许可证", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
            if (companyId.isEmpty()) {
                val toast = Toast.makeText(this, "无法查询到该公司，请重新输入后提交", Toast.LENGTH_SHORT)
                toast.show()
                return false
            }
        } else {
            val toast = Toast.makeText(this, "请编辑完善您的车辆信息", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    private fun initParams() {
        // Called first so that auditImages holds the current view images before formatParams2Json
        // reads them.
        formatSaveParams()
        authDriverParams = AuthDriverParams(
            id_2,
            mNameTv.getText(),
            mIdNumTv.getText(),
            mCarNumView.getContextTextView().text.toString(),
            authEntity.userCarInfo!!.loads!!,
            authEntity.userCarInfo!!.vehicleType!!,
            authEntity.userCarInfo!!.businessScope!!,
            formatParams2Json(),
            creditCode
        )
    }


    /**
     * Writes the uploaded URL into the view last tapped. getImage() on that view then feeds the
     * draft, the permit check and the submission.
     */
    private fun showAndChangeImgData(fileUrl: String) {
        mSelectImgView.run {
            setImage(fileUrl)
        }
        mImageViews.forEach {
            if (mSelectImgView.getTag() == mImageViews) {
                it.setImage(fileUrl)
            }
        }
    }


    /**
     * Does nothing until the audit record has loaded. After that it snapshots the form, vehicle
     * and image list into driverAuditParamsEntity and stores it as a JSON string under
     * "driverParams".
     */
    private fun formatSaveParams() {
        if (!::authEntity.isInitialized) return
        driverAuditParamsEntity.name = mNameTv.getText()
        driverAuditParamsEntity.idCardNum = mIdNumTv.getText()
        driverAuditParamsEntity.companyName = mCompanyView.getContextTextView().text.toString()
        if (authEntity.userCarInfo != null) {
            driverAuditParamsEntity.load = authEntity.userCarInfo!!.loads ?: ""
            driverAuditParamsEntity.carNum = authEntity.userCarInfo!!.numberPlates ?: ""
            driverAuditParamsEntity.carType = authEntity.userCarInfo!!.vehicleType ?: ""
            driverAuditParamsEntity.goodsTypes = authEntity.userCarInfo!!.businessScope ?: ""
            // Only runs when vehicle info exists. It replaces any companyId set by a company pick
            // with the stored organizationalCode.
            driverAuditParamsEntity.companyId = authEntity.userAuthInfo!!.organizationalCode ?: ""
        }
        mImageViews.forEach {
            driverAuditParamsEntity.addImages(AuditImages(it.getTag().toString(), it.getImage()))
        }
        AppPrefsUtils.putString(
            "driverParams",
            ConvertObjUtils.obj2Str(driverAuditParamsEntity)!!
        )
    }


    /**
     * Keeps images with a non-empty id whose name is neither business_license nor
     * written_authorization, and serialises them as a JSON array of {"name","id"} objects. An
     * image with no upload yet is left out.
     */
    private fun formatParams2Json(): String {
        val filterList = mutableListOf<Map<String, String?>>()
        driverAuditParamsEntity.auditImages.forEach {
            if (!TextUtils.isEmpty(it.id)
                && it.name != "business_license"
                && it.name != "written_authorization"
            ) {
                filterList.add(mapOf("name" to it.name, "id" to it.id))
            }
        }
        return JSON.toJSONString(filterList)
    }


    /**
     * The scanned front image goes through the same upload path, and the URL lands on
     * mSelectImgView, which the front view tap set.
     */
    override fun onUploadScanFileResult(fileUrl: File) {
        super.onUploadScanFileResult(fileUrl)
        mPresenter.uploadImage(fileUrl)
    }

    override fun onScanDataResult(result: IDCardResult) {

        super.onScanDataResult(result)
        // A missing OCR field becomes "", which clears that input and does not keep the old text.
        val userName = if (result.name != null) result.name.words else ""
        val identityNum = if (result.idNumber != null) result.idNumber.words else ""
        mNameTv.setInputText(userName)
        mIdNumTv.setInputText(identityNum)
    }

    /**
     * Besides locking the inputs, this sets the button text to "重新认证", which submit reads as the
     * read-only mode.
     */
    private fun closeEdit() {
        mNameTv.getEditText().isEnabled = false
        mIdNumTv.getEditText().isEnabled = false
        mIdCardView.isEnabled = false
        mIdCardBackView.isEnabled = false
        mYunView.isEnabled = false
        mCompanyView.enableClose()
        mSelCarTv.gone()
        mSubmitTv.setText("重新认证")
        mImageViews.forEach {
            it.isShowItem()
        }
        mHeaderBar.closeTextBtn()
    }

    private fun openEdit() {
        mNameTv.getEditText().isEnabled = true
        mIdNumTv.getEditText().isEnabled = true
        mIdCardView.isEnabled = true
        mIdCardBackView.isEnabled = true
        mYunView.isEnabled = true
        mCompanyView.enableOpen()
        mSubmitTv.setText("提交")
        mImageViews.forEach {
            it.isEditItem()
        }
        mSelCarTv.visible()
        mHeaderBar.openTextBtn()
        // Copies the record id and stored company code so that a resubmission updates the existing
        // record.
        if (authEntity.userAuthInfo != null) {
            id_2 = authEntity.userAuthInfo!!.id.toString()
            companyId = authEntity.userAuthInfo!!.organizationalCode.toString()
        }
    }


    /**
     * The system back key saves the draft as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        formatSaveParams()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both RxBus subscriptions made in initObserve.
        Bus.unregister(this)
    }
}
