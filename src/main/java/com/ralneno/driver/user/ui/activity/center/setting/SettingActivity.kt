/*
 * A settings screen that sends each row's tap, by view id, to one onClick. Every action except
 * "about" first passes through checkLogin. If the user is not logged in, checkLogin shows a popup
 * offering the login route and stops the action. Logging out asks for confirmation first. It then
 * clears the stored user info, calls LoginUtil.loginOut and sends a LoginSuccessEvent on the bus.
 * Finally it finishes every tracked activity and routes to the main page. The version number is
 * written into the about row when the screen is created.
 */
package com.ralneno.driver.user.ui.activity.center.setting

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.LoginUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.web.CommonWebView
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.user.R
import com.ralneno.driver.user.ui.activity.function.logout.LogoutActivity
import com.ralneno.driver.user.utils.UserPrefsUtils
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity

/**
 * Implementing View.OnClickListener lets all six rows share the single onClick below.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initView()
        initEvent()
    }

    private fun initView() {
        // Shows the app version with a leading "v", so version name 1.2.0 appears as "v1.2.0".
        mAboutItem.setText("v${AppUtils.getAppVersionName()}")
    }

    private fun initEvent() {
        mUpdatePasswordItem.onClick(this)
        mFeedbackItem.onClick(this)
        mAboutItem.onClick(this)
        mSwitchAccountItem.onClick(this)
        mLoginOutItem.onClick(this)
        // The "logout" view is account cancellation and opens LogoutActivity. It is separate from
        // mLoginOutItem, which only signs the user out.
        logout.onClick(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUpdatePasswordItem -> updateManager()
            R.id.mFeedbackItem -> feedbackManager()
            // The about page opens without a login check, because it only loads a fixed H5 address
            // in CommonWebView.
            R.id.mAboutItem -> {
                //关于我们
                startActivity<CommonWebView>("webUrl" to BaseConstant.H5_ABOUT_ME, "webTitle" to "关于我们")
            }
            R.id.mSwitchAccountItem -> addAccountManager()
            R.id.mLoginOutItem -> loginOutManager()
            R.id.logout -> {//注销账号
                if (checkLogin()) startActivity<LogoutActivity>()
            }
        }
    }

    //修改密码
    private fun updateManager() {
        if (checkLogin()) {
            startActivity<UpdatePassActivity>()
        }
    }

    //意见反馈
    private fun feedbackManager() {
        if (checkLogin()) {
            startActivity<FeedBackActivity>()
        }
    }

    //添加账号
    private fun addAccountManager() {
        if (checkLogin()) {
            startActivity<AddAccountActivity>()
        }
    }

    //退出登录
    private fun loginOutManager() {
        // A logged-out user sees only the login prompt. A logged-in user sees only the
        // confirmation popup.
        if (checkLogin()) loginOutAccount()
    }


    //需要登录权限、退出账户
    private fun loginOutAccount() {
        CommonHintPopup.Builder()
            .setHintText("您确定要退出吗？")
            .setTitleText("退出登录")
            .setOkBtnText("退出")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                // Cancelling the confirmation leaves the session untouched.
                override fun onOk() = loginOut()

                override fun onCancel() {}

            })
            .show()
    }

    /**
     * Returns false right after showing the prompt. The login route opens only if the user taps
     * OK, and the blocked action does not resume after logging in.
     */
    private fun checkLogin(): Boolean {

        if (!isLogin()) {
            CommonHintPopup.Builder()
                .setHintText("登录后才能进行此操作，快点登录吧～")
                .setTitleText("提示")
                .setOkBtnText("登录")
                .setClickListener(object : CommonHintPopup.IOnClickListener {
                    override fun onOk() {
                        ARouter.getInstance().build("/userCenter/login").navigation()
                    }

                    override fun onCancel() {}

                })
                .show()
            return false
        }

        return true
    }

    //退出登录
    private fun loginOut() {
        // The same LoginSuccessEvent sent after login is also sent here, so its subscribers run on
        // logout too.
        UserPrefsUtils.putUserInfo(null)
        LoginUtil.loginOut()
        Bus.send(LoginSuccessEvent())
        goToMainPage()
    }

    private fun goToMainPage() {
        // Finishes all activities that AppManager tracks before opening the main route. The finish
        // call afterwards also ends this screen.
        AppManager.getInstance().finishAllActivity()
        ARouter.getInstance().build("/provider/main").navigation()//跳转到首页
        finish()
    }


}
