/*
 * Keeps login and user-profile state in shared preferences through AppPrefsUtils, and gates
 * actions on that state. A user counts as logged in when the "userId" entry is non-empty.
 * checkLogin and afterLogin both build on isLogin, and checkLogin also offers a route to the login
 * screen. saveCurrentUserInfo flattens a LoginUserInfo into string entries, taking the auth fields
 * from the first userAuthList record through private helpers that fall back to "" at each missing
 * step.
 */
package com.ralneno.driver.provider.common

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo

/**
 * Describe: 公共方法类
 */

/**
 * 判断是否登录
 */
fun isLogin(): Boolean {
    val loginSign = AppPrefsUtils.getString("userId")
    // Only the user ID decides login state; the token is not checked.
    return loginSign!!.isNotEmpty()
}

/**
 * 检查是否登录，未登录时弹出登录提示
 */
fun checkLogin(context: Context): Boolean {
    // Shows the popup and returns false at once, so the caller must abort its own action;
    // navigation happens only if the user taps OK.
    if (!isLogin()) {
        CommonHintPopup.Builder()
            .setHintText("登录后才能进行此操作，快点登录吧～")
            .setTitleText("提示")
            .setOkBtnText("登录")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    ARouter.getInstance().build("/userCenter/login").navigation()
                }

                override fun onCancel() {

                }
            }).show()
        return false
    }
    return true
}

/**
 * The extension and the top-level function would both map to a static checkLogin(Context) on the
 * JVM, so this one needs a distinct JVM name.
 */
@JvmName("checkLoginContext") fun Context.checkLogin() = checkLogin(this)

/**
 * Unlike checkLogin, shows nothing when logged out; the block is just skipped.
 */
fun afterLogin(method: () -> Unit) {
    if (isLogin()) {
        method()
    }
}

fun setIsFirstOpen(isFirst: Boolean) {
    AppPrefsUtils.putBoolean("isFirst", isFirst)
}

fun getIsFirstOpen(): Boolean {
    return AppPrefsUtils.getBoolean("isFirst")
}

/**
 * A property wrapper over the same "isFirst" entry that getIsFirstOpen and setIsFirstOpen use.
 */
var isFirstOpen: Boolean
    get() = getIsFirstOpen()
    set(isFirst) = setIsFirstOpen(isFirst)

/**
 * A missing entry becomes "", so callers always get a non-null string.
 */
fun currentUserId(): String {
    return AppPrefsUtils.getString("userId") ?: ""
}

fun currentUserToken(): String {
    return AppPrefsUtils.getString("token") ?: ""
}

/**
 * 把当前用户数据保存到本地文件中
 */
fun saveCurrentUserInfo(userInfo: LoginUserInfo) {
    // Null profile fields are stored as "", so later reads can't tell empty from absent.
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_USER_NAME, userInfo.nickName ?: "")
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_REAL_NAME, userInfo.trueName ?: "")
    AppPrefsUtils.putString("authStatus", checkNull(userInfo))
    AppPrefsUtils.putString("authType", getAuthType(userInfo))
    AppPrefsUtils.putString("companyName", getCompanyName(userInfo))
    AppPrefsUtils.putString("trueName", getTrueName(userInfo))
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_USER_EMAIL, userInfo.email ?: "")
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_USER_SEX, userInfo.sex ?: "")
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_USER_SEX_TEXT, userInfo.sexText ?: "")
    AppPrefsUtils.putString(ProviderConstant.KEY_SP_USER_ROLE_TEXT, userInfo.userTypeText ?: "")
    AppPrefsUtils.putString("authCardPic", getCardPicStatus(userInfo))
}

/**
 * 取第一条认证记录的认证状态
 */
private fun checkNull(userInfo: LoginUserInfo?): String {
    // The checks run in order: a null entity, an empty list, then a null first record or a null
    // status. For example, a list of [null] yields "".
    return when {
        userInfo == null -> ""
        userInfo.userAuthList.size == 0 -> ""
        userInfo.userAuthList[0]?.authStatus == null -> ""
        else -> userInfo.userAuthList[0]?.authStatus ?: ""
    }
}

/**
 * 取第一条认证记录的身份证照片
 */
private fun getCardPicStatus(userInfo: LoginUserInfo?): String {
    return when {
        userInfo == null -> ""
        userInfo.userAuthList.size == 0 -> ""
        userInfo.userAuthList[0]?.identityCardCert == null -> ""
        else -> userInfo.userAuthList[0]?.identityCardCert ?: ""
    }
}

private fun getAuthType(userInfo: LoginUserInfo?): String {
    return when {
        userInfo == null -> ""
        userInfo.userAuthList.size == 0 -> ""
        userInfo.userAuthList[0]?.authRole == null -> ""
        else -> userInfo.userAuthList[0]?.authRole ?: ""
    }
}

private fun getCompanyName(userInfo: LoginUserInfo?): String {
    return when {
        userInfo == null -> ""
        userInfo.userAuthList.size == 0 -> ""
        // Company name is returned only when the first record's authRole is non-null; a record
        // with a company name but a null role gives "".
        userInfo.userAuthList[0]?.authRole == null -> ""
        else -> userInfo.userAuthList[0]?.companyName ?: ""
    }
}

private fun getTrueName(userInfo: LoginUserInfo?): String {
    return when {
        userInfo == null -> ""
        // The list is already checked for emptiness before the size test below.
        CollectionUtils.isEmpty(userInfo.userAuthList) -> ""
        userInfo.userAuthList.size == 0 -> ""
        userInfo.userAuthList[0]?.authRole == null -> ""
        else -> userInfo.userAuthList[0]?.trueName ?: ""
    }
}

/**
 * 保存认证变更审核状态
 */
fun getAuthChangeType(userInfo: AuthEntity?) {
    // Writes to the "authChange" entry; a null entity, a null userAuthInfo or a null status stores
    // "".
    val changeStatus: String? = userInfo?.userAuthInfo?.changeAuditStatus
    AppPrefsUtils.putString("authChange", changeStatus ?: "")
}
