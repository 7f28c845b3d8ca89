/*
 * Reads the audit state cached in app preferences and turns it into yes/no checks, display labels
 * and navigation to the matching audit screen. The main keys are "authStatus", holding the status
 * code as a string, and "authCardPic", holding the driver ID-card step.
 * BaseConstant.authTypeIsDriver chooses between the driver and company paths. The gate functions
 * show a popup or toast and route the user through goToAudit, which picks the activity from the
 * same cached values. Audit results are saved as serialized strings, and the user part is merged
 * into the stored "driverParams" record.
 */
package com.ralneno.driver.provider.common

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.provider.data.protocol.entity.AuditImages
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.DriverAuditParamsEntity
import com.ralneno.driver.provider.data.protocol.entity.UserAuthInfo
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCardPicAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.weiget.CommonAuthPopup
import com.ralneno.driver.provider.weiget.SelectAuthPopup

import org.jetbrains.anko.intentFor

/**
 * Status codes; the preference value is always compared against their string forms "0" to "3",
 * never against these Int constants.
 */
const val AUTH_STATUS_UNVERIFIED = 0//未认证，作为默认值
const val AUTH_STATUS_SUBMIT = 1//提交审核
const val AUTH_STATUS_SUCCESS = 2//审核通过
const val AUTH_STATUS_FAIL = 3//审核失败

/**
 * Preference key for the serialized AuthEntity that saveAuditInfo writes and getAuditInfo reads.
 */
const val AUDIT_ENTITY: String = "auditEntity"

/**
 * 是否已通过资质认证
 */
fun checkUserAuth(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    return !status.isNullOrEmpty() && status == "2"
}

/**
 *卡证未提交或审核失败
 */
fun checkIsSubmitCardPic(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    val authCardPic = AppPrefsUtils.getString("authCardPic")
    // An empty card value gives false whatever the status. Otherwise the result is true only for
    // status "2" with card "0" (not submitted) or "3" (failed); for example, status "2" with card
    // "3" gives true.
    return if (TextUtils.isEmpty(authCardPic)) {
        false
    } else status == "2" && (authCardPic == "0"
            || authCardPic =="3")
}


/**
 * 卡证已提交
 */
fun checkIsCardPicSubmited(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    val authCardPic = AppPrefsUtils.getString("authCardPic")
    // True only for status "2" together with card "1", which means the ID card is under review.
    return if (TextUtils.isEmpty(authCardPic)) {
        false
    } else status == "2" && authCardPic == "1"
}

/**
 * 是否正在审核中
 */
fun auditSubmit(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    return !status.isNullOrEmpty() && status == "1"
}

/**
 * 是否未提交资料
 */
fun unSubmit(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    // Only null or empty counts as unsubmitted here, so a stored "0" returns false, even though
    // goToAudit treats "0" as unsubmitted.
    return status.isNullOrEmpty()
}


/**
 *获取认证类型
 */
val auditType: String get() {
    val type = AppPrefsUtils.getString("authType")
    // Null or empty falls back to "logistics", so the !! on the stored value is reached only when
    // it is non-empty.
    return if (TextUtils.isEmpty(type)) {
        "logistics"
    } else type!!
}

/**
 * 审核失败3
 */
fun submitFail(): Boolean {
    val status = AppPrefsUtils.getString("authStatus")
    return !status.isNullOrEmpty() && status == "3"
}


/**
 * 认证状态 0
 */
fun getAuthStatus(): String {
    // Only a missing value becomes "0"; an empty stored string is returned as is, which is why
    // goToAudit checks for both "0" and empty.
    return AppPrefsUtils.getString("authStatus") ?: "0"
}

/**
 * The JvmName is needed because this getter would otherwise compile to getAuthStatus() and clash
 * with the function above.
 */
val authStatus: String @JvmName("authStatusValue") get() = getAuthStatus()

/**
 * 变更认证状态
 */
fun getAuthChangeStatus(): String {
    return AppPrefsUtils.getString("authChange") ?: "0"
}

/**
 * 是否变更审核
 */
val isChange: Boolean get() {
    // True only when "authChange" is exactly "1"; a missing key reads as "0" and gives false.
    return !StringUtils.isEmpty(getAuthChangeStatus())
            && getAuthChangeStatus() == "1"
}

/**
 * 获取认证名称
 */
fun getAuthName(): String {
    val status = AppPrefsUtils.getString("authStatus")
    // Only "2" yields 已认证; null, empty, "1", "3" and any other value all yield 未认证.
    if (status.isNullOrEmpty()) {
        return "未认证"
    } else if (status == "1") {
        return "未认证"
    } else if (status == "3") {
        return "未认证"
    } else if (status == "2") {
        return "已认证"
    }
    return "未认证"
}

/**
 * 根据认证名称获取提示颜色
 * */

fun getAlertAuthColor(authName: String): String {
    // Only the exact label 认证通过 from alertAuthName gets the green colour; every other label,
    // including "", gets the red-orange one.
    return if ("认证通过" == authName) "#32C76C" else "#F87D66"
}

