/*
 * Finishes registration for a number and code handed over through the launching intent. The user
 * enters a password, company name and a further code, and the presenter's setPwd receives all five
 * values. When onRegisterResult arrives, the user info is stored and LoginSuccessEvent is posted.
 * Every activity tracked by ActivityManager is then closed, and the app routes to "/provider/main"
 * and posts GoMainPageEvent. The button's enabled look comes from isBtnEnable, and the password
 * length is checked again on click.
 */
package com.ralneno.driver.user.ui.activity.function

import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.provider.event.GoMainPageEvent
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.RegisterPresenter
import com.ralneno.driver.user.presenter.function.view.RegisterView
import com.ralneno.driver.user.utils.UserPrefsUtils
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.toast

class RegisterActivity : BaseMvpActivity<RegisterPresenter>(), RegisterView {
    private lateinit var num:String
    private lateinit var mCode: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        ActivityManager.getInstance().addActivity(this)
        initData()
        initBottomText()
        initEvent()
    }

    private fun initData() {
        // The intent must carry both extras, because a missing one leaves its lateinit field unset
        // and reading it on click throws.
        intent.getStringExtra("phoneNum")?.let { num = it }
        intent.getStringExtra("code")?.let { mCode = it }
    }

    private fun initBottomText() {
        ClientUtils.bindRegisterPrivateText(this, tv_private)
    }

    private fun initEvent() {
        mLoginBtn.enable(mPassEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isBtnEnable() }
        // Both fields are bound to the button with the same condition, so editing either field
        // re-applies isBtnEnable.
        mLoginBtn.enable(mCompanyNameEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isBtnEnable() }
        mLoginBtn.onClick {
            // The length counts spaces, which are stripped before sending: "abc 12" passes with 6
            // characters but sends "abc12".
            if (mPassEt.textEx.length in 6..16) {
                // The arguments are the intent number, the password, the company name, the typed
                // code and the intent code.
                mPresenter.setPwd(num,
                        mPassEt.textEx.replace(" ", ""),
                        mCompanyNameEt.textEx.trim(), mCodeEt.textEx.trim(),
                        mCode)
            } else {
                Toast.makeText(this, "密码长度为6-16位，请确认后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRegisterResult(result: UserInfo) {
        UserPrefsUtils.putUserInfo(result)
        Bus.send(LoginSuccessEvent())
        goToMainPage()
    }

    private fun goToMainPage() {
        toast("注册成功")
        // This activity was added in onCreate, so it closes too, before the main page is opened.
        ActivityManager.getInstance().finishAllActivity()
        ARouter.getInstance().build("/provider/main").navigation()
        Bus.send(GoMainPageEvent())
    }

    /**
     * For example, company "A" fails because it needs 2 trimmed characters, and password "12345"
     * fails because it needs 6.
     */
    private fun isBtnEnable(): Boolean {
        return mCompanyNameEt.text!!.length > 0
                && mCompanyNameEt.textEx.trim().length > 1
                && mPassEt.text!!.length > 0
                && mPassEt.textEx.trim().length > 5
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        // This must follow inject, which assigns mPresenter, so that onRegisterResult can reach
        // this view.
        mPresenter.mView = this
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
