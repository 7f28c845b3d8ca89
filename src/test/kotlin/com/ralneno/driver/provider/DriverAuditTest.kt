/*
 * Exercises the individual driver's audit. idStep takes a new user from goToAudit through the
 * ID-card screen to the vehicle step, which a test then fills by hand or from an existing car.
 * reviewedDriver seeds an audit that has already been judged and saves the server's answer to
 * preferences. goToAudit then routes on its status and card flag: "2" with flag "0" opens the
 * ID-card picture step, and "3" opens the audit info view. Every assertion reads StandIn's audit
 * row or screen views only after the asynchronous steps have been waited for.
 */
package com.ralneno.driver.provider

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.base.widget.item.CommonItemView
import com.ralneno.driver.provider.common.saveAuditInfo
import com.ralneno.driver.provider.data.repository.AuditRepository
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCardPicAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.EditCarInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCarAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.ui.activity.car.SelectCarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandIn
import org.junit.Assert.assertTrue

/** B2-B4, the individual driver: audit (ID card, then vehicle and company), the ID-card step, view and correct. */
class DriverAuditTest : AuditJobTest() {

    /** The driver's ID step, as goToAudit opens it for a user with no audit; returns the vehicle step. */
    private fun idStep(): DriverCarAuditActivity {
        // OCR must be primed before scanIdCard. This ID number is the one later expected as
        // identityCard.
        System.setProperty("ocr.idcard.front", "李顺,620102199003071234")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // mUnitCl in the role popup leads to DriverAuditActivity, the individual driver's ID step.
        popup().findViewById<View>(R.id.mUnitCl).performClick()
        val audit = started(DriverAuditActivity::class.java)
        scanIdCard(audit, audit.findViewById(R.id.mIdCardView))
        pickPhoto(audit, audit.findViewById(R.id.mIdCardBackView))
        audit.findViewById<View>(R.id.mSubmitTv).performClick()
        // Submitting the ID step starts DriverCarAuditActivity, and that instance is handed back
        // for the vehicle fields.
        return started(DriverCarAuditActivity::class.java)
    }

    @Test
    fun driverAuditGoesToReview() {
        val uid = signIn()
        val car = idStep()
        typePlate(car.findViewById(R.id.mMainCartItem), "甘A12345")
        car.findViewById<EditText>(R.id.mCarLoadsEt).setText("30")
        tapRow(car.findViewById(R.id.mCarTypeRv), "罐式车")
        tapRow(car.findViewById(R.id.mGoodsTypeRv), "危险化学品")
        // Tapping a second goods row adds to the first rather than replacing it. The row stores
        // both joined as "1,3".
        tapRow(car.findViewById(R.id.mGoodsTypeRv), "易燃液体")
        // The company comes from the server search, and its credit code is expected in the row as
        // creditCode.
        searchCompany(car.findViewById(R.id.mCompanyView), "顺通")
        pickPhoto(car, car.findViewById(R.id.mYunView), fromAlbum = false)
        car.findViewById<View>(R.id.mSubmitTv).performClick()

        val review = started(SubmitAuditActivity::class.java)
        assertEquals("个体司机认证", review.findViewById<TextView>(R.id.mTitleTv).text.toString())
        val row = StandIn.db.audit(uid)!!
        assertEquals(listOf("1", "driver", "李顺", "620102199003071234", "甘A12345", "30", "4", "1,3", "91620100MA72D5E6F7"),
            listOf("authStatus", "authRole", "trueName", "identityCard", "vehicleNumber", "loads", "vehicleType", "businessScope", "creditCode")
                .map { row[it] })
        // Certificates are compared as a set of names, so their order does not matter.
        assertEquals(setOf("identity_card_front", "identity_card_back", "tractor_license"),
            (row["certificates"] as List<*>).map { (it as Map<*, *>)["name"] }.toSet())
        // After submission the app records the audit role under authType.
        assertEquals("driver", AppPrefsUtils.getString("authType"))
    }

    @Test
    fun anExistingCarFillsTheVehicle() {
        val uid = signIn()
        // The car is seeded before idStep so that SelectCarActivity's list already holds it when
        // opened.
        StandIn.db.add("car", linkedMapOf("pUid" to uid.toLong(), "uid" to "", "numberPlates" to "甘B54321", "loads" to "25",
            "vehicleType" to "5", "businessScope" to "5", "ractorLicencePositive" to "", "status" to 1))
        val car = idStep()
        car.findViewById<View>(R.id.mSelectCarTv).performClick()
        val select = started(SelectCarActivity::class.java)
        tapRow(select.findViewById(R.id.mRecycleView), "甘B54321")
        select.findViewById<View>(R.id.mSelectedTv).performClick()
        // Choosing a car returns to the vehicle step asynchronously. Idling delivers it before the
        // fields are read.
        idle()
        // The plate view shows the plate without its first two characters ("甘B54321" gives
        // "54321"). The load shows as "25.0".
        assertEquals("54321", car.findViewById<TextView>(R.id.mCarNumTv).text.toString())
        assertEquals("25.0", car.findViewById<EditText>(R.id.mCarLoadsEt).text.toString())
    }