/**
 * alert 获取认证名称
 */
val alertAuthName: String get() {
    val status = AppPrefsUtils.getString("authStatus")
    val authCardPic = AppPrefsUtils.getString("authCardPic")
    // Checked in order: empty status gives "", then "3", "1" and "2" are tested, and any other
    // value such as "0" reaches the final 未认证.
    if (TextUtils.isEmpty(status)) {
        return ""
    } else if (status != null && status == "3") {
        return "认证失败"
    } else if (status != null && status == "1") {
        return "认证中"
    } else if (status == "2") {
        // For status "2", an empty card value gives "". Drivers get a label mapped from the card
        // step, while non-drivers and unmatched card values fall through to 认证通过. Example: a
        // driver with card "1" gets 身份证审核中, but a company account with card "1" gets 认证通过.
        return if (TextUtils.isEmpty(authCardPic)) {
            ""
        } else {
            if (BaseConstant.authTypeIsDriver) {
                if (authCardPic == "0") {
                    return "身份证未提交"
                } else if (authCardPic == "1") {
                    return "身份证审核中"
                } else if (authCardPic == "2") {
                    return "认证通过"
                } else if (authCardPic == "3") {
                    return "身份证审核失败"
                }
            }
            "认证通过"
        }
    }
    return "未认证"
}

/**
 * The JvmName is needed because this extension compiles to the same static signature,
 * goToAudit(Context), as the function below.
 */
@JvmName("goToAuditContext") fun Context.goToAudit() = goToAudit(this)

/**
 * 跳转到审核流程
 */
fun goToAudit(context: Context) {
    //未提交认证：选择认证类型
    if (getAuthStatus() == "0"
        || TextUtils.isEmpty(getAuthStatus())
    ) {
       // The chooser sends the company choice to CompanyAuditActivity and the unit choice to
       // DriverAuditActivity; FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity
       // context.
       SelectAuthPopup.Builder().setOnOkClickListener(object :SelectAuthPopup.IOnClickBtnListener{
           override fun onCompany() {
               context.startActivity(
                   context.intentFor<CompanyAuditActivity>()
                       .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               )
           }

           override fun onUnit() {
               context.startActivity(
                   context.intentFor<DriverAuditActivity>()
                       .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               )
           }

       }).show()
        // Returning here stops the branches below from running, so the screen opens only after the
        // user picks a type.
        return
    }


    //司机分支 【身份证没有 提交】
    if (BaseConstant.authTypeIsDriver && checkIsSubmitCardPic()) {
        val intent = context.intentFor<DriverCardPicAuditActivity>()
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and closes the
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    } else if (checkIsCardPicSubmited()) {
        //其他分支 【提交 资料 等待审核分支】
        val intent = context.intentFor<SubmitAuditActivity>()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    } else if (auditSubmit()) {
        //其他分支 【提交 资料 等待审核分支】
        val intent = context.intentFor<SubmitAuditActivity>()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    } else {
        // Reached for statuses other than "0", empty and "1". Example: a driver with status "2"
        // and card "2" gets DriverAuditInfoActivity; other driver statuses get the form;
        // non-drivers always get CompanyAuditActivity.
        if (BaseConstant.authTypeIsDriver) {
            if (getAuthStatus() == "3" || getAuthStatus() == "2") {
                val intent = context.intentFor<DriverAuditInfoActivity>()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                context.startActivity(intent)
            } else {
                val intent = context.intentFor<DriverAuditActivity>()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                context.startActivity(intent)
            }
        } else {
            val intent = context.intentFor<CompanyAuditActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            context.startActivity(intent)
        }
    }

}

//是否进行资质审核
fun alertGotoAudit(
    alertTitle: String = "您还未进行用户资质认证，请前往进行资质认证",
    context: Context
): Boolean {
    // The popup does not block, so false is returned at once and the guarded action should not go
    // on; tapping OK then runs goToAudit.
    if ("2" != getAuthStatus()) {
        CommonHintPopup.Builder()
            .setHintText(alertTitle)
            .setTitleText("用户提醒")
            .setOkBtnText("确定")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    goToAudit(context = context)
                }

                override fun onCancel() {

                }
            }).show()

        return false
    }
    return true
}

/**
 * 是否进行认证审核
 */
fun checkAudit(alertTitle: String = "", context: Context): Boolean {
    // There are three outcomes: "2" returns true silently, "1" shows a toast and returns false
    // without a popup, and any other value shows a popup with alertTitle (empty by default) and
    // returns false.
    if (getAuthStatus() == "2") {
        return true
    } else if (getAuthStatus() == "1") {
        val toast = Toast.makeText(context, "您的账户正在认证中，请耐心等待", Toast.LENGTH_SHORT)
        toast.show()
        return false
    }

    CommonHintPopup.Builder().setHintText(alertTitle).setTitleText("提示").setOkBtnText("立即认证")
        .setClickListener(object : CommonHintPopup.IOnClickListener {
            override fun onOk() {
                goToAudit(context)
            }

            override fun onCancel() {

            }
        }).show()
    return false
}


