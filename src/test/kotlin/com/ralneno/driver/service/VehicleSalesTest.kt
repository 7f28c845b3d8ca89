/*
 * Tests the truck-for-sale screens through helpers inherited from ServiceJobTest. Listings are
 * created with post under the sc key, and later assertions read them back from StandIn's sc table.
 * Screens are opened with open and followed with next, and every wait polls until the list, a
 * toast or a table changes. The tests cover the list's area and price filters, and the detail's
 * call, collect and report actions. They also cover a report refused once the listing is gone, and
 * publishing a listing with a picked photo, checking the stored fields afterwards.
 */
package com.ralneno.driver.service

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.ralneno.driver.service.adapter.SellCarAdapter
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.ui.activity.FeedBackReportActivity
import com.ralneno.driver.service.ui.activity.PublishSellCarActivity
import com.ralneno.driver.service.ui.activity.VehicleSalesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import server.StandIn
import java.io.File

/** H5, H6, H7 and H11: trucks for sale, their detail (contact, collect, report) and publishing one. */
@RunWith(RobolectricTestRunner::class)
class VehicleSalesTest : ServiceJobTest() {

    /**
     * Every listing shares the same content, mileage, plate date and contact number; only title,
     * price and city vary. The province is derived from the city: 西安市 gives 陕西省, and any other
     * city gives 甘肃省.
     */
    private fun sell(uid: Any?, title: String, fee: String, city: String) = post("sc", uid, "title" to title, "content" to "车况良好",
        "picture" to "", "mileage" to "12", "emissionStandard" to "国五", "licensePlateDate" to "2019-05-01", "expectFee" to fee,
        "province" to if (city == "西安市") "陕西省" else "甘肃省", "city" to city, "county" to "", "contactTel" to "13900000088")

    /**
     * Reads the adapter's data rather than views, so rows that are not laid out count too.
     */
    private fun titles(list: RecyclerView) = (list.adapter as SellCarAdapter).data.map { it.title }

    @Test
    fun trucksForSaleByAreaAndPrice() {
        // Three listings: two in 兰州市 priced 12 and 8, and one in 西安市 priced 30.
        login()
        sell(0, "二手危化品罐车", "12", "兰州市")
        sell(0, "九成新牵引车", "30", "西安市")
        sell(0, "低价转让挂车", "8", "兰州市")
        val sales = open<VehicleSalesActivity>()
        val list = page(sales, 0).findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { titles(list).size == 3 }

        // Filtering on 甘肃省/兰州市 leaves the two 兰州市 titles. Order is not checked yet, hence the set.
        page(sales, 0).findViewById<View>(R.id.area).performClick()
        pickAddress("甘肃省", "兰州市")
        waitFor { titles(list).toSet() == setOf("二手危化品罐车", "低价转让挂车") }
        // Tapping price sorts ascending, so the listing at 8 comes before the one at 12.
        page(sales, 0).findViewById<View>(R.id.price).performClick()
        waitFor { titles(list) == listOf("低价转让挂车", "二手危化品罐车") }
    }

    /** The detail of a truck for sale, opened from the list as a user opens it. */
    private fun truckDetail(): DealCarDetailActivity {
        // Seeds exactly one listing, taps its row once the list shows it, and returns the detail
        // screen that tap started.
        sell(0, "二手危化品罐车", "12", "兰州市")
        val sales = open<VehicleSalesActivity>()
        val list = page(sales, 0).findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { titles(list).size == 1 }
        tapRow(list, "二手危化品罐车")
        return next(sales)
    }

    @Test
    fun detailContactCollectAndReport() {
        val user = login()
        val detail = truckDetail()
        // The detail shows expectFee 12 followed by its unit.
        assertEquals("12万元", detail.findViewById<TextView>(R.id.price).text.toString())

        // Contact asks in a popup first. Confirming dials the listing's contactTel.
        detail.findViewById<View>(R.id.contact).performClick()
        awaitPopup("您是否要拨打电话进行咨询？").findViewById<View>(R.id.mOkBtn).performClick()
        assertEquals("tel:13900000088", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString())
        detail.findViewById<View>(R.id.collect).performClick()
        waitFor { toast() == "收藏成功！" }
        // Collecting leaves exactly one contact row of kind sc and one collect row owned by the
        // signed-in user.
        waitFor { standIn { StandIn.db.t("contact").single()["kind"] == "sc" && StandIn.db.t("collect").single()["uid"] == user["id"] } }

        detail.findViewById<View>(R.id.mRightLl).performClick()
        val report = next<FeedBackReportActivity>(detail)
        // The stored problem is the chosen category label joined directly to the typed text, with
        // no separator.
        report.findViewById<View>(R.id.sxzp).performClick()
        report.findViewById<EditText>(R.id.other).setText("定金骗局")
        report.findViewById<View>(R.id.confirm).performClick()
        waitFor { report.isFinishing }
        assertEquals("涉嫌诈骗定金骗局", standIn { StandIn.db.t("report").single()["problem"] })
    }

