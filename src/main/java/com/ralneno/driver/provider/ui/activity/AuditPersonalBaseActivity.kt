/*
 * Runs the personal driver certification form: company name with autocomplete, company id,
 * identity card, contact, phone, vehicle number and a two-column grid of certificate images.
 * onCreate asks the presenter for the known company list and the saved auth info. The presenter's
 * callbacks fill the fields and replace the image grid. A tapped image slot is picked or
 * previewed, and a taken photo is uploaded and written back into that slot. Submitting sends the
 * base info, then submitAuth, then opens SuccessActivity. The shared authStatus decides whether
 * the form starts locked, and a header button can unlock it.
 */
package com.ralneno.driver.provider.ui.activity

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.DefaultTextWatcher
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.getAuthChangeStatus
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.common.isChange
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.params.AuthPersonalParams
import com.ralneno.driver.provider.event.CartNumberEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.AuditPersonalPresenter
import com.ralneno.driver.provider.presenter.view.AuditPersonalView
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.adapter.CompanyImagesAdapter
import com.ralneno.driver.provider.ui.adapter.search.SearchAdapter
import kotlinx.android.synthetic.main.layout_personal_auth_base.*
import org.jetbrains.anko.startActivity
import java.io.File

/**
 * Description: 个人认证基础信息页面
 */
