/*
 * Verifies a phone number by SMS code while adding an account. It shows the number, runs a
 * 60-second resend countdown, and sends a 6-character code to loginOrRegister. The code can come
 * from the input view's completion or from the Next button. For a new user, the presenter result
 * opens AddAccountRegisterActivity with the number. Otherwise it calls addAccount and, on success,
 * broadcasts AddAccountSuccessEvent and finishes every activity held by ActivityManager.
 */
package com.ralneno.driver.user.ui.activity.function.add

import android.os.Bundle
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.wynsbin.vciv.VerificationCodeInputView
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.TimeCount
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.event.AddAccountSuccessEvent
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.AddVerifyLoginPresenter
import com.ralneno.driver.user.presenter.function.view.AddVerifyLoginView
import kotlinx.android.synthetic.main.activity_verify.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

/**
 * 验证码登陆
 */
class AddAccountVerifyCodeLoginActivity : BaseMvpActivity<AddVerifyLoginPresenter>(),
    AddVerifyLoginView {
    private lateinit var userNum: String
    /**
     * Starts empty, so pressing Next before the code view completes fails the length check.
     */
    private var mCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        // Registration lets finishAllActivity close this screen after a successful add.
        ActivityManager.getInstance().addActivity(this)
        initData()
        initEvent()

        //开始倒计时
        TimeCount(mTimeCountDown, 60 * 1000, 1000).start()
    }

    private fun initEvent() {
        //验证码输入完毕
        mVerifyEt.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {}
            override fun onComplete(code: String?) {
                if (code == null) {
                    // A null code is stored as "", which the check below rejects.
                    mCode = ""
                } else {
                    mCode = code
                }
                // Codes shorter than 6 characters, such as "12345", only show a toast and never
                // reach the presenter.
                if (mCode == "" || mCode.length < 6) {
                    toast("验证码不正确")
                    return
                }
                //验证码登陆
                mPresenter.loginOrRegister(userNum.replace(" ", ""), mCode)
            }
        })

        //重新获取验证码
        mTimeCountDown.onClick {
            // Restarts a countdown of 60 000 ms total that ticks every 1000 ms.
            TimeCount(mTimeCountDown, 60 * 1000, 1000).start()
            // Spaces are stripped before the number is sent, as in every presenter call here.
            mPresenter.getCode(userNum.replace(" ", ""))
        }

        //下一步按钮(验证码登陆)
        mNextButton.onClick {
            // Same rule as the completion listener: mCode holds the last completed input, and one
            // under 6 characters is rejected.
            if (mCode == "" || mCode.length < 6) {
                toast("验证码不正确")
                return@onClick
            }
            //验证码登陆
            mPresenter.loginOrRegister(userNum.replace(" ", ""), mCode)
        }
    }

    private fun initData() {
        intent.getStringExtra("phoneNum")?.let {
            // Only the ends are trimmed here, so inner spaces stay in the displayed text and are
            // removed when the number is sent.
            userNum = it.trim()
            val formatStr = resources.getString(R.string.text_send_code_4_phone)
            // The phone number fills the placeholder of text_send_code_4_phone for the info line.
            val textStr = String.format(formatStr, userNum)
            mInfoTv.text = textStr
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule())
            .build().inject(this)
        // Presenter results reach onLoginOrAddResult, onAddAccountResult and onCodeResult only
        // through this mView reference.
        mPresenter.mView = this
    }

    /**
     * 获取验证码返回结果
     */
    override fun onCodeResult(result: Boolean) {}

    /**
     * 登陆成功，如果已经注册了，则添加账号，没有注册，则跳转到注册界面
     */
    override fun onLoginOrAddResult(result: UserInfo) {
        // newUser true means the number has no account yet, so registration has to be completed
        // first.
        if (result.newUser) {
            toast("请完善信息")
            // The key "phoneNum" matches the extra that AddAccountRegisterActivity.initData reads,
            // and the number is passed without spaces.
            AnkoInternals.internalStartActivity(
                this,
                AddAccountRegisterActivity::class.java,
                arrayOf(Pair("phoneNum", userNum.replace(" ", "")))
            )

        } else {
            // An existing user is added straight away, without the registration screen.
            mPresenter.addAccount(result.mobile)
        }
    }

    /**
     * 添加账号
     */
    override fun onAddAccountResult(result: Boolean) {
            if (result){
                toast("添加成功")
                Bus.send(AddAccountSuccessEvent())
                // Closes this screen and every other activity registered with ActivityManager in
                // the add-account flow.
                ActivityManager.getInstance().finishAllActivity()
            }
    }


    override fun onResume() {
        super.onResume()
        //友盟统计
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
