/*
 * Tests the recruitment screens. Seeded "recruit" rows are listed on RecruitmentActivity's first
 * tab, narrowed by the salary picker, then opened and contacted. A new post is filled in through
 * PublishInviteActivity's pickers and checked field by field in the table. Only type "1" rows
 * appear on tab 0, and a post published there is stored with type "1".
 */
package com.ralneno.driver.service

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.service.adapter.RecruitmentAdapter
import com.ralneno.driver.service.ui.activity.PublishInviteActivity
import com.ralneno.driver.service.ui.activity.RecruitmentActivity
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandIn

/** H8 and H9: hiring and job-seeking posts, filtered, opened, contacted and published. */
@RunWith(RobolectricTestRunner::class)
class RecruitmentTest : ServiceJobTest() {

    /**
     * Seeds a recruit row by uid 0 that differs only in type, title, salary and positionType.
     */
    private fun recruit(type: String, title: String, salary: String, position: String) = post("recruit", 0, "type" to type, "title" to title,
        "content" to "要求持证上岗", "province" to "甘肃省", "city" to "兰州市", "county" to "", "salary" to salary, "positionType" to position,
        "jobType" to "全职", "contactTel" to "13900000066")

    /**
     * Reads titles from the adapter's data, not from views, so rows that are off screen count too.
     */
    private fun titles(list: RecyclerView) = (list.adapter as RecruitmentAdapter).data.map { it.title }

    @Test
    fun hiringPostsBySalaryThenDetailAndContact() {
        login()
        recruit("1", "招聘危化品驾驶员", "8000-12000", "驾驶员")
        recruit("1", "招聘押运员", "5000-8000", "押运员")
        recruit("2", "求职：A2驾驶员", "8000-12000", "驾驶员")
        val hiring = open<RecruitmentActivity>()
        val list = page(hiring, 0).findViewById<RecyclerView>(R.id.recyclerview)
        // Tab 0 shows only the two type "1" rows. The type "2" post is left out.
        waitFor { titles(list).toSet() == setOf("招聘危化品驾驶员", "招聘押运员") }

        page(hiring, 0).findViewById<View>(R.id.filter_salary).performClick()
        // The picker starts at "3000以下". Scrolling three rows lands on "8000-12000", as the shown
        // filter value confirms.
        pickChoice("3000以下", 3)
        waitFor { titles(list) == listOf("招聘危化品驾驶员") }
        assertEquals("8000-12000", page(hiring, 0).findViewById<TextView>(R.id.filter_salary_value).text.toString())

        tapRow(list, "招聘危化品驾驶员")
        val detail = next<RecruitmentDetailActivity>(hiring)
        assertEquals("驾驶员", detail.findViewById<TextView>(R.id.tag1).text.toString())
        detail.findViewById<View>(R.id.contact).performClick()
        // Contacting from the detail records a "contact" row of kind "zp".
        waitFor { standIn { StandIn.db.t("contact").single()["kind"] == "zp" } }
    }

    @Test
    fun publishAHiringPost() {
        val user = login()
        val hiring = open<RecruitmentActivity>()
        hiring.findViewById<View>(R.id.publish).performClick()
        val publish = next<PublishInviteActivity>(hiring)
        publish.findViewById<EditText>(R.id.mtitle).setText("招聘装卸工两名")
        publish.findViewById<EditText>(R.id.detail).setText("兰州新区，包住")
        publish.findViewById<View>(R.id.position_type).performClick()
        // Two rows down in the position picker is "装卸工", the expected positionType.
        pickChoice("驾驶员", 2)
        // The part-time toggle is what makes jobType "兼职".
        publish.findViewById<View>(R.id.part_time).performClick()
        publish.findViewById<View>(R.id.salary).performClick()
        // One row down from "3000以下" is "3000-5000".
        pickChoice("3000以下", 1)
        publish.findViewById<View>(R.id.marea).performClick()
        pickAddress("甘肃省", "兰州市")
        // contactTel is never typed. It is expected to be the mobile that login stored.
        publish.findViewById<View>(R.id.mpublish).performClick()
        waitFor { publish.isFinishing }
        val post = standIn { StandIn.db.t("recruit").single() }
        assertEquals(listOf("1", "招聘装卸工两名", "装卸工", "兼职", "3000-5000", "兰州市", "13900000001", user["id"]),
            listOf("type", "title", "positionType", "jobType", "salary", "city", "contactTel", "uid").map { post[it] })
    }
}
