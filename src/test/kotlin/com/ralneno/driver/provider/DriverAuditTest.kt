package com.ralneno.driver.provider

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCarAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.ui.activity.car.SelectCarActivity
import com.ralneno.driver.provider.weiget.UploadItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import server.StandIn

/** B2, individual driver audit: the ID card, then the vehicle and company, submit, review. */
class DriverAuditTest : AuditJobTest() {

    /** The driver's ID step, as goToAudit opens it for a user with no audit; returns the vehicle step. */
    private fun idStep(): DriverCarAuditActivity {
        System.setProperty("ocr.idcard.front", "李顺,620102199003071234")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        popup().findViewById<View>(R.id.mUnitCl).performClick()
        val audit = started(DriverAuditActivity::class.java)
        scanIdCard(audit, audit.findViewById(R.id.mIdCardView))
        pickPhoto(audit, audit.findViewById(R.id.mIdCardBackView))
        audit.findViewById<View>(R.id.mSubmitTv).performClick()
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
        tapRow(car.findViewById(R.id.mGoodsTypeRv), "易燃液体")
        searchCompany(car.findViewById(R.id.mCompanyView), "顺通")
        pickPhoto(car, car.findViewById(R.id.mYunView), fromAlbum = false)
        car.findViewById<View>(R.id.mSubmitTv).performClick()

        val review = started(SubmitAuditActivity::class.java)
        assertEquals("个体司机认证", review.findViewById<TextView>(R.id.mTitleTv).text.toString())
        val row = StandIn.db.audit(uid)!!
        assertEquals(listOf("1", "driver", "李顺", "620102199003071234", "甘A12345", "30", "4", "1,3", "91620100MA72D5E6F7"),
            listOf("authStatus", "authRole", "trueName", "identityCard", "vehicleNumber", "loads", "vehicleType", "businessScope", "creditCode")
                .map { row[it] })
        assertEquals(setOf("identity_card_front", "identity_card_back", "tractor_license"),
            (row["certificates"] as List<*>).map { (it as Map<*, *>)["name"] }.toSet())
        assertEquals("driver", AppPrefsUtils.getString("authType"))
    }

    @Test
    fun anExistingCarFillsTheVehicle() {
        val uid = signIn()
        StandIn.db.add("car", linkedMapOf("pUid" to uid.toLong(), "uid" to "", "numberPlates" to "甘B54321", "loads" to "25",
            "vehicleType" to "5", "businessScope" to "5", "ractorLicencePositive" to "", "status" to 1))
        val car = idStep()
        car.findViewById<View>(R.id.mSelectCarTv).performClick()
        val select = started(SelectCarActivity::class.java)
        tapRow(select.findViewById(R.id.mRecycleView), "甘B54321")
        select.findViewById<View>(R.id.mSelectedTv).performClick()
        idle()
        assertEquals("54321", car.findViewById<TextView>(R.id.mCarNumTv).text.toString())
        assertEquals("25.0", car.findViewById<EditText>(R.id.mCarLoadsEt).text.toString())
    }
}
