/*
 * Checks tab 0 of home: the 订阅 page refused when logged out, the audit alert shown to an unaudited
 * driver and hidden once the status changes, and the update dialog with and without a forced
 * update. The stored "authStatus" decides whether the alert shows, so the tests wait for the
 * server's user info to store its own value before writing the one under test. newVersion edits
 * the seeded version before home() opens, so the update check already sees it.
 */
package com.ralneno.driver.transaction

import android.view.View
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.transaction.ui.fragment.SubscribeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandIn

/** Tab 0 itself: the login its 订阅 page needs, the audit alert (B5) and the app update check (I6). */
@RunWith(RobolectricTestRunner::class)
class HomeTest : JobTest() {

    @Test
    fun subscriptionsNeedALogin() {
        val home = home()
        // Tapping mLeftTv while logged out shows the login hint. The tab does not switch: its
        // fragment stays hidden, mRightTv stays selected, and the record entry stays gone.
        home.findViewById<View>(R.id.mLeftTv).performClick()
        val hint = popup()
        assertTrue(hint.texts().contains("登录后才能进行此操作，快点登录吧～"))
        assertTrue(home.supportFragmentManager.fragments.filterIsInstance<SubscribeFragment>().single().isHidden)
        assertTrue(home.findViewById<View>(R.id.mRightTv).isSelected)
        assertEquals(View.GONE, home.findViewById<View>(R.id.record).visibility)
    }

    @Test
    fun unauditedDriverIsAskedToAudit() {
        login()
        AppPrefsUtils.putString("authStatus", "0") // unaudited; the user info's answer stores "" (no audit)
        val home = home()
        val alert = home.findViewById<View>(R.id.mAlertView)
        // With "0" stored, the alert is shown as soon as the tab opens.
        assertTrue(alert.isShown)
        alert.performClick()
        // The alert leads to a popup. Its company option starts the company audit screen.
        popup().findViewById<View>(R.id.mCompanyCl).performClick()
        assertEquals(CompanyAuditActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        waitFor { AppPrefsUtils.getString("authStatus") == "" } // that answer is in: it cannot overwrite the "2" below
        // With "2" stored, switching tabs away and back makes the tab recheck the status and hide
        // the alert.
        AppPrefsUtils.putString("authStatus", "2")
        home.findViewById<View>(R.id.mLeftTv).performClick()
        home.findViewById<View>(R.id.mRightTv).performClick()
        idle()
        assertFalse(alert.isShown)
    }

    /**
     * This changes the seeded appVersion that the update check answers with. isForceUpdate is "1"
     * when forced and "0" otherwise.
     */
    private fun newVersion(forced: Boolean) = standIn {
        @Suppress("UNCHECKED_CAST")
        val version = StandIn.db.seed["appVersion"] as MutableMap<String, Any?>
        version["version"] = "1.1"
        version["updateContent"] = "修复已知问题"
        version["isForceUpdate"] = if (forced) "1" else "0"
    }

    @Test
    fun optionalUpdateCanBeClosed() {
        newVersion(forced = false)
        home()
        waitFor { ShadowDialog.getShownDialogs().count { it.isShowing } == 2 } // logged out, the tab checks twice: both answers
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<View>(android.R.id.content).texts().contains("修复已知问题"))
        // An optional update keeps its cancel button visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.versionchecklib_version_dialog_cancel).visibility)
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        newVersion(forced = true)
        home()
        waitFor { ShadowDialog.getShownDialogs().count { it.isShowing } == 2 } // logged out, the tab checks twice: both answers
        val dialog = ShadowDialog.getLatestDialog()
        // A forced update hides the cancel button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.versionchecklib_version_dialog_cancel).visibility)
        dialog.onBackPressed()
        // Back does not dismiss the forced dialog either.
        assertTrue(dialog.isShowing)
    }
}
