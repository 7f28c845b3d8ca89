/*
 * Shared harness for the job tests. StandIn is started once per class and reset before every test.
 * login puts a driver row into StandIn and saves its id, token and mobile in AppPrefsUtils. home
 * hosts TransactionFragment in a bare AppCompatActivity. Answers arrive asynchronously, so tests
 * poll with waitFor and find popups and list rows by the texts they show.
 */
package com.ralneno.driver.transaction

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.transaction.ui.fragment.TransactionFragment
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import server.Row
import server.StandIn
import java.time.Duration

/** What the job tests share: the stand-in, a signed-in driver, tab 0 hosted as MainActivity hosts it. */
abstract class JobTest {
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
        // what utilcode's own provider does at each start on a device: the application of this test, not the last one's
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Runs the main-looper tasks already due, without moving the looper's clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10,000 ms of wall time, after which check throws "timed out". Each round
     * advances the looper clock 50 ms, which runs the delayed tasks due in that window, then
     * sleeps 20 ms so other threads can progress. A condition that is already true returns at
     * once, without idling.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A registered driver in the stand-in, signed in on the device the way the login screen leaves it. */
    fun login(mobile: String = "13900000001"): Row {
        // The insert runs under StandIn's monitor, the same lock that standIn takes.
        val user = synchronized(StandIn) {
            StandIn.db.add("user", linkedMapOf("mobile" to mobile, "password" to "123456", "nickName" to "", "logo" to "",
                "sex" to "", "email" to "", "token" to "token-$mobile"))
        }
        AppPrefsUtils.putString("userId", user["id"].toString())
        AppPrefsUtils.putString("token", "token-$mobile")
        AppPrefsUtils.putString("sp_user_mobile", mobile)
        return user
    }

    fun <T> standIn(read: () -> T): T = synchronized(StandIn) { read() }

    /** MainActivity's tab 0: TransactionFragment added to an AppCompatActivity. */
    fun home(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before returning, and idle then runs whatever it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TransactionFragment()).commitNow()
        idle()
        return activity
    }

    /** The content of the popup shown last (BasePopupWindow puts it in a PopupWindow). */
    fun popup(): View {
        idle()
        // latestPopupWindow is null until a popup has been shown, so this line throws; awaitPopup
        // catches that.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /** Waits for the popup that shows [text] (they open when the server's answer arrives). */
    fun awaitPopup(text: String): View {
        waitFor { runCatching { popup().isShown && text in popup().texts() }.getOrDefault(false) }
        return popup()
    }

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps the row of [list] that shows [text], as a finger would. */
    fun tapRow(list: RecyclerView, text: String) {
        // Scrolls to each position and gives it 20 ms of looper time so its holder gets laid out.
        // Positions still without a holder are skipped. The first row whose texts contain text is
        // clicked, and if no row matches, the test fails.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (text in row.texts()) {
                row.performClick()
                idle()
                return
            }
        }
        error("no row shows $text")
    }

    /** Picks a place in the address popup: province, then city (and district), then OK. */
    fun pickAddress(vararg names: String) {
        val view = popup()
        // All names are tapped in the same list, in order, so each tap must leave the next level
        // showing.
        names.forEach { tapRow(view.findViewById(R.id.mRecycleView), it) }
        view.findViewById<View>(R.id.mOkTv).performClick()
        idle()
    }
}
