/*
 * Runs account cancellation on one screen by showing and hiding panels for the agreement, the
 * verification code and success over the start view, with index tracking the current step so the
 * header back button can step back or close. The presenter comes from injectComponent, which also
 * registers this activity as its view so results arrive in onCodeResult and logoutSuccess. After a
 * code is sent, a 60-second countdown replaces the get-code button until it finishes. onDestroy
 * cancels the countdown.
 */
package com.ralneno.driver.user.ui.activity.function.logout

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.utils.LoginUtil
import com.ralneno.driver.base.widget.dialog.ServicePopup
import com.ralneno.driver.base.widget.web.CommonWebView
import com.ralneno.driver.provider.injection.module.SendMessageModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.LogoutPresenter
import com.ralneno.driver.user.presenter.function.view.LogoutView
import com.ralneno.driver.user.utils.UserPrefsUtils

import kotlinx.android.synthetic.main.activity_logout.*
import org.jetbrains.anko.startActivity

/**
 * @Description 注销
 */
class LogoutActivity : BaseMvpActivity<LogoutPresenter>(), LogoutView {

    /**
     * Assigned in initView and cancelled in onDestroy, so initView must run before the activity is
     * destroyed.
     */
    private lateinit var countDownTimer: CountDownTimer

    // 0: start page, 1: agreement, 2: verification code, 3: success
    private var index = 0

    /**
     * Mirrors the agreement checkbox and gates the move from the agreement step to the code step.
     */
    private var checkboxIsChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)

        initView()
    }

    private fun initView() {
        // Runs for 60000 ms and ticks every 1000 ms; onFinish restores the get-code button that
        // onCodeResult hid.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                get_code_en.gone()
                get_code.visible()
                get_code.text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 45800 ms left shows 45秒.
                get_code_en.text = "${(millisUntilFinished / 1000).toInt()}秒"
            }
        }

        custom.onClick {
            ServicePopup.Builder().show()
        }
        mHeadBar.backView().onClick {
            // Each back step hides only the panel for the current index and lowers index by one;
            // steps 0 and 3 close the screen.
            when (index) {
                0 -> {
                    finish()
                }
                1 -> {
                    logout_agreement.gone()
                    index = 0
                }
                2 -> {
                    logout_code.gone()
                    index = 1
                }
                3 -> {
                    finish()
                }
            }
        }
        // All three panels start hidden, so the start page shows and matches index 0.
        logout_success.gone()
        logout_code.gone()
        logout_agreement.gone()
        apply_logout.onClick {
            logout_agreement.visible()
            index = 1
        }

        agreement_agreement.onClick {
            startActivity<CommonWebView>(
                    "webUrl" to BaseConstant.H5_LOGOUT,
                    "webTitle" to "注销协议"
            )
        }
        agreement_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkboxIsChecked = isChecked
        }
        agreement_apply_logout.onClick {
            // The code step opens only after the checkbox is ticked; otherwise a toast asks the
            // user to read and tick the agreement.
            if (!checkboxIsChecked) {
                ToastUtils.showLong("申请注销前请阅读并勾选注销协议")
            } else {
                logout_code.visible()
                index = 2
            }
        }

        // The number is masked for display, but the full stored mobile number is sent with the
        // code requests.
        phone_num.text = "+86 ${HideDataUtil.hidePhoneNo(UserPrefsUtils.getUserMobile())}"
        get_code.onClick {
            mPresenter.getCode(UserPrefsUtils.getUserMobile())
        }
        code_apply.onClick {
            // Trimming makes a whitespace-only entry count as empty, so no request is sent.
            if (edit_code.text.toString().trim().isEmpty()) {
                ToastUtils.showShort("请输入验证码")
            } else {
                mPresenter.logout(UserPrefsUtils.getUserMobile(), edit_code.text.toString().trim())
            }
        }

        back.onClick {
            // Clears the whole activity stack before routing to the login screen.
            AppManager.instance.finishAllActivity()
            ARouter.getInstance().build("/userCenter/login").navigation()
            finish()
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .sendMessageModule(SendMessageModule())
                .build()
                .inject(this)
        // Without this assignment the presenter has no view to report results to.
        mPresenter.mView = this
    }

    override fun onCodeResult(result: Boolean) {
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
        get_code.gone()
        get_code_en.visible()
        // Hides the button during the countdown so a new code cannot be requested until onFinish
        // shows it again.
        countDownTimer.start()
    }

    override fun logoutSuccess(result: Boolean) {
        // Clears stored user info and login state and posts the event before showing the success
        // panel; index 3 makes back close the screen.
        UserPrefsUtils.putUserInfo(null)
        LoginUtil.loginOut()
        Bus.send(LoginSuccessEvent())
        logout_success.visible()
        index = 3
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from updating views after the activity is gone.
        countDownTimer.cancel()
    }
}
