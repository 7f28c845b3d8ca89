/*
 * Shared base for the service tests. StandIn is started once per class and reset before each test,
 * device preferences are cleared, and helpers sign a user in, seed posts and open screens. Other
 * helpers read popups, toasts and list rows and tap text as a finger would. Robolectric's main
 * looper only runs when told to, so helpers idle it after actions and waitFor keeps advancing it.
 * Reads of StandIn.db go through standIn to hold the lock on StandIn.
 */
package com.ralneno.driver.service

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.ralneno.driver.base.utils.AppPrefsUtils
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Row
import server.StandIn
import java.time.Duration

/** What the services-tab job tests share: the stand-in, a signed-in driver, screens hosted as the app hosts them. */
abstract class ServiceJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class. freshServer only resets it before each test.
            StandIn.start()
        }
    }

    @Before
    fun freshServer() {
        // Empties the tables so each test sees only the rows it seeds.
        StandIn.reset()
        // utilcode keeps the first test's Application (a process has one); each test has its own
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().put("alreadyChecked", true)
        // AppPrefsUtils keeps the first test's preferences too: nobody is signed in at the start
        listOf("userId", "token", "sp_user_mobile").forEach { AppPrefsUtils.putString(it, "") }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        // Gives the condition ten seconds. Each round advances the main looper by 50 ms and sleeps
        // 20 ms of real time so background work can answer.
        val end = System.currentTimeMillis() + 10_000
        // An exception from the condition counts as false, so lookups that fail before a view
        // exists simply retry.
        while (!runCatching(condition).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Runs the read holding the lock on StandIn, the same object DriverAuditTest locks to hold an
     * answer back.
     */
    fun <T> standIn(read: () -> T): T = synchronized(StandIn) { read() }

    /** A registered driver in the stand-in, signed in on the device the way the login screen leaves it. */
    fun login(mobile: String = "13900000001"): Row {
        // The added row's id becomes the device's userId, and the token and mobile stored below
        // equal the row's.
        val user = standIn {
            StandIn.db.add("user", linkedMapOf("mobile" to mobile, "password" to "123456", "nickName" to "老王", "logo" to "",
                "sex" to "", "email" to "", "token" to "token-$mobile"))
        }
        AppPrefsUtils.putString("userId", user["id"].toString())
        AppPrefsUtils.putString("token", "token-$mobile")
        AppPrefsUtils.putString("sp_user_mobile", mobile)
        return user
    }

    /** A post of [table] (sc, bc, recruit, wywd, zxg) by [uid] in the stand-in, as the publish screens leave it. */
    fun post(table: String, uid: Any?, vararg fields: Pair<String, Any?>): Row =
        standIn { StandIn.db.add(table, linkedMapOf("uid" to uid, *fields)) }

    inline fun <reified A : Activity> open(intent: android.content.Intent? = null): A {
        val activity = Robolectric.buildActivity(A::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Opens the activity that [from] started last. */
    inline fun <reified A : Activity> next(from: Activity): A {
        // An activity started through the application context is recorded on the application's
        // shadow, not on the activity's, so both are tried.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // When the started component is not A, the failure names what was started instead.
        check(intent.component!!.className == A::class.java.name) { "started ${intent.component}" }
        return open(intent)
    }

    /** [fragment] added to an AppCompatActivity, as MainActivity adds its tabs. */
    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow creates the fragment's view at once, before idling and the caller's lookups.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    /** Selects tab [position] and gives the view of its page (FragmentStateAdapter tags the fragments "f" + position). */
    fun page(activity: AppCompatActivity, position: Int): View {
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(position)!!.select()
        idle()
        // The page's fragment appears only after its tab is selected, so it is polled until its
        // view exists.
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$position")!!.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    /** The content of the popup shown last (BasePopupWindow puts it in a PopupWindow). */
    fun popup(): View {
        idle()
        // This is the last popup shown, which may already be dismissed. awaitPopup adds the
        // isShown check.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /** Waits for the popup that shows [text] (most open when the server's answer arrives). */
    fun awaitPopup(text: String): View {
        waitFor { popup().isShown && popup().texts().any { text in it } }
        return popup()
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order. Views that
     * are neither give nothing.
     */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The text of the toast shown last (ToastUtils shows it in a view of its own). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { it.view?.texts()?.firstOrNull() ?: ShadowToast.getTextOfLatestToast() }

    /** The rows [list] shows now, as text. */
    fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).mapNotNull {
        // Each position is scrolled to and the looper idled so its holder gets bound. Positions
        // still without a holder are left out.
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        list.findViewHolderForAdapterPosition(it)?.itemView?.texts()?.joinToString(" ")
    }

    /** The view of the row of [list] that shows [text]. */
    fun row(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A position with no bound holder after scrolling is skipped rather than failing.
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.texts().any { text in it }) return row
        }
        // Reached only after every position has been tried without a match.
        error("no row shows $text")
    }

    /** Taps [text] in the row of [list] that shows it: the nearest clickable view around it gets the click, as under a finger. */
    fun tapRow(list: RecyclerView, text: String) = tap(row(list, text), text)

    fun tap(root: View, text: String) {
        // Searches depth first for the first TextView whose text contains the given text, so a
        // substring is enough.
        fun find(v: View): View? = if (v is TextView && text in v.text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target = find(root)!!
        // Climbs from the matched text to the nearest ancestor with a click listener, the way a
        // touch would reach it.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
    }

    /** Picks the [index]th choice of the scroll picker popup (CommonSelectPopup) that shows [text], then OK. */
    fun pickChoice(text: String, index: Int) {
        val view = awaitPopup(text)
        val picker = view.findViewById<RecyclerView>(R.id.pickerView)
        // Scrolls by index row heights taken from the first child, so 3 moves three places down
        // from the current choice.
        picker.scrollBy(0, index * picker.getChildAt(0).height)
        idle()
        view.findViewById<View>(R.id.confirm).performClick()
        idle()
    }

    /** Picks a place in the address popup: province, then city (and district), then OK. */
    fun pickAddress(vararg names: String) {
        // The address popup is recognised by its province list showing "甘肃省".
        val view = awaitPopup("甘肃省")
        // Names are tapped in order on the same list, one level after another, as the popup moves
        // from province to city.
        names.forEach { tapRow(view.findViewById(R.id.mRecycleView), it) }
        view.findViewById<View>(R.id.mOkTv).performClick()
        idle()
    }
}