    @Test
    fun reportOnAWithdrawnTruckIsRefused() {
        login()
        val detail = truckDetail()
        detail.findViewById<View>(R.id.mRightLl).performClick()
        val report = next<FeedBackReportActivity>(detail)
        // The listing vanishes after the report screen opened, so the server refuses the report
        // and the screen stays open.
        standIn { StandIn.db.t("sc").clear() }
        report.findViewById<View>(R.id.sxzp).performClick()
        report.findViewById<View>(R.id.confirm).performClick()
        waitFor { toast() == "信息不存在" }
        assertFalse(report.isFinishing)
    }

    @Test
    fun publishATruckForSaleWithAPhoto() {
        val user = login()
        val sales = open<VehicleSalesActivity>()
        sales.findViewById<View>(R.id.publish).performClick()
        val publish = next<PublishSellCarActivity>(sales)
        publish.findViewById<EditText>(R.id.sell_title).setText("自用罐车转让")
        publish.findViewById<EditText>(R.id.car_detail).setText("一手车，手续齐全")
        publish.findViewById<EditText>(R.id.range).setText("15.5")
        publish.findViewById<EditText>(R.id.transfer_price).setText("20")

        val photos = publish.findViewById<RecyclerView>(R.id.img_recycler)
        idle()
        // Position 0 of the photo grid is the add cell. Its picker request is answered just below
        // with a one-item LocalMedia selection.
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addShow).performClick()
        // The photo's bytes are taken from a file already in StandIn's file store, so the upload
        // can later be compared byte for byte.
        val photo = File(publish.cacheDir, "truck.png").apply { writeBytes(standIn { StandIn.db.files["news-1"]!!.second }) }
        val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
            arrayListOf(LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png" }))
        // receiveResult delivers the selection to the picker request still pending on the screen.
        shadowOf(publish).receiveResult(shadowOf(publish).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        idle()

        // the picker copies the emission standards when it opens: wait for the whyEmissionStandard answer
        waitFor { ReflectionHelpers.getField<List<String>>(publish, "mStandardList").isNotEmpty() }
        // The emission picker opens only after mStandardList is filled. Choosing 国三 and confirming
        // stores it as emissionStandard.
        publish.findViewById<View>(R.id.emission_standard).performClick()
        awaitPopup("国三").findViewById<View>(R.id.confirm).performClick()
        // DatePickerDialog months are zero-based, so updateDate(2020, 5, 1) is June 1. The screen
        // stores that as "2020-6-1", with no zero padding.
        publish.findViewById<View>(R.id.selectDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 5, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        publish.findViewById<View>(R.id.address_area).performClick()
        pickAddress("甘肃省", "兰州市")
        publish.findViewById<View>(R.id.publish).performClick()
        waitFor { publish.isFinishing }

        val truck = standIn { StandIn.db.t("sc").single() }
        // The expected contactTel and uid were never typed on this screen; they must come from the
        // signed-in user.
        assertEquals(listOf("自用罐车转让", "15.5", "20", "国三", "2020-6-1", "甘肃省", "兰州市", "13900000001", user["id"]),
            listOf("title", "mileage", "expectFee", "emissionStandard", "licensePlateDate", "province", "city", "contactTel", "uid").map { truck[it] })
        // picture holds an image URL whose id= parameter names the uploaded file in StandIn's
        // store. Its bytes must equal the picked photo.
        val image = truck["picture"].toString().substringAfter("id=")
        assertTrue(standIn { StandIn.db.files[image]!!.second.contentEquals(photo.readBytes()) })
    }
}
