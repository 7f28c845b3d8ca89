/*
 * Tests profile screens of the user module against StandIn, which is reset before each test.
 * Sign-in, waiting and view reading come from Jobs. Tests change StandIn's rows inside
 * synchronized(StandIn) blocks, then poll until the UI, the prefs or the user row show the effect.
 * The covered jobs are the me tab's profile, audit state and activity banner, and editing
 * nickname, sex and avatar. The rest are a forced logout after the token changes, sending
 * feedback, and the about page in a WebView.
 */
package com.ralneno.driver.user

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.common.ProviderConstant
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.base.widget.item.CommonMutableInputView
import com.ralneno.driver.base.widget.web.CommonWebView
import com.ralneno.driver.provider.common.AUDIT_ENTITY
import com.ralneno.driver.user.Jobs.clickItem
import com.ralneno.driver.user.Jobs.popup
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.started
import com.ralneno.driver.user.Jobs.text
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.Jobs.waitForToast
import com.ralneno.driver.user.ui.activity.center.UserInfoSettingActivity
import com.ralneno.driver.user.ui.activity.center.setting.FeedBackActivity
import com.ralneno.driver.user.ui.activity.center.setting.SettingActivity
import com.ralneno.driver.user.ui.activity.center.setting.AddAccountActivity
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity
import com.ralneno.driver.user.ui.fragment.UserFragment
import com.ralneno.driver.user.utils.UserPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandIn
import java.io.File

/** A9-A11, I3, I5: the profile on the "me" tab and its edit screen, the forced logout, feedback, the H5 pages. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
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
    }

    @Test
    fun meTabShowsTheProfileAndAuditState() {
        // The approved logistics audit and the ended activity are seeded under the same lock the
        // later edit to endDays uses.
        val u = signIn(authStatus = "")
        @Suppress("UNCHECKED_CAST")
        val activity = synchronized(StandIn) {
            StandIn.db.add("audit", linkedMapOf("uid" to u["id"], "authRole" to "logistics", "authStatus" to "2",
                "companyName" to "兰州安达危险品运输有限公司", "trueName" to "王建国"))
            (StandIn.db.list("activities")[0] as MutableMap<String, Any?>).apply { put("endDays", -1) }
        }
        // setup() brings the host to resumed, so commitNow attaches UserFragment and creates its
        // view at once.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = UserFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // Once the audit reads as approved, the nickname field shows the company name instead of a
        // nickname. The role text pref holds the label for authRole logistics.
        waitFor { text(me.requireView(), R.id.mAuditStatusTv) == "已认证" }
        assertEquals("兰州安达危险品运输有限公司", text(me.requireView(), R.id.mNickNameTv))
        assertEquals("13800000001", text(me.requireView(), R.id.mUserPhone))
        assertTrue(SPUtils.getInstance().getBoolean("authStatus"))
        assertEquals("物流企业", AppPrefsUtils.getString(ProviderConstant.KEY_SP_USER_ROLE_TEXT))
        // the seeded activity has ended: no banner; once it runs again, the banner is back when the tab shows
        val banner = me.requireView().findViewById<View>(R.id.mActivityBannerIv)
        // The banner stays hidden while the seeded activity's endDays is -1. The filled
        // AUDIT_ENTITY pref shows that the audit reply has been stored.
        waitFor { banner.visibility == View.GONE && !AppPrefsUtils.getString(AUDIT_ENTITY).isNullOrEmpty() }
        assertEquals("认证通过", text(me.requireView().findViewById(R.id.mAuditItem), com.ralneno.driver.base.R.id.mAlertTv))
        // Reopens the activity and clears AUDIT_ENTITY, so the final wait can only pass after a
        // fresh load. Hiding then showing the fragment is what makes the tab load again.
        synchronized(StandIn) { activity["endDays"] = 20 }
        AppPrefsUtils.putString(AUDIT_ENTITY, "")
        host.supportFragmentManager.beginTransaction().hide(me).commitNow()
        host.supportFragmentManager.beginTransaction().show(me).commitNow()
        waitFor { banner.visibility == View.VISIBLE && !AppPrefsUtils.getString(AUDIT_ENTITY).isNullOrEmpty() }
    }

    @Test
    fun editNicknameSexAndAvatar() {
        // u is read again on every poll, so each wait ends once the server has written the change
        // into that user row.
        val u = signIn()
        val screen = Robolectric.buildActivity(UserInfoSettingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.mNickNameTv).performClick()
        popup().findViewById<EditText>(R.id.et_content).setText("小李")
        popup().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { u["nickName"] == "小李" }

        screen.findViewById<View>(R.id.mGenderTv).performClick()
        // Item 1 of the gender list is stored as sex "2".
        clickItem(popup().findViewById<RecyclerView>(R.id.mRecycleView), 1)
        waitFor { u["sex"] == "2" }

        // A small temp file stands in for the picked image. takeSuccess is the photo library's
        // success callback, called directly so no picker screen is involved.
        val picture = File.createTempFile("head", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        screen.takeSuccess(TResult(TImage(picture.path)))
        // The stored logo becomes an image URL under URL_SHOW_IMAGE. The new nickname has also
        // reached the local user prefs.
        waitFor { u["logo"].toString().startsWith(BaseConstant.URL_SHOW_IMAGE) }
        assertEquals("小李", UserPrefsUtils.getUserName())
    }

    @Test
    fun loginElsewhereForcesALogout() {
        val u = signIn()
        Jobs.routeFromThisTest()
        // The server now holds a different token for this user, so the screen's next request is
        // answered as a login elsewhere.
        synchronized(StandIn) { u["token"] = "another device" }
        Robolectric.buildActivity(AddAccountActivity::class.java).setup()
        // The forced logout first clears the userId pref.
        waitFor { UserPrefsUtils.getUserId().isEmpty() }
        // the screen asks twice (onCreate and onStart): both answers log out and go to the login screen
        repeat(2) { waitFor { started()?.component?.className == UserLoginActivity::class.java.name } }
    }

    @Test
    fun feedbackReachesThePlatform() {
        signIn()
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        screen.findViewById<CommonInputItemView>(R.id.mMobileEt).getEditText().setText("13800000001")
        // With only the mobile filled in, the finish button stays disabled until the content is
        // typed.
        assertFalse(screen.findViewById<View>(R.id.mFinishBtn).isEnabled)
        screen.findViewById<CommonMutableInputView>(R.id.mInputContent).getEditText().setText("希望增加更多西北线路")
        screen.findViewById<CommonInputItemView>(R.id.mContactEt).getEditText().setText("老王")
        screen.findViewById<View>(R.id.mFinishBtn).performClick()
        waitForToast("提交成功")
        // The submitted content is stored as the single feedback row's remark.
        assertEquals("希望增加更多西北线路", rows("feedback").single()["remark"])
    }

    @Test
    fun aboutPageOpensInTheWebView() {
        // No signIn: the about item opens the page without a user.
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.mAboutItem).performClick()
        val intent = shadowOf(setting).nextStartedActivity
        val page = Robolectric.buildActivity(CommonWebView::class.java, intent).setup().get()
        // Walks the views level by level, each level being the children of the one before, and
        // stops when a level is empty. The first WebView found is the page's.
        val web = page.findViewById<android.view.ViewGroup>(com.ralneno.driver.base.R.id.rootView).let { root ->
            generateSequence(listOf<View>(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<WebView>().first()
        }
        // The page loads the H5_ABOUT_ME address.
        assertEquals(BaseConstant.H5_ABOUT_ME, shadowOf(web).lastLoadedUrl)
    }
}
