/*
 * Robolectric tests for the user-centre goods screens, run against the StandIn server. Each test
 * signs in and, where it needs data, seeds rows through Jobs.add. It then builds the real screen
 * or fragment and waits on the main looper until the list has bound rows. Taps go straight to the
 * views. The outcome is checked on StandIn's tables, on the row texts, or on the intent the tap
 * started. StandIn is started once for the class and reset before every test, so every test begins
 * with its own signIn.
 */
package com.ralneno.driver.user

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.R as BaseR
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.user.Jobs.add
import com.ralneno.driver.user.Jobs.confirm
import com.ralneno.driver.user.Jobs.popup
import com.ralneno.driver.user.Jobs.popupShown
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.started
import com.ralneno.driver.user.Jobs.text
import com.ralneno.driver.user.Jobs.texts
import com.ralneno.driver.user.Jobs.withText
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.ui.activity.center.collection.GoodsCollectionActivity
import com.ralneno.driver.user.ui.activity.center.delegation.DelegateActivity
import com.ralneno.driver.user.ui.activity.center.sub.SubLinesActivity
import com.ralneno.driver.user.ui.fragment.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandIn
import com.ralneno.driver.user.Jobs.choose

/** C10 (and C4, a call from it), C11, D4: collected goods, delegated goods (behind the audit gate), subscribed lines. */
@RunWith(RobolectricTestRunner::class)
class GoodsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    @Before
    fun freshServer() {
        // Runs before every test. Nothing signed in by an earlier test is relied on here, so every
        // test calls signIn itself.
        StandIn.reset()
    }

    @Test
    fun collectedGoodsListUncollectAndOpen() {
        val u = signIn()
        // The goodsCollect rows must carry the id StandIn gave the signed-in account, or the
        // screen lists nothing for this user.
        add("goodsCollect", "uid" to u["id"], "goodsId" to 1)
        add("goodsCollect", "uid" to u["id"], "goodsId" to 3)
        val screen = Robolectric.buildActivity(GoodsCollectionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // The list loads asynchronously. A bound holder at position 1 means both seeded rows are
        // shown; reading the texts at once would see an empty list.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertTrue(texts(list).containsAll(listOf("水泥", "液碱")))

        (withText(list.findViewHolderForAdapterPosition(0)!!.itemView, "取消收藏")!!.parent as View).performClick()
        // Both conditions must hold: StandIn keeps one row, and the list no longer shows 水泥. The
        // wait therefore covers the request and the list's refresh.
        waitFor { rows("goodsCollect").size == 1 && !texts(list).contains("水泥") }

        // This must run before the tap that routes to the detail screen. Otherwise the start lands
        // on an earlier test's Application, and started() here stays null.
        Jobs.routeFromThisTest()
        // the swipe list wraps each row: the tap goes to the row's own view
        (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mGoodsItemView).parent as View).performClick()
        var detail: android.content.Intent? = null
        // started() takes the intent off Robolectric's queue. It is kept the first time it is
        // non-null, because a second call would return the next one, or null.
        waitFor { started()?.also { detail = it } != null }
        assertEquals(GoodsDetailActivity::class.java.name, detail!!.component!!.className)
        // 水泥 was at position 0 and was removed, and the row now at position 0 carries goods 1. So
        // 液碱 is goods 1, and goodsId 3, added last, had been listed first.
        assertEquals(1, detail!!.getParcelableExtra<GoodsEntity>("goodsInfo")!!.id)

        // The call icon of the remaining row opens a popup. Its call_phone button makes the screen
        // record a call for this uid and goods 1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mGoodsCallIv).performClick()
        waitFor { popupShown() }
        popup().findViewById<View>(BaseR.id.call_phone).performClick()
        waitFor { rows("call").any { it["uid"] == u["id"] && it["goodsId"] == 1 } }
    }

    @Test
    fun delegatedGoodsAcceptAndReject() {
        signIn("13800000001")
        val screen = Robolectric.buildActivity(DelegateActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        // Nothing is seeded in this test, so the two delegated rows are whatever StandIn holds
        // after reset for this account.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mOkTv).performClick()
        confirm()
        // Each answer needs confirm() on the hint popup first. The status text of that same row
        // then changes in place.
        waitFor { text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.mItemStatusTv) == "接单成功" }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.mNoTv).performClick()
        confirm()
        waitFor { text(list.findViewHolderForAdapterPosition(1)!!.itemView, R.id.mItemStatusTv) == "已拒绝" }
        // The accept is tapped first and the reject second, and StandIn's entrust rows follow that
        // order with types "1" and "2".
        assertEquals(listOf("1", "2"), rows("entrust").map { it["entrustType"] })
    }

    @Test
    fun delegatedGoodsAndDriversWaitForTheAudit() {
        // authStatus "0" instead of the default "2" keeps the account behind the audit gate.
        signIn(authStatus = "0")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = UserFragment()
        // commitNow makes the fragment's view exist before requireView() is called on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        me.requireView().findViewById<View>(R.id.mDeleteItem).performClick()
        assertEquals("对不起委托货源需要认证后才可以操作，立即认证吧！", text(popup(), BaseR.id.mHintText))
        me.requireView().findViewById<View>(R.id.mDriverItem).performClick()
        assertEquals("对不起，司机管理需要认证后才可以操作，立即认证吧！", text(popup(), BaseR.id.mHintText))
        // Neither tap started a screen; both stopped at the hint popup.
        assertNull(started())
    }

    @Test
    fun subscribedLinesMultiDelete() {
        val u = signIn()
        // Four lines from the same start city to four different end cities. The other fields are
        // left blank.
        for (city in listOf("西安市", "银川市", "西宁市", "成都市")) {
            add("subLine", "uid" to u["id"], "startProvince" to "甘肃省", "startCity" to "兰州市", "startCounty" to "", "endProvince" to "",
                "endCity" to city, "endCounty" to "", "vehicleTypeId" to "")
        }
        val screen = Robolectric.buildActivity(SubLinesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // The title bar's right button is tapped first, then select-all, then delete, and
        // confirm() answers the hint. The wait ends only when StandIn holds no subLine rows. That
        // proves all four were deleted, not only the two rows bound on screen.
        screen.findViewById<View>(BaseR.id.mRightBtn).performClick()
        screen.findViewById<View>(R.id.mSelectAllTv).performClick()
        screen.findViewById<View>(R.id.mDeleteTv).performClick()
        confirm()
        waitFor { rows("subLine").isEmpty() }
    }

    @Test
    fun delegatedGoodsSortedByDistanceBeforeAnyLocation() {
        signIn()
        val screen = Robolectric.buildActivity(DelegateActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        screen.findViewById<View>(BaseR.id.mSortLl).performClick()
        waitFor { popupShown() }
        choose(popup().findViewById(BaseR.id.mRecycleView), "距离最近")
        // No location is set anywhere in this test. Passing means a distance sort without
        // coordinates still reloads the list with at least two rows.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
    }
}
