/*
 * Screen for signing in either with a password or with a code sent by text message, built on an
 * MVP presenter. One onClick dispatcher handles every button. Before it calls the presenter's
 * login or getCode, it checks the phone format, the password length and the agreement checkbox.
 * The presenter answers through onLoginResult and onCodeResult, which lead to registration, the
 * code-entry screen, or the main route after saving the user. The two panels share the phone
 * number: switching panels copies it from one field into the other.
 */
package com.ralneno.driver.user.ui.activity.function

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.LoginPresenter
import com.ralneno.driver.user.presenter.function.view.LoginView
import com.ralneno.driver.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

class UserLoginActivity : BaseMvpActivity<LoginPresenter>(), LoginView, View.OnClickListener {

    /**
     * Mirrors the agreement checkbox. Both request paths refuse to send while it is false, and
     * they store it under alreadyChecked once it is true.
     */
    private var checked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ActivityManager.getInstance().addActivity(this)
        // Resets the isShowLoginOut flag to false each time this screen is created.
        AppPrefsUtils.putBoolean("isShowLoginOut", false)
        initBottomText()
        initEvent()
    }

    private fun initBottomText() {
        ClientUtils.bindPrivateText(this, tv_private)
    }

    private fun initEvent() {
        mLoginBtn.onClick(this)
        mHeaderBar.getLeftView().onClick(this)
        mVerifiLogin.onClick(this)
        mPassLogin.onClick(this)
        mPassSMSPassTv.onClick(this)
        mForgetPass.onClick(this)
        mPassLoginPassTv.onClick(this)
        mGetSMSBtn.onClick(this)

        // Each binding re-runs its predicate as the watched field changes. The login button
        // watches both the phone field and the password field, while the code button watches only
        // the code panel's phone field.
        mLoginBtn.enable(mMobileEt) { isBtnEnable() }
        mLoginBtn.enable(mPassEt) { isBtnEnable() }
        mGetSMSBtn.enable(mSMSPhoneNumEt) { isSMSBtnEnable() }

        mCheckedCb.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
    }

    private fun checkPassLoginInputAndSendRequest() {
        if (!RegexUtils.isMobileSimple(mMobileEt.textEx.trim())) {
            Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show()
        } else if (mPassEt.textEx.length > 16 || mPassEt.textEx.length < 6) {
            Toast.makeText(this, "密码长度为6-16位，请确认后再试", Toast.LENGTH_SHORT).show()
        } else {
            // The checkbox is tested after the format checks, so input errors are reported before
            // the agreement prompt.
            if (!checked) {
                Toast.makeText(this, "请阅读用户协议和隐私条款", Toast.LENGTH_SHORT).show()
                return
            }
            SPUtils.getInstance().put("alreadyChecked", checked)
            mPresenter.login(mMobileEt.textEx.trim(), mPassEt.textEx.trim())
        }
    }

    private fun getVerifyCodeAndSendRequest() {
        if (!RegexUtils.isMobileSimple(mSMSPhoneNumEt.textEx.trim())) Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show()
        else {
            if (!checked) {
                Toast.makeText(this, "请阅读用户协议和隐私条款", Toast.LENGTH_SHORT).show()
                return
            }
            SPUtils.getInstance().put("alreadyChecked", checked)
            mPresenter.getCode(mSMSPhoneNumEt.textEx.trim())
        }
    }

    override fun onClick(v: View) {
        // The keyboard is hidden on every click, including the clicks that only navigate.
        KeyboardUtils.hideSoftInput(this)
        when {
            v.id == mHeaderBar.getLeftView().id -> goToMainPage()
            // Both skip links open the main route without signing in.
            v.id == mPassSMSPassTv.id || v.id == mPassLoginPassTv.id -> goToMainPage()
            v.id == mVerifiLogin.id -> showSMSLoginView()
            v.id == mPassLogin.id -> showPassLoginView()
            v.id == mLoginBtn.id -> checkPassLoginInputAndSendRequest()
            v.id == mGetSMSBtn.id -> getVerifyCodeAndSendRequest()
            v.id == mForgetPass.id -> startActivity<ForgetPassActivity>()
        }
    }

    /**
     * Builds the injector, which fills mPresenter, then points the presenter back at this screen
     * so that results arrive in onLoginResult and onCodeResult.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent)
                .userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onLoginResult(result: UserInfo) {
        // A new user is sent to registration with the password panel's phone number, and this
        // screen stays open. Otherwise the user info is saved, a LoginSuccessEvent is broadcast
        // and the screen closes.
        if (result.newUser) {
            Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show()
            startActivity<RegisterActivity>("phoneNum" to mMobileEt.textEx.trim())
        } else {
            UserPrefsUtils.putUserInfo(result)
            Bus.send(LoginSuccessEvent())
            goToMainPage()
            finish()
        }

    }

    override fun onCodeResult(result: Boolean) {
        // A false result leaves the screen unchanged.
        if (result) {
            startActivity<VerifyCodeLoginActivity>("phoneNum" to mSMSPhoneNumEt.text.toString().trim())
        }
    }

    private fun goToMainPage() {
        ARouter.getInstance().build("/provider/main").navigation()
        finish()
    }

    private fun showPassLoginView() {
        // Carries the number typed in the code panel over to the password panel; showSMSLoginView
        // does the reverse.
        mMobileEt.setText(mSMSPhoneNumEt.text)
        mSMSLoginView.gone()
        mAccountLoginView.visible()
    }

    private fun showSMSLoginView() {
        mSMSPhoneNumEt.setText(mMobileEt.text)
        mSMSLoginView.visible()
        mAccountLoginView.gone()
    }

    /**
     * The login button is enabled only when the trimmed phone number is exactly 11 characters and
     * the password has at least 6. For example, an 11-digit number with a 5-character password
     * stays disabled. The 16-character limit is only checked on click.
     */
    private fun isBtnEnable(): Boolean {
        return mMobileEt.text!!.isNotEmpty() && mMobileEt.textEx.trim().length == 11
                && mPassEt.text!!.isNotEmpty() && mPassEt.textEx.length > 5
    }

    private fun isSMSBtnEnable(): Boolean {
        // The code button needs exactly 11 untrimmed characters, unlike the login predicate, which
        // trims the phone number first.
        return mSMSPhoneNumEt.textEx.isNotEmpty() && mSMSPhoneNumEt.textEx.length == 11
    }

    override fun onResume() {
        super.onResume()
        // Paired with the call in onPause so the analytics agent can track how long this screen is
        // shown.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
