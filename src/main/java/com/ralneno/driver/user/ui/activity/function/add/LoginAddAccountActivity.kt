/*
 * Runs the screen for adding another account, with two switchable panels: password login and SMS
 * code login. Input is validated here and then handed to the presenter, which reports back through
 * onLoginResult, onCodeResult and onAddAccountResult. A successful password login goes straight on
 * to addAccount, and a successful add finishes every activity tracked by ActivityManager. A
 * KeyboardWatcher on the content view raises the password panel when the soft keyboard would cover
 * it and lowers it again when the keyboard closes.
 */
package com.ralneno.driver.user.ui.activity.function.add

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.eightbitlab.rxbus.Bus
import com.hm.user.utils.KeyboardWatcher
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.event.AddAccountSuccessEvent
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.AddAccountLoginPresenter
import com.ralneno.driver.user.presenter.function.view.AddAccountLoginView
import com.ralneno.driver.user.ui.activity.function.ForgetPassActivity
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class LoginAddAccountActivity : BaseMvpActivity<AddAccountLoginPresenter>(),AddAccountLoginView, KeyboardWatcher.SoftKeyboardStateListener, View.OnClickListener {
    /**
     * Stays 0 until initKeyboardEvent fills it in, and onSoftKeyboardOpened uses it to work out
     * how much room is left below the panel.
     */
    private var screenHeight = 0//屏幕高度
    private lateinit var keyboardWatcher:KeyboardWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Registration is what lets finishAllActivity, called after a successful add, reach this
        // screen too.
        ActivityManager.getInstance().addActivity(this)
        initBottomText()
        initEvent()
    }

    private fun initBottomText(){
        ClientUtils.bindPrivateText(this,tv_private)
    }

    private fun initEvent(){
        mLoginBtn.onClick(this)
        mHeaderBar.getLeftView().onClick(this)
        mVerifiLogin.onClick(this)
        mPassLogin.onClick(this)
        mPassSMSPassTv.onClick(this)
        mForgetPass.onClick(this)
        mPassLoginPassTv.onClick(this)
        mGetSMSBtn.onClick(this)
        // The mobile and password fields both feed the same predicate, so the button depends on
        // the two values together.
        mLoginBtn.enable(mMobileEt){
            isBtnEnable()
        }
        mLoginBtn.enable(mPassEt){
            isBtnEnable()
        }
        mGetSMSBtn.enable(mSMSPhoneNumEt){
            isSMSBtnEnable()
        }
        initKeyboardEvent()
    }

    private fun checkPassLoginInputAndSendRequest(){
        // Format is checked before length, so a bad number is reported first even when the
        // password is also too short.
        if (!RegexUtils.isMobileSimple(mMobileEt.textEx.trim())) {
            toast("手机号码格式不正确")
            return
        }
        // Any password under six characters is rejected here, for example "12345", and no request
        // is sent.
        if (mPassEt.text.toString().length < 6) {
            toast("您输入的密码有误，请重试")
            return
        } else {
            mPresenter.login(mMobileEt.textEx.trim(), mPassEt.textEx.trim())
        }
    }

    private fun getVerifyCodeAndSendRequest(){
        if (!RegexUtils.isMobileSimple(mSMSPhoneNumEt.textEx.trim())) {
            toast("手机号码格式不正确")
            return
        }else {
            mPresenter.getCode(mSMSPhoneNumEt.textEx.trim())
        }
    }

    override fun onCodeResult(result: Boolean) {
        if (result){
            // The trimmed number goes to the code-entry screen under the key "phoneNum", and only
            // on a true result; a false result does nothing here.
            startActivity<AddAccountVerifyCodeLoginActivity>("phoneNum" to mSMSPhoneNumEt.text.toString().trim())
        }
    }

    override fun onClick(v: View) {
        // The keyboard is hidden before any click is handled, whichever view was tapped.
        KeyboardUtils.hideSoftInput(this)
        when (v.id) {
            // The header's left view has no R.id constant, so its id is read at runtime; all three
            // skip controls lead to goToMainPage.
            mHeaderBar.getLeftView().id -> {
                goToMainPage()
            }
            R.id.mPassSMSPassTv -> {
                goToMainPage()
            }
            R.id.mPassLoginPassTv -> goToMainPage()
            R.id.mVerifiLogin -> {
                showSMSLoginView()
            }
            R.id.mPassLogin -> {
                showPassLoginView()
            }
            R.id.mLoginBtn -> {
                checkPassLoginInputAndSendRequest()
            }
            R.id.mGetSMSBtn -> {
                getVerifyCodeAndSendRequest()
            }
            R.id.mForgetPass -> {
                startActivity<ForgetPassActivity>()
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().inject(this)
        // The presenter reports back through mView, so it must be set before any login or code
        // request is made.
        mPresenter.mView = this
    }

    override fun onLoginResult(result: UserInfo) {
        // The screen finishes straight after addAccount is called, without waiting for
        // onAddAccountResult.
        mPresenter.addAccount(result.mobile)
        finish()
    }

    override fun onAddAccountResult(result: Boolean) {
        if (result){
            toast("添加成功")
            Bus.send(AddAccountSuccessEvent())
            // Called only when the add succeeds; on failure nothing is shown.
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    private fun goToMainPage(){
        // Opens the "/provider/main" route and closes this screen.
        ARouter.getInstance().build("/provider/main").navigation()
        finish()
    }

    //显示密码登录界面
    private fun showPassLoginView(){
        mSMSLoginView.gone()
        mAccountLoginView.visible()
    }

    //显示短信登录界面
    private fun showSMSLoginView(){
        mSMSLoginView.visible()
        mAccountLoginView.gone()
    }

    private fun isBtnEnable(): Boolean {
        // True only for a trimmed 11-character mobile with a password longer than five characters,
        // for example 11 digits with "123456"; with "12345" it is false.
        return if (mMobileEt.text!!.isNotEmpty()) {//手机是否不为空
            if (mMobileEt.textEx.trim().length == 11) {//手机号码是否有效
                if (mPassEt.text!!.isNotEmpty()) {//密码是否不为空
                    mPassEt.textEx.length > 5
                } else
                    false
            } else {
                false
            }
        } else
            false
    }

    private fun isSMSBtnEnable(): Boolean {
        return if (mSMSPhoneNumEt.textEx.isNotEmpty()) {
            // Needs exactly 11 characters, untrimmed.
            mSMSPhoneNumEt.textEx.length == 11
        } else
            false

    }

    //初始化键盘事件
    private fun initKeyboardEvent(){
        // 测得屏幕高度;
        val metrics = resources.displayMetrics
        // Kept in pixels, the same unit as the keyboard height passed to onSoftKeyboardOpened.
        screenHeight = metrics.heightPixels
        val rootView = findViewById<View>(android.R.id.content)
        keyboardWatcher = KeyboardWatcher(rootView)
        // This activity listens until onDestroy removes it.
        keyboardWatcher.addSoftKeyboardStateListener(this)
    }

    override fun onSoftKeyboardClosed() {
        // Animates from wherever the panel currently sits back to 0 over 300 ms.
        val animator = ObjectAnimator.ofFloat(mAccountLoginView,"translationY",mAccountLoginView.translationY,0F)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        var local = IntArray(2)
        mAccountLoginView.getLocationOnScreen(local)
        // This is the gap between the panel's bottom and the screen's bottom. For example, with
        // screen 2000, top 1200 and height 500 the gap is 300, so an 800 px keyboard lifts the
        // panel by 500; a keyboard of 300 or less leaves it in place.
        var distance = screenHeight-(local[1]+mAccountLoginView.height)
        if (keyboardHeightInPx > distance){
            val animator = ObjectAnimator.ofFloat(mAccountLoginView,"translationY",0F,-(keyboardHeightInPx-distance).toFloat())
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the listener registration made in initKeyboardEvent.
        keyboardWatcher.removeSoftKeyboardStateListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with MobclickAgent.onPause so analytics can track when this screen is shown.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
