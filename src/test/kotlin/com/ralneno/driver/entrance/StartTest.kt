/*
 * Drives the app's launch path under Robolectric against the StandIn server, building each next
 * screen from the intent the previous one started. Before every test, the server is reset and the
 * utilcode preferences are emptied, so each run starts as a fresh install. waitFor moves the
 * paused main looper forward in 50 ms steps until a condition holds, which lets the launcher's
 * countdown and other delayed work run. The start test follows the launcher, the intro and then
 * MainActivity, and it relies on that first pass having recorded the first run, so a second launch
 * skips the intro. Each screen reached is printed as a view tree, and the main screen is also
 * drawn to a PNG file.
 */
package com.ralneno.driver.entrance

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.entrance.scroll.LauncherScrollDelegate
import com.ralneno.driver.message.ui.fragment.MessageFragment
import com.ralneno.driver.provider.common.isFirstOpen
import com.ralneno.driver.provider.event.GoMainPageEvent
import com.ralneno.driver.service.ui.fragment.ServiceFragment
import com.ralneno.driver.transaction.ui.fragment.TransactionFragment
import com.ralneno.driver.user.ui.fragment.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandIn
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: the manifest's launcher activity as on a fresh install, the countdown, the intro on the first run
 * only, MainActivity with its four tabs, the privacy consent and the tab switches. [start] is also the README's
 * start command: it prints the view tree of the screens it reaches and writes a screenshot to the path it prints.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class; isolation between tests comes from the reset in
            // freshServer, not from a new server.
            StandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshServer() {
        StandIn.reset()
        // a fresh install: the prefs helpers keep the first test's stores, so empty what they hold
        Utils.init(app)
        SPUtils.getInstance().clear()
        // isFirstOpen is a static that outlives a single test, so it is set back here along with
        // the cleared prefs.
        isFirstOpen = false
    }

    private fun waitFor(condition: () -> Boolean) {
        // The limit is ten seconds of wall-clock time; once it passes, check throws
        // IllegalStateException("timed out"), so the test fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // This advances Robolectric's paused main looper by 50 ms of virtual time so posted
            // delays run, and the short real sleep gives work on other threads time to post its
            // results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, left to count down; returns the screen it starts. */
    private fun launch(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws NoSuchElementException if the manifest declares no launcher activity; the
        // class is loaded by name so the test follows whatever the manifest declares.
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        // setClassName makes the launcher intent explicit, so the built activity receives the same
        // MAIN/LAUNCHER intent the system would hand it.
        val launcher = Robolectric.buildActivity(cls, main.setClassName(app, info.name)).setup().visible().get()
        println("launched ${cls.name}\n" + dump(launcher.window.decorView, ""))
        // The launcher finishes itself when its countdown ends; nextStartedActivity then pops the
        // intent it started, which callers build into the next screen.
        waitFor { launcher.isFinishing }
        return shadowOf(launcher).nextStartedActivity
    }

    private fun mainActivity(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible()

    /**
     * These are the tags MainActivity uses for its four tab fragments, in bottom-bar order; tabs()
     * throws a NullPointerException if any tag is missing.
     */
    private val tabTags = listOf("mTransactionFragment", "mServiceFragment", "mMessageFragment", "mUserFragment")

    private fun MainActivity.tabs() = tabTags.map { supportFragmentManager.findFragmentByTag(it)!! }

    /**
     * single throws unless exactly one tab is not hidden, so every call also checks that only one
     * tab is shown.
     */
    private fun MainActivity.shown(): Fragment = tabs().single { !it.isHidden }

    @Test
    fun start() {
        // On a fresh install the launcher must lead to the intro rather than to MainActivity.
        val intro = launch()
        assertEquals(LauncherScrollDelegate::class.java.name, intro.component!!.className)
        val scroll = Robolectric.buildActivity(LauncherScrollDelegate::class.java, intro).setup().visible().get()
        println("intro\n" + dump(scroll.window.decorView, ""))
        // swipe to the last page and tap it
        val pager = (scroll.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager
        // The ViewPager is reached by position, as the first child of the content view's first
        // child. After the jump to index 3 without animation, the page on screen is the child
        // whose left edge equals the pager's scrollX, and clicking it starts MainActivity.
        pager.setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }.performClick()

        val main = mainActivity(shadowOf(scroll).nextStartedActivity).get()
        // 600 ms of looper time lets work that MainActivity posts at startup run before the tabs
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf(TransactionFragment::class.java, ServiceFragment::class.java, MessageFragment::class.java, UserFragment::class.java),
            main.tabs().map { it.javaClass })
        assertTrue(main.shown() is TransactionFragment)
        screenshot(main)

        // the intro shows on the first run only
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun privacyConsentIsAskedOnce() {
        mainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The first MainActivity shows the privacy popup; tapping agree must store the
        // alreadyChecked flag.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.agree).performClick()
        assertTrue(SPUtils.getInstance().getBoolean("alreadyChecked"))
        // agreeing goes on to the permission popup
        assertNotNull(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.mOkBtn))

        // A second MainActivity with the flag stored must not show the consent popup again, so the
        // latest popup then has no agree button.
        mainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertNull(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.agree))
    }

    @Test
    fun tabsSwitchByTheBottomBarAndByBusEvents() {
        // Storing the consent flag beforehand skips the privacy popup, so the bottom bar can take
        // clicks.
        SPUtils.getInstance().put("alreadyChecked", true)
        val controller = mainActivity()
        val main = controller.get()
        val items = main.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)
        // Child 3 of the item container is the fourth bottom-bar item, the user tab.
        items.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shown() is UserFragment)

        Bus.send(GoMainPageEvent())
        // The event is sent while the activity is resumed; the pause and resume cycle plus idle
        // must leave the transaction tab shown afterwards.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shown() is TransactionFragment)
    }

    @Test
    fun backDuringTheCountdownOpensNothing() {
        // The launcher is built without waiting, then sent back and destroyed at once, before its
        // countdown can finish.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        launcher.get().onBackPressed()
        launcher.pause().stop().destroy()
        val end = System.currentTimeMillis() + 4_500 // past the 3 s countdown
        while (System.currentTimeMillis() < end) {
            // The loop's end is measured by the wall clock, while each pass moves the looper by 50
            // ms, so any delayed start posted by the countdown gets a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // A null intent means nothing was started at any point after back was pressed.
        assertNull(shadowOf(launcher.get()).nextStartedActivity)
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        println("reached ${activity.javaClass.name}\n" + dump(root, ""))
        // The output path comes from the start.png system property and defaults to
        // target/start.png, relative to the working directory.
        val out = File(System.getProperty("start.png", "target/start.png"))
        // Both sides are raised to at least 1 because createBitmap throws on a zero dimension,
        // which a view that has not been laid out would give.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${root.width}x${root.height} -> ${out.absolutePath}")
    }

    private fun dump(v: View, indent: String): String {
        // getResourceEntryName throws for ids that have no resource entry, and runCatching turns
        // that into an unnamed view.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        val sb = StringBuilder("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text [${v.width}x${v.height}]$shown\n")
        // Only visible groups are walked into, so the dump lists views that could be on screen,
        // each level indented two more spaces.
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) sb.append(dump(v.getChildAt(i), "$indent  "))
        return sb.toString()
    }
}
