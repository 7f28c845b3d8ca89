/*
 * Drives the steam-wash points screen against the StandIn server and checks four things: a region
 * or a name narrows the list, a call and a collect are recorded for the logged-in user, a filled
 * publish form is saved, and the form stays open when publishing is refused. Every check that
 * depends on a server answer goes through waitFor, so assertions only run once the screen shows
 * that answer. publishPoint fills the form for both publish tests. The two tests differ only in
 * whether login() ran first, which decides whether the server accepts the point.
 */
package com.ralneno.driver.service

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.ui.activity.PublishServiceActivity
import com.ralneno.driver.service.ui.activity.SteamWashTankActivity
import com.ralneno.driver.service.ui.activity.SteamWashTankSearchActivity
import com.ralneno.driver.service.ui.adapter.ServiceAdapter
import server.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse

/** H3 and H4: steam-wash service points, found, called, collected and published. */
@RunWith(RobolectricTestRunner::class)
class SteamWashTankTest : ServiceJobTest() {

    /**
     * Reads company names from the adapter's data rather than from row views, so points that are
     * loaded but not yet laid out still count.
     */
    private fun companies(screen: SteamWashTankActivity) =
        (screen.findViewById<RecyclerView>(R.id.recyclerview).adapter as ServiceAdapter).data.map(ServiceEntity::company)

    @Test
    fun findPointsByRegionAndByName() {
        login()
        val points = open<SteamWashTankActivity>()
        // The unfiltered list holds two points. The region and name checks below each expect only
        // the single Lanzhou point out of these two.
        waitFor { companies(points).size == 2 }

        points.findViewById<View>(R.id.city_show).performClick()
        pickAddress("甘肃省", "兰州市")
        // Picking a province and a city replaces the list with the one point in that city.
        waitFor { companies(points) == listOf("兰州西固罐车清洗站") }
        // The header shows the province and the city joined with no separator.
        assertEquals("甘肃省兰州市", points.findViewById<TextView>(R.id.city_show).text.toString())

        points.findViewById<View>(R.id.search).performClick()
        // The search screen is a separate activity. It is taken from the points screen's started
        // intent.
        val search = next<SteamWashTankSearchActivity>(points)
        search.findViewById<EditText>(R.id.search_value).setText("西固")
        search.findViewById<View>(R.id.search).performClick()
        waitFor { companies(points) == listOf("兰州西固罐车清洗站") }
        // After searching, the search screen must have started the points activity again, rather
        // than showing results itself. The same filtered list appears there.
        assertEquals(SteamWashTankActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }

    @Test
    fun callLogsTheContactAndCollect() {
        val user = login()
        val points = open<SteamWashTankActivity>()
        val list = points.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { companies(points).size == 2 }

        row(list, "西安长运车辆维修中心").findViewById<View>(R.id.mCallIv).performClick()
        // The confirmation popup comes first. Only its OK button leads to the dialler, and the
        // intent uses ACTION_DIAL, so nothing is called directly.
        awaitPopup("您是否要拨打电话进行咨询？").findViewById<View>(R.id.mOkBtn).performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13919000012", dial.data.toString())
        // The server must hold exactly one "contact" entry, and it must carry the logged-in user's
        // id.
        waitFor { standIn { StandIn.db.t("contact").single()["uid"] == user["id"] } }

        // The row is looked up again on every call, so the label check reads whatever view the
        // adapter currently binds for this point.
        fun collect() = row(list, "西安长运车辆维修中心").findViewById<TextView>(R.id.collect)
        collect().performClick()
        // The collect label switches to "取消收藏" once the server accepts the collect. The stored
        // entry's kind must be "zxg".
        waitFor { collect().text == "取消收藏" }
        assertEquals("zxg", standIn { StandIn.db.t("collect").single()["kind"] })
    }

    /** Fills the publish form from the points screen and sends it. */
    private fun publishPoint(): PublishServiceActivity {
        // The publish form is reached from the points screen, so the same path is used as a user
        // would take.
        val points = open<SteamWashTankActivity>()
        points.findViewById<View>(R.id.publish).performClick()
        val publish = next<PublishServiceActivity>(points)
        publish.findViewById<EditText>(R.id.name).setText("白银洗罐站")
        publish.findViewById<EditText>(R.id.phone).setText("13919000099")
        publish.findViewById<View>(R.id.select_address).performClick()
        // Three levels are picked here: province, city and district. They end up as province, city
        // and country on the saved point.
        pickAddress("甘肃省", "白银市", "白银区")
        publish.findViewById<EditText>(R.id.detail_address).setText("工业路8号")
        publish.findViewById<View>(R.id.xi).performClick()
        // Publishing only sends the form. The outcome is judged by the callers: the screen
        // finishing, or a toast.
        publish.findViewById<View>(R.id.publish).performClick()
        return publish
    }

    @Test
    fun publishAServicePoint() {
        val user = login()
        val publish = publishPoint()
        // A successful publish finishes the screen. Only after that is the newest "zxg" entry
        // read.
        waitFor { publish.isFinishing }
        val point = standIn { StandIn.db.t("zxg").last() }
        // Expected values and field names are paired by position. For example, "1,2" is the
        // serviceType stored after the single tap on xi, and uid must be the logged-in user's id.
        assertEquals(listOf("白银洗罐站", "13919000099", "甘肃省", "白银市", "白银区", "工业路8号", "1,2", user["id"]),
            listOf("company", "contactsTel", "province", "city", "country", "address", "serviceType", "uid").map { point[it] })
    }

    @Test
    fun refusedPublishKeepsTheForm() {
        val publish = publishPoint()
        // With no login() the server refuses. The toast asks the user to log in, and the form is
        // not finished, so the entered values stay.
        waitFor { toast() == "请先登录" }
        assertFalse(publish.isFinishing)
    }
}
