/*
 * Robolectric tests for the points history and the invite page, run against StandIn. The first
 * test seeds three point records and checks the total. It then narrows the list with the type
 * popup and the date-range dialogs, which pickDay answers the way a user would. The other tests
 * fake an installed app and share the invite link, which must add one points row. They also feed
 * the invite screen an empty permission result and check that it stays open.
 */
package com.ralneno.driver.user

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.user.Jobs.add
import com.ralneno.driver.user.Jobs.choose
import com.ralneno.driver.user.Jobs.popup
import com.ralneno.driver.user.Jobs.popupShown
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.text
import com.ralneno.driver.user.Jobs.texts
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.ui.activity.center.banner.ActivityBannerActivity
import com.ralneno.driver.user.ui.activity.center.sources.SourcesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import server.StandIn
import java.util.Calendar
import org.junit.Assert.assertFalse

/** I1, I2: points history with its type and date filters; the invite page and its share, which earns points. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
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

    /** Answers the date (and time) dialogs in front with [day] days from today. */
    private fun pickDay(day: Int) {
        // Calendar.add rolls over month and year, so -1 on the 1st gives the last day of the
        // previous month.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, day) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling lets the positive click's work run. A time dialog it opens is answered next.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as? android.app.TimePickerDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pointsTotalRecordsAndFilters() {
        val u = signIn()
        // This record is dated 30 × 86,400,000 ms back, about a month earlier. The other two carry
        // no _at.
        add("point", "uid" to u["id"], "taskId" to 1, "type" to 1, "point" to 5, "name" to "分享", "remarks" to "上月分享奖励", "balance" to 5,
            "_at" to System.currentTimeMillis() - 30 * 86_400_000L)
        add("point", "uid" to u["id"], "taskId" to 2, "type" to 1, "point" to 3, "name" to "签到", "remarks" to "签到奖励", "balance" to 8)
        add("point", "uid" to u["id"], "taskId" to 1, "type" to 1, "point" to 5, "name" to "分享", "remarks" to "分享奖励", "balance" to 13)
        val screen = Robolectric.buildActivity(SourcesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        // The points are 5 + 3 + 5 = 13, which matches the last balance. Position 2 being bound
        // means all three records are shown.
        waitFor { text(screen.window.decorView, R.id.tv_total_source) == "13" && list.findViewHolderForAdapterPosition(2) != null }

        screen.findViewById<View>(R.id.ll_select_type).performClick()
        waitFor { popupShown() }
        // Picking 分享 keeps both share records and drops the 签到 one. The wait checks one of each.
        choose(popup().findViewById(R.id.mRecycleView), "分享")
        waitFor { texts(list).let { "上月分享奖励" in it && "签到奖励" !in it } }

        screen.findViewById<View>(R.id.ll_select_time_range).performClick()
        // The range runs from yesterday to tomorrow. The share record from a month earlier falls
        // out, today's stays, and the type filter still holds.
        pickDay(-1)
        pickDay(1)
        waitFor { texts(list).let { "分享奖励" in it && "上月分享奖励" !in it } }
    }

    @Test
    fun inviteShareEarnsPoints() {
        signIn()
        // A package with this name is registered, so a check for that app on the device finds it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val screen = Robolectric.buildActivity(ActivityBannerActivity::class.java).setup().get()
        waitFor { text(screen.window.decorView, R.id.mInviteCodeTv) == "我的邀请码：13800000001" }
        screen.findViewById<View>(R.id.ll_share).performClick()
        // This taps the first entry of the share choice dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The started intent wraps the actual send intent in EXTRA_INTENT, the way
        // Intent.createChooser does.
        val sent = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("invite?code=13800000001"))
        waitFor { rows("point").isNotEmpty() }
        // Exactly one point row is expected, worth 5.
        assertEquals(5, rows("point").single()["point"])
    }

    @Test
    fun interruptedPermissionRequestLeavesTheInviteScreen() {
        signIn()
        val screen = Robolectric.buildActivity(ActivityBannerActivity::class.java).setup().get()
        waitFor { text(screen.window.decorView, R.id.mInviteCodeTv) == "我的邀请码：13800000001" }
        // Empty arrays are what Android delivers when a permission request is interrupted. The
        // screen must not finish on them.
        screen.onRequestPermissionsResult(1, emptyArray(), IntArray(0))
        assertFalse(screen.isFinishing)
    }
}
