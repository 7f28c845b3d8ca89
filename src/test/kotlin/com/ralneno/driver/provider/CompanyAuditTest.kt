package com.ralneno.driver.provider

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.widget.item.CommonItemView
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SearchCompanyActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandIn
import java.time.Duration

/** B1, company audit: the company is picked from the server's search results. */
@RunWith(RobolectricTestRunner::class)
class CompanyAuditTest {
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
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun companySearchFillsTheCompany() {
        val audit = Robolectric.buildActivity(CompanyAuditActivity::class.java).setup().get()
        audit.findViewById<View>(R.id.mCompanyView).performClick()
        val search = Robolectric.buildActivity(SearchCompanyActivity::class.java, shadowOf(audit).nextStartedActivity).setup().get()

        search.findViewById<EditText>(R.id.mSMSPhoneNumEt).setText("兰州")
        search.findViewById<View>(R.id.mSearchTv).performClick()
        val list = search.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val company = audit.findViewById<CommonItemView>(R.id.mCompanyView).contextTextView.text.toString()
        assertEquals("兰州安达危险品运输有限公司", company)
    }
}
