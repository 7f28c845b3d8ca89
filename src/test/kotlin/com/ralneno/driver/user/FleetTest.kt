/*
 * Tests the vehicle and driver lists and adding a driver. StandIn is reset before each test, and
 * rows are seeded through Jobs.add. The lists are driven through their rows and more-menu popups,
 * and deletions are confirmed and then checked in StandIn. The driver form gets its licence photo
 * through takeSuccess, called with a TakePhoto TResult.
 */
package com.ralneno.driver.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jph.takephoto.model.TImage
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.ui.activity.car.CarAuditActivity
import com.ralneno.driver.user.Jobs.add
import com.ralneno.driver.user.Jobs.choose
import com.ralneno.driver.user.Jobs.confirm
import com.ralneno.driver.user.Jobs.popup
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.texts
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity
import com.ralneno.driver.user.ui.activity.center.driver.DriverDetailActivity
import com.ralneno.driver.user.ui.activity.center.driver.DriverListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandIn
import java.io.File

/** E1, E3, E4: my vehicles, my drivers, adding a driver with the licence photo. */
@RunWith(RobolectricTestRunner::class)
class FleetTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    /**
     * Only the reset happens here; each test signs in for itself.
     */
    @Before
    fun freshServer() {
        StandIn.reset()
    }

    @Test
    fun vehiclesListDeleteAndOpen() {
        val u = signIn()
        // Two cars of the signed-in user. The list is expected to show 甘A67890, the later one, at
        // position 0, and to show 罐式车 as the type for vehicleType 4.
        for (plate in listOf("甘A12345", "甘A67890")) {
            add("car", "pUid" to u["id"], "uid" to "", "numberPlates" to plate, "loads" to "30", "vehicleType" to "4", "businessScope" to "1", "status" to 1,
                "ractorLicencePositive" to "licence.jpg")
        }
        val screen = Robolectric.buildActivity(CarListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        // A holder at position 1 means both rows are laid out.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertTrue(texts(list).containsAll(listOf("甘A67890", "甘A12345", "罐式车")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap starts CarAuditActivity, carrying the car as the carInfoEntity parcelable.
        val audit = shadowOf(screen).nextStartedActivity
        assertEquals(CarAuditActivity::class.java.name, audit.component!!.className)
        assertEquals("甘A67890", (audit.getParcelableExtra<CarEntity>("carInfoEntity"))!!.numberPlates)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mMoreLl).performClick()
        choose(popup().findViewById(com.ralneno.driver.base.R.id.mRecycleView), "删除")
        confirm()
        // Deleting the first row must leave only the other plate in StandIn.
        waitFor { rows("car").map { it["numberPlates"] } == listOf("甘A12345") }
    }

    @Test
    fun driversListAndDelete() {
        val u = signIn()
        add("driver", "pUid" to u["id"], "uid" to "", "name" to "张师傅", "mobile" to "13900000001", "qualificationOne" to "", "status" to 1)
        val screen = Robolectric.buildActivity(DriverListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "张师傅" in texts(it) } == true }
        // Drivers are deleted through mDelLl on the row, with no popup, and then confirmed.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mDelLl).performClick()
        confirm()
        waitFor { rows("driver").isEmpty() }
    }

    @Test
    fun addADriverWithTheLicencePhoto() {
        signIn()
        val screen = Robolectric.buildActivity(DriverDetailActivity::class.java).setup().get()
        screen.findViewById<CommonInputItemView>(R.id.mDriverNameTv).getEditText().setText("李师傅")
        screen.findViewById<CommonInputItemView>(R.id.mDriverPhoneTv).getEditText().setText("13900000002")
        // A temp .jpg file holding a few bytes is handed to takeSuccess inside a TResult.
        val photo = File.createTempFile("licence", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) }
        screen.takeSuccess(TResult(TImage(photo.path)))
        // Waits for mAddTv to become enabled after the photo step, then clicks it.
        waitFor { screen.findViewById<View>(R.id.mAddTv).isEnabled }
        screen.findViewById<View>(R.id.mAddTv).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // Adding must lead to SubmitAuditActivity and write one driver row with the typed name and
        // a non-empty qualificationOne.
        assertEquals(SubmitAuditActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val driver = rows("driver").single()
        assertEquals("李师傅", driver["name"])
        assertTrue(driver["qualificationOne"].toString().isNotEmpty())
    }
}
