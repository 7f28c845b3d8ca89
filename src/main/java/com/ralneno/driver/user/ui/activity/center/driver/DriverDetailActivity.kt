/*
 * Shows one driver's details, passed in through the "driver_detail" intent extra, and lets the
 * user edit and resubmit them or add a new driver when no extra is present. A single button,
 * mAddTv, first switches the form into edit mode, if the entity's type allows it, and then
 * submits. Picking a photo uploads it through the presenter, and the returned image path becomes
 * cartImage. Validation builds DriverInfoParams and calls changeData or addOrUpdate, and either
 * success callback broadcasts SendSuccessAndUpdate and opens SubmitAuditActivity.
 */
package com.ralneno.driver.user.ui.activity.center.driver

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import coil.api.load
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.eightbitlab.rxbus.Bus
import com.jph.takephoto.model.TResult
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.common.CommonConstant
import com.ralneno.driver.user.data.api.params.DriverInfoParams
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.DriverDetailPresenter
import com.ralneno.driver.user.presenter.center.view.DriverDetailView
import java.io.File
import kotlinx.android.synthetic.main.activity_driver_detail.*
import org.jetbrains.anko.startActivity

/**
 * 修改司机信息
 */
class DriverDetailActivity : BaseTakePhotoActivity<DriverDetailPresenter>(), DriverDetailView,
    View.OnClickListener {

    private lateinit var mDriverEntity: DriverEntity
    private var driverId: String? = null
    /**
     * True only once an entity came in through the intent, and it chooses changeData over
     * addOrUpdate in submit and the image popup in onClick.
     */
    private var isEdit = false
    private var mLocalFileUrl: String? = null

    /**
     * Server path of the qualification image, empty until loaded from the entity or uploaded; the
     * button stays disabled while it is empty.
     */
    private var cartImage: String = ""
    private var params: DriverInfoParams = DriverInfoParams()
    /**
     * Stays -1 when there is no entity, and CommonConstant.enableEdit reads it to gate editing and
     * the blue button background.
     */
    private var type = -1
    private var uid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_detail)

        // initEvent runs before checkUpdate, so its checkBtnEnable sees empty fields and type -1,
        // and initEditView re-checks after the entity's values are filled in.
        initEvent()
        checkUpdate()
    }

    private fun checkUpdate() {
        val driverDetail = intent.getParcelableExtra<DriverEntity>("driver_detail")
        // Without the extra, mDriverEntity stays uninitialized and the screen works in add mode
        // with driverId null.
        driverDetail?.let {
            this.mDriverEntity = driverDetail
            this.driverId = driverDetail.id.toString()
            type = this.mDriverEntity.type
            uid = this.mDriverEntity.uid.toString()

            initViewData()
            initEditView()
            initEditEvent()
        }
    }

    private fun initEditEvent() {
        mAddTv.isEnabled = true
        closeEdit()
    }

    private fun initEditView() {
        mHeadBar.setTitle("司机详情")
        mAddTv.text = "编辑"
        isEdit = true
        checkBtnEnable()
    }

    /**
     * Both fields start locked, and openEdit unlocks only the phone field, so the name cannot be
     * changed in edit mode.
     */
    private fun closeEdit() {
        mDriverNameTv.enableClose()
        mDriverPhoneTv.enableClose()
    }

    private fun openEdit() {
        // On refusal the button text stays "编辑", so every later tap retries openEdit instead of
        // submitting.
        if (!CommonConstant.enableEdit(type)) {
            Toast.makeText(this, "审核中，无法修改", Toast.LENGTH_SHORT).show()
            return
        }

        params.id = driverId ?: ""
        mDriverPhoneTv.enableOpen()
        KeyboardUtils.showSoftInput(mDriverPhoneTv.editText)
        // The text change to "完成" makes onClick route the next tap to submit.
        mAddTv.text = "完成"
    }

    private fun initViewData() = with(mDriverEntity) {
        mDriverNameTv.inputText = name ?: "暂无数据"
        mDriverPhoneTv.inputText = mobile ?: "暂无数据"
        mDriverImg.load(BaseConstant.getImageUrl(qualificationOne ?: ""))
        cartImage = qualificationOne ?: ""

        // Type 2 shows the alert with the server's reason, or a default message when reason is
        // null.
        if (mDriverEntity.type == 2) {
            mAlertView.visible()
            mTagTv.text = mDriverEntity.reason ?: "资料有误，请重新提交"
        }
    }

    private fun initEvent() {
        mAddTv.onClick(this)
        mDriverImg.onClick(this)
        // Re-evaluates isBtnEnable on the name field's input so the enabled state follows the
        // typed text.
        mAddTv.enable(mDriverNameTv.editText) { isBtnEnable() }
        mAddTv.enable(mDriverPhoneTv.editText) { isBtnEnable() }
        mDriverPhoneTv.editText.inputType = InputType.TYPE_CLASS_NUMBER

        checkBtnEnable()
    }

    private fun submit() {
        if (checkInput()) {
            initParams()

            if (isEdit) mPresenter.changeData(params)
            else mPresenter.addOrUpdate(params)
        }
    }

    private fun initParams() {
        // Replaces params entirely, so any id set earlier in openEdit is rebuilt here from
        // driverId, falling back to an empty string.
        params = DriverInfoParams(
            mDriverNameTv.text,
            mDriverPhoneTv.text,
            this.uid,
            cartImage,
            driverId ?: ""
        )
    }

    private fun checkInput(): Boolean {
        if (mDriverNameTv.isEmpty("请输入姓名")) return false
        // This simple mobile-number check runs on submit in addition to the 11-character length
        // rule in isBtnEnable.
        if (!RegexUtils.isMobileSimple(mDriverPhoneTv.text)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun takeSuccess(result: TResult?) {
        mLocalFileUrl = result?.image?.compressPath
        // Sends the compressed file from the picker to the presenter, which answers through
        // onImageUploadResult.
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * 图片上传成功接口回调
     */
    override fun onImageUploadResult(result: String) {
        cartImage = result
        checkBtnEnable()
        mDriverImg.imageView.load(BaseConstant.getImageUrl(result))
    }

    /**
     * 司机添加
     */
    override fun onAddDriverResult(result: DriverEntity) {
        // Navigation and the update broadcast happen only when the returned driver has a non-empty
        // name; otherwise the screen stays open.
        if (!TextUtils.isEmpty(result.name)) {
            Bus.send(SendSuccessAndUpdate())
            startActivity<SubmitAuditActivity>()
            finish()
        }
    }

    /**
     *  修改成功
     */
    override fun onChangeResult(result: DriverEntity) {
        Bus.send(SendSuccessAndUpdate())
        startActivity<SubmitAuditActivity>()
        finish()
    }

    private fun checkBtnEnable() {
        mAddTv.isEnabled = isBtnEnable()

        // The button turns blue only when the inputs pass and enableEdit allows the current type,
        // and it is gray in every other case.
        if (mAddTv.isEnabled && CommonConstant.enableEdit(type)) {
            mAddTv.background = ContextCompat.getDrawable(this, R.drawable.btn_blue_bottom)
        } else {
            mAddTv.background = ContextCompat.getDrawable(this, R.drawable.btn_gray_bottom)
        }
    }

    private fun isBtnEnable(): Boolean {
        // Example: name "Li" trims to 2 characters, which passes the length-greater-than-1 rule,
        // while phone "1381234567" has 10 characters and fails the exact-11 rule, so the button
        // stays disabled.
        if (mDriverNameTv.text.isNotEmpty() &&
            mDriverNameTv.text.trim().length > 1 &&
            mDriverPhoneTv.text.isNotEmpty() &&
            mDriverPhoneTv.text.trim().length == 11 &&
            !TextUtils.isEmpty(cartImage)
        ) return true
        return false
    }

    override fun onClick(v: View) = when (v.id) {
        // In edit mode the current image goes to showSelectImg, and in add mode it goes to
        // showSelectedPopup with argument 2.
        R.id.mDriverImg -> if (isEdit) showSelectImg(cartImage) else showSelectedPopup(cartImage, 2)

        R.id.mAddTv -> {
            // Comparing against the button text tells whether edit mode has been opened yet, and
            // in add mode every tap submits.
            if (isEdit && mAddTv.text == "编辑") {
                openEdit()
            } else {
                submit()
            }
        }
        else -> {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
