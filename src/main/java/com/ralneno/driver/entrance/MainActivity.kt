/*
 * Hosts the main screen's four tabs as fragments stacked in one container, switching between them
 * by hiding all of them and showing one. The bottom navigation bar or bus events pick which tab
 * shows. On creation it subscribes to the bus, adds the fragments, wires the tab listener and
 * shows the tab at index. After a half-second delay it either asks for privacy consent or, if
 * consent was stored under "alreadyChecked", checks runtime permissions. Bus events only record a
 * target tab, which onResume then applies. A second back press within two seconds exits the app.
 */
package com.ralneno.driver.entrance

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.BottomNavBar
import com.ralneno.driver.base.widget.PrivatePopup
import com.ralneno.driver.base.widget.dialog.PermissionsPopup
import com.ralneno.driver.message.ui.fragment.MessageFragment
import com.ralneno.driver.provider.common.isFirstOpen
import com.ralneno.driver.provider.event.GoMainPageEvent
import com.ralneno.driver.provider.event.GoUserCenterPageEvent
import com.ralneno.driver.service.ui.fragment.ServiceFragment
import com.ralneno.driver.transaction.ui.fragment.TransactionFragment
import com.ralneno.driver.user.ui.fragment.UserFragment
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(),ActivityCompat.OnRequestPermissionsResultCallback{
   /**
    * Fragments in tab order, so a tab position is a direct index: 0 transaction, 1 service, 2
    * message, 3 user.
    */
   private val mStack = Stack<Fragment>()
   private var mTransactionFragment: TransactionFragment = TransactionFragment()

   private var mServiceFragment: ServiceFragment = ServiceFragment()
   private var mMessageFragment: MessageFragment = MessageFragment()
   private var mUserFragment: UserFragment = UserFragment()

   /**
    * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
    * press.
    */
   private var pressTime: Long = 0

   private var mOnPermissionListener: IOnPermissionListener? = null

   /**
    * Cleared by initPermission when any listed permission is not granted.
    */
   private var checkStatus: Boolean = false

   /**
    * Set by bus events so that onResume applies index, then cleared there.
    */
   private var isGoToEvent = false
   /**
    * Position of the chosen tab; it must stay within 0..3 because changeFragment indexes mStack
    * with it.
    */
   private var index: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavBar>(R.id.mBottomNavBar).hide(false)
        findViewById<BottomNavBar>(R.id.mBottomNavBar).show(false)
        initObserve()
        initFragment()
        initBottomNav()
        // No tab has been tapped yet, so this shows the tab index already holds, the transaction
        // tab at 0 by default.
        changeFragment(index)
        showPermissionAlert()
        // Runs only before consent is stored. Both this and showPermissionAlert wait 500 ms, so on
        // a first launch showPermissionAlert skips initPermission and the agree button calls it
        // instead.
        if (!SPUtils.getInstance().getBoolean("alreadyChecked")) {
            CoroutineScope(Dispatchers.Main).launch {
                launch {
                    delay(500)
                    PrivatePopup.Builder()
                        .setClickListener(object : PrivatePopup.IOnClickListener {
                            override fun onAgree() { //用户隐私协议已经勾选
                                // Storing consent lets later launches skip this popup and go
                                // straight to the permission check in showPermissionAlert.
                                SPUtils.getInstance().put("alreadyChecked", true)
                                initPermission()
                            }

                            override fun onDisAgree() { //用户隐私协议没有勾选
                                // Declining ends the process.
                                System.exit(0)
                            }
                        })
                        .show()
                }
            }
        }
    }

    /**
     * 权限提示框
     */
    private fun showPermissionAlert() {
        CoroutineScope(Dispatchers.Main).launch { launch {
            // Waits 500 ms on the main thread. Permissions are checked only once consent is
            // stored, but isFirstOpen is set to true either way.
            delay(500)
            if (SPUtils.getInstance().getBoolean("alreadyChecked")) {
                initPermission()
            }
            isFirstOpen = true
        }}
    }

    private fun initObserve() { //跳转首页 / 个人中心
        // Records the target tab only; the switch happens in the next onResume.
        val toMainEvent = Bus.bus.ofType(GoMainPageEvent::class.java).subscribe {
            isGoToEvent = true

            index = 0
        }
        // Tied to this activity so that Bus.unregister in onDestroy disposes of it.
        toMainEvent.registerInBus(this)
        val toCenterEvent = Bus.bus.ofType(GoUserCenterPageEvent::class.java).subscribe {
            isGoToEvent = true

            // 3 is the user tab's position in mStack.
            index = 3
        }
        toCenterEvent.registerInBus(this)
    }

    /**
     * 权限申请
     */
    var permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * The explanation popup appears only if at least one of the five permissions is missing. The
     * system request, with code 1, starts only after the user taps OK.
     */
    @SuppressLint("WrongConstant")
    fun initPermission() {
        isFirstOpen
        checkStatus = true
        // For example, if location is granted and camera is denied, checkStatus ends false.
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                checkStatus = false
            }
        }
        if (!checkStatus) {
            PermissionsPopup.Builder()
                .setOnOkClickListener(object : PermissionsPopup.IOnOkClickListener { //权限没有
                    override fun onOk() {
                        requestPermissions(permissions, 1)
                    }
                })
                .show()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults)
        // Only the first result is checked. Granting location, which is listed first, while
        // denying storage still starts the location service.
        if (requestCode > 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationUtils().startLocalService()
            mOnPermissionListener?.let {
                if (it != null) {
                    it.onSuccess()

                }
            }
        }
    }

    /**
     * Rebinds the fields to the fragments registered under the tags used in initFragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mTransactionFragment = supportFragmentManager.findFragmentByTag("mTransactionFragment") as TransactionFragment
        mServiceFragment = supportFragmentManager.findFragmentByTag("mServiceFragment") as ServiceFragment
        mMessageFragment = supportFragmentManager.findFragmentByTag("mMessageFragment") as MessageFragment
        mUserFragment = supportFragmentManager.findFragmentByTag("mUserFragment") as UserFragment
    }

    /**
     * All four fragments are added to the same container and stay added; visibility alone decides
     * which tab shows.
     */
    private fun initFragment() {
        val ft = supportFragmentManager.beginTransaction()

        ft.add(R.id.mContainer, mTransactionFragment, "mTransactionFragment")
        ft.add(R.id.mContainer, mServiceFragment, "mServiceFragment")
        ft.add(R.id.mContainer, mMessageFragment, "mMessageFragment")
        ft.add(R.id.mContainer, mUserFragment, "mUserFragment")
        ft.commit()
        // The push order must match the nav bar's tab order, because tab positions index this
        // stack.
        mStack.add(mTransactionFragment)
        mStack.add(mServiceFragment)
        mStack.add(mMessageFragment)
        mStack.add(mUserFragment)

    }

    /**
     * Hides every fragment and shows the one at position, all in a single transaction.
     */
    fun changeFragment(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        for (f in mStack) {
            ft.hide(f)
        }
        ft.show(mStack[position])
        ft.commit()
    }

    private fun initBottomNav() {
        findViewById<BottomNavBar>(R.id.mBottomNavBar).setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {

                // Kept so that index always names the visible tab.
                index = position

                changeFragment(position)
            }

            override fun onTabUnselected(position: Int) {
                //未选中
            }

            override fun onTabReselected(position: Int) {
                //重复
            }
        })
    }

    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // Presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms only show the
        // toast again and reset pressTime.
        if (curTime - pressTime > 2000) {
            val toast: Toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.show()
            pressTime = curTime
        } else {
            AppManager.getInstance().exitApp(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes of both subscriptions made in initObserve.
        Bus.unregister(this)
    }

    /**
     * Callback for the permission result; onSuccess is called after the first requested permission
     * is granted.
     */
    interface IOnPermissionListener{
        fun onSuccess()
        fun onFail()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Shows the tab chosen by a bus event and moves the nav bar's highlight to match. This
        // already runs on the main thread, so the block executes at once.
        if (isGoToEvent) {
            runOnUiThread {
                changeFragment(index)
                findViewById<BottomNavBar>(R.id.mBottomNavBar).selectTab(index)
                isGoToEvent = false
            }
        }


    }
}