/**
 *保存审核数据
 *  authEntity
 */
fun saveAuditInfo(auditEntity: AuthEntity) {
    // Replaces any earlier saved entity; if serialization returns null, the !! throws before
    // anything is written.
    AppPrefsUtils.putString(AUDIT_ENTITY, ConvertObjUtils.obj2Str(auditEntity)!!)
}


/**
 * 用审核信息更新本地保存的司机参数
 */
fun updateLocationAudit(auditEntity: AuthEntity?) {

    // Only an existing record is updated: a null entity or a blank stored "driverParams" leaves
    // preferences unchanged.
    var driverParamsInfo = AppPrefsUtils.getString("driverParams")

        if (auditEntity == null) {
            return
        }
        if (!driverParamsInfo.isNullOrBlank()) {
            // The cast throws ClassCastException if the stored string does not deserialize to
            // DriverAuditParamsEntity.
            val param = ConvertObjUtils.str2Obj(driverParamsInfo) as DriverAuditParamsEntity

            // USER
            if (auditEntity.userAuthInfo != null) {
                val authInfo = auditEntity.userAuthInfo
                // auditId is copied only when id is not 0, so an id of 0 keeps the previous
                // auditId.
                if (!TextUtils.isEmpty(authInfo!!.id.toString())
                    && authInfo != null && authInfo.id!= 0
                ) {
                    param.auditId = authInfo.id.toString()
                }
                // 真实名字
                param.name = authInfo.trueName?:""
                //身份证
                param.idCardNum = authInfo.identityCard?:""
                // companyName
                param.companyName = authInfo.companyName?:""
                // 信用号码
                param.companyId = authInfo.organizationalCode?:""
                //商品类型
                param.goodsTypes = authInfo.businessScope?:""
            }
            // Each certificate is appended as an image, with licenceType as the name and
            // licenceFile as the id; a null or empty list adds nothing.
            if (!CollectionUtils.isEmpty(auditEntity.certificates)) {

                for (item in auditEntity.certificates!!) {
                    param.addImages(
                        AuditImages(
                            name = item.licenceType,
                            id = item.licenceFile
                        )
                    )
                }
            }
        //车辆信息
            if (auditEntity.userCarInfo != null){
                // Car fields change only when userCarInfo is present, and each null subfield
                // becomes "".
                param.load = auditEntity.userCarInfo!!.loads?:""
                param.carNum = auditEntity.userCarInfo!!.numberPlates?:""
                param.carType = auditEntity.userCarInfo!!.type?:""

            }
            // The merged record is written back under the same key; the !! throws if serialization
            // returns null.
            var newInfo = ConvertObjUtils.obj2Str(param)
            AppPrefsUtils.putString("driverParams", newInfo!!)
    }
}

/**
 * 获取审核信息
 */
fun getAuditInfo(): AuthEntity {
    // Never returns null: when nothing is saved, it returns a fresh AuthEntity, and a stored value
    // of another type makes the cast throw.
    val auditInfo = AppPrefsUtils.getString(AUDIT_ENTITY)
    if (!auditInfo.isNullOrBlank()) {
        return ConvertObjUtils.str2Obj(auditInfo) as AuthEntity;
    }

    return AuthEntity()
}

val userAuditInfo: UserAuthInfo get() {
    val auditInfo = getAuditInfo()
    // Falls back to a new UserAuthInfo so callers never receive null.
    return if (auditInfo.userAuthInfo != null){
        auditInfo.userAuthInfo!!
    }else{
        UserAuthInfo()
    }
}

/**
 * 变更认证
 */
fun changeType(type: Int) {
    CommonAuthPopup.Builder().setType_2(type)
        .setOnOkClickListener(object : CommonAuthPopup.IOnClickBtnListener {

            override fun onSelect() {
                // Only a null or empty status skips the confirmation; a stored "0", like any other
                // value, asks first.
                if (unSubmit()) {
                    goToChange(type)
                } else {
                    CommonHintPopup.Builder().setHintText("修改身份需要重新审核，您确定继续认证此身份吗？")
                        .setClickListener(object : CommonHintPopup.IOnClickListener {
                            override fun onOk() {
                                goToChange(type)
                            }

                            override fun onCancel() {

                            }
                        })
                        .show()
                }

            }

        }).show()
}

fun goToChange(type: Int) {
    // Type 0 opens the driver form and any other value opens the company form, both with extra
    // "change" set to 1; FLAG_ACTIVITY_NEW_TASK is needed because the application context starts
    // them.
    if (type == 0) {
        BaseApplication.context.startActivity(
            BaseApplication.context.intentFor<DriverAuditActivity>("change" to 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } else {
        BaseApplication.context.startActivity(
            BaseApplication.context.intentFor<CompanyAuditActivity>("change" to 1)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }
}
