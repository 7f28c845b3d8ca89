/*
 * Checks the routing and gating rules of the audit flow through the shared AuditJobTest helpers.
 * Each case signs in with a given authStatus, authType and authCardPic, then reads the resulting
 * screen from the next started intent, the message from the last toast, or the popup's text. The
 * upload and OCR cases set the ocr.idcard.front property, which the base class clears before each
 * test.
 */
package com.ralneno.driver.provider

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.provider.common.checkAudit
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCarAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCardPicAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.weiget.UploadItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Random

/** B5 and the rules the audit jobs rest on: where goToAudit leads, the checkAudit gate, refused uploads, OCR gaps. */
class AuditRulesTest : AuditJobTest() {

    @Test
    fun goToAuditRoutesByStatusTypeAndCardPicture() {
        // Each row maps status, type and card-picture value to the screen goToAudit must start.
        // For example, status 2 as driver goes to the card-picture screen with 0 or 3, to the
        // review screen with 1, and to the info screen with 2.
        val table = listOf(
            listOf("1", "logistics", "") to SubmitAuditActivity::class.java,
            listOf("2", "logistics", "") to CompanyAuditActivity::class.java,
            listOf("3", "logistics", "") to CompanyAuditActivity::class.java,
            listOf("1", "driver", "") to SubmitAuditActivity::class.java,
            listOf("2", "driver", "0") to DriverCardPicAuditActivity::class.java,
            listOf("2", "driver", "3") to DriverCardPicAuditActivity::class.java,
            listOf("2", "driver", "1") to SubmitAuditActivity::class.java,
            listOf("2", "driver", "2") to DriverAuditInfoActivity::class.java,
            listOf("3", "driver", "") to DriverAuditInfoActivity::class.java)
        for ((state, screen) in table) {
            // Each pass adds a new user, but goToAudit reads only the prefs that signIn
            // overwrites.
            signIn(state[0], state[1], state[2])
            goToAudit(app)
            // The row is the assertion message, so a failure names the case that routed wrongly.
            assertEquals("$state", screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // no audit yet: the user picks company or driver first
        signIn("0")
        // With status 0, goToAudit is given an Activity to show its chooser popup on and starts
        // nothing until a choice is made; mUnitCl leads to the driver audit.
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        assertNull(shadowOf(app).nextStartedActivity)
        popup().findViewById<View>(R.id.mUnitCl).performClick()
        assertEquals(DriverAuditActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun checkAuditLetsPassedThroughAndSendsOthersToAudit() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        signIn("2", "logistics")
        // Status 2 passes the gate; status 1 is refused with a waiting toast; status 3 is refused
        // with a popup showing the given hint, whose OK leads to the company audit for logistics.
        assertTrue(checkAudit("请先完成资质认证", host))
        signIn("1", "logistics")
        assertFalse(checkAudit("请先完成资质认证", host))
        assertEquals("您的账户正在认证中，请耐心等待", lastToast())
        signIn("3", "logistics")
        assertFalse(checkAudit("请先完成资质认证", host))
        assertEquals("请先完成资质认证", popup().findViewById<TextView>(R.id.mHintText).text.toString())
        popup().findViewById<View>(R.id.mOkBtn).performClick()
        assertEquals(CompanyAuditActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun reviewScreenCallsCustomerService() {
        signIn("1", "driver")
        val review = Robolectric.buildActivity(SubmitAuditActivity::class.java).setup().get()
        // The review screen's title follows the signed-in authType, here driver.
        assertEquals("个体司机认证", review.findViewById<TextView>(R.id.mTitleTv).text.toString())
        review.findViewById<View>(R.id.mBtnTv).performClick()
        popup().findViewById<View>(R.id.mOkBtn).performClick()
        assertEquals(Uri.parse("tel:4000000000"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun refusedUploadLeavesThePhotoToTake() {
        signIn()
        System.setProperty("ocr.idcard.front", "王建国,620102199003071234")
        val audit = Robolectric.buildActivity(CompanyAuditActivity::class.java).setup().get()
        val front = audit.findViewById<UploadItemView>(R.id.mIdCardView)
        // a photo the server takes as too large (its limit is 1 MB)
        val random = Random(1)
        // 1000×1000 fully opaque random colours come to 4,000,000 raw bytes, and random pixels do
        // not shrink much when encoded.
        val large = Bitmap.createBitmap(IntArray(1000 * 1000) { random.nextInt() or (0xFF shl 24) }, 1000, 1000, Bitmap.Config.ARGB_8888)
        // accepted=false makes uploaded skip its wait, since the image value is not expected to
        // change.
        scanIdCard(audit, front, large, accepted = false)
        waitFor { lastToast() == "上传文件不能超过1M" }
        // The refused photo leaves the image empty, so submitting stops at the missing-front-photo
        // toast.
        assertEquals("", front.getImage())
        audit.findViewById<View>(R.id.mSubmitTv).performClick()
        assertEquals("请上传身份证头像面", lastToast())
    }

    @Test
    fun idCardWithoutANameLeavesTheNameToType() {
        signIn()
        // The leading comma leaves the name field of the OCR result empty while the ID number is
        // still present.
        System.setProperty("ocr.idcard.front", ",620102199003071234")
        val audit = Robolectric.buildActivity(DriverAuditActivity::class.java).setup().get()
        // The name is filled in beforehand to show that the scan overwrites it even with an empty
        // name.
        audit.findViewById<CommonInputItemView>(R.id.mNameTv).setInputText("旧名字")
        scanIdCard(audit, audit.findViewById(R.id.mIdCardView))
        assertEquals("", audit.findViewById<CommonInputItemView>(R.id.mNameTv).text)
        assertEquals("620102199003071234", audit.findViewById<CommonInputItemView>(R.id.mIdNumTv).text)
        audit.findViewById<View>(R.id.mSubmitTv).performClick()
        assertEquals("请输入姓名", lastToast())
        // All started intents are drained; the vehicle audit screen must not be among them,
        // because submitting stopped at the name check.
        val startedScreens = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(DriverCarAuditActivity::class.java.name in startedScreens)
    }
}
