/*
 * Runs the company audit from goToAudit's role popup through CompanyAuditActivity to the review
 * screen. Four upload slots are filled, the name comes from OCR and the company from a server
 * search. After submitting, the test checks the stored audit row, the saved authStatus preference
 * and the review title. A second test presses the authorisation slot's download and expects a
 * picture in an album ContentProvider. The OCR answer is fed through a system property, so it must
 * be set before scanIdCard runs.
 */
package com.ralneno.driver.provider

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.widget.item.CommonInputItemView
import com.ralneno.driver.base.widget.item.CommonItemView
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.SubmitAuditActivity
import com.ralneno.driver.provider.weiget.UploadItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import server.StandIn

/** B1, company audit: ID card (OCR), licence and authorisation photos, the company from the server's search, submit, review. */
class CompanyAuditTest : AuditJobTest() {

    @Test
    fun companyAuditGoesToReview() {
        val uid = signIn()
        // The OCR answer is given as name and ID number separated by a comma. The name is expected
        // in mNameTv and the number in the row's identityCard.
        System.setProperty("ocr.idcard.front", "王建国,620102199003071234")
        goToAudit(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        popup().findViewById<View>(R.id.mCompanyCl).performClick()
        val audit = started(CompanyAuditActivity::class.java)

        val images = listOf(R.id.mIdCardView, R.id.mIdCardBackView, R.id.mBusinessLicenseView, R.id.mWrittenAuthorizationView)
            .map { audit.findViewById<UploadItemView>(it) }
        scanIdCard(audit, images[0])
        pickPhoto(audit, images[1])
        // This photo comes from the camera while the others come from the album, so both pick
        // paths are exercised.
        pickPhoto(audit, images[2], fromAlbum = false)
        pickPhoto(audit, images[3])
        assertEquals("王建国", audit.findViewById<CommonInputItemView>(R.id.mNameTv).text)

        searchCompany(audit.findViewById(R.id.mCompanyView), "兰州")
        val company = audit.findViewById<CommonItemView>(R.id.mCompanyView).contextTextView.text.toString()
        assertEquals("兰州安达危险品运输有限公司", company)

        audit.findViewById<View>(R.id.mSubmitTv).performClick()
        val review = started(SubmitAuditActivity::class.java)
        // The audit row is looked up by the uid signIn returned. The !! fails the test at once if
        // submitting stored nothing.
        val row = StandIn.db.audit(uid)!!
        assertEquals(listOf("1", "logistics", "91620100MA71A2B3C4", "620102199003071234"),
            listOf(row["authStatus"], row["authRole"], row["creditCode"], row["identityCard"]))
        // There is one certificate entry per upload slot: four pictures give four entries.
        assertEquals(4, (row["certificates"] as List<*>).size)
        assertEquals("1", AppPrefsUtils.getString("authStatus"))
        assertEquals("物流企业认证", review.findViewById<android.widget.TextView>(R.id.mTitleTv).text.toString())
    }

    @Test
    fun authorisationTemplateIsDownloaded() {
        signIn()
        // The provider is registered under the "media" authority so the saved template lands where
        // the test can count it.
        val album = Robolectric.setupContentProvider(AlbumProvider::class.java, "media")
        val audit = Robolectric.buildActivity(CompanyAuditActivity::class.java).setup().get()
        audit.findViewById<UploadItemView>(R.id.mWrittenAuthorizationView).downloadView().performClick()
        // The download asks for a permission before saving. grantAsked answers it so the save can
        // go on.
        grantAsked(audit)
        waitFor { lastToast() == "已保存到相册" }
        assertTrue(album.picture.size() > 0)
    }
}
