/*
 * Walks the app's screens under Robolectric by simulated touches and gathers layout and reach
 * problems into `faults`, which the single test asserts is empty. `walk` opens a screen through a
 * factory and checks it. It then touches each control not yet visited, and recurses with one less
 * depth into activities started by the touch and into popups or dialogs it newly shows. `settle`
 * runs the main looper until the OkHttp dispatcher has no running call, so each step sees the
 * responses of the one before. `seen`, `checked` and `faults` are shared by the whole recursion;
 * only `seen` is cleared between the signed-out and signed-in walks.
 */
package com.ralneno.driver.entrance

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.provider.common.isFirstOpen
import com.ralneno.driver.user.Jobs
import com.ralneno.driver.user.R as UserR
import com.ralneno.driver.user.utils.UserPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import server.StandIn
import java.time.Duration

/**
 * The walk on a phone of 360 x 740 dp, by touch from the first screen: the privacy popups, then every way in (tabs,
 * lists, popups, dialogs) two touches deep signed out, the sign-in, and three touches deep signed in. Each control that
 * a screen shows has a size and lies on the screen (or in what scrolls it), and a touch on it reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkTest {
    companion object {
        /**
         * Runs once for the class, before the test calls `StandIn.reset`.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }
    }

    /**
     * `root` is a function so each call reads the current window or content view. `controller` is
     * set only for activities and lets a nested walk pause and resume the parent.
     */
    private class Screen(val root: () -> View, val alive: () -> Boolean, val close: () -> Unit, val controller: ActivityController<*>? = null)

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A linked set drops repeated reports and keeps the order they were found in.
     */
    private val faults = linkedSetOf<String>()
    /**
     * Holds control keys, activity class names and "screen index key" entries for popups and
     * dialogs, so each is walked only once.
     */
    private val seen = mutableSetOf<String>()
    /**
     * Holds a screen name joined with the names of its shown views, so an unchanged layout is
     * checked only once.
     */
    private val checked = mutableSetOf<String>()

    /**
     * Reads the private `retrofit` field of `RetrofitFactory.instance` by reflection to reach the
     * client whose dispatcher `settle` watches. It is lazy, so the field is read on the first
     * settle, after the app has started.
     */
    private val http by lazy {
        val retrofit = RetrofitFactory::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.get(RetrofitFactory.instance)
        (retrofit as Retrofit).callFactory() as OkHttpClient
    }

    /** Runs the main thread on until the app has no request in flight, three looks in a row. */
    private fun settle() {
        // A 5 s wall-clock cap keeps a request that never ends from hanging the test.
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives OkHttp's own threads time to finish while the looper's virtual
            // clock advances.
            Thread.sleep(10)
            // Running counts of 1, 0, 0, 0 give quiet values of 0, 1, 2, 3, so the loop stops
            // after four rounds.
            quiet = if (http.dispatcher().runningCallsCount() == 0) quiet + 1 else 0
        }
    }

    /**
     * Yields null for NO_ID and for ids the resources cannot name, such as generated ones.
     */
    private fun idName(v: View) = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
    private fun name(v: View) = v.javaClass.simpleName + (idName(v)?.let { "#$it" } ?: "")
    /**
     * Pre-order, and every view is listed; only the children of a group that is not VISIBLE are
     * left out.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup && v.visibility == View.VISIBLE) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun ancestors(v: View) = generateSequence(v.parent as? View) { it.parent as? View }
    /**
     * Shows up to two nearest ancestors, outermost first, then the view and its first non-empty
     * text, e.g. `FrameLayout/LinearLayout#row/TextView#title "Hi"`.
     */
    private fun label(v: View) = (ancestors(v).toList().take(2).reversed().map { name(it) } + name(v)).joinToString("/") +
        " \"${Jobs.texts(v).firstOrNull { it.isNotEmpty() } ?: ""}\""
    private fun inWindow(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
    /**
     * ViewPager is matched by the class-name suffix, so any class ending in ViewPager counts.
     */
    private fun scroller(v: View) = ancestors(v).firstOrNull {
        it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView || it is AbsListView || it.javaClass.simpleName.endsWith("ViewPager")
    }
    /**
     * A RecyclerView counts only when its layout manager cannot scroll sideways; a null scroller
     * gives false.
     */
    private fun vertical(s: View?) = s is ScrollView || s is NestedScrollView || s is AbsListView || (s is RecyclerView && s.layoutManager?.canScrollHorizontally() == false)

    /** Every control shown has a size and lies on the screen, or across the list or page that scrolls it. */
    private fun check(screen: String, root: View) {
        // Views inside a SwipeMenuView are not checked.
        val shown = views(root).filter { it.isShown && ancestors(it).none { a -> a.javaClass.simpleName == "SwipeMenuView" } }
        if (!checked.add(screen + shown.joinToString { name(it) })) return
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        // Only controls with a click listener, edit fields and views with text are judged.
        for (v in shown) {
            // (utilcode's keyboard helper puts an empty EditText of its own on the window)
            if (!(v.isClickable && v.hasOnClickListeners() || v is EditText || v is TextView && v.text.isNotEmpty()) || v.parent === v.rootView && v.id == View.NO_ID) continue
            val r = inWindow(v)
            val s = scroller(v)
            if (v.width == 0 || v.height == 0) faults += "$screen: ${label(v)} is ${v.width}x${v.height} px"
            else if (s == null && !window.contains(r) || vertical(s) && (r.left < inWindow(s!!).left || r.right > inWindow(s).right))
                faults += "$screen: ${label(v)} lies off the screen at $r"
        }
    }

    /** The view that a touch at (x, y) in the window reaches: the last drawn that takes touches. */
    private fun hit(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !inWindow(v).contains(x, y)) return null
        // Children are tried from last to first because a later child is drawn over an earlier
        // one. The first clickable view found deepest in the tree wins.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    /** Touches [v] where a finger would; false, with a fault, when the touch reaches another view. */
    private fun touch(screen: String, v: View): Boolean {
        // Asks the view's parents to scroll it into sight right away before the touch point is
        // taken.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle()
        val seenPart = Rect()
        // gone with its row, or on a page or a stretch of a list scrolled away
        if (!v.isAttachedToWindow || !v.isShown || !v.getGlobalVisibleRect(seenPart)) return false
        // Aims at the middle of the visible part, so a view clipped by its scroller is still hit
        // where it shows.
        val x = seenPart.centerX()
        val y = seenPart.centerY()
        val target = hit(v.rootView, x, y)
        // The touch is accepted when it reaches the view, one of its ancestors (such as a
        // clickable row) or one of its descendants.
        if (target == null || target !== v && ancestors(v).none { it === target } && ancestors(target).none { it === v }) {
            // under a page drawn over it (opaque) the control is out of sight, not out of reach
            val over = generateSequence(target) { it.parent as? View }.takeWhile { a -> ancestors(v).none { it === a } }
            if (over.none { it.background?.opacity == PixelFormat.OPAQUE }) faults += "$screen: a touch on ${label(v)} reaches ${target?.let { label(it) }}"
            return false
        }
        // A view focusable in touch mode takes only focus on its first tap, so it gets a second
        // one.
        repeat(if (v.isFocusableInTouchMode && !v.isFocused) 2 else 1) {
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Down and up share one timestamp and go through the root, so parent interception
                // runs as it would for a finger.
                v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x.toFloat(), y.toFloat(), 0))
            }
            settle()
        }
        return true
    }

    /**
     * Joins child indices from the view up to the root, whose own index reads "null", e.g.
     * "2/0/1/null".
     */
    private fun path(v: View) = generateSequence(v) { it.parent as? ViewGroup }.joinToString("/") { (it.parent as? ViewGroup)?.indexOfChild(it).toString() }

    /** A control's place on its screen; the rows of a list count as one, of each kind. */
    private fun key(screen: String, v: View): String {
        // Inside a RecyclerView the key is the list's path, the row's view type and the control's
        // name. Two rows of one type therefore map to one key, and only the first is touched.
        val list = ancestors(v).firstOrNull { it is RecyclerView } as? RecyclerView
        val row = generateSequence(v) { it.parent as? View }.firstOrNull { it.parent === list }
        return if (list != null && row != null) "$screen ${path(list)} ${list.getChildViewHolder(row).itemViewType} ${name(v)}" else "$screen ${path(v)}"
    }

    /** The controls shown, the rows of lists first (a filter touched first may empty its list). */
    private fun controls(root: View) = views(root).filter { it.isShown && it.isClickable && it.hasOnClickListeners() && idName(it) != "disagree" }
        .sortedBy { v -> ancestors(v).none { it is RecyclerView } }

    private fun activity(cls: Class<out Activity>, intent: Intent): Screen {
        // `visible()` attaches the window, so views are measured and laid out before they are
        // checked.
        val c = Robolectric.buildActivity(cls, intent).setup().visible()
        settle()
        // Closing is wrapped because the activity may already be finished or destroyed when the
        // lifecycle calls run.
        return Screen({ c.get().window.decorView }, { !c.get().isFinishing }, { runCatching { c.pause().stop().destroy() } }, c)
    }

    /** Checks the screen [open] opens, then touches each of its controls in turn, [depth] touches left. */
    private fun walk(screen: String, depth: Int, open: () -> Screen?) {
        var s = open() ?: return
        println("walk: $screen")
        check(screen, s.root())
        val done = mutableSetOf<String>()
        var reopened = 0
        // At depth 0 the screen is only checked.
        while (depth > 0) {
            // A touch may finish the screen; it is reopened up to 20 times. `done` is kept, so the
            // walk resumes at the next control.
            if (!s.alive()) {
                s.close()
                s = (if (reopened++ < 20) open() else null) ?: return
            }
            // Controls are read again each round because a touch may rebuild the tree.
            val v = controls(s.root()).firstOrNull { key(screen, it) !in done } ?: break
            val k = key(screen, v).also { done += it }
            if (!seen.add(k)) continue
            // Records the popup and dialog showing before the touch, so only ones the touch shows
            // are walked.
            val before = fronts()
            // Clears the queue of started activities, so the loop below sees only those started by
            // this touch.
            shadowOf(app).clearNextStartedActivities()
            if (!touch(screen, v)) continue
            for (intent in generateSequence { shadowOf(app).nextStartedActivity }.toList()) {
                // Only app activities are followed, and each class is walked once in the whole
                // run.
                val cls = intent.component?.className?.takeIf { it.startsWith("com.ralneno") } ?: continue
                if (!seen.add(cls)) continue
                s.controller?.pause()
                @Suppress("UNCHECKED_CAST")
                walk(cls.substringAfterLast('.'), depth - 1) { activity(Class.forName(cls) as Class<out Activity>, intent) }
                s.controller?.resume()
                settle()
            }
            // Shows the popup or dialog again by touching the control with the same key. It is
            // used when the nested walk needs it reopened after one of its own touches closed it.
            val reopen = { s.alive() && controls(s.root()).firstOrNull { key(screen, it) == k }?.let { touch(screen, it) } == true }
            fronts().forEachIndexed { i, shown ->
                if (shown == null || shown === before[i] || !seen.add("$screen $i $k")) return@forEachIndexed
                var first = true
                // The first open hands over the front window already showing; later opens must
                // touch the control again. Index 0 is the popup, 1 the dialog.
                walk("$screen, " + if (i == 0) "popup" else "dialog", depth - 1) { if (first || reopen()) front(i).also { first = false } else null }
            }
            // The touch may have changed the layout, so the screen is checked again; `checked`
            // skips it if nothing changed.
            if (s.alive()) check(screen, s.root())
        }
        s.close()
        settle()
    }

    /** The popup and the dialog in front, if showing. */
    private fun fronts() = listOf(shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })

    private fun front(i: Int): Screen? = when (val f = fronts()[i]) {
        is PopupWindow -> Screen({ f.contentView }, { f.isShowing }, { f.dismiss() })
        is Dialog -> Screen({ f.window!!.decorView }, { f.isShowing }, { f.dismiss() })
        else -> null
    }

    private fun main() = activity(MainActivity::class.java, Intent(app, MainActivity::class.java))

    @Test
    fun walkOnAPhone() {
        StandIn.reset()
        Utils.init(app)
        // With the preferences cleared, the first walk runs signed out.
        SPUtils.getInstance().clear()
        isFirstOpen = false
        val account = Jobs.account()
        Jobs.routeFromThisTest()

        // the first screen: the privacy popup, then the permission popup
        val first = main()
        // Lets delayed main-thread work run; the loop below expects a popup window showing by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // `agree` is touched first, then `mOkBtn`, each in the popup latest shown.
        for (id in listOf(R.id.agree, R.id.mOkBtn)) {
            val popup = shadowOf(app).latestPopupWindow.contentView
            check("privacy", popup)
            touch("privacy", popup.findViewById(id))
        }
        first.close()
        walk("MainActivity", 2) { main() }

        // signed in by touch: 我的, 登录/注册, the form
        val home = main()
        touch("MainActivity", Jobs.withText(home.root(), "我的")!!)
        touch("MainActivity", home.root().findViewById(UserR.id.mLoginTextTv))
        // This is the activity started by the sign-in text's tap.
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val login = activity(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
        login.root().findViewById<EditText>(UserR.id.mMobileEt).setText(account["mobile"].toString())
        login.root().findViewById<EditText>(UserR.id.mPassEt).setText("123456")
        // The box is ticked before the login button is touched.
        for (id in listOf(UserR.id.mCheckedCb, UserR.id.mLoginBtn)) touch("UserLoginActivity", login.root().findViewById(id))
        Jobs.waitFor { !login.alive() }
        // The stored user id must be the account's id, which shows the sign-in took effect.
        assertEquals(account["id"].toString(), UserPrefsUtils.getUserId())
        login.close()
        home.close()

        // Clearing `seen` lets the signed-in walk touch every control again. `checked` is kept, so
        // layouts already checked are not reported twice.
        seen.clear()
        walk("MainActivity", 3) { main() }
        // Comparing with an empty string makes a failure print every fault, one per line.
        assertEquals("", faults.joinToString("\n"))
    }
}
