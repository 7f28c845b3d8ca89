package com.ralneno.driver.provider

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.ralneno.driver.base.ui.activity.ocr.ui.camera.CameraActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.activity.audit.SearchCompanyActivity
import com.ralneno.driver.provider.weiget.UploadItemView
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.StandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * What the audit and vehicle job tests share: the backend stand-in, a signed-in user as the login screen leaves
 * the prefs, and the system's side of permissions, the camera, the album and the screens a job starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AuditJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
        }

        val PHOTO_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
    }

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshState() {
        StandIn.reset()
        // each test has a new Application while statics stay: point utilcode and the prefs at this one
        Utils.init(app)
        for (key in listOf("userId", "token", "authStatus", "authType", "authCardPic", "auditEntity", "driverParams")) {
            AppPrefsUtils.putString(key, "")
        }
        shadowOf(app).grantPermissions(*PHOTO_PERMISSIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        System.clearProperty("ocr.idcard.front")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A user the stand-in knows, signed in: prefs userId and token, and the audit state the user module stores. */
    fun signIn(authStatus: String = "", authType: String = "", authCardPic: String = ""): String {
        val user = StandIn.db.add("user", linkedMapOf("mobile" to "13900000001", "password" to "123456", "token" to "t1"))
        val prefs = mapOf("userId" to user["id"].toString(), "token" to "t1", "authStatus" to authStatus, "authType" to authType,
            "authCardPic" to authCardPic)
        prefs.forEach { (k, v) -> AppPrefsUtils.putString(k, v) }
        return user["id"].toString()
    }

    /** The screen the app started last, built from the intent it started it with. */
    fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun popup(): View = shadowOf(app).latestPopupWindow.contentView

    fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = checkNotNull(find(root)) { "no \"$text\"" }
        // a row of a list takes the click on its item view
        var clickable: View = view
        while (!clickable.hasOnClickListeners() && clickable.parent is View && clickable.parent !is RecyclerView) clickable = clickable.parent as View
        clickable.performClick()
        idle()
    }

    /** The user allows what the screen asked for (the system hands the answer to the screen). */
    fun grantAsked(screen: Activity) {
        val asked = shadowOf(screen).lastRequestedPermission
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size))
        ReflectionHelpers.callInstanceMethod<Unit>(screen, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, asked.requestCode), ClassParameter.from(Intent::class.java, answer))
        idle()
    }

    /** Taps the row of the list that shows [text], once the list has it. */
    fun tapRow(list: RecyclerView, text: String) {
        fun shows(v: View): Boolean = (v as? TextView)?.text?.toString() == text ||
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it)) } } == true
        waitFor { list.childCount > 0 && shows(list) }
        clickText(list, text)
    }

    /** Picks, on the search screen the view opens, the company that the server finds first for [word]. */
    fun searchCompany(companyView: View, word: String) {
        companyView.performClick()
        val search = started(SearchCompanyActivity::class.java)
        search.findViewById<EditText>(R.id.mSMSPhoneNumEt).setText(word)
        search.findViewById<View>(R.id.mSearchTv).performClick()
        val list = search.findViewById<RecyclerView>(R.id.mRecycleView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /** Types the plate on the keyboard of the plate screen the view opens, and goes on. */
    fun typePlate(plateItem: View, plate: String) {
        plateItem.performClick()
        val screen = started(CarNumberActivity::class.java)
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        val keyboard = content.getChildAt(content.childCount - 1)
        for (key in plate.map { it.toString() } + "确定") clickText(keyboard, key)
        screen.findViewById<View>(R.id.mNextButton).performClick()
        idle()
    }

    fun photo(): Bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }

    /** Scans the ID card the view asks for: the camera screen takes a photo, then OCR reads ocr.idcard.front. */
    fun scanIdCard(screen: Activity, view: UploadItemView, picture: Bitmap = photo(), accepted: Boolean = true) = uploaded(view, accepted) {
        view.performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult.intent
        val camera = Robolectric.buildActivity(CameraActivity::class.java, scan).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        // as a camera does: the full photo goes where it is asked to (a file of the app's files, named
        // by the content Uri), else only a thumbnail comes back
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { File(camera.filesDir, it.lastPathSegment!!).outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, if (output != null) null
            else Intent().putExtra("data", Bitmap.createScaledBitmap(picture, picture.width / 8, picture.height / 8, true)))
        shadowOf(screen).receiveResult(scan, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** Picks a photo for the view "from the album" or "by camera", as the choice popup offers them. */
    fun pickPhoto(screen: Activity, view: UploadItemView, fromAlbum: Boolean = true) = uploaded(view) {
        view.performClick()
        grantAsked(screen)
        clickText(popup(), if (fromAlbum) "相册选择" else "拍照")
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        // the camera writes where the screen asked it to: a file of the Download folder, named by the content Uri
        val file = if (fromAlbum) File(app.cacheDir, "album.png")
        else File(Environment.getExternalStorageDirectory(), "Download/" + pick.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        file.outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Waits, as the user does behind the loading screen, until the server has the photo and the view shows it. */
    private fun uploaded(view: UploadItemView, accepted: Boolean = true, take: () -> Unit) {
        val before = view.getImage()
        take()
        if (accepted) waitFor { view.getImage() != before }
    }

    /** The text of the last toast, also of one that utilcode shows in its own view. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun text(v: View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        return ShadowToast.getTextOfLatestToast() ?: text(toast.view)
    }
}

/** The device's media store, as far as saving one picture to the album goes: its bytes land in [picture]. */
class AlbumProvider : ContentProvider() {
    val picture = ByteArrayOutputStream()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, 1).also { shadowOf(context!!.contentResolver).registerOutputStream(it, picture) }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
