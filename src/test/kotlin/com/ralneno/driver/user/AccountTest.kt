/*
 * Drives the account flows through their activities. Each test builds a screen, types into it and
 * clicks. It then waits for a toast, for the screen to finish, or for its next started activity.
 * Finally it checks what UserPrefsUtils holds and which rows StandIn has. Unlike the job tests,
 * this class starts and resets StandIn itself and takes its helpers from Jobs. SMS codes are read
 * back from StandIn by mobile and purpose, such as why_password or why_del_account, so the tests
 * type exactly the code StandIn issued.
 */
package com.ralneno.driver.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.user.Jobs.account
import com.ralneno.driver.user.Jobs.confirm
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.started
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.Jobs.waitForToast
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.user.ui.activity.center.setting.AddAccountActivity
import com.ralneno.driver.user.ui.activity.center.setting.SettingActivity
import com.ralneno.driver.user.ui.activity.function.add.LoginAddAccountActivity
import com.ralneno.driver.user.ui.adapter.AccountsAdapter
import com.ralneno.driver.user.ui.activity.function.ForgetPassActivity
import com.ralneno.driver.user.ui.activity.function.RegisterActivity
import com.ralneno.driver.user.ui.activity.function.UpdatePassActivity
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity
import com.ralneno.driver.user.ui.activity.function.VerifyCodeActivity
import com.ralneno.driver.user.ui.activity.function.VerifyCodeLoginActivity
import com.ralneno.driver.user.ui.activity.function.logout.LogoutActivity
import com.ralneno.driver.user.utils.UserPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandIn

