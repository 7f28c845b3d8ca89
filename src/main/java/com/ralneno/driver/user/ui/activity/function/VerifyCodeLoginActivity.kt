/*
 * Signs the user in with a phone number and verification code, or starts registration for a new
 * number. onCreate reads the "phoneNum" extra, wires the listeners and starts a TimeCount on the
 * resend view. A complete code or a press on next sends the number and code to
 * presenter.loginOrRegister. The answer comes back through onLoginOrAddResult, which either opens
 * RegisterActivity or saves the user, broadcasts LoginSuccessEvent and routes to the main page.
 * The resend view asks the presenter for a new code.
 */
package com.ralneno.driver.user.ui.activity.function

import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.wynsbin.vciv.VerificationCodeInputView
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.TimeCount
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.VerifyLoginPresenter
import com.ralneno.driver.user.presenter.function.view.VerifyLoginView
import com.ralneno.driver.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.activity_verify.*
import org.jetbrains.anko.startActivity

/**
 * 请求验证码
 */
class VerifyCodeLoginActivity : BaseMvpActivity<VerifyLoginPresenter>(), VerifyLoginView {

    /**
     * Filled in initData from the trimmed extra; without that extra, any later read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userNum: String
    private var mCode = ""

    override fun injectComponent() {
        DaggerUserComponent
                .builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        ActivityManager.instance.addActivity(this)
        initData()
        initEvent()
        val timeCount = TimeCount(mTimeCountDown, 60000, 1000)
        timeCount.start()
    }

    private fun initEvent() {

        mVerifyEt.onInputListener = object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                mCode = code ?: ""
                // Same rule as the next button: fewer than 6 characters shows the toast and sends
                // nothing, e.g. "12345" stops here while "123456" goes to loginOrRegister.
                if (mCode == "" || mCode.length < 6) {
                    val toast = Toast.makeText(this@VerifyCodeLoginActivity, "验证码不正确", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                } else {
                    // A completed input logs in at once; the next button below repeats the same
                    // call with the stored code.
                    mPresenter.loginOrRegister(userNum.replace(" ", ""), mCode)
                }
            }

            override fun onInput() {

            }
        }
        mTimeCountDown.onClick {
            //倒数60秒
            val mTimeCount = TimeCount(mTimeCountDown, 60000, 1000)
            mTimeCount.start()
            mPresenter.getCode(userNum.replace(" ", ""))
        }

        mNextButton.onClick {
            if (mCode == "" || mCode.length < 6) {
                val toast = Toast.makeText(this@VerifyCodeLoginActivity, "验证码不正确", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            } else {
                mPresenter.loginOrRegister(userNum.replace(" ", ""), mCode)
            }
        }
    }

    private fun initData() {
        val userName = intent.getStringExtra("phoneNum")
        userName?.let {
            // trim removes only the outer spaces, so " 12 34 " is shown as "12 34"; the replace("
            // ", "") calls turn it into "1234" when it is sent.
            userNum = userName.trim()
            val resText = String.format(resources.getString(R.string.text_send_code_4_phone), userNum)
            mInfoTv.text = resText
        }
    }



    ////////////////////////////////////////////////////// User ///////////////////////////////////////////////////////////
    override fun onCodeResult(result: Boolean) {
    }

    override fun onLoginOrAddResult(result: UserInfo) {
        // A new number goes to RegisterActivity with the number and code, and nothing is saved to
        // UserPrefsUtils on this path.
        if (result.newUser) {
            val toast = Toast.makeText(this@VerifyCodeLoginActivity, "请完善信息", Toast.LENGTH_SHORT)
            toast.show()
            startActivity<RegisterActivity>("phoneNum" to userNum.replace(" ", ""), "code" to mCode)
        } else {
            // The user info is stored before LoginSuccessEvent goes out, so it is already saved
            // when the event is sent.
            UserPrefsUtils.putUserInfo(result)
            Bus.send(LoginSuccessEvent())
            goToMainPage()
            finish()
        }
    }

    private fun goToMainPage() {
        // Navigates by the ARouter path "/provider/main" and then closes this screen.
        ARouter.getInstance().build("/provider/main").navigation()
        finish()
    }

    ////////////////////////////////////////////////////////// 友盟 ///////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


}
