/*
 * Checks the services tab hosted alone in an AppCompatActivity: the top news and the banner loaded
 * from the server, and the sign-in prompt on guarded entries. It also follows the industry news
 * from its tabbed list to an article with an inline image and the share dialog's copy action. No
 * test logs in, so freshServer's cleared preferences leave the user signed out.
 */
package com.ralneno.driver.service

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.service.adapter.IndustryNewsAdapter
import com.ralneno.driver.service.ui.activity.IndustryNewsActivity
import com.ralneno.driver.service.ui.activity.NewsActivity
import com.ralneno.driver.service.ui.fragment.ServiceFragment
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** H1 and H2: the services tab and the industry news. */
@RunWith(RobolectricTestRunner::class)
class ServiceHomeTest : ServiceJobTest() {

    @Test
    fun homeShowsTheBannerAndTheTopNews() {
        val home = host(ServiceFragment())
        val news = home.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits until four top news rows are loaded, then checks the first one by its text.
        waitFor { news.adapter!!.itemCount == 4 }
        assertTrue(rows(news)[0].contains("西北地区危险品运输需求持续增长"))
        // The banner fills separately from the news list and is waited for until it holds two
        // items.
        waitFor { home.findViewById<Banner<*, *>>(R.id.mBanner).realCount == 2 }
    }

    @Test
    fun entriesBehindLoginAskToSignIn() {
        val home = host(ServiceFragment())
        home.findViewById<View>(R.id.steam_wash_tank).performClick()
        // With nobody signed in, the guarded entry shows a prompt popup, and the next assertion
        // checks that no activity was started.
        assertTrue(popup().texts().any { "登录后才能进行此操作" in it })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun newsByTypeArticleWithItsImageAndShare() {
        val home = host(ServiceFragment())
        home.findViewById<View>(R.id.lin_top).performClick()
        val news = next<IndustryNewsActivity>(home)
        val tabs = news.findViewById<TabLayout>(R.id.tablayout)
        // There are six news type tabs. The last one, index 5, is expected to hold exactly one
        // article.
        waitFor { tabs.tabCount == 6 }
        val list = page(news, 5).findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { (list.adapter as IndustryNewsAdapter).data.map { it.title } == listOf("罐车清洗作业安全要点") }
        tapRow(list, "罐车清洗作业安全要点")

        val article = next<NewsActivity>(news)
        val content = article.findViewById<TextView>(R.id.content)
        waitFor { "残液已排净" in content.text }
        assertEquals("危化百科", article.findViewById<TextView>(R.id.mTag).text.toString())
        // The body text is waited for first. Its single ImageSpan gets a width only once the
        // picture has loaded, hence the second wait.
        waitFor { (content.text as Spanned).getSpans(0, content.text.length, ImageSpan::class.java).single().drawable.bounds.width() > 0 }

        // The header's right button opens the share dialog, and copyUrl puts the article's link on
        // the clipboard.
        article.findViewById<HeaderBar>(R.id.mHeadBar).findViewById<View>(R.id.mRightLl).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.copyUrl).performClick()
        val clip = (article.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://www.share-site.example/", clip.getItemAt(0).text.toString())
    }
}
