/*
 * Checks the personal centre's lists of the user's own posts, contact records and collections.
 * Rows are seeded straight into StandIn's tables, and the screens are opened with the
 * ServiceJobTest helpers. Deletions, an edit and a detail opening are then checked against those
 * tables, always read through standIn so they hold StandIn's lock.
 */
package com.ralneno.driver.service

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.ui.activity.MineCollectActivity
import com.ralneno.driver.service.ui.activity.MineContactActivity
import com.ralneno.driver.service.ui.activity.MinePublishActivity
import com.ralneno.driver.service.ui.activity.PersonCenterActivity
import com.ralneno.driver.service.ui.activity.PublishServiceActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandIn

/** H12: the personal centre's own posts, contact records and collections. */
@RunWith(RobolectricTestRunner::class)
class PersonCentreTest : ServiceJobTest() {

    /**
     * Seeds a used-vehicle post in "sc". The caller passes the poster's uid, and
     * contactsAndCollectionsOpenTheirDetail uses 0 rather than the signed-in user's id.
     */
    private fun truck(uid: Any?) = post("sc", uid, "title" to "二手危化品罐车", "content" to "车况良好", "picture" to "", "mileage" to "12",
        "emissionStandard" to "国五", "licensePlateDate" to "2019-05-01", "expectFee" to "12", "province" to "甘肃省", "city" to "兰州市",
        "county" to "", "contactTel" to "13900000088")

    @Test
    fun myPostsAreEditedAndDeleted() {
        val user = login()
        // Two "zxg" posts by the signed-in user: one to delete and one to edit.
        post("zxg", user["id"], "company" to "七里河洗罐站", "province" to "甘肃省", "city" to "兰州市", "country" to "七里河区",
            "address" to "西津路", "contacts" to "王", "contactsTel" to "13900000001", "serviceType" to "2")
        post("zxg", user["id"], "company" to "平川维修站", "province" to "甘肃省", "city" to "白银市", "country" to "平川区",
            "address" to "电厂路", "contacts" to "王", "contactsTel" to "13900000001", "serviceType" to "3")
        val centre = open<PersonCenterActivity>()
        centre.findViewById<View>(R.id.mine_publish).performClick()
        val mine = next<MinePublishActivity>(centre)
        // Tab 0 of MinePublishActivity lists these posts. They load from the server, so the test
        // waits for a row to show.
        val list = page(mine, 0).findViewById<SwipeRecyclerView>(R.id.recyclerview)
        waitFor { row(list, "平川维修站").isShown }

        // The row's menu buttons are found by their text. The deletion goes to the server, so the
        // table is polled until the row is gone.
        tap(row(list, "平川维修站"), "删除")
        waitFor { standIn { StandIn.db.t("zxg").none { it["company"] == "平川维修站" } } }
        tap(row(list, "七里河洗罐站"), "编辑")
        val edit = next<PublishServiceActivity>(mine)
        // Opening an existing post turns the publish button into a republish button.
        assertEquals("重新发布", edit.findViewById<TextView>(R.id.publish).text.toString())
        edit.findViewById<EditText>(R.id.name).setText("七里河洗罐中心")
        edit.findViewById<View>(R.id.publish).performClick()
        waitFor { edit.isFinishing }
        // single() would throw on two rows, so this also checks that the edit updated the post
        // instead of adding one.
        assertEquals("七里河洗罐中心", standIn { StandIn.db.t("zxg").single { it["uid"] == user["id"] }["company"] })
    }

    @Test
    fun contactsAndCollectionsOpenTheirDetail() {
        val user = login()
        val truck = truck(0)
        standIn {
            // Both records point at the truck through kind "sc" and its itemId, so each screen
            // must resolve them to the post's title.
            StandIn.db.add("contact", linkedMapOf("uid" to user["id"], "kind" to "sc", "itemId" to truck["id"]))
            StandIn.db.add("collect", linkedMapOf("uid" to user["id"], "kind" to "sc", "itemId" to truck["id"]))
        }
        val contacts = open<MineContactActivity>()
        // Tab 1 of each screen is where these "sc" records are expected to show.
        val contactList = page(contacts, 1).findViewById<SwipeRecyclerView>(R.id.recyclerview)
        waitFor { row(contactList, "二手危化品罐车").isShown }
        tap(row(contactList, "二手危化品罐车"), "删除")
        waitFor { standIn { StandIn.db.t("contact").isEmpty() } }

        val collections = open<MineCollectActivity>()
        val collected = page(collections, 1).findViewById<SwipeRecyclerView>(R.id.recyclerview)
        waitFor { row(collected, "二手危化品罐车").isShown }
        tapRow(collected, "二手危化品罐车")
        val detail = next<DealCarDetailActivity>(collections)
        assertEquals("二手危化品罐车", detail.findViewById<TextView>(R.id.mtitle).text.toString())
        // Opening a collected post's detail leaves its collection record in place.
        assertTrue(standIn { StandIn.db.t("collect").isNotEmpty() })
    }
}
