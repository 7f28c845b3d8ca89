/*
 * Drives the vehicle screens against StandIn's car table. One test fills CarInfoActivity from
 * nothing and reads back the stored row. The other seeds a row and opens it through
 * CarAuditActivity, then edits the load in CarInfoActivity and sends the licence photo. Each step
 * acts on a screen that the step before it started, so the order of taps, starts and waits cannot
 * be rearranged.
 */
package com.ralneno.driver.provider

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.provider.data.repository.CarRepository
import com.ralneno.driver.provider.ui.activity.car.CarAuditActivity
import com.ralneno.driver.provider.ui.activity.car.CarInfoActivity
import org.jetbrains.anko.intentFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import server.StandIn

/** E2, a vehicle: added from the list's "add" (plate, load, type, scope), then its licence sent for audit, edited on the way. */
class CarInfoTest : AuditJobTest() {

    @Test
    fun carIsAdded() {
        signIn()
        val add = Robolectric.buildActivity(CarInfoActivity::class.java).setup().get()
        typePlate(add.findViewById(R.id.mMainCartItem), "甘A12345")
        add.findViewById<EditText>(R.id.mCarLoadsEt).setText("30")
        tapRow(add.findViewById(R.id.mCarTypeRv), "罐式车")
        tapRow(add.findViewById(R.id.mGoodsTypeRv), "危险化学品")
        add.findViewById<View>(R.id.mSubmitTv).performClick()

        // Submitting is asynchronous. The screen finishing shows that the answer has arrived, so
        // the car table is read only after that.
        waitFor { add.isFinishing }
        val car = StandIn.db.t("car").single()
        // The picked type row and scope row are expected to be stored as "4" and "1". The load is
        // stored as typed.
        assertEquals(listOf("甘A12345", "30", "4", "1"), listOf("numberPlates", "loads", "vehicleType", "businessScope").map { car[it] })
    }

    @Test
    fun carIsEditedAndItsLicenceSentForAudit() {
        val uid = signIn()
        StandIn.db.add("car", linkedMapOf("pUid" to uid.toLong(), "uid" to "", "numberPlates" to "甘A12345", "loads" to "30",
            "vehicleType" to "4", "businessScope" to "1", "ractorLicencePositive" to "", "status" to 0))
        // the list's row, as CarListActivity gets it and hands it on
        val listed = CarRepository().getCartList().convert().toBlocking().first().single()
        // Before the licence is sent, the listed row's type is -1. The final assertion expects 0
        // once the audit is submitted.
        assertEquals(-1, listed.type)
        val audit = Robolectric.buildActivity(CarAuditActivity::class.java, app.intentFor<CarAuditActivity>("carInfoEntity" to listed)).setup().get()
        audit.findViewById<View>(R.id.mCarBaseInfoLl).performClick()
        val edit = started(CarInfoActivity::class.java)
        // The edit screen loads the car before it lists goods types. Waiting for rows means the
        // load is changed only after that fill.
        waitFor { edit.findViewById<RecyclerView>(R.id.mGoodsTypeRv).childCount > 0 }
        edit.findViewById<EditText>(R.id.mCarLoadsEt).setText("28")
        edit.findViewById<View>(R.id.mSubmitTv).performClick()

        val again = started(CarAuditActivity::class.java)
        pickPhoto(again, again.findViewById(R.id.mYunView))
        again.findViewById<View>(R.id.mSubmitTv).performClick()
        waitFor { again.isFinishing }
        val car = StandIn.db.t("car").single()
        // Through the edit path the load comes back as "28.0", not "28" as typed, unlike the plain
        // add in carIsAdded.
        assertEquals("28.0", car["loads"])
        assertEquals(0, CarRepository().getCartList().convert().toBlocking().first().single().type)
    }
}