/** A1-A8: log in by password or SMS code, register, reset and change the password, log out, delete the account, linked accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    @Before
    fun freshServer() {
        StandIn.reset()
        // Clears the saved user so that a sign-in left by an earlier test can't satisfy the
        // empty-id checks.
        UserPrefsUtils.putUserInfo(null)
    }

    /**
     * Fills mobile and password and ticks mCheckedCb, which every login here clicks before
     * submitting. Returns without waiting, so callers wait for the outcome.
     */
    private fun login(mobile: String, password: String): UserLoginActivity {
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mMobileEt).setText(mobile)
        login.findViewById<EditText>(R.id.mPassEt).setText(password)
        login.findViewById<View>(R.id.mCheckedCb).performClick()
        login.findViewById<View>(R.id.mLoginBtn).performClick()
        return login
    }

    /**
     * mVerifyEt is a ViewGroup whose child at index 1 is the field typed into. The tests click
     * nothing after it, so the screens act on the text as soon as it is set.
     */
    private fun typeCode(screen: android.app.Activity, code: String?) {
        (screen.findViewById<ViewGroup>(R.id.mVerifyEt).getChildAt(1) as EditText).setText(code)
    }

    @Test
    fun passwordLoginSavesTheUser() {
        val u = account()
        val login = login("13800000001", "123456")
        waitFor { login.isFinishing }
        // The row returned by account() supplies the id and token the app is expected to save.
        assertEquals(u["id"].toString(), UserPrefsUtils.getUserId())
        assertEquals(u["token"], UserPrefsUtils.getUserToken())
    }

    @Test
    fun passwordLoginRefusals() {
        account()
        // A wrong password and an unknown mobile each get their own toast, and the user id stays
        // empty.
        login("13800000001", "654321")
        waitForToast("密码错误")
        login("13900000009", "123456")
        waitForToast("您还未注册，请先注册！")
        assertEquals("", UserPrefsUtils.getUserId())
    }

    @Test
    fun smsCodeOfANewNumberLeadsToRegistration() {
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.mVerifiLogin).performClick()
        login.findViewById<EditText>(R.id.mSMSPhoneNumEt).setText("13800000002")
        login.findViewById<View>(R.id.mCheckedCb).performClick()
        login.findViewById<View>(R.id.mGetSMSBtn).performClick()
        // Waits for both the code StandIn issued and the started intent. peek leaves the intent in
        // place for nextStartedActivity below.
        waitFor { StandIn.smsCode("13800000002") != null && shadowOf(login).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(VerifyCodeLoginActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // A wrong code comes first and must bring 验证码错误; the issued code then leads on to
        // RegisterActivity.
        typeCode(verify, "000000")
        waitForToast("验证码错误")
        typeCode(verify, StandIn.smsCode("13800000002"))
        waitFor { shadowOf(verify).peekNextStartedActivity()?.component?.className == RegisterActivity::class.java.name }

        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(verify).nextStartedActivity).setup().get()
        register.findViewById<EditText>(R.id.mCompanyNameEt).setText("兰州顺通物流")
        register.findViewById<EditText>(R.id.mPassEt).setText("abc123")
        register.findViewById<View>(R.id.mLoginBtn).performClick()
        waitForToast("注册成功")
        // single fails the test unless exactly one user row has the new mobile.
        val created = rows("user").single { it["mobile"] == "13800000002" }
        assertEquals("abc123", created["password"])
        assertEquals(created["id"].toString(), UserPrefsUtils.getUserId())
    }

    @Test
    fun smsCodeLogsInAnExistingUser() {
        val u = account()
        // Seeds the code directly into db.sms under the key mobile|why_mobile, holding StandIn's
        // lock, instead of requesting one.
        synchronized(StandIn) { StandIn.db.sms["13800000001|why_mobile"] = "246810" }
        // The phoneNum extra carries the number the login screen would pass along.
        val verify = Robolectric.buildActivity(VerifyCodeLoginActivity::class.java,
            android.content.Intent().putExtra("phoneNum", "13800000001")).setup().get()
        typeCode(verify, "246810")
        waitFor { verify.isFinishing }
        assertEquals(u["id"].toString(), UserPrefsUtils.getUserId())
    }

    @Test
    fun forgottenPasswordIsReset() {
        val u = account()
        val forget = Robolectric.buildActivity(ForgetPassActivity::class.java).setup().get()
        forget.findViewById<EditText>(R.id.mSMSPhoneNumEt).setText("13800000001")
        forget.findViewById<View>(R.id.mNextButton).performClick()
        waitFor { shadowOf(forget).peekNextStartedActivity() != null }
        val verify = Robolectric.buildActivity(VerifyCodeActivity::class.java, shadowOf(forget).nextStartedActivity).setup().get()
        // why_password is the purpose under which the reset flow's code is looked up.
        typeCode(verify, StandIn.smsCode("13800000001", "why_password"))
        val update = Robolectric.buildActivity(UpdatePassActivity::class.java, shadowOf(verify).nextStartedActivity).setup().get()
        update.findViewById<EditText>(R.id.mPassEt).setText("newpass1")
        update.findViewById<View>(R.id.mFinishBtn).performClick()
        waitForToast("修改成功")
        // Reads the row that account() returned, so this passes only if the reset changes that
        // same row.
        assertEquals("newpass1", u["password"])
    }

    @Test
    fun changePasswordWithAnSmsCode() {
        val u = signIn()
        // Fully qualified because this settings-screen UpdatePassActivity shares its simple name
        // with the one imported from ui.activity.function.
        val screen = Robolectric.buildActivity(com.ralneno.driver.user.ui.activity.center.setting.UpdatePassActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.get_code).performClick()
        // The code is read only after the send toast has shown.
        waitForToast("验证码发送成功")
        screen.findViewById<EditText>(R.id.phone_code).setText(StandIn.smsCode("13800000001", "why_modify_pwd"))
        screen.findViewById<EditText>(R.id.new_pwd).setText("changed9")
        screen.findViewById<View>(R.id.submit).performClick()
        waitForToast("修改成功")
        assertEquals("changed9", u["password"])
    }

    @Test
    fun logOutClearsTheSession() {
        signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.mLoginOutItem).performClick()
        // confirm answers the dialog the logout item opens; afterwards both the user id and the
        // token prefs must be empty.
        confirm()
        assertEquals("", UserPrefsUtils.getUserId())
        assertEquals("", AppPrefsUtils.getString("token"))
    }

    @Test
    fun deleteTheAccount() {
        signIn()
        val screen = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        // The clicks follow the screen's order: apply, tick the agreement, apply again, then
        // request the code.
        screen.findViewById<View>(R.id.apply_logout).performClick()
        screen.findViewById<View>(R.id.agreement_checkbox).performClick()
        screen.findViewById<View>(R.id.agreement_apply_logout).performClick()
        screen.findViewById<View>(R.id.get_code).performClick()
        waitFor { StandIn.smsCode("13800000001", "why_del_account") != null }
        screen.findViewById<EditText>(R.id.edit_code).setText(StandIn.smsCode("13800000001", "why_del_account"))
        screen.findViewById<View>(R.id.code_apply).performClick()
        waitFor { screen.findViewById<View>(R.id.logout_success).visibility == View.VISIBLE }
        // Deletion must remove the only user row and clear the saved id.
        assertTrue(rows("user").isEmpty())
        assertEquals("", UserPrefsUtils.getUserId())
    }

    @Test
    fun linkedAccountsAddSwitchAndDelete() {
        signIn()
        // A second account is created; it is the one added as a link and then switched to.
        val other = account("13800000002")
        val accounts = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get()
        accounts.findViewById<View>(R.id.mAddAccountLl).performClick()
        val add = Robolectric.buildActivity(LoginAddAccountActivity::class.java, shadowOf(accounts).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.mMobileEt).setText("13800000002")
        add.findViewById<EditText>(R.id.mPassEt).setText("123456")
        add.findViewById<View>(R.id.mLoginBtn).performClick()
        waitForToast("添加成功")
        val list = accounts.findViewById<RecyclerView>(R.id.mRecycleView)
        // Waits for exactly one entry and for its holder to be laid out before clicking it.
        waitFor { (list.adapter as AccountsAdapter).data.size == 1 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        confirm()
        // Clicking the linked entry and confirming makes its id the saved user id.
        waitFor { UserPrefsUtils.getUserId() == other["id"].toString() }

        // A fresh AddAccountActivity is built after the switch, and its first row must show the
        // expected name before the long click.
        val back = Robolectric.buildActivity(AddAccountActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { back.findViewHolderForAdapterPosition(0)?.itemView?.let { "老王" in Jobs.texts(it) } == true }
        // A long click followed by confirm removes the link row.
        back.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        confirm()
        waitFor { rows("link").isEmpty() }
    }
}
