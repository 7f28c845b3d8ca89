/*
 * Opens the goods detail screen from tab 0's list and checks what it shows and what it leads to:
 * the logged view, the route distance, collecting and uncollecting, reporting, the truck map and
 * the hand-off to a navigation app, sharing, customer service, and a collect refused for a
 * withdrawn listing. detail() drives the activity through its lifecycle by hand and returns only
 * after the collection icon has been set from the server's answer. Because of that, every test
 * starts with a known collected state. started() and nextStartedActivity read intents in the order
 * the screen starts them.
 */
package com.ralneno.driver.transaction

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.base.widget.web.ServiceWebView
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.activity.goods.GoodsFeedbackActivity
import com.ralneno.driver.transaction.ui.activity.goods.GoodsMapActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.StandIn
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast

/** C3, C5 to C8 and I4: the goods detail screen, opened from the goods list, and what it leads to. */
@RunWith(RobolectricTestRunner::class)
class GoodsDetailTest : JobTest() {

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * This pops the next intent from the application's queue. Each intent can be read once.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps the goods [name] in tab 0's list and opens the detail screen it starts. */
    private fun detail(name: String = "液碱"): GoodsDetailActivity {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { (list.adapter as GoodsAdapter).data.isNotEmpty() }
        tapRow(list, name)
        // The activity is only created at this point. The icon set in onCreate is captured before
        // any answer can arrive.
        val opening = Robolectric.buildActivity(GoodsDetailActivity::class.java, shadowOf(home).nextStartedActivity).create()
        val icon = opening.get().findViewById<ImageView>(R.id.collection_img).drawable // the detail's answer (collected or not) sets it anew
        val detail = opening.start().postCreate(null).resume().visible().get()
        // Compares by reference. The wait ends once the server's collected-or-not answer has put a
        // new drawable in place, even if it shows the same image.
        waitFor { detail.findViewById<ImageView>(R.id.collection_img).drawable !== icon }
        return detail
    }

    @Test
    fun detailShowsTheGoodsTheTruckRouteAndLogsTheView() {
        val detail = detail()
        assertEquals("液碱", text(detail, R.id.mGoodsNameTv))
        assertEquals("180元/吨", text(detail, R.id.mGoodsPriceTv))
        assertEquals("兰州安达危险品运输有限公司", text(detail, R.id.mCompanyTv))
        // The distance is filled in asynchronously, after a route is computed.
        waitFor { text(detail, R.id.mDistanceEndTv).endsWith("公里") }
        // Opening the detail logs a view as a contactLog entry of type "1" for goods 1.
        waitFor { standIn { StandIn.db.t("contactLog").any { it["goodsId"] == 1 && it["type"] == "1" } } }
    }

    @Test
    fun truckRouteStartsWhereThePhoneIs() {
        // the fix the app takes once the privacy consent is given, in Xi'an, about 6 km from where 硫酸 loads
        System.setProperty("amap.location", "34.30,108.90")
        // Consent is marked as given through "alreadyChecked", and the location service is
        // started. The test then waits until a location is stored under "location".
        try {
            SPUtils.getInstance().put("alreadyChecked", true)
            LocationUtils().startLocalService()
            waitFor { !AppPrefsUtils.getString("location").isNullOrEmpty() }
        } finally {
            // Cleared in finally, so the location property never leaks into later tests, even when
            // the wait fails.
            System.clearProperty("amap.location")
        }
        val detail = detail("硫酸")
        waitFor { text(detail, R.id.mDistanceEndTv).endsWith("公里") }
        // The distance is shown with one decimal place and a space before the unit.
        assertEquals("5.8 公里", text(detail, R.id.mDistanceEndTv))
    }

    /**
     * The state is read from the drawable's resource id, which the screen swaps between the
     * collected and uncollected images.
     */
    private fun collected(detail: GoodsDetailActivity) =
        shadowOf(detail.findViewById<ImageView>(R.id.collection_img).drawable).createdFromResId == R.mipmap.ic_detail_collection_ed

    @Test
    fun collectAndUncollect() {
        val user = login()
        val detail = detail()
        detail.findViewById<View>(R.id.mCollectLl).performClick()
        waitFor { collected(detail) }
        // Exactly one goodsCollect entry exists for this user and goods 1 after the first tap.
        assertEquals(1, standIn { StandIn.db.t("goodsCollect").count { it["uid"] == user["id"] && it["goodsId"] == 1 } })
        detail.findViewById<View>(R.id.mCollectLl).performClick()
        waitFor { !collected(detail) }
        // The second tap removes the entry rather than adding another.
        assertTrue(standIn { StandIn.db.t("goodsCollect").isEmpty() })
    }

