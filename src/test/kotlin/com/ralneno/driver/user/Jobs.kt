/*
 * Helpers shared by the user tests. waitFor drives Robolectric's main looper while giving
 * background threads real time, so answers from StandIn can arrive. Account, row and table helpers
 * reach StandIn.db under a lock on StandIn. signIn writes the same prefs a login leaves, so it
 * must run before a screen is built. popup, confirm and started read the shadow of the current
 * Application. The view helpers find rows and texts by walking view trees.
 */
package com.ralneno.driver.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.R
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.utils.UserPrefsUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Row
import server.StandIn
import java.time.Duration

/** What the user job tests share: the main looper, a signed-in account on the stand-in, popups, started screens. */
object Jobs {
    fun waitFor(condition: () -> Boolean) {
        // The check runs before any idling, so a condition that already holds returns at once.
        // Each failing round advances the looper 50 ms and sleeps 20 ms of real time. check throws
        // IllegalStateException("timed out") once 10 s of wall time have passed.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Idling only runs the main looper. The real sleep lets work on other threads make
            // progress between checks.
            Thread.sleep(20)
        }
    }

    /** The latest toast's text; utilcode's ToastUtils shows its text in a view of its own. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun waitForToast(text: String) = waitFor { toast() == text }

    /** An account on the stand-in (password 123456). */
    fun account(mobile: String = "13800000001"): Row = synchronized(StandIn) {
        // The token "t" plus the mobile is the same one signIn stores in prefs, so requests
        // carrying the stored token match this row.
        StandIn.db.add("user", linkedMapOf("mobile" to mobile, "password" to "123456", "nickName" to "老王", "logo" to "", "sex" to "1",
            "email" to "", "token" to "t$mobile"))
    }

    /** An account signed in here as a login leaves it (authStatus "2": audit passed). */
    fun signIn(mobile: String = "13800000001", authStatus: String = "2"): Row {
        val u = account(mobile)
        // uid is the id that StandIn.db.add put into the returned row.
        UserPrefsUtils.putUserInfo(UserInfo(uid = u["id"].toString(), token = "t$mobile", mobile = mobile, nickName = "老王"))
        // The audit state lives in AppPrefsUtils, apart from UserInfo. Screens read it from there.
        com.ralneno.driver.base.utils.AppPrefsUtils.putString("authStatus", authStatus)
        return u
    }

    /**
     * linkedMapOf keeps the pairs in the order they are given.
     */
    fun add(table: String, vararg row: Pair<String, Any?>): Row = synchronized(StandIn) { StandIn.db.add(table, linkedMapOf(*row)) }

    /**
     * toList copies only the list. The Row objects are shared, so later changes to a row still
     * show through.
     */
    fun rows(table: String): List<Row> = synchronized(StandIn) { StandIn.db.t(table).toList() }

    /** The popup in front (BasePopup's stand-in shows a PopupWindow). */
    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /**
     * This is false when no popup window has ever been shown, whereas popup() would fail on the
     * null window.
     */
    fun popupShown() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true

    /** Confirms the CommonHintPopup in front. */
    fun confirm() {
        popup().findViewById<View>(R.id.mOkBtn).performClick()
        // Idling runs the work the click posted, so the caller sees its effect right away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps row [position] of a list, laid out first (a list in a popup is never drawn here). */
    fun clickItem(list: RecyclerView, position: Int) = layOut(list).findViewHolderForAdapterPosition(position)!!.itemView.run {
        performClick()
        // Idling runs the work the tap posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row of a list that shows [text]. */
    fun choose(list: RecyclerView, text: String) = clickItem(list, 0.until(list.adapter!!.itemCount)
        .first { layOut(list).findViewHolderForAdapterPosition(it)?.itemView?.let { v -> text in texts(v) } == true })

    /**
     * The list is measured and laid out at an exact 1080x1920 so that it binds view holders. Only
     * rows that fit are bound, so choose() throws NoSuchElementException when the text is in no
     * bound row.
     */
    private fun layOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** ARouter starts screens from the Application of its first init, which in this host is an earlier test's. */
    fun routeFromThisTest() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())

    /**
     * The intent is taken off the queue, and null is returned when no further start is waiting.
     */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Every text shown under [v], in layout order. */
    fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

    /** The view under [v] that shows [text]. */
    fun withText(v: View, text: String): View? = if ((v as? TextView)?.text?.toString() == text) v
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /**
     * findViewById gives null for an id missing under v, and the .text call then fails.
     */
    fun text(v: View, id: Int): String = v.findViewById<TextView>(id).text.toString()
}
