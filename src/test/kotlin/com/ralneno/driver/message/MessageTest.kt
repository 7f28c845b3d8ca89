/*
 * Drives the message tab and a category's message screen under Robolectric, against the StandIn
 * backend. StandIn starts once per class and is reset before each test. A test signs in by writing
 * userId and token prefs, or leaves userId blank to stay signed out. It hosts MessageFragment in a
 * bare AppCompatActivity and polls with waitFor while the main looper advances. Opening a category
 * clicks its row, captures the started intent and builds SubMessageActivity from it. Assertions
 * check both the views and StandIn's message rows.
 */
package com.ralneno.driver.message

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.Utils
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.message.ui.activity.SubMessageActivity
import com.ralneno.driver.message.ui.fragment.MessageFragment
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandIn
import java.time.Duration

/** G1-G3: the message tab (hosted as MainActivity hosts it) and a category's messages, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    @Before
    fun freshServer() {
        // Clears the rows earlier tests read or deleted, so every test starts from the same seeded
        // categories and messages.
        StandIn.reset()
        // each test has a new Application while statics stay: point utilcode and the prefs at this one, signed out
        Utils.init(RuntimeEnvironment.getApplication())
        // A blank userId is the signed-out state. Tests that need a user overwrite it through
        // signIn.
        AppPrefsUtils.putString("userId", "")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls for at most 10 seconds of wall time. Each round runs main-looper work due within 50 ms
     * of virtual time, then sleeps 20 ms of real time so work off the main thread can progress.
     * Running out of time throws IllegalStateException("timed out") through check.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A user the stand-in knows, signed in as the login screen leaves it (prefs userId and token). */
    private fun signIn(): String {
        // The new row's id becomes the userId pref, which the screens read as the signed-in user.
        val user = StandIn.db.add("user", linkedMapOf("mobile" to "13900000001", "password" to "123456", "token" to "t1"))
        AppPrefsUtils.putString("userId", user["id"].toString())
        AppPrefsUtils.putString("token", "t1")
        return user["id"].toString()
    }

    /** MainActivity's tab 2: the fragment added to an AppCompatActivity. */
    private fun messageTab(): View {
        // setup() takes the host through create, start and resume, so commitNow can attach the
        // fragment and create its view synchronously.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "mMessageFragment").commitNow()
        return fragment.requireView()
    }

    /**
     * Works only for a row that is already laid out. For a position with no bound holder, the !!
     * throws.
     */
    private fun RecyclerView.rowText(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /** Waits for [count] rows from the server, or for the empty state when none. */
    private fun listed(list: RecyclerView, count: Int) = waitFor {
        (list.adapter as BaseQuickAdapter<*, *>).data.size == count &&
            if (count == 0) list.findViewById<View>(R.id.mEmptyInfo) != null else list.findViewHolderForAdapterPosition(0) != null
    }

    /**
     * Reads the most recent popup window of the whole app, so it must be called right after the
     * click that opens the confirm popup.
     */
    private fun clickPopupOk() {
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.mOkBtn).performClick()
    }

    /**
     * The list must show all three categories before [position] can be clicked, otherwise the
     * holder may not exist yet.
     */
    private fun openCategory(tab: View, position: Int): SubMessageActivity {
        val list = tab.findViewById<RecyclerView>(R.id.mRecycleView)
        listed(list, 3)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var next: Intent? = null
        // nextStartedActivity hands out each started intent once, so the first non-null one is
        // kept in next.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(SubMessageActivity::class.java, next).setup().get()
    }

    @Test
    fun categoriesWithUnreadCountsAndCustomerService() {
        signIn()
        val tab = messageTab()
        val list = tab.findViewById<RecyclerView>(R.id.mRecycleView)
        // The reset data gives three categories. Row 0 carries an unread count, and row 2 has no
        // messages and shows the empty hint instead.
        listed(list, 3)
        assertEquals("系统消息", list.rowText(0, R.id.mMenuTextTv))
        assertEquals("2", list.rowText(0, R.id.mCountTv))
        assertEquals("暂无消息", list.rowText(2, R.id.mContentTv))

        // The right button asks for confirmation in a popup. Confirming starts a dial intent whose
        // data is a tel: Uri.
        tab.findViewById<View>(R.id.mRightBtn).performClick()
        clickPopupOk()
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun aRefusedMenuRequestStopsTheSpinner() {
        // Id 999 matches no user in the reset data, so the menu request fails. The test checks
        // that the failure path still turns the refresh spinner off.
        AppPrefsUtils.putString("userId", "999")
        val tab = messageTab()
        waitFor { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        assertFalse(tab.findViewById<SwipeRefreshLayout>(R.id.mSwipeView).isRefreshing)
    }

    @Test
    fun readingACategoryMarksItReadAndListsItsMessages() {
        val uid = signIn()
        val messages = openCategory(messageTab(), 0)
        // Opening category 0 marks every messageType 1 message as read for this user. Each message
        // row keeps the readers' ids in its _read set.
        assertTrue(StandIn.db.t("message").filter { it["messageType"] == 1 }.all { uid in (it["_read"] as Set<*>) })

        val list = messages.findViewById<RecyclerView>(R.id.mRecycleView)
        listed(list, 2)
        assertEquals("安全提示", list.rowText(0, R.id.mMenuTextTv))
    }

    @Test
    fun deletingSelectedMessagesReloadsTheList() {
        val uid = signIn()
        val messages = openCategory(messageTab(), 0)
        val list = messages.findViewById<RecyclerView>(R.id.mRecycleView)
        listed(list, 2)

        // The right button switches to edit mode, which shows the option bar. Select all, delete
        // and the popup's OK then remove every listed message.
        messages.findViewById<View>(R.id.mRightLl).performClick()
        assertEquals(View.VISIBLE, messages.findViewById<View>(R.id.mOptionBtn).visibility)
        messages.findViewById<View>(R.id.mSelectAllTv).performClick()
        messages.findViewById<View>(R.id.mDeleteTv).performClick()
        clickPopupOk()

        // After the delete, the list reloads from the server and ends on the empty state. Each
        // removed message records the user in its _deleted set, and edit mode is left.
        listed(list, 0)
        assertTrue(StandIn.db.t("message").filter { it["messageType"] == 1 }.all { uid in (it["_deleted"] as Set<*>) })
        assertEquals(View.GONE, messages.findViewById<View>(R.id.mOptionBtn).visibility)
    }

    @Test
    fun loggedOutShowsTheLoginStateAndGoesToLogin() {
        // No signIn here, so userId is still blank from freshServer.
        val tab = messageTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.mNeedLogin).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.mSwipeView).visibility)
        assertEquals("您还没有登录，登录后才能查看消息", tab.findViewById<TextView>(R.id.mEmptyInfo).text.toString())

        // ARouter keeps the Application of its first init, an earlier test's: point it at this one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        tab.findViewById<View>(R.id.mLoginBtn).performClick()
        assertEquals(UserLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyCategoryShowsTheEmptyState() {
        signIn()
        // Position 2 is the category with no messages. With nothing to select, the edit button
        // stays hidden.
        val messages = openCategory(messageTab(), 2)
        listed(messages.findViewById(R.id.mRecycleView), 0)
        assertEquals(View.GONE, messages.findViewById<View>(R.id.mRightImgBtn).visibility)
    }
}
