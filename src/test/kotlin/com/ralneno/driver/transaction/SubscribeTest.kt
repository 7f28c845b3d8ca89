/*
 * Tests the subscription page reached from TransactionFragment's header. subscribed seeds subLine
 * rows for the logged-in driver, and lines opens the page. Each test waits on the count text
 * before checking the lists, the row written by AddSubLineActivity, the cap at ten lines, or one
 * line's goods list. Started activities are not launched on their own here, so each one is built
 * from the intent the previous screen recorded.
 */
package com.ralneno.driver.transaction

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.transaction.ui.activity.subscribe.AddSubLineActivity
import com.ralneno.driver.transaction.ui.activity.subscribe.SubLineListActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.ui.adapter.RecommendAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Row
import server.StandIn

/** D1 to D3: line subscriptions on tab 0's 订阅 page, and the cap of 10 lines. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest : JobTest() {

    /**
     * A missing city becomes "" through getOrElse, so listOf("陕西省") gives a province-only line.
     * Counties and vehicle type are always empty.
     */
    private fun subscribed(user: Row, start: List<String>, end: List<String>) = standIn {
        StandIn.db.add("subLine", linkedMapOf("startProvince" to start[0], "startCity" to start.getOrElse(1) { "" }, "startCounty" to "",
            "endProvince" to end[0], "endCity" to end.getOrElse(1) { "" }, "endCounty" to "", "vehicleTypeId" to "", "uid" to user["id"]))
    }

    /** Tab 0 with its 订阅 page chosen in the header. */
    private fun lines(): AppCompatActivity {
        val home = home()
        home.findViewById<View>(R.id.mLeftTv).performClick()
        idle()
        return home
    }

    /**
     * Read as a string so that waits can compare it with "1" or "10".
     */
    private fun count(home: AppCompatActivity) = home.findViewById<TextView>(R.id.mSubCountTv).text.toString()

    @Test
    fun recommendedLinesAndMyLines() {
        subscribed(login(), listOf("甘肃省", "兰州市"), listOf("陕西省", "西安市"))
        val home = lines()
        waitFor { count(home) == "1" }
        val recommended = home.findViewById<RecyclerView>(R.id.mRecommendRv)
        waitFor { (recommended.adapter as RecommendAdapter).data.isNotEmpty() }
        val routes = (recommended.adapter as RecommendAdapter).data
        assertTrue(routes.all { it.startProvince == "甘肃省" })
        // If no route matches, this is -1 and the !! below fails the test.
        val mine = routes.indexOfFirst { it.startCity == "兰州市" && it.endCity == "西安市" }
        recommended.scrollToPosition(mine)
        idle()
        assertTrue(recommended.findViewHolderForAdapterPosition(mine)!!.itemView.texts().contains("已添加"))
        assertTrue(home.findViewById<RecyclerView>(R.id.mSubRv).findViewHolderForAdapterPosition(0)!!.itemView.texts().contains("共3条货源"))
    }

    @Test
    fun subscribeToALine() {
        val user = login()
        val home = lines()
        // With no subLine rows the empty view shows, and its add button opens AddSubLineActivity.
        waitFor { home.findViewById<View>(R.id.mEmptyView).isShown }
        home.findViewById<View>(R.id.mAddLinesBtn).performClick()
        val add = Robolectric.buildActivity(AddSubLineActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        add.findViewById<View>(R.id.mStartLocationTv).performClick()
        awaitPopup("省份")
        pickAddress("甘肃省", "兰州市")
        add.findViewById<View>(R.id.mEndLocationTv).performClick()
        awaitPopup("省份")
        pickAddress("陕西省", "西安市")
        add.findViewById<View>(R.id.mCartTypeTv).performClick()
        tapRow(awaitPopup("车辆类型").findViewById(R.id.mRecycleView), "罐式车")
        add.findViewById<View>(R.id.mAddSubBtn).performClick()
        waitFor { add.isFinishing }
        val line = standIn { StandIn.db.t("subLine").single() }
        // Only a province and a city were picked, so both counties are expected to be empty.
        // vehicleTypeId is the value the test expects from the 罐式车 row.
        assertEquals(listOf("甘肃省", "兰州市", "", "陕西省", "西安市", "", "4", user["id"]),
            listOf("startProvince", "startCity", "startCounty", "endProvince", "endCity", "endCounty", "vehicleTypeId", "uid").map { line[it] })
        // The home page's count is expected to reach 1 once the add screen finishes.
        waitFor { count(home) == "1" }
    }

    @Test
    fun atMostTenLines() {
        val user = login()
        // Ten distinct end cities, 区县0 to 区县9, reach the cap.
        repeat(10) { subscribed(user, listOf("甘肃省", "兰州市"), listOf("陕西省", "区县$it")) }
        val home = lines()
        waitFor { count(home) == "10" }
        home.findViewById<View>(R.id.mFloatAddLine).performClick()
        assertEquals("最多只能订阅10条线路", ShadowToast.getTextOfLatestToast())
        // At the cap the button only shows the toast and starts no activity.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun goodsOnASubscribedLine() {
        val line = subscribed(login(), listOf("陕西省"), listOf("甘肃省"))
        val home = lines()
        waitFor { count(home) == "1" }
        tapRow(home.findViewById(R.id.mSubRv), "共2条货源")
        val goods = Robolectric.buildActivity(SubLineListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = goods.findViewById<RecyclerView>(R.id.mRecycleView)
        // Compared as sets, so list order doesn't matter.
        fun names() = (list.adapter as GoodsAdapter).data.map(GoodsEntity::goodsName).toSet()
        waitFor { names() == setOf("硫酸", "纯碱") }
        // Waits until the seeded row gains a _read entry, reading it under StandIn's lock.
        waitFor { standIn { line["_read"] != null } }

        // mEndLocationTv switches the list to another set of goods, and a second tap switches it
        // back.
        goods.findViewById<View>(R.id.mEndLocationTv).performClick()
        waitFor { names() == setOf("液碱", "盐酸", "片碱") }
        goods.findViewById<View>(R.id.mEndLocationTv).performClick()
        waitFor { names() == setOf("硫酸", "纯碱") }

        // The goods-type filter narrows the first set to its one 普通货物 item.
        goods.findViewById<View>(R.id.mFilterBtn).performClick()
        tapRow(awaitPopup("货物类型").findViewById(R.id.mRecycleView), "普通货物")
        waitFor { names() == setOf("纯碱") }
    }
}
