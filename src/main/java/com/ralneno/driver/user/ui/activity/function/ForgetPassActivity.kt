/*
 * Collects a phone number, checks its format locally and asks the injected presenter to request a
 * recovery code for it. When the presenter reports success through onCodeResult, it opens
 * VerifyCodeActivity with the number. Dagger fills mPresenter in injectComponent, and the activity
 * hands itself back as the presenter's view so results can arrive here. It also registers with
 * ActivityManager so it can be closed along with the other tracked screens.
 */
package com.ralneno.driver.user.ui.activity.function

import android.os.Bundle
import com.blankj.utilcode.util.RegexUtils
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.provider.injection.module.SendMessageModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.GetFindCodePresenter
import com.ralneno.driver.user.presenter.function.view.GetFindCodeView
import kotlinx.android.synthetic.main.activity_forgate.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class ForgetPassActivity : BaseMvpActivity<GetFindCodePresenter>(), GetFindCodeView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgate)
        initEvent()
        ActivityManager.getInstance().addActivity(this)
    }

    private fun initEvent() {
        // Enabling needs only non-empty text, so the phone format is checked on click rather than
        // here.
        mNextButton.enable(mSMSPhoneNumEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isSMSBtnEnable() }
        mNextButton.onClick {
            getVerifyCodeAndSendRequest()
        }
    }

    private fun getVerifyCodeAndSendRequest() {
        // The trimmed value is both validated and sent, so surrounding spaces neither fail the
        // check nor reach the request.
        if (!RegexUtils.isMobileSimple(mSMSPhoneNumEt.textEx.trim())) {
            toast("手机号码格式不正确")
        } else {
            mPresenter.getFindCode(mSMSPhoneNumEt.textEx.trim())
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .sendMessageModule(SendMessageModule())
                .build()
                .inject(this)
        // This must follow inject, because mPresenter is only assigned by inject.
        mPresenter.mView = this
    }

    override fun onCodeResult(result: Boolean) {
        // A false result does nothing, so the user stays on this screen.
        if (result) {
            toast("获取验证码成功")
            // This passes the raw text with every space removed ("138 0000 0000" becomes
            // "13800000000"), while the request used only a trimmed value.
            startActivity<VerifyCodeActivity>("phoneNum" to mSMSPhoneNumEt.text.toString().replace(" ", ""))
        }
    }

    private fun isSMSBtnEnable(): Boolean {
        // The text is untrimmed, so a field of only spaces enables the button and is then rejected
        // by the format check.
        return mSMSPhoneNumEt.textEx.isNotEmpty()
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
