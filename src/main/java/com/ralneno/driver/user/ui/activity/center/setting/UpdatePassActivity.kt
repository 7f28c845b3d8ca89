/*
 * Changes the password using an SMS code sent to the mobile number stored in UserPrefsUtils. The
 * get_code button asks the presenter for a code. When onCodeResult arrives, a 60-second
 * CountDownTimer starts and get_code_en replaces get_code until the timer finishes. submit
 * validates the code and the new password, then calls updatePass. On success onUpdatePassResult
 * saves the returned UserInfo, sends LoginSuccessEvent and closes the screen. The timer is created
 * in initEvent and cancelled in onDestroy.
 */
package com.ralneno.driver.user.ui.activity.center.setting

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import com.blankj.utilcode.util.KeyboardUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.provider.injection.module.SendMessageModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.UpdatePassPresenter
import com.ralneno.driver.user.presenter.center.view.UpdatePassView
import com.ralneno.driver.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.activity_replace_pass.*

class UpdatePassActivity : BaseMvpActivity<UpdatePassPresenter>(), UpdatePassView {

    // Unlike the feedback screen, this one also installs SendMessageModule alongside
    // UserCenterModule.
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
            .sendMessageModule(SendMessageModule())
            .userCenterModule(UserCenterModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_pass)
        initEvent()
    }

    private fun initEvent() {
        // Shows a masked number, while the code request below uses the unmasked stored mobile.
        phone_num.text = HideDataUtil.hidePhoneNo(UserPrefsUtils.getUserMobile())
        // Runs for 60,000 ms and ticks every 1,000 ms. Each tick shows the whole seconds left,
        // truncated: p0 = 59,400 gives "59秒".
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            // Swaps the countdown label back for the button, which now reads "retry" (重新获取).
            override fun onFinish() {
                get_code_en.gone()
                get_code.visible()
                get_code.setText("重新获取")
            }

            override fun onTick(p0: Long) {
                get_code_en.text = (p0 / 1000).toInt().toString() + "秒"
            }

        }
        // The button stays visible and tappable until onCodeResult hides it, so taps made before
        // then send more requests.
        get_code.onClick {
            mPresenter.getFindCode(UserPrefsUtils.getUserMobile())
        }

        submit.onClick {
            submit()
        }
    }

    override fun onUpdatePassResult(result: UserInfo) {
        UserPrefsUtils.updateUserInfo(result)
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        Bus.send(LoginSuccessEvent())
        finish()

    }


    override fun onCodeResult(result: Boolean) {
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
        // The countdown starts at the same moment the button is hidden, and the label stays until
        // onFinish swaps them back.
        countDownTimer.start()
        get_code_en.visible()
        get_code.gone()
    }

    private fun submit() {
        // The keyboard is hidden whether or not validation passes.
        KeyboardUtils.hideSoftInput(this)
        if (checkInput()) {
            mPresenter.updatePass(phone_code.text.toString().trim(), new_pwd.text.toString().trim())
        }
    }


    // Assigned in initEvent, which onCreate calls. Cancelling in onDestroy stops further onTick
    // and onFinish callbacks from touching views after the screen is gone.
    private lateinit var countDownTimer: CountDownTimer
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    // Both fields are checked after trimming. The code only has to be non-empty, and the password
    // must be 6 to 16 characters long, so lengths 6 and 16 pass while 5 and 17 are rejected.
    private fun checkInput(): Boolean {
        if (phone_code.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return false
        }

        if (new_pwd.text.toString().trim().length > 16 || new_pwd.text.toString().trim().length < 6) {
            Toast.makeText(this, "新密码长度为6-16位，请确认后再试", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

}