    @Test
    fun reportTheListing() {
        // Logs in with a given number, so the report's mobile can be checked against it.
        login("13900000002")
        val detail = detail()
        detail.findViewById<View>(R.id.mFeedbackView).performClick()
        val feedback = Robolectric.buildActivity(GoodsFeedbackActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The chosen reason and the typed text are stored together in bizProblem, joined by a
        // comma: "货已发走,昨天已装走".
        tapRow(feedback.findViewById(R.id.mRecycleView), "货已发走")
        feedback.findViewById<EditText>(R.id.mContentEt).setText("昨天已装走")
        feedback.findViewById<View>(R.id.mSubmitTv).performClick()
        waitFor { feedback.isFinishing }
        val report = standIn { StandIn.db.t("goodsReport").single() }
        assertEquals(1, report["goodsId"])
        assertEquals("13900000002", report["mobile"])
        assertEquals("1", report["bizType"])
        assertEquals("货已发走,昨天已装走", report["bizProblem"])
        // bizContent carries the listing's details, so it must mention the goods name.
        assertTrue(report["bizContent"].toString().contains("液碱"))
    }

    @Test
    fun truckRouteMapAndNavigationHandOff() {
        val detail = detail()
        detail.findViewById<View>(R.id.mShowMapTv).performClick()
        val params = popup()
        params.findViewById<EditText>(R.id.mWidthEt).setText("2.5")
        params.findViewById<EditText>(R.id.mHeightEt).setText("3.8")
        // Picks the third entry of the count spinner. idle() then lets the selection be delivered
        // before OK reads it.
        params.findViewById<Spinner>(R.id.mNumEt).setSelection(2)
        idle()
        params.findViewById<View>(R.id.mOkBtn).performClick()
        // OK starts the map screen directly from the detail, so the intent is read from the
        // detail's shadow.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(GoodsMapActivity::class.java.name, intent.component!!.className)
        val map = Robolectric.buildActivity(GoodsMapActivity::class.java, intent).setup().get()
        waitFor { text(map, R.id.mDistanceTv).endsWith("公里") }

        shadowOf(detail.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        detail.findViewById<View>(R.id.mGoMapLl).performClick()
        popup().findViewById<View>(R.id.tv_amap).performClick()
        val handOff = started().data.toString()
        // The hand-off must open viewMap and carry the listing's coordinates as lat and lon.
        assertTrue(handOff, handOff.startsWith("androidamap://viewMap?") && handOff.contains("&lat=36.06&lon=103.83"))
    }

    @Test
    fun shareToWeChat() {
        val detail = detail()
        detail.findViewById<HeaderBar>(R.id.mHeaderBar).rightImgBtn().performClick()
        // The first item of the share dialog is chosen. The chooser wraps the real send intent in
        // EXTRA_INTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val chooser = shadowOf(detail).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the H5 detail address followed by goods id 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(BaseConstant.H5_GOODS_DETAIL + "1"))
    }

    @Test
    fun customerServiceFromTheHeader() {
        val detail = detail()
        detail.findViewById<View>(R.id.mRightLlLeft).performClick()
        popup().findViewById<View>(R.id.service).performClick()
        val web = started()
        assertEquals(ServiceWebView::class.java.name, web.component!!.className)
        // The service option opens ServiceWebView with BaseConstant.URL_KEFU passed as "webUrl".
        assertEquals(BaseConstant.URL_KEFU, web.getStringExtra("webUrl"))

        detail.findViewById<View>(R.id.mRightLlLeft).performClick()
        popup().findViewById<View>(R.id.phone).performClick()
        // The phone option dials the service line instead of opening a page.
        assertEquals("tel:4000000000", started().data.toString())
    }

    @Test
    fun collectingAWithdrawnListingIsRefused() {
        login()
        val detail = detail()
        // The listing is removed after the detail has loaded, so only the collect request meets a
        // missing listing.
        standIn { StandIn.db.t("goods").removeIf { it["id"] == 1 } }
        detail.findViewById<View>(R.id.mCollectLl).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "货源不存在" }
        // The refusal leaves the icon uncollected.
        assertFalse(collected(detail))
    }
}
