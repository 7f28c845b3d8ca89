/*
 * Screen where the user sets a new password after verification. It reads the phone number and code
 * from the launching intent and sends them with the typed password to the presenter. When the
 * presenter reports success, every activity registered with ActivityManager is finished and the
 * login screen is opened.
 */
package com.ralneno.driver.user.ui.activity.function

import android.os.Bundle
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.UpdatePassPresenter
import com.ralneno.driver.user.presenter.function.view.UpdatePassView
import kotlinx.android.synthetic.main.activity_update_pass.*
import org.jetbrains.anko.startActivity

class UpdatePassActivity : BaseMvpActivity<UpdatePassPresenter>(), UpdatePassView {

    /**
     * Set only in initData, and only when the intent carries the extra; reading one that was never
     * set throws.
     */
    private lateinit var num: String
    private lateinit var code: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_pass)
        // Registered so that finishAllActivity in onFindPasswordResult also closes this screen.
        ActivityManager.getInstance().addActivity(this)
        initData()
        initEvent()
    }

    private fun initEvent() {
        mFinishBtn.enable(mPassEt, R.drawable.common_blue_btn_1, R.drawable.common_un_enable_btn_1) { isSMSBtnEnable() }
        mFinishBtn.onClick { submitChangePass() }
    }

    private fun submitChangePass() {
        // Length 5 or 17 shows the toast, and 6 to 16 sends the request; the upper bound is
        // checked only here.
        if (mPassEt.textEx.length <= 16 && mPassEt.textEx.length >= 6) {
            mPresenter.findPassword(num, code, mPassEt.textEx)
        } else {
            Toast.makeText(this, "密码长度为6-16位，请确认后再试", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initData() {
        intent.getStringExtra("phoneNum")?.let { num = it }
        intent.getStringExtra("code")?.let { code = it }
    }

    private fun isSMSBtnEnable(): Boolean {
        // isNotEmpty adds nothing, since a length over 5 already means at least 6 characters.
        return mPassEt.textEx.isNotEmpty() && mPassEt.textEx.length > 5
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        // Set after injection so the presenter can call back onFindPasswordResult.
        mPresenter.mView = this
    }

    override fun onFindPasswordResult(result: UserInfo) {
        // Finishing does not stop this method, so the toast and login start still run.
        ActivityManager.getInstance().finishAllActivity()
        Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show()
        startActivity<UserLoginActivity>()
        println(result)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause for Umeng session tracking.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
