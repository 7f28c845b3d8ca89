/*
 * Runs the logistics-company verification screen. It collects ID card front and back, business
 * licence and authorization images, a name, an ID number and a company picked on a search screen,
 * and submits them through AuditPresenter. buildView picks an add, read-only submitted or
 * failed-and-editable mode, then refills fields from the stored audit record and from a draft kept
 * in preferences. Each picked or scanned image is uploaded by the presenter, and the returned id
 * is stored on the tapped UploadItemView. Submitting validates the fields and looks up the
 * company's credit code, and the request is sent only from onSearchCreditCodeResult.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.model.IDCardResult
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.download.DownloadUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.changeType
import com.ralneno.driver.provider.common.checkUserAuth
import com.ralneno.driver.provider.common.getAuditInfo
import com.ralneno.driver.provider.common.submitFail
import com.ralneno.driver.provider.common.unSubmit
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.data.protocol.entity.Items
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams
import com.ralneno.driver.provider.event.SearchCompanyEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.DownloadFileModule
import com.ralneno.driver.provider.presenter.AuditPresenter
import com.ralneno.driver.provider.presenter.view.AuditBaseView
import com.ralneno.driver.provider.weiget.UploadItemView

import java.io.File

import kotlinx.android.synthetic.main.activity_company_audit.*

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 *物流企业认证
 */
class CompanyAuditActivity : BaseTakePhotoActivity<AuditPresenter>(), AuditBaseView, View.OnClickListener {

    /**
     * Set on every tap of an upload view before a picker or scan opens. Upload results are written
     * to it, so a result arriving before any tap throws UninitializedPropertyAccessException.
     */
    private lateinit var mSelectImgView: UploadItemView
    /**
     * Built by initParams right before submitCompanyBaseInfo and read nowhere else.
     */
    private lateinit var authBaseParam: AuthBaseParams
    private var mLocalFileUrl: String? = null
    /**
     * Last company chosen on the search screen, written from the bus event.
     */
    private var searchCompany: Items? = null
    /**
     * When 1, the form opens editable and changing the company first shows a warning popup. It
     * comes from the "change" intent extra and is also set by the re-verify branch of submit.
     */
    private var change = 0 //跳转物流角色认证标识符

    //保存本地辅助实体类
    private var driverAuditParamEntity = DriverAuditParamsEntity()
    /**
     * Server id of an existing auth record, sent as AuthBaseParams.id. It stays "" for a first
     * submission.
     */
    private var id = ""
    /**
     * Result of getAuditInfo(), which may be null. The fill functions read it with !! in places.
     */
    private var auditEntity: AuthEntity? = null
    /**
     * Organization code of the company, taken from the audit record, the search event or
     * onSearchResult. A failed lookup resets it to "".
     */
    private var companyId = ""
    /**
     * Kept in the order front, back, licence, authorization. Each view's tag is the key matched
     * against draft image names, certificate licenceType and the submitted "name".
     */
    private var mImageViews: MutableList<UploadItemView> = mutableListOf()
    /**
     * Must be non-empty for onSearchCreditCodeResult to send the request.
     */
    private var creditCode = ""

