/*
 * Shows a vehicle's stored details and tractor licence image, and lets the driver upload a new
 * image and resubmit the vehicle for audit. onCreate reads the CarEntity and a "change" flag from
 * the intent. It then sets views from the entity's type, either read-only or editable, and wires
 * the click handlers. A photo picked through the base class goes to the presenter for upload, and
 * the returned id is stored in auditImages. onSubmit checks that id and the entity fields, then
 * sends CarInfoParams; onSubmitResult either finishes or prompts for user qualification audit.
 */
package com.ralneno.driver.provider.ui.activity.car

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.injection.component.DaggerCarComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CarModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.presenter.CarDetailPresenter
import com.ralneno.driver.provider.presenter.view.CarDetailView
import com.ralneno.driver.provider.weiget.UploadItemView

import java.io.File

import org.jetbrains.anko.startActivity

class CarAuditActivity : BaseTakePhotoActivity<CarDetailPresenter>(), CarDetailView, View.OnClickListener {

    /**
     * Vehicle passed in as the "carInfoEntity" extra; later steps read it with !!, so they rely on
     * the caller supplying it.
     */
    private var mCarEntity: CarEntity? = null
    private var mLocalFileUrl: String? = null
    /**
     * Only its id is read on submit; it starts as the entity's existing licence value and is
     * replaced after each successful upload.
     */
    private var auditImages = AuditImages()
    private var carInfoParams = CarInfoParams()
    /**
     * Intent flag read in initData; -1 forces the editable layout whatever the audit type.
     */
    private var change = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_car_audit)

        ActivityManager.getInstance().addActivity(this)

        initData()
        // Runs after initData so mCarEntity and change are set before views are configured.
        initViewData()
        initEvent()
    }

    private fun initEvent() {
        findViewById<UploadItemView>(R.id.mYunView).onClick(this)
        findViewById<AppCompatTextView>(R.id.mSubmitTv).onClick(this)
        findViewById<LinearLayoutCompat>(R.id.mCarBaseInfoLl).onClick(this)
        findViewById<AppCompatImageView>(R.id.mCloseIv).onClick {
            findViewById<ConstraintLayout>(R.id.mErrorAlertLl).gone()
        }
    }

    private fun initViewData() {
        mCarEntity?.apply {

            findViewById<AppCompatTextView>(R.id.mMainNumTv).text = this.numberPlates
            findViewById<AppCompatTextView>(R.id.mCartTypeTv).text = this.vehicleTypeStr
            findViewById<AppCompatTextView>(R.id.mTypeTv).text = this.businessScopeStr
            findViewById<AppCompatTextView>(R.id.mWeightTv).text = "${this.loads} 吨"
            auditImages.id = this.ractorLicencePositive ?: ""
            if (!this.ractorLicencePositive.isNullOrEmpty()) {
                findViewById<UploadItemView>(R.id.mYunView).setShowImgs(this.ractorLicencePositive ?: "")
                findViewById<UploadItemView>(R.id.mYunView).setImage(this.ractorLicencePositive ?: "")
            }

        }
        // Type 0 gets a yellow banner with a fixed pending message.
        if (mCarEntity!!.type == 0) {
            findViewById<ConstraintLayout>(R.id.mErrorAlertLl).visible()
            findViewById<AppCompatTextView>(R.id.mErrorAlertTv).text = "您的车辆正在认证中，请耐心等待"
            findViewById<ConstraintLayout>(R.id.mErrorAlertLl).setBackgroundResource(R.color.common_yellow)
        }
        // Types 0 and 1 hide submit and disable editing of both the base info row and the image.
        if (mCarEntity!!.type == 0 || mCarEntity!!.type == 1) {
            findViewById<AppCompatTextView>(R.id.mSubmitTv).gone()
            findViewById<AppCompatImageView>(R.id.mRightIv).gone()
            findViewById<LinearLayoutCompat>(R.id.mCarBaseInfoLl).isEnabled = false
            findViewById<UploadItemView>(R.id.mYunView).isEnabled = false
            findViewById<UploadItemView>(R.id.mYunView).isShowItem()
        }
        // Runs after the read-only block, so it can undo it: type 1 with change -1 first hides
        // submit and disables the views, then shows and enables them again, leaving the screen
        // editable.
        if (mCarEntity!!.type == 2 || change == -1) {
            // Only a type 2 shows the entity's reason in the banner; the change path keeps the
            // banner state as it was.
            if (mCarEntity!!.type==2){
                findViewById<ConstraintLayout>(R.id.mErrorAlertLl).visible()
                findViewById<AppCompatTextView>(R.id.mErrorAlertTv).text = mCarEntity!!.reason
            }

            findViewById<UploadItemView>(R.id.mYunView).isEditItem()
            findViewById<AppCompatTextView>(R.id.mSubmitTv).visible()
            findViewById<AppCompatImageView>(R.id.mRightIv).visible()
            findViewById<LinearLayoutCompat>(R.id.mCarBaseInfoLl).isEnabled = true
            findViewById<UploadItemView>(R.id.mYunView).isEnabled = true
            if (!mCarEntity!!.ractorLicencePositive.isNullOrEmpty()) {
                auditImages.id = mCarEntity!!.ractorLicencePositive ?: ""
                findViewById<UploadItemView>(R.id.mYunView).setImage(mCarEntity!!.ractorLicencePositive ?: "")
            }



        }
        // Type -1 shows submit and edit mode but does not set isEnabled on the views.
        if (mCarEntity!!.type == -1) {
            findViewById<AppCompatTextView>(R.id.mSubmitTv).visible()
            findViewById<AppCompatImageView>(R.id.mRightIv).visible()
            findViewById<UploadItemView>(R.id.mYunView).isEditItem()
        }
    }

    private fun initData() {
        intent.getParcelableExtra<CarEntity>("carInfoEntity")?.let {
            mCarEntity = it
            LogUtils.e(it.businessScope)
        }
        // Defaults to 0 when absent, which leaves the screen to the type checks alone.
        change = intent.getIntExtra("change", 0)
    }

    override fun injectComponent() {
        DaggerCarComponent.builder().activityComponent(activityComponent).carModule(CarModule()).auditModule(AuditModule())
                .cartTypeModule(CartTypeModule()).goodsTypeModule(GoodsTypeModule()).build().inject(this)
        // mPresenter is only available after inject(this), so the view is attached here and not
        // earlier.
        mPresenter.setMView(this)
    }

    private fun onSubmit() {
        // Blocks submission until a licence id exists, either from the entity or from an upload.
        if (StringUtils.isTrimEmpty(auditImages.id)) {
            Toast.makeText(this, "请上传牵引车运营证", Toast.LENGTH_SHORT).show()
            return
        }
        // Every field must pass: non-empty plate, vehicle type text and business scope, a scope
        // other than the literal "null", and loads above zero; for example, loads 0.0 shows the
        // error toast instead of submitting.
        if (!TextUtils.isEmpty(mCarEntity!!.numberPlates) && !TextUtils.isEmpty(mCarEntity!!.vehicleType.toString()) && !TextUtils.isEmpty(mCarEntity!!.businessScope) && mCarEntity!!.businessScope != "null" && mCarEntity!!.loads > 0.0
        ) {
            // Numeric fields are sent as strings, and the licence comes from auditImages.id, not
            // from the entity.
            carInfoParams = CarInfoParams(id = mCarEntity!!.id.toString(), numberPlates = mCarEntity!!.numberPlates.toString(), loads = mCarEntity!!.loads.toString(), vehicleType = mCarEntity!!.vehicleType.toString(), businessScope = mCarEntity!!.businessScope.toString(), ractorLicencePositive = auditImages.id)
            mPresenter.submitCarInfo(carInfoParams)
        } else {
            Toast.makeText(this, "您的车辆信息有误，请重新编辑", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mYunView -> {
                showSelectedPopup(findViewById<UploadItemView>(R.id.mYunView).getImage())
            }
            R.id.mSubmitTv -> {
                onSubmit()
            }
            R.id.mCarBaseInfoLl -> {
                // Opens the base info screen with change -1, the same flag that puts this screen
                // into edit mode.
                startActivity<CarInfoActivity>("carInfoEntity" to mCarEntity, "change" to -1)
            }
        }
    }

    override fun takeSuccess(result: TResult?) {
        mLocalFileUrl = result?.image?.compressPath
        // Upload result arrives asynchronously in onAuditImageUploadResult.
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    override fun onAuditImageUploadResult(result: String) {
        // Replaces the object instead of mutating it, so the name "tractor_license" goes with each
        // uploaded id.
        auditImages = AuditImages()
        auditImages.id = result
        auditImages.name = "tractor_license"
        findViewById<UploadItemView>(R.id.mYunView).setImage(result)
    }

    override fun onSubmitResult(result: CarEntity) {
        // Only the exact tip "444" shows the popup; any other or blank tip finishes at once.
        if (!result.userAuthTip.isNullOrBlank() && result.userAuthTip == "444") {
            CommonHintPopup.Builder()
                    .setHintText("您还未进行用户资质认证，请前往进行资质认证")
                    .setTitleText("用户提醒")
                    .setOkBtnText("确定")
                    .setClickListener(object : CommonHintPopup.IOnClickListener {
                        // OK starts the audit screen without finishing this activity; Cancel
                        // finishes it.
                        override fun onOk() {
                            baseContext.goToAudit()
                        }

                        override fun onCancel() {
                            finish()
                        }

                    })
                    .show()
        } else {
            finish()
        }
    }

    override fun onCartTypeResult(result: List<CartTypeEntity>) {
    }
}