class AuditPersonalBaseActivity :
    BaseTakePhotoActivity<AuditPersonalPresenter>(),
    AuditPersonalView,
    OnItemClickListener {
    /**
     * Assigned only in onItemClick, which then calls showAuditCompany, the only other reader.
     */
    private lateinit var selectAutoInput: AuditCompanyEntity
    /**
     * Set to true only by the header edit button; it makes image taps open the picker, and it
     * makes onAuditImageResult merge saved images into the template.
     */
    private var isEdit: Boolean = false
    /**
     * Stays null until onGetAuthInfoResult arrives.
     */
    private var mAuthEntity: AuthEntity? = null
    /**
     * Rebuilt from the current field values by initParams on every submit.
     */
    private lateinit var authPersonalParams: AuthPersonalParams
    private var autoInputList: List<AuditCompanyEntity> = ArrayList()
    private lateinit var autoInputAdapter: SearchAdapter
    private var mLocalFileUrl: String? = null
    private lateinit var mAdapter: CompanyImagesAdapter
    private var mSelectItemEntity: Certificate? = null
    /**
     * Template slots from the latest getAuditImages result.
     */
    private var auditImages: MutableList<Certificate> = ArrayList()
    /**
     * Saved certificates that have a file, copied from the auth info by initImages; changeImage
     * lays them onto the template by licenceType.
     */
    private var areldImages: MutableList<Certificate> = ArrayList()
    /**
     * Stays -1 until a grid item is tapped; onAuditImageUploadResult indexes the adapter with it,
     * so an upload has to follow a tap.
     */
    private var mSelectIndex = -1
    /**
     * "2" by default and switched to "1" by the edit button in some statuses; sent as catType, to
     * getAuthInfo and to submitAuth.
     */
    private var isChanged = "2"
    /**
     * Rejection remark, filled by initAuditData; the many showAlert calls pass it so the banner
     * stays shown.
     */
    private var remark = ""
    /**
     * initAdapter has to run before loadData and initEvent, because their callbacks and listeners
     * use mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance.addActivity(this)
        setContentView(R.layout.layout_personal_auth_base)
        initView()
        initAdapter()
        loadData()
        initEvent()
        initObserve()
        initAuditingView()
    }

    private fun initView() {
        showAlert(remark)
        // White 20dp gaps between grid items, with none after the last one.
        val build = RecyclerViewDivider.with(this)
            .hideLastDivider()
            .color(ContextCompat.getColor(this, R.color.common_white))
            .size(ConvertUtils.dp2px(20f))
            .build()
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecycleView)
        build.addTo(mRecyclerView)
        mPhoneTv.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun initAdapter() {
        showAlert(remark)
        mRecycleView.layoutManager = GridLayoutManager(this, 2)
        mAdapter = CompanyImagesAdapter()
        // The loading view shows until the adapter receives data.
        mAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = mAdapter
    }

    private fun initObserve() {
        // CarNumberActivity reports the chosen vehicle number through a CartNumberEvent.
        // registerInBus ties the subscription to this activity, and onDestroy unregisters it.
        Bus.observe<CartNumberEvent>()
            .subscribe {
                mVehicleNumberTv.setText(it.cartNumber)
                checkBtnEnable()
            }.registerInBus(this)
    }

    private fun initEvent() {
        showAlert(remark)

        // Maps the grid position to a picker type: 0→3, 1→5, 2→6, and any other position keeps 0.
        // The slot is editable when there is no auth yet, when isChanged is "1", or in edit mode;
        // otherwise its existing file is only previewed.
        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectItemEntity = mAdapter.data[position]
            var type = 0
            mSelectIndex = position
            when (mSelectIndex) {
                0 ->{
                    type = 3
                }
                1 ->{
                    type = 5
                }
                2 ->{
                    type = 6
                }
            }
            if (isNoAuth() ||isChanged == "1" ||isEdit) {
                // A slot with no file yet passes an empty string to the popup.
                val date = mSelectItemEntity?.licenceFile ?: ""
                showSelectedPopup(date, type)
            } else {
                showSelectImg(mSelectItemEntity!!.licenceFile!!)
            }
        }
        mVehicleNumberTv.onClick {
            startActivity<CarNumberActivity>()
        }

        checkBtnEnable()

        mNextBtn.onClick {
            onSubmit()
        }

        // Each keystroke in the name or company id checks again whether the pair matches a known
        // company.
        mCompanyNameTv.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                checkCompany()
            }
        })

        mCompanyIdTv.editText.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                checkCompany()
            }
        })
    }

    /**
     * Hooks the four inputs to the button so its enabled state follows isBtnEnable, then sets the
     * state now. The blue or gray background is chosen only when this method runs.
     */
    private fun checkBtnEnable() {
        showAlert(remark)

        mNextBtn.enable(mCompanyNameTv) {
            isBtnEnable()
        }
        mNextBtn.enable(mCardNameTv.editText) {
            isBtnEnable()
        }
        mNextBtn.enable(mPhoneTv.editText) {
            isBtnEnable()
        }
        mNextBtn.enable(mIdentityCardTv.editText) {
            isBtnEnable()
        }
        mNextBtn.isEnabled = isBtnEnable()
        if (mNextBtn.isEnabled) {
            mNextBtn.background = ContextCompat.getDrawable(BaseApplication.context, com.ralneno.driver.base.R.drawable.btn_blue_bottom)
        } else {
            mNextBtn.background = ContextCompat.getDrawable(BaseApplication.context, com.ralneno.driver.base.R.drawable.btn_gray_bottom)
        }
    }

    private fun initContentAdapter() {
        showAlert(remark)

        // A threshold of 1 shows suggestions after the first typed character.
        autoInputAdapter = SearchAdapter(this, android.R.layout.simple_list_item_1, autoInputList, -1)
        mCompanyNameTv.setAdapter(autoInputAdapter)
        mCompanyNameTv.onItemClickListener = this
        mCompanyNameTv.threshold = 1
    }

    private fun initParams() {
        showAlert(remark)
        val companyName = mCompanyNameTv.text.toString()
        val idCard = mCompanyIdTv.text
        val identityCard = mIdentityCardTv.text
        // The image slots are serialized by formatParams2Json; "driver" is the fixed role value.
        val companyPics = formatParams2Json()!!
        val catType = isChanged
        val contacts = mCardNameTv.text
        val vehicleNumber = mVehicleNumberTv.contextTextView.text.toString()
        authPersonalParams = AuthPersonalParams(companyName, idCard, "driver", identityCard, companyPics, catType, contacts, vehicleNumber)
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder()
            .activityComponent(activityComponent)
            .addressModule(AddressModule())
            .auditModule(AuditModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    private fun loadData() {
        showAlert(remark)

        // Two independent requests; their answers arrive in onGetAuditCompanyResult and
        // onGetAuthInfoResult.
        mPresenter.getAuditCompany()
        mPresenter.getAuthInfo(isChanged)
    }

    override fun takeSuccess(result: TResult?) {
        // The compressed photo is uploaded, and the returned value comes back through
        // onAuditImageUploadResult.
        mLocalFileUrl = result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    override fun onAuditImageUploadResult(result: String) {
        // Stores the uploaded result in the tapped slot. The button is rechecked because
        // isBtnEnable needs the first three slots to have files.
        mAdapter.data[mSelectIndex].licenceFile = result
        mAdapter.notifyDataSetChanged()
        checkBtnEnable()
    }

    /**
     * Submitting takes two steps: the base info goes first, and only a true result triggers
     * submitAuth.
     */
    override fun onSubmitResult(result: Boolean) {
        if (result) {
            mPresenter.submitAuth("driver", isChanged)
        }
    }

    /**
     * Shows the template first. initImages then swaps in the saved certificates when the auth info
     * has any, and in edit mode changeImage merges the saved files into the template instead.
     */
    override fun onAuditImageResult(result: MutableList<Certificate>) {
        showAlert(remark)
        auditImages.clear()
        auditImages.addAll(result)
        mAdapter.setNewInstance(result)
        initImages()
        if (isEdit) {
            changeImage()
        }

    }

    /**
     * The audit icon is hidden unless the status is unauthenticated. showUnAuditCompany requests
     * the "driver" template, whose answer later passes through initImages.
     */
    override fun onGetAuthInfoResult(result: AuthEntity) {
        mAuthEntity = result
        if (!isNoAuth()) {
            mAuditIv.gone()
        }
        showUnAuditCompany()
        initAuditData()
        showAlert(remark)

    }

    /**
     * Fills the autocomplete list that onItemClick and checkCompany match against.
     */
    override fun onGetAuditCompanyResult(result: List<AuditCompanyEntity>) {
        autoInputList = result
        initContentAdapter()
        showAlert(remark)

    }

    override fun onSubmitAuthResult(result: Boolean) {
        // The result value is not checked; SuccessActivity opens whenever this callback runs.
        startActivity<SuccessActivity>( "contentSuccess" to "您的认证信息已提交,\n\n审核结果会通过\"消息\"通知")
    }

    /**
     * Copies the saved userInfo into the fields. The vehicle number is written only when it is
     * non-empty, so an empty saved value leaves the current text alone. With status "3", a
     * non-empty remark is kept in remark and shown in the banner.
     */
    private fun initAuditData() {
        if (mAuthEntity != null) {
            val auditInfo = mAuthEntity!!.userInfo
            mCompanyNameTv.setText(auditInfo!!.companyName ?: "")
            mCompanyIdTv.setInputText(auditInfo.idCard ?: "")
            mIdentityCardTv.setInputText(auditInfo.identityCard ?: "")
            mCardNameTv.setInputText(auditInfo.contacts ?: "")
            if (!auditInfo.vehicleNumber.isNullOrEmpty()) {
                mVehicleNumberTv.setText(auditInfo.vehicleNumber ?: "")
            }
            initImages()
            if (authStatus == "3" &&
                !StringUtils.isEmpty(auditInfo.remarks)) {
                remark = auditInfo.remarks
                mAlertView.visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.mTagTv).text = auditInfo.remarks
            }

        }
    }

    /**
     * Only ever makes the banner visible; it never hides it, even for an empty remark.
     */
    fun showAlert(remark:String){
        if (authStatus == "3" &&
            !StringUtils.isEmpty(remark)) {
            mAlertView.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.mTagTv).text = remark
        }

    }

    /**
     * Drops certificates with an empty licenceFile, rewriting mAuthEntity's list in place, then
     * shows the rest and keeps a copy in areldImages. Example: three saved certificates where the
     * second has no file leave two items in the grid.
     */
    private fun initImages() {
        showAlert(remark)

        if ((mAuthEntity != null) && (mAuthEntity!!.certificates != null)) {
            if (CollectionUtils.isNotEmpty(mAuthEntity!!.certificates)) {
                val list = ArrayList<Certificate>()
                mAuthEntity!!.certificates!!.forEach {
                    if (!TextUtils.isEmpty(it.licenceFile)) {
                        list.add(it)
                    }
                }
                mAuthEntity!!.certificates!!.clear()
                mAuthEntity!!.certificates!!.addAll(list)
                mAdapter.data.clear()
                mAdapter.setNewInstance(list)
                areldImages.clear()
                areldImages.addAll(list)
            }
        }
    }

    private fun onSubmit() {
        showAlert(remark)
        // Params are rebuilt from the fields right before sending.
        initParams()
        if (formatParams2Json() != null) {
            mPresenter.submitPersonalBaseInfo(authPersonalParams)
        }
    }

    /**
     * Each grid slot becomes {"name": licenceType, "id": file}, with an empty id for a slot
     * without an upload. Example: three slots with only the first uploaded give three entries, two
     * of them with an empty id.
     */
    private fun formatParams2Json(): String? {
        showAlert(remark)
        val list = ArrayList<Map<String, String?>>()
        mAdapter.data.forEach {
           val id=if (it.licenceFile!=null)it.licenceFile!! else ""
            list.add(mapOf("name" to it.licenceType, "id" to id))
        }
        return JSON.toJSONString(list)
    }

    /**
     * Requires all four text fields and the vehicle number to be non-empty, the identity card to
     * pass the 18 or 15 character ID check, and grid slots 0 to 2 to have files. The early returns
     * mean the slot checks run only once the text fields are filled.
     */
    private fun isBtnEnable(): Boolean {
        showAlert(remark)

        val name = mCompanyNameTv.text.toString()
        val contacts = mCardNameTv.text
        val idCard = mCompanyIdTv.text
        val identity = mIdentityCardTv.text
        if (name.isEmpty() || contacts.isEmpty() || idCard.isEmpty() || identity.isEmpty()) {
            return false
        }
        val vehicleNumber = mVehicleNumberTv.contextTextView.text
        if (vehicleNumber.isEmpty()) {
            return false
        }
        if (!(RegexUtils.isIDCard18(identity) || RegexUtils.isIDCard15(identity))) {
            return false
        }
        return !(mAdapter.data[0].licenceFile.isNullOrEmpty() || mAdapter.data[1].licenceFile.isNullOrEmpty() || mAdapter.data[2].licenceFile.isNullOrEmpty())
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        showAlert(remark)

        // Picking a suggestion fills both the name and the company id from that entry.
        selectAutoInput = autoInputAdapter.getItem(position) as AuditCompanyEntity
        mCompanyNameTv.setText(selectAutoInput.companyName)
        mCompanyIdTv.setInputText(selectAutoInput.idCard ?: "")
        showAuditCompany()
    }

    private fun isNoAuth(): Boolean {
        showAlert(remark)

        // An empty status counts as unauthenticated, just like "0".
        return authStatus == 0.toString() || TextUtils.isEmpty(authStatus)
    }


    private fun showAuditCompany() {
        showAlert(remark)

        // Only a company with authStatus 2 switches to the certified icon and the
        // "certified_driver" template.
        if (selectAutoInput.authStatus == 2) {
            mAuditIv.setImageResource(R.mipmap.icon_audit_company)
            mPresenter.getAuditImages("certified_driver")
        }
    }

    private fun showUnAuditCompany() {
        showAlert(remark)

        // Shows the uncertified icon and loads the "driver" image template.
        mAuditIv.setImageResource(R.mipmap.icon_un_auth_tag)
        mPresenter.getAuditImages("driver")
    }

    private fun checkCompany() {
        showAlert(remark)

        val name = mCompanyNameTv.text.toString()
        val idCard = mCompanyIdTv.text
        // The first entry whose name and id both match exactly loads the certified template and
        // returns; with no match, the form falls back to the uncertified template.
        autoInputList.forEach {
            if (it.companyName==name&&it.idCard==idCard){
                mPresenter.getAuditImages("certified_driver")
                mAuditIv.setImageResource(R.mipmap.icon_audit_company)
                return
            }
        }
        showUnAuditCompany()
    }

    private fun initAuditingView() {
        showAlert(remark)

        val status=authStatus
        // Statuses "1", "2" and "3" hide the submit button and lock the fields.
        if (status == 1.toString() || status == 2.toString() || status == 3.toString()) {
            mNextBtn.gone()
            closeEdit()
        }
        // For "2" and "3" without isChange, the header button unlocks the form as a resubmit.
        // isChanged becomes "1" when the status is "2" or getAuthChangeStatus is not "0". Example:
        // status "3" with change status "0" keeps isChanged at "2".
        if ((status == 2.toString() || status == 3.toString()) && !isChange) {
            mHeadBar.rightBtn.visible()
            mHeadBar.rightBtn.text = "修改"
            mHeadBar.rightBtn.onClick {
                mHeadBar.rightBtn.gone()
                mNextBtn.text = "重新提交"
                mNextBtn.visible()
                isEdit = true
                if (status== 2.toString()|| getAuthChangeStatus() != "0") {
                    isChanged = "1"
                }
                checkBtnEnable()
                openEdit()
            }
        }
    }

    private fun closeEdit() {
        showAlert(remark)
        mCompanyNameTv.isEnabled = false
        mCompanyIdTv.editText.isEnabled = false
        mIdentityCardTv.editText.isEnabled = false
        mCardNameTv.editText.isEnabled = false
        // The vehicle number row is locked through its own enableClose, not through isEnabled.
        mVehicleNumberTv.enableClose()
    }

    private fun openEdit() {
        showAlert(remark)
        mCardNameTv.editText.isEnabled = true
        mCompanyNameTv.isEnabled = true
        mCompanyIdTv.editText.isEnabled = true
        mIdentityCardTv.editText.isEnabled = true
        mVehicleNumberTv.enableOpen()
        // Runs initEvent again after unlocking, then picks the icon from companyAuthStatus, where
        // only 1 means certified.
        initEvent()
        if (mAuthEntity != null) {
            if (mAuthEntity!!.companyAuthStatus == 1) {
                mAuditIv.setImageResource(R.mipmap.icon_audit_company)
            } else {
                mAuditIv.setImageResource(R.mipmap.icon_un_auth_tag)
            }
        } else {
            mAuditIv.setImageResource(R.mipmap.icon_un_auth_tag)
        }
    }

    private fun changeImage() {
        showAlert(remark)

        // Each saved certificate copies its file onto every template slot with the same
        // licenceType; template slots with no saved match keep their current file.
        areldImages.forEach { img ->
            auditImages.forEach { auditImg ->
                if (img.licenceType == auditImg.licenceType) {
                    auditImg.licenceFile = img.licenceFile
                }
            }
        }
        mAdapter.data.clear()
        mAdapter.setNewInstance(auditImages)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Bus subscription registered in initObserve.
        Bus.unregister(this)
    }
}