    /**
     * Order matters: the layout must be set before the synthetic views are touched. buildView runs
     * after initEvent, so its openEdit can reopen the header text button closed just above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_company_audit)
        mHeaderBar.closeTextBtn()
        initEvent()
        buildView()
        initObserve()
    }

    /**
     * Points the presenter back at this activity so its results arrive in the AuditBaseView
     * callbacks below.
     */
    override fun injectComponent() {
        DaggerAuditComponent.builder()
                .activityComponent(activityComponent)
                .downloadFileModule(DownloadFileModule())
                .addressModule(AddressModule())
                .auditModule(AuditModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }


    /**
     * mImageViews is filled first because the mode functions iterate it. If none of the three
     * status checks match, no mode function runs and the views keep their layout state.
     */
    private fun buildView() {
        //身份证正反面
        mImageViews.add(mIdCardView)
        mImageViews.add(mIdCardBackView)
        //营业执照
        mImageViews.add(mBusinessLicenseView)
        //授权委托书
        mImageViews.add(mWrittenAuthorizationView)
        // Defaults to 0 when the extra is absent.
        change = intent.getIntExtra("change", 0)
        if (unSubmit() || change == 1) {
            showAddView()
        } else {
            if (checkUserAuth() && change == 0) {
                showSubmitView()
            } else {
                if (submitFail() && change == 0) {
                    showUpdateView()
                }
            }
        }
        // Runs after the mode setup, so a non-empty draft name, ID number or image overrides
        // values already filled from the audit record.
        initViewData()
    }


    /**
     * 初始化已输入的信息
     */
    private fun initViewData() {
        mHeaderBar.setTextBtnContent("变更角色")
        // The draft under "driverParams" is written by formatParamsImg. When it is empty nothing
        // is restored and auditEntity is left as the mode setup set it.
        if (!TextUtils.isEmpty(AppPrefsUtils.getString("driverParams"))) {
            //取出当前用户的信息
            this.driverAuditParamEntity = ConvertObjUtils.str2Obj(AppPrefsUtils.getString("driverParams")) as DriverAuditParamsEntity
            this.auditEntity = getAuditInfo()
            val name = driverAuditParamEntity.name
            val idNum = driverAuditParamEntity.idCardNum
            // A local that shadows the field: it holds the draft's company name for display. The
            // field companyId is set from the audit record below.
            val companyId = driverAuditParamEntity.companyName
            creditCode = driverAuditParamEntity.creditCode
            val imgs = driverAuditParamEntity.auditImages
            auditEntity?.userAuthInfo?.let {
                // An id of 0 is treated as no record, leaving id as "".
                if (it.id != 0) {
                    this.id = it.id.toString()
                }
                this.companyId = it.organizationalCode.toString()
            }
            if (!TextUtils.isEmpty(companyId)) {
                mCompanyView.setText(companyId)
            }
            if (!TextUtils.isEmpty(name)) {
                mNameTv.setInputText(name)
            }
            if (!TextUtils.isEmpty(idNum)) {
                mIdNumTv.setInputText(idNum)
            }
            // Each saved image is put on the view whose tag equals its name. Entries with an empty
            // id are skipped, so that view keeps its current image.
            for (images: AuditImages in imgs) {
                for (image: UploadItemView in mImageViews) {
                    if (image.tag.toString() == images.name && !TextUtils.isEmpty(images.id)) {
                        image.setImage(images.id)
                    }
                }
            }
        }
    }

    /**
     * 新增认证状态
     */
    private fun showAddView() {
        // A new submission hides the user-type row and unlocks every input.
        mUserTypeLl.gone()
        openEdit()
    }

    /**
     * 审核失败后修改状态
     */
    private fun showUpdateView() {
        // openEdit later calls openTextBtn, so this close does not hide the header button for
        // long.
        mHeaderBar.closeTextBtn()
        mUserTypeLl.visible()
        openEdit()
        initAuditData()
        val info = getAuditInfo()
        mErrorAlertLl.visible()
        // !! throws unless getAuditInfo returns a record with userAuthInfo. The server's rejection
        // remarks are shown until the close icon is tapped.
        mErrorAlertTv.text = info?.userAuthInfo!!.remarks
        mCloseIv.onClick {
            mErrorAlertLl.gone()
        }
    }

    /**
     * 提交审核状态
     */
    private fun showSubmitView() {
        mUserTypeLl.visible()
        mHeaderBar.closeTextBtn()
        // Puts every image item in display mode. closeEdit repeats this and disables all inputs.
        for (mImageView in mImageViews) {
            mImageView.isShowItem()
        }
        closeEdit()
        initAuditData()
    }

    /**
     * 获取用户审核的信息-然后填充
     */
    private fun initAuditData() {
        // Text fields are filled only when userAuthInfo exists, but initAuditImgs runs in any
        // case.
        this.auditEntity = getAuditInfo()
        this.auditEntity?.let {
            if (this.auditEntity?.userAuthInfo != null) {
                initAuditView()
            }
        }
        initAuditImgs()
    }

    /**
     * 填充已审核的证件图片
     */
    private fun initAuditImgs() {
        // Needs non-null auditEntity and certificates or !! throws. For each view, every
        // certificate whose licenceType equals the view's tag sets both the preview and the id, so
        // the image counts for validation and submission. A later match overwrites an earlier one.
        for (image: UploadItemView in mImageViews) {
            for (certificate in auditEntity!!.certificates!!) {
                if (certificate.licenceType == image.tag.toString() && !TextUtils.isEmpty(certificate.licenceFile)) {
                    image.setShowImgs(certificate.licenceFile)
                    image.setImage(certificate.licenceFile)
                }
            }
        }
    }

    /**
     * 将用户已填信息显示到页面上去
     */
    private fun initAuditView() {
        // Overwrites the inputs with the server values. Both !! assume initAuditData's null check
        // passed.
        val audit = this.auditEntity!!.userAuthInfo!!
        mNameTv.editText.setText(audit.trueName)
        mIdNumTv.editText.setText(audit.identityCard)
        mCompanyView.setText(audit.companyName)
    }

    /**
     * All tappable views route to onClick. The header back button saves the draft itself because
     * finish() does not go through onBackPressed.
     */
    private fun initEvent() {
        mIdCardView.onClick(this)
        mIdCardBackView.onClick(this)
        mBusinessLicenseView.onClick(this)
        mWrittenAuthorizationView.onClick(this)
        mCompanyView.onClick(this)
        mSubmitTv.onClick(this)
        mHeaderBar.getTextBtnTv().onClick(this)
        mHeaderBar.backView().onClick {
            formatParamsImg()
            finish()
        }
        downloadAuditFile()
    }

    /**
     * 下载授权委托书
     */
    private fun downloadAuditFile() {
        // The download button inside the authorization item asks for file permission through
        // BaseActivity and then fetches a fixed image name appended to URL_SHOW_IMAGE.
        mWrittenAuthorizationView.downloadView().onClick {
            toast("下载")
            checkFilePermission(object : BaseActivity.IOnPermissionListener {
                override fun onSuccess() {
                    toast("下载")
                    DownloadUtil().downloadPicture(baseContext, BaseConstant.URL_SHOW_IMAGE + "writtenAuthorization20210416")
                }
            })
        }
    }

    /**
     * rx监听传值
     */
    private fun initObserve() {
        // Fires when SearchCompanyActivity posts a choice. It updates the ids, the draft's company
        // fields and the displayed name together, so a later submit uses this company.
        // registerInBus ties the subscription to this activity, and onDestroy removes it.
        Bus.observe<SearchCompanyEvent>()
                .subscribe {
                    searchCompany = it.item
                    companyId = it.item.orgNumber
                    driverAuditParamEntity.companyId = companyId
                    driverAuditParamEntity.companyName = it.item.name
                    mCompanyView.setText(it.item.name)
                    creditCode = it.item.creditCode
                }.registerInBus(this)
    }


    /**
     * Uses the compressed path. A null result or compressPath throws at !!.
     */
    override fun takeSuccess(result: TResult?) {
        mLocalFileUrl = result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    /**
     * @param result 上传图片（身份证，营业执照，授权委托书）
     */
    override fun onAuditImageUploadResult(result: String) {
        // result is the id of the image just uploaded.
        showAndChangeImgData(result)
    }

    /**
     * 手动关闭，图片数据保存
     */
    private fun formatParamsImg() {
        // Snapshots the current inputs and image ids into the draft and saves it to preferences.
        // It is called on both back paths and by initParams before each submit.
        driverAuditParamEntity.name = mNameTv.text
        driverAuditParamEntity.idCardNum = mIdNumTv.text
        driverAuditParamEntity.creditCode = creditCode
        for (image: UploadItemView in mImageViews) {
            // One entry is added per view keyed by its tag, even when the view has no image yet.
            driverAuditParamEntity.addImages(AuditImages(image.tag.toString(), image.getImage()))
        }
        AppPrefsUtils.putString("driverParams", ConvertObjUtils.obj2Str(driverAuditParamEntity)!!)
    }

    /**
     * @param result 物流企业信息提交成功后，跳转页面等待审核
     */
    override fun onSubmitResult(result: SubmitAuditEntity) {
        // Saves the returned status and role in preferences under "authStatus" and "authType".
        AppPrefsUtils.putString("authStatus", result.authStatus)
        AppPrefsUtils.putString("authType", result.authRole)
        val intent = intentFor<SubmitAuditActivity>("titleSuccess" to "物流企业认证")
        intent.run {
            // With CLEAR_TOP plus SINGLE_TOP, an existing SubmitAuditActivity in the back stack
            // has the activities above it removed and receives this intent instead of a new copy
            // being created.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }

    /**
     * Result of the company search started by re-verify. Only the first item is checked, and its
     * name must equal the displayed text exactly. For example, displayed "A物流" against a result
     * "A物流有限公司" gives companyId "" plus a toast. Nothing is submitted here.
     */
    override fun onSearchResult(result: SearchCompanyEntity?) {
        companyId = if (result == null) {
            toast("未查询到相关企业信息，请点击企业名称查询")
            ""
        } else {
            if (CollectionUtils.isEmpty(result.items)) {
                toast("未查询到相关企业信息，请点击企业名称查询")
                ""
            } else {
                if (result.items[0].name == mCompanyView.contextTextView.text) {
                    result.items[0].orgNumber
                } else {
                    toast("未查询到相关企业信息，请点击企业名称查询")
                    ""
                }
            }
        }
    }

    /**
     * Same matching as onSearchResult, but it sets creditCode and is the only path that submits.
     */
    override fun onSearchCreditCodeResult(result: SearchCompanyEntity?) {
        creditCode = if (result == null) {
            toast("未查询到相关企业信息，请点击企业名称查询")
            ""
        } else {
            if (CollectionUtils.isEmpty(result.items)) {
                toast("未查询到相关企业信息，请点击企业名称查询")
                ""
            } else {
                if (result.items[0].name == mCompanyView.contextTextView.text) {
                    result.items[0].creditCode
                } else {
                    toast("未查询到相关企业信息，请点击企业名称查询")
                    ""
                }
            }
        }
        // A non-matching search leaves creditCode empty, and then the request is not sent.
        if (creditCode.isNotEmpty() && isBtnEnable()) {
            // isBtnEnable re-checks the inputs because they may have changed while the search was
            // running. initParams saves the draft and builds the request.
            initParams()
            mPresenter.submitCompanyBaseInfo(authBaseParam)
        }
    }

    /**
     * 判断当前设备是否已授予需要的权限
     */
    private fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        // Returns false at the first denied permission and true when all are granted. An empty
        // array therefore yields true.
        val packageManager = context.packageManager
        val packageName = context.packageName
        for (permission in permissions)
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(
                            permission,
                            packageName
                    )
            ) {
                return false
            }
        return true
    }

    /**
     * 扫描及选择图片所需的权限
     */
    private val permissionList = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    )
    /**
     * Request code for the permission request made from onClick.
     */
    private val APP_REQUEST_CODE = 77

    /**
     * Without permission, each image tap only toasts and requests the permissions, so the user
     * must tap again after granting.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIdCardView -> {
                if (checkPermission(this@CompanyAuditActivity, permissionList)) {
                    // The front ID card opens the scan preview. The scan returns name and ID
                    // number through onScanDataResult and the image through
                    // onUploadScanFileResult.
                    mSelectImgView = v as UploadItemView
                    showScanPreview(mSelectImgView.getImage())
                } else {
                    // 没有权限。
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    // 没有权限，申请权限
                    ActivityCompat.requestPermissions(this@CompanyAuditActivity, permissionList, APP_REQUEST_CODE)
                }
            }
            // These items open the picker popup instead, with no text recognition.
            R.id.mIdCardBackView, R.id.mBusinessLicenseView, R.id.mWrittenAuthorizationView -> {
                if (checkPermission(this@CompanyAuditActivity, permissionList)) {
                    selectImageView(v)
                } else {
                    // 没有权限。
                    ToastUtils.showLong("因您拒绝使用相应权限，该功能无法使用，请通过权限后重试~")
                    // 没有权限，申请权限
                    ActivityCompat.requestPermissions(this@CompanyAuditActivity, permissionList, APP_REQUEST_CODE)
                }
            }
            R.id.mSubmitTv -> {
                submit()
            }
            R.id.mCompanyView -> {
                // With change == 1 the search screen opens only after the user confirms the
                // warning. Cancel does nothing.
                if (change == 1) {
                    CommonHintPopup.Builder()
                            .setHintText("您有车辆认证在此公司名下，若变更企业需要重新认证车辆信息")
                            .setClickListener(object : CommonHintPopup.IOnClickListener {
                                override fun onOk() {
                                    startActivity<SearchCompanyActivity>()
                                }

                                override fun onCancel() {
                                }
                            }).show()
                } else {
                    startActivity<SearchCompanyActivity>()
                }
            }
            // The header "变更角色" button hands off to changeType(0).
            R.id.mTextBtnTv -> {
                changeType(0)
            }
            else -> {
            }
        }
    }

    /**
     * The "重新认证" label is set only by closeEdit. In the submitted mode the first tap therefore
     * unlocks editing, marks change as 1 and refreshes companyId, without sending anything.
     * Otherwise the checks run in a fixed order, and only the first failure is toasted.
     */
    private fun submit() {
        if (mSubmitTv.text == "重新认证") {
            change = 1
            openEdit()
            checkCompanyId()
        } else {
            if (TextUtils.isEmpty(mIdCardView.getImage())) {
                toast("请上传身份证头像面")
            } else {
                if (TextUtils.isEmpty(mIdCardBackView.getImage())) {
                    toast("请上传身份证国徽面")
                } else {
                    if (mNameTv.text.isEmpty()) {
                        toast("请输入姓名")
                    } else {
                        if (mIdNumTv.text.isEmpty()) {
                            toast("请输入身份证号码")
                        } else {
                            if (!RegexUtils.isIDCard18(mIdNumTv.text)) {
                                toast("请输入正确的身份证号码")
                            } else {
                                if (TextUtils.isEmpty(mBusinessLicenseView.getImage())) {
                                    toast("请上传营业执照")
                                } else {
                                    if (TextUtils.isEmpty(mWrittenAuthorizationView.getImage())) {
                                        toast("请上传道路运输许可证")
                                    } else {
                                        if (!mCompanyView.isEmpty()) {
                                            // Passing every check only starts the credit code
                                            // lookup. Submission continues in
                                            // onSearchCreditCodeResult.
                                            checkCreditCode()
                                        } else {
                                            toast("请选择您的企业")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkCompanyId() {
        // Queries by the displayed company name, and the answer arrives in onSearchResult.
        mPresenter.searchCompany(mCompanyView.contextTextView.text.toString())
    }

    private fun checkCreditCode() {
        // The answer arrives in onSearchCreditCodeResult.
        mPresenter.searchCreditCode(mCompanyView.contextTextView.text.toString())
    }


    private fun selectImageView(v: View) {
        // The cast assumes one of the UploadItemView ids routed here by onClick.
        mSelectImgView = v as UploadItemView
        showSelectedPopup(mSelectImgView.getImage())
    }

    /**
     * 显示并更改图片的imageId
     */
    private fun showAndChangeImgData(result: String) {
        // The uploaded id is stored on the view last tapped, which then counts as filled for
        // validation and submission.
        mSelectImgView.setImage(result)
        for (image: UploadItemView in mImageViews) {
            if (mSelectImgView.tag == mImageViews) {
                image.setImage(result)
            }
        }
    }

    /**
     * Builds a JSON array of {"name": tag, "id": image id} maps, one per view except any tagged
     * "tractor_license". With four views it yields four entries in mImageViews order.
     */
    private fun formatParams2Json(): String {
        val param = mutableListOf<Map<String, Any?>>()
        for (image: UploadItemView in mImageViews) {
            if (image.tag.toString() != "tractor_license") {
                param.add(mapOf("name" to image.tag.toString(), "id" to image.getImage()))
            }
        }
        return JSON.toJSONString(param)
    }

    /**
     * 扫描文件返回后上传图片
     */
    override fun onUploadScanFileResult(fileUrl: File) {
        // super runs first, then the scanned file is uploaded. Its id returns through
        // onAuditImageUploadResult to the front ID view set in onClick.
        super.onUploadScanFileResult(fileUrl)
        mPresenter.uploadImage(fileUrl)
    }

    /**
     *@param result 身份证结果
     */
    override fun onScanDataResult(result: IDCardResult) {
        // A field the scan did not recognise becomes "", which clears any text already typed.
        super.onScanDataResult(result)
        var name = ""
        var idNum = ""
        name = if (result.name != null) {
            result.name.words
        } else {
            ""
        }
        if (result.idNumber != null) {
            idNum = result.idNumber.words
        }
        mNameTv.setInputText(name)
        mIdNumTv.setInputText(idNum)
    }

    /**
     * 判断提交按钮是否可用
     * @return btnEnable Boolean
     */
    private fun isBtnEnable(): Boolean {
        // Same checks and order as submit, but it returns the outcome, so the callback can gate
        // submission on it.
        return if (TextUtils.isEmpty(mIdCardView.getImage())) {
            toast("请上传身份证头像面")
            false
        } else {
            if (TextUtils.isEmpty(mIdCardBackView.getImage())) {
                toast("请上传身份证国徽面")
                false
            } else {
                if (mNameTv.text.isEmpty()) {
                    toast("请输入姓名")
                    false
                } else {
                    if (mIdNumTv.text.isEmpty()) {
                        toast("请输入身份证号码")
                        false
                    } else {
                        if (!RegexUtils.isIDCard18(mIdNumTv.text)) {
                            toast("请输入正确的身份证号码")
                            false
                        } else {
                            if (TextUtils.isEmpty(mBusinessLicenseView.getImage())) {
                                toast("请上传营业执照")
                                false
                            } else {
                                if (TextUtils.isEmpty(mWrittenAuthorizationView.getImage())) {
                                    toast("请上传道路运输许可证")
                                    false
                                } else {
                                    if (!mCompanyView.isEmpty()) {
                                        true
                                    } else {
                                        toast("请选择您的企业")
                                        false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the draft first so the stored copy matches what is sent. The role is fixed to
     * "logistics", and companyId is not part of the request.
     */
    private fun initParams() {
        formatParamsImg()
        authBaseParam = AuthBaseParams(
                id = id,
                role = "logistics",
                trueName = mNameTv.text,
                identityCard = mIdNumTv.text,
                certificates = formatParams2Json(), creditCode = creditCode
        )
    }


    /**
     * 关闭可编辑状态
     */
    private fun closeEdit() {
        // Used for the submitted mode: every input is read-only and the button becomes the
        // re-verify trigger that submit checks.
        mNameTv.editText.isEnabled = false
        mIdNumTv.editText.isEnabled = false
        mIdCardView.isEnabled = false
        mIdCardBackView.isEnabled = false
        mBusinessLicenseView.isEnabled = false
        mWrittenAuthorizationView.isEnabled = false
        mCompanyView.enableClose()
        mSubmitTv.text = "重新认证"
        mIdTitleTv.text = "身份证"
        mHeaderBar.closeTextBtn()
        for (image: UploadItemView in mImageViews) {
            image.isShowItem()
        }
        mHeaderBar.closeTextBtn()
    }

    /**
     * 再次打开
     */
    private fun openEdit() {
        // Unlocks all inputs and restores the "提交" label, so the next submit tap validates instead
        // of re-verifying. When an audit record exists, id and companyId are reset from it,
        // including an id of 0.
        mNameTv.editText.isEnabled = true
        mIdNumTv.editText.isEnabled = true
        mIdCardView.isEnabled = true
        mIdCardBackView.isEnabled = true
        mBusinessLicenseView.isEnabled = true
        mWrittenAuthorizationView.isEnabled = true
        mCompanyView.enableOpen()
        mSubmitTv.text = "提交"
        for (mImageView in mImageViews) {
            mImageView.isEditItem()
        }
        mHeaderBar.openTextBtn()
        mIdTitleTv.text = "上传本人身份证"
        this.auditEntity?.let {
            if (this.auditEntity?.userAuthInfo != null) {
                id = this.auditEntity?.userAuthInfo!!.id.toString()
                companyId = this.auditEntity?.userAuthInfo!!.organizationalCode.toString()
            }
        }
    }


    /**
     * super finishes the activity first. The views still hold their values, so the draft is saved
     * from the current inputs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        formatParamsImg()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscription registered in initObserve so no event reaches a destroyed
        // activity.
        Bus.unregister(this)
    }
}
