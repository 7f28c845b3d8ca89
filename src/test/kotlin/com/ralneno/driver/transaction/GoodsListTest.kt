/*
 * Checks tab 0's goods list and the search screen against the seeded goods. The list loads ten at
 * a time, and the sort, start city, start/end switch and goods type filters each reload it from
 * the first page. The search screen keeps a history of at most five keywords, newest first, and a
 * tapped keyword fills the box and searches again. Counts are read from the adapter's data after
 * waitFor, because every change is answered by the server.
 */
package com.ralneno.driver.transaction

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.transaction.ui.activity.search.SearchActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.ui.adapter.HistoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C1 and C2: the goods list of tab 0 with its filters, and the search with its history. */
@RunWith(RobolectricTestRunner::class)
class GoodsListTest : JobTest() {

    /**
     * The adapter's data holds every loaded item, including rows not laid out on screen.
     */
    private fun goods(list: RecyclerView) = (list.adapter as GoodsAdapter).data

    @Test
    fun browseGoodsPagesAndFilters() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.mRecycleView)
        // The first page holds ten goods. Scrolling to index 10 loads the last two, for twelve in
        // all.
        waitFor { goods(list).size == 10 }
        list.scrollToPosition(10)
        waitFor { goods(list).size == 12 }

        home.findViewById<View>(R.id.mSortLl).performClick()
        tapRow(awaitPopup("排序").findViewById(R.id.mRecycleView), "最新发布")
        assertEquals("最新发布", home.findViewById<TextView>(R.id.mFilterContentTv).text.toString())
        // A new sort reloads from page one, so the count drops back to ten.
        waitFor { goods(list).size == 10 }

        home.findViewById<View>(R.id.mStartLl).performClick()
        awaitPopup("省份")
        pickAddress("甘肃省", "兰州市")
        waitFor { goods(list).isNotEmpty() && goods(list).all { it.startCity == "兰州市" } }
        // Six goods start in Lanzhou.
        assertEquals(6, goods(list).size)

        home.findViewById<View>(R.id.mSwitchIv).performClick()
        // The switch swaps start and end. Lanzhou now filters by the end city, which matches five
        // goods.
        waitFor { goods(list).size == 5 && goods(list).all { it.endCity == "兰州市" } }

        home.findViewById<View>(R.id.mGoodsTypeLl).performClick()
        tapRow(awaitPopup("货物类型").findViewById(R.id.mRecycleView), "易燃液体")
        // Adding the goods type on top of the city filter leaves only "柴油".
        waitFor { goods(list).map(GoodsEntity::goodsName) == listOf("柴油") }
    }

    @Test
    fun searchFindsGoodsAndKeepsFiveKeywords() {
        val home = home()
        home.findViewById<View>(R.id.search).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val box = search.findViewById<EditText>(R.id.search_tv)
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.mRefresh)
        // Six keywords are searched one after another. The history keeps five, so the first, "甲",
        // falls out.
        for (word in listOf("甲", "乙", "丙", "丁", "戊", "碱")) {
            box.setText(word)
            refresh.isRefreshing = true // the screen clears it when this search's answer is shown
            search.findViewById<View>(R.id.bt_search).performClick()
            // Waiting for each answer keeps the searches, and the history entries they add, in
            // order.
            waitFor { !refresh.isRefreshing }
        }
        val results = search.findViewById<RecyclerView>(R.id.result_recycler)
        // The results are those for the last keyword, "碱": the three goods whose names contain it.
        waitFor { goods(results).map(GoodsEntity::goodsName).toSet() == setOf("液碱", "片碱", "纯碱") }

        // Closing the search clears the results view and shows the history list in its place.
        search.findViewById<View>(R.id.close).performClick()
        val history = search.findViewById<RecyclerView>(R.id.history_recycler)
        assertEquals(View.VISIBLE, history.visibility)
        // History is ordered newest first.
        assertEquals(listOf("碱", "戊", "丁", "丙", "乙"), (history.adapter as HistoryAdapter).data.map { it.desc })

        tapRow(history, "碱")
        assertEquals("碱", box.text.toString())
        // Tapping a history entry fills the box and searches again, giving the same three goods.
        waitFor { goods(results).size == 3 }
    }
}
