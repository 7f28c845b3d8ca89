/*
 * Finishes the add-account flow for a phone number that has no account yet. The number arrives in
 * the "phoneNum" extra, and the password and company-name fields decide whether the button is
 * enabled. A click sends the number, password, company name and code to the presenter's register.
 * The presenter reports back through onRegisterResult, which chains into addAccount for the
 * returned mobile. A successful onAddAccountResult then broadcasts AddAccountSuccessEvent and
 * closes every activity held by ActivityManager.
 */
package com.ralneno.driver.user.ui.activity.function.add

import android.os.Bundle
import com.eightbitlab.rxbus.Bus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.event.AddAccountSuccessEvent
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.AddRegisterPresenter
import com.ralneno.driver.user.presenter.function.view.AddRegisterView
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.toast

/**
 * description:添加账号时注册流程
 */
class AddAccountRegisterActivity : BaseMvpActivity<AddRegisterPresenter>(), AddRegisterView {

    private lateinit var num: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // Registering here lets finishAllActivity in onAddAccountResult close this screen together
        // with the earlier screens of the flow.
        ActivityManager.getInstance().addActivity(this)
        initData()
        initBottomText()
        initEvent()
    }

    private fun initData() {
        intent.getStringExtra("phoneNum")?.let {
            // num is only assigned when the extra is present.
            num = it
        }
    }

    /**
     * 初始化协议
     */
    private fun initBottomText() {
        ClientUtils.bindPrivateText(this, tv_private)
    }

    private fun initEvent() {
        // Both fields are wired to the same predicate, so an edit in either one re-checks the
        // whole rule before the button is enabled.
        mLoginBtn.enable(mPassEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isBtnEnable() }
        mLoginBtn.enable(mCompanyNameEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isBtnEnable() }
        mLoginBtn.onClick {
            // Every space is removed from the password, so "ab cd 12" becomes "ab cd12" and then
            // "abcd12". The company name and code are only trimmed at the ends.
            mPresenter.register(num,mPassEt.textEx.replace(" ",""), mCompanyNameEt.textEx.trim(), mCodeEt.textEx.trim())
        }
    }

    private fun isBtnEnable(): Boolean {
        // Trimmed company name must have at least 4 characters and trimmed password at least 6:
        // "abcd" with "123456" passes, "abc" fails.
        return mCompanyNameEt.text?.length!! > 0 && mCompanyNameEt.textEx.trim().length > 3
                && mPassEt.text?.length!! > 0 && mPassEt.textEx.trim().length > 5
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule())
                .build().inject(this)
        // The presenter reports results through mView, so it must reference this activity for the
        // callbacks below to run.
        mPresenter.mView = this
    }

    /**
     * 注册返回结果
     */
    override fun onRegisterResult(result: UserInfo) {
        // Registration alone does not add the account; the returned mobile is passed on to
        // addAccount.
        mPresenter.addAccount(result.mobile)
    }

    /**
     * 添加账号
     */
    override fun onAddAccountResult(result: Boolean) {
            if (result){
                toast("添加成功")
                Bus.send(AddAccountSuccessEvent())
                // Closes all activities registered with ActivityManager, including the verify-code
                // screen that opened this one.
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
