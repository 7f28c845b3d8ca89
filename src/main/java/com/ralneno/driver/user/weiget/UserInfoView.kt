/*
 * Compound view that inflates layout_user_login into itself and switches between a login prompt
 * and a user info panel depending on isLogin(). changeView is the refresh path: it runs once
 * during construction and can be called again after login state or stored profile data changes.
 * Displayed values come from AppPrefsUtils keys written by UserPrefsUtils. The auth badge is
 * restyled on every refresh, whichever branch is taken.
 */
package com.ralneno.driver.user.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.LoadRequestBuilder
import coil.transform.CircleCropTransformation

import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.common.checkUserAuth
import com.ralneno.driver.provider.common.getAuthName
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.user.R
import com.ralneno.driver.user.utils.UserPrefsUtils

/**
 *
 * @Description:     控制登录和用户信息切换
 *
 */
class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.userInfoView)

        initView()

        typedArray.recycle()
    }
    private fun initView(){
        View.inflate(context,R.layout.layout_user_login,this)
        // Inflation must come before changeView, because every findViewById it makes needs the
        // inflated children.
        changeView()
    }
    /**
     *
     *@Function in 进行登录和用户信息显示切换
     */
    fun changeView(){
        if(isLogin()){
            var userName:String = ""
            // authType is the role from the first auth entry saved by UserPrefsUtils and decides
            // which stored name is shown.
            var authType: String? =  AppPrefsUtils.getString("authType")
            // Branch order matters: an empty role shows the nickname, "logistics" shows
            // companyName regardless of checkUserAuth(), and any other role shows the real name
            // only when checkUserAuth() is true, otherwise the nickname.
            if (authType.isNullOrEmpty()){
                userName = UserPrefsUtils.getUserName()
            }else if (authType == "logistics"){//物流
                // A missing companyName shows empty text, not the nickname prompt.
                userName = AppPrefsUtils.getString("companyName") ?: ""
            }else if (!checkUserAuth()){
                userName = UserPrefsUtils.getUserName()
            }else{
                // A missing real name shows empty text here, unlike getTureName, which would
                // return the prompt.
                userName = AppPrefsUtils.getString("sp_real_name")?:""
            }
            findViewById<AppCompatTextView>(R.id.mLoginTextTv).gone()
            findViewById<ConstraintLayout>(R.id.mUserInfoCl).visible()
            setUserNickname(userName)
            setUserHeader(UserPrefsUtils.getUserHeader())
        }else{
            findViewById<AppCompatTextView>(R.id.mLoginTextTv).visible()
            findViewById<ConstraintLayout>(R.id.mUserInfoCl).gone()
            // Loads an empty url so the default head drawable, set as placeholder and error image,
            // replaces any previous avatar.
            setUserHeader("")
        }
        // Runs in both branches, so the auth badge is refreshed even when logged out.
        userAuth()
    }

    /**
     *
     *@Function in 用户名
     */
    private fun setUserNickname(nickName: String) {
        findViewById<AppCompatTextView>(R.id.mNickNameTv).text = nickName
        // The phone number is refreshed together with the name, from sp_user_mobile, which only
        // putUserInfo writes.
        findViewById<AppCompatTextView>(R.id.mUserPhone).text = UserPrefsUtils.getUserMobile()
    }

    /**
     *
     *@Function in 加载头像
     */
    private fun setUserHeader(imgUrl: String) {
        findViewById<AppCompatImageView>(R.id.mHeardIconIv).apply {
            // Each call builds a new Coil request targeting the image view, with the circle crop
            // applied to the loaded image.
            Coil.imageLoader(context).execute(
                LoadRequestBuilder(context)
                    .data(imgUrl)
                    .target(this)
                    .placeholder(R.mipmap.icon_default_head)
                    .error(R.mipmap.icon_default_head)
                    .transformations(CircleCropTransformation())
                    .build())
        }
    }
    /**
     *
     *@Function in  获取用户头像控件
     */

    fun getUserHeader(): AppCompatImageView =
         findViewById(R.id.mHeardIconIv)

    /**
     *
     *@Function in 用户认证状态
     */
    private fun userAuth() {
         // Badge text comes from getAuthName(), while the icon and text colour depend only on
         // checkUserAuth().
         findViewById<AppCompatTextView>(R.id.mAuditStatusTv).text = getAuthName()
        //判断是否是可用角色
        if (checkUserAuth()) {
            findViewById<AppCompatImageView>(R.id.mAuditStatusIv).setImageResource(R.mipmap.icon_audit_success)
            findViewById<AppCompatTextView>(R.id.mAuditStatusTv).setTextColor(
                ContextCompat.getColor(context, R.color.success_color))
        } else {
            findViewById<AppCompatImageView>(R.id.mAuditStatusIv).setImageResource(R.mipmap.icon_unaudit)
            findViewById<AppCompatTextView>(R.id.mAuditStatusTv).setTextColor(
                ContextCompat.getColor(context, R.color.text_light_dark))

        }
    }

}
