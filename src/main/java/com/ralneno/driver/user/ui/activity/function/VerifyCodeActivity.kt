/*
 * Lets the user type the verification code sent to the phone number given in the "phoneNum" extra,
 * then opens UpdatePassActivity with that number and the code; this screen does not send the code
 * to the presenter. onCreate shows the number, wires the input, resend and next listeners, and
 * starts a TimeCount on the resend view. The presenter is used only to request another code. Umeng
 * analytics are told about each resume and pause.
 */
package com.ralneno.driver.user.ui.activity.function

import android.os.Bundle
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.wynsbin.vciv.VerificationCodeInputView
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.TimeCount
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.VerifyLoginPresenter
import com.ralneno.driver.user.presenter.function.view.VerifyLoginView
import kotlinx.android.synthetic.main.activity_verify.*
import org.jetbrains.anko.startActivity

/**
 * 获取用户输入的验证码
 */
class VerifyCodeActivity : BaseMvpActivity<VerifyLoginPresenter>(), VerifyLoginView {

    /**
     * Set only in initData when the intent carries "phoneNum"; without it, a resend click or the
     * jump to UpdatePassActivity throws UninitializedPropertyAccessException.
     */
    private lateinit var num: String
    /**
     * Holds the last complete code from the input view; it stays empty until onComplete fires, so
     * pressing next first shows the error toast.
     */
    private var mCode = ""

    override fun injectComponent() {
        DaggerUserComponent
                .builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        // Hands this activity to the injected presenter as its view, so the presenter's results
        // arrive in the callbacks below.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        ActivityManager.instance.addActivity(this)
        initData()
        initEvent()
        val mTimeCount = TimeCount(mTimeCountDown, 60000, 1000)
        mTimeCount.start()
    }

    private fun initEvent() {

        mVerifyEt.onInputListener = object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                // A null code becomes empty, which checkInputAndSendRequest rejects.
                mCode = code ?: ""
                // 验证通过跳转 到修改密码界面
                checkInputAndSendRequest()
            }

            override fun onInput() {

            }
        }
        mTimeCountDown.onClick {
            //倒数60秒
            val mTimeCount = TimeCount(mTimeCountDown, 60000, 1000)
            mTimeCount.start()
            // Spaces are removed before the request, e.g. "12 34" is sent as "1234".
            mPresenter.getCode(num.replace(" ", ""))
        }

        mNextButton.onClick { checkInputAndSendRequest() }
    }

    private fun checkInputAndSendRequest() {
        // Only the length is checked: "12345" shows the toast, while "123456" or anything longer
        // goes on; the empty test is already covered by the length test.
        if (mCode == "" || mCode.length < 6) {
            val toast = Toast.makeText(this@VerifyCodeActivity, "验证码不正确", Toast.LENGTH_SHORT)
            toast.show()
            return
        } else {
            startActivity<UpdatePassActivity>("phoneNum" to num.replace(" ", ""), "code" to mCode.replace(" ", ""))
        }
    }

    private fun initData() {
        val intentExtra = intent.getStringExtra("phoneNum")
        intentExtra?.let {
            num = intentExtra
            val resText = String.format(resources.getString(R.string.text_send_code_4_phone), num)
            mInfoTv.text = resText
        }
    }

    ////////////////////////////////////////////////////// User ///////////////////////////////////////////////////////////
    override fun onCodeResult(result: Boolean) {
    }

    override fun onLoginOrAddResult(result: UserInfo) {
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
