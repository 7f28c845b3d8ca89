/*
 * Covers calling a consignor from the goods list, the call records screen, its three tabs and
 * paging, and a listing that has been withdrawn. A call needs a login: the server then binds a
 * number, the dialler gets that bound number, and the call is logged for the user and goods 1.
 * callRecords performs one real call, optionally copies it more times or expires the goods, and
 * then opens the records screen from home. records switches tabs and finds each tab's fragment.
 * started() takes intents off the application's queue one by one, so each assertion sees the next
 * intent that was started.
 */
package com.ralneno.driver.transaction

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralneno.driver.transaction.ui.activity.CallRecordActivity
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.ui.fragment.CallRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandIn

/** C4 and C9: calling a consignor through a privacy number, the login it needs, and the call records. */
@RunWith(RobolectricTestRunner::class)
class CallTest : JobTest() {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns. Calling this twice gives
     * the following intent, or null when none is left.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Calls the consignor of the first listing from its row in tab 0, as far as the dialler. */
    private fun callFromList() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { (list.adapter as GoodsAdapter).data.isNotEmpty() }
        // Taps the phone icon on row 0. The list must be loaded first, or the view holder would be
        // null.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mGoodsCallIv).performClick()
        idle()
    }

    @Test
    fun callThroughAPrivacyNumber() {
        val user = login()
        callFromList()
        // The dialler is opened from the "拨打电话" popup, not directly from the row.
        awaitPopup("拨打电话").findViewById<View>(R.id.call_phone).performClick()
        val number = standIn { StandIn.db.t("bind").single()["number"] }
        // The tel: URI must carry the number from the single "bind" entry, so the consignor's own
        // number is never dialled here.
        assertEquals("tel:$number", started().data.toString())
        // The call is recorded asynchronously against the user and goods 1.
        waitFor { standIn { StandIn.db.t("call").any { it["uid"] == user["id"] && it["goodsId"] == 1 } } }
    }

    @Test
    fun callingNeedsALogin() {
        callFromList()
        // Without login() the popup shows the login hint instead of the call choice, and no number
        // is bound.
        assertTrue(popup().texts().contains("登录后才能进行此操作，快点登录吧～"))
        assertTrue(standIn { StandIn.db.t("bind").isEmpty() })
    }

    /** The list of call records under [tab] (全部, 已接通, 未接通). */
    private fun records(calls: CallRecordActivity, tab: Int): CallRecordFragment {
        // Changing currentItem and idling lets ViewPager2 create the tab's fragment.
        // FragmentStateAdapter tags it "f" plus the item id, which defaults to the position.
        calls.findViewById<ViewPager2>(R.id.viewpager2).currentItem = tab
        idle()
        return calls.supportFragmentManager.findFragmentByTag("f$tab") as CallRecordFragment
    }

    private fun CallRecordFragment.row(i: Int) = requireView().findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(i)!!.itemView

    /** The call records screen after a call from the list, with [more] earlier calls of the same kind on the server. */
    private fun callRecords(expired: Boolean = false, more: Int = 0): CallRecordActivity {
        login()
        callFromList()
        awaitPopup("拨打电话").findViewById<View>(R.id.call_phone).performClick()
        // Waits until the call is recorded, because the copies below duplicate the last "call"
        // entry.
        waitFor { standIn { StandIn.db.t("call").isNotEmpty() } }
        // Drops the dial intent from the queue, so later started() checks see only intents from
        // the records screen.
        started()
        // Each repeat copies the last call with a fresh id and inserts it at the front. The server
        // then holds more + 1 calls, so more = 12 gives 13.
        standIn { repeat(more) { StandIn.db.t("call").add(0, LinkedHashMap(StandIn.db.t("call").last()).apply { this["id"] = StandIn.db.newId() }) } }
        // Setting goods 1's "_until" to 0 makes the server treat the listing as gone. The records
        // then show it as withdrawn.
        if (expired) standIn { StandIn.db.get("goods", 1)!!["_until"] = 0L }
        val home = home()
        home.findViewById<View>(R.id.record).performClick()
        // The records screen is built from the intent that home started, so it receives the same
        // extras the app passes.
        return Robolectric.buildActivity(CallRecordActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun callRecordsInThreeTabs() {
        val calls = callRecords()
        val all = records(calls, 0)
        waitFor { all.mAdapter.data.size == 1 }
        // One unanswered call appears in tab 0 (全部) with four texts: company, status, and the two
        // actions.
        assertEquals(listOf("安达运输", "未接通", "查看对应货源", "再次拨打"), all.row(0).texts())
        val missed = records(calls, 2)
        waitFor { missed.mAdapter.data.size == 1 }
        // The call was not answered, so tab 1 (已接通) is empty while tab 2 (未接通) holds it.
        assertTrue(records(calls, 1).mAdapter.data.isEmpty())

        all.row(0).findViewById<View>(R.id.to_detail).performClick()
        waitFor { started()?.component?.className == GoodsDetailActivity::class.java.name }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val all = records(callRecords(more = 12), 0)
        // The first page holds ten records. Scrolling to the tenth row triggers loading the next
        // page, bringing the total to all 13.
        waitFor { all.mAdapter.data.size == 10 }
        all.requireView().findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(9)
        waitFor { all.mAdapter.data.size == 13 }
    }

    @Test
    fun aListingThatNoLongerExists() {
        val again = records(callRecords(expired = true), 0)
        waitFor { again.mAdapter.data.size == 1 }
        // The third text replaces "查看对应货源" with "货源已下架".
        assertEquals("货源已下架", again.row(0).texts()[2])
        again.row(0).findViewById<View>(R.id.to_detail).performClick()
        idle()
        // For a withdrawn listing the detail tap starts no activity.
        assertNull(started())
    }
}
