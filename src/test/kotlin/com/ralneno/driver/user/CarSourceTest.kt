/*
 * Tests publishing and managing car sources. Each test starts with StandIn reset, a signed-in user
 * and one car row belonging to them. Publishing goes through PublishCartActivity, its address
 * popups and SelectManyActivity. The list tests seed a line row with line() and act through each
 * row's more-menu popup. The share tests read the text out of the chooser intent the screen
 * started. The authStatus flag in SPUtils decides whether the urgent option shows.
 */
package com.ralneno.driver.user

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.provider.ui.activity.car.SelectManyActivity
import com.ralneno.driver.user.Jobs.add
import com.ralneno.driver.user.Jobs.choose
import com.ralneno.driver.user.Jobs.clickItem
import com.ralneno.driver.user.Jobs.confirm
import com.ralneno.driver.user.Jobs.popup
import com.ralneno.driver.user.Jobs.popupShown
import com.ralneno.driver.user.Jobs.rows
import com.ralneno.driver.user.Jobs.signIn
import com.ralneno.driver.user.Jobs.texts
import com.ralneno.driver.user.Jobs.waitFor
import com.ralneno.driver.user.Jobs.waitForToast
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCarListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCartActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.SubmitSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.Row
import server.StandIn

/** F1-F4: publish a car source (the urgent option only when audited), my car sources, edit one, share. */
@RunWith(RobolectricTestRunner::class)
class CarSourceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    /**
     * Both are set anew for every test by signedInWithACar.
     */
    private lateinit var me: Row
    private lateinit var car: Row

    @Before
    fun signedInWithACar() {
        StandIn.reset()
        me = signIn()
        // pUid ties the car to me, and the plate 甘A12345 is the text the lists below wait for.
        car = add("car", "pUid" to me["id"], "uid" to "", "numberPlates" to "甘A12345", "loads" to "30", "vehicleType" to "4", "status" to 1)
    }

    /**
     * Opens a location field's popup and waits until it shows. It then taps each name in order in
     * the base-module list and presses OK. Three names give province, city and district.
     */
    private fun place(screen: android.app.Activity, field: Int, vararg names: String) {
        screen.findViewById<View>(field).performClick()
        waitFor { popupShown() }
        names.forEach { choose(popup().findViewById(com.ralneno.driver.base.R.id.mRecycleView), it) }
        popup().findViewById<View>(com.ralneno.driver.base.R.id.mOkTv).performClick()
    }

    /**
     * userCarIds lists the car id with a trailing comma, the same form the publish test expects
     * the app to write.
     */
    private fun line() = add("line", "uid" to me["id"], "startProvince" to "甘肃省", "startCity" to "兰州市", "startCounty" to "城关区",
        "endProvince" to "陕西省", "endCity" to "西安市", "endCounty" to "雁塔区", "userCarIds" to "${car["id"]},", "contacts" to "老王",
        "contactsTel" to "13800000001", "expectedFee" to "300", "remark" to "", "isUrgent" to 1.0)

    /** The text the share sheet would send, after the share board's WeChat row. */
    private fun sharedText(screen: android.app.Activity): String {
        // Clicks the first item of the latest alert dialog when one is open, then takes the
        // chooser the screen started. The !! calls fail the test if there is no wrapped intent or
        // no text.
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).clickOnItem(0) }
        val chooser = shadowOf(screen).nextStartedActivity
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun publishACarSource() {
        // With authStatus true, the published row is expected to carry isUrgent 1.0.
        SPUtils.getInstance().put("authStatus", true)
        val screen = Robolectric.buildActivity(PublishCartActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.mSubmitTv).performClick()
        // Submitting an empty form is refused first, with the missing-start toast.
        waitForToast("请选择始发地")

        place(screen, R.id.mStartLocationTv, "甘肃省", "兰州市", "城关区")
        place(screen, R.id.mEndLocationTv, "陕西省", "西安市", "雁塔区")
        // Tapping the car list's first item starts SelectManyActivity, which is built here from
        // that intent.
        clickItem(screen.findViewById(R.id.mCarListRv), 0)
        val pick = Robolectric.buildActivity(SelectManyActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val cars = pick.findViewById<RecyclerView>(com.ralneno.driver.provider.R.id.mRecycleView)
        waitFor { cars.findViewHolderForAdapterPosition(0)?.itemView?.let { "甘A12345" in texts(it) } == true }
        clickItem(cars, 0)
        pick.findViewById<View>(com.ralneno.driver.provider.R.id.mSelectedTv).performClick()
        // The chosen plate must appear in the publish screen's car list before submitting.
        waitFor { "甘A12345" in texts(screen.findViewById(R.id.mCarListRv)) }
        screen.findViewById<CommonInputItemView>(R.id.mContactEt).getEditText().setText("老王")
        screen.findViewById<View>(R.id.mSubmitTv).performClick()

        // The start of SubmitSuccessActivity marks a publish the app accepted.
        waitFor { shadowOf(screen).peekNextStartedActivity()?.component?.className == SubmitSuccessActivity::class.java.name }
        val published = rows("line").single()
        assertEquals("城关区", published["startCounty"])
        assertEquals("${car["id"]},", published["userCarIds"])
        // Only the contact name was typed, yet the phone is expected to be the signed-in user's
        // mobile.
        assertEquals("13800000001", published["contactsTel"])
        assertEquals(1.0, published["isUrgent"])
    }

    @Test
    fun urgentOptionOnlyAfterTheAudit() {
        SPUtils.getInstance().put("authStatus", false)
        val screen = Robolectric.buildActivity(PublishCartActivity::class.java).setup().get()
        // Checked right after setup, with no wait.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mJiRl).visibility)
    }

    @Test
    fun myCarSourcesShareAndDelete() {
        val l = line()
        val screen = Robolectric.buildActivity(PublishCarListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        // Waits until the first row is laid out and shows the seeded car's plate.
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "甘A12345" in texts(it) } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mMoreLl).performClick()
        choose(popup().findViewById(com.ralneno.driver.base.R.id.mRecycleView), "分享")
        // The shared text must end with H5_PUBLISH_CAR_SOURCE followed by the line's id.
        assertTrue(sharedText(screen).endsWith(BaseConstant.H5_PUBLISH_CAR_SOURCE + l["id"]))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mMoreLl).performClick()
        choose(popup().findViewById(com.ralneno.driver.base.R.id.mRecycleView), "删除")
        confirm()
        // Deletion is checked both in StandIn and in the list's empty text.
        waitFor { rows("line").isEmpty() }
        waitFor { "您还没有发布车源！" in texts(list) }
    }

    @Test
    fun editAPublishedLine() {
        val l = line()
        val screen = Robolectric.buildActivity(PublishCarListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "甘A12345" in texts(it) } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mMoreLl).performClick()
        choose(popup().findViewById(com.ralneno.driver.base.R.id.mRecycleView), "编辑")
        val edit = Robolectric.buildActivity(EditCarActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        edit.findViewById<CommonInputItemView>(R.id.mContactEt).getEditText().setText("小张")
        edit.findViewById<View>(R.id.mSubmitTv).performClick()
        // Waits until the seeded row's contacts change; the row count then shows that the edit
        // added no row.
        waitFor { l["contacts"] == "小张" }
        assertEquals(1, rows("line").size)
    }

    @Test
    fun shareAfterPublishing() {
        // No publish happens here: the result entity is built directly, and its id 42 is what the
        // link must end with.
        val result = PublishResultEntity(42, 300.0, "甘肃省", "兰州市", "城关区", "陕西省", "西安市", "雁塔区")
        val controller = Robolectric.buildActivity(SubmitSuccessActivity::class.java, Intent().putExtra("publishInfo", result)).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.mShareWxLl).performClick()
        controller.pause() // the share sheet comes to the front, which stops the screen's loader
        assertTrue(sharedText(screen).endsWith(BaseConstant.H5_PUBLISH_CAR_SOURCE + "42"))
    }
}