    /** A driver audit (B2 submitted) the platform has reviewed, and the prefs the user module keeps of it. */
    private fun reviewedDriver(authStatus: String, authCardPic: String): String {
        // The same status, role and card flag go to signIn as are seeded in the audit row, so the
        // device and StandIn agree.
        val uid = signIn(authStatus, "driver", authCardPic)
        StandIn.db.add("audit", linkedMapOf("uid" to uid.toLong(), "authRole" to "driver", "authStatus" to authStatus, "trueName" to "李顺",
            "identityCard" to "620102199003071234", "creditCode" to "91620100MA72D5E6F7", "companyName" to "兰州顺通物流有限公司",
            "organizationalCode" to "MA72D5E6F", "vehicleNumber" to "甘A12345", "loads" to "30", "vehicleType" to "4", "businessScope" to "1,3",
            "identityCardCert" to authCardPic, "changeAuditStatus" to "0", "remarks" to "运营证照片不清晰",
            "certificates" to mutableListOf(linkedMapOf("name" to "tractor_license", "file" to "10001"))))
        // saveAuditInfo is given StandIn's own "driver" answer, so the preferences goToAudit reads
        // match the seeded row.
        saveAuditInfo(AuditRepository().getAuthInfo("driver").convert().toBlocking().first())
        return uid
    }

    @Test
    fun idCardStepIsSubmitted() {
        // Status "2" with card flag "0" makes goToAudit open DriverCardPicAuditActivity rather
        // than the full audit.
        val uid = reviewedDriver("2", authCardPic = "0")
        System.setProperty("ocr.idcard.front", "李顺,620102199003071234")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val step = started(DriverCardPicAuditActivity::class.java)
        // Waiting for the prefilled name means the audit info has arrived before the card is
        // scanned.
        waitFor { step.findViewById<CommonInputItemView>(R.id.mNameTv).text == "李顺" }
        scanIdCard(step, step.findViewById(R.id.mIdCardView))
        pickPhoto(step, step.findViewById(R.id.mIdCardBackView))
        step.findViewById<View>(R.id.mSubmitTv).performClick()

        waitFor { step.isFinishing }
        val row = StandIn.db.audit(uid)!!
        // Sending the card pictures sets identityCardCert to "1". The two card certificates are
        // added beside the seeded tractor_license entry, not in its place.
        assertEquals("1", row["identityCardCert"])
        assertEquals(setOf("tractor_license", "identity_card_front", "identity_card_back"),
            (row["certificates"] as List<*>).map { (it as Map<*, *>)["name"] }.toSet())
    }

    @Test
    fun refusedAuditIsShownAndCorrected() {
        // Status "3" with seeded remarks makes goToAudit show DriverAuditInfoActivity with the
        // refusal reason.
        val uid = reviewedDriver("3", authCardPic = "")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val info = started(DriverAuditInfoActivity::class.java)
        waitFor { info.findViewById<View>(R.id.mErrorAlertLl).visibility == View.VISIBLE }
        assertEquals("运营证照片不清晰", info.findViewById<TextView>(R.id.mErrorAlertTv).text.toString())
        assertEquals("兰州顺通物流有限公司", info.findViewById<CommonItemView>(R.id.mCompanyView).contextTextView.text.toString())
        // The summary joins the vehicle type name, the goods names for "1,3" and the load with its
        // unit, separated by four spaces.
        assertEquals("罐式车    危险化学品,易燃液体    30 吨", info.findViewById<CommonItemView>(R.id.mCarInfoTv).contextTextView.text.toString())

        info.findViewById<View>(R.id.mSelCarTv).performClick()
        val car = started(EditCarInfoActivity::class.java)
        waitFor { car.findViewById<RecyclerView>(R.id.mGoodsTypeRv).childCount > 0 }
        car.findViewById<EditText>(R.id.mCarLoadsEt).setText("35")
        car.findViewById<View>(R.id.mSubmitTv).performClick()
        // EditCarInfoActivity hands the edited car back to the info screen. Idling delivers it
        // before the licence photo and submit.
        idle()
        pickPhoto(info, info.findViewById(R.id.mYunView))
        info.findViewById<View>(R.id.mSubmitTv).performClick()

        started(SubmitAuditActivity::class.java)
        val row = StandIn.db.audit(uid)!!
        // The resubmitted audit carries status "1" and the corrected load, and keeps the company
        // it had.
        assertEquals(listOf("1", "35", "兰州顺通物流有限公司"), listOf(row["authStatus"], row["loads"], row["companyName"]))
    }

    @Test
    fun backBeforeTheAuditInfoArrives() {
        reviewedDriver("3", authCardPic = "")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // The activity is built from the intent goToAudit started but is not set up yet, so its
        // setup can happen while the lock is held.
        val screen = Robolectric.buildActivity(DriverAuditInfoActivity::class.java, shadowOf(app).nextStartedActivity)
        // the stand-in holds the audit info's answer until the user has gone back
        synchronized(StandIn) { screen.setup().get().onBackPressed() }
        // The screen must finish on back even though its audit info request is still unanswered.
        assertTrue(screen.get().isFinishing)
        // The lifecycle is ended only after the lock is released. The held answer then reaches a
        // screen that is already gone, and the test passes only if nothing throws.
        screen.pause().stop().destroy()
    }
}
