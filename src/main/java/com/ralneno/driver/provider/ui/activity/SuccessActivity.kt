/*
 * Shows a success message and offers three ways out, each of which calls ActivityManager's
 * finishAllActivity. The two buttons also route to /provider/main and then post an event on the
 * RxBus telling which page to show. The header's left area only calls finishAllActivity, while the
 * back key also routes to the main page.
 */
package com.ralneno.driver.provider.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.event.GoMainPageEvent
import com.ralneno.driver.provider.event.GoUserCenterPageEvent

class SuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
        ActivityManager.getInstance().addActivity(this)
        // The message is optional: without the contentSuccess extra, the layout's own text stays.
        val content = intent.getStringExtra("contentSuccess")
        if (content != null) {
            val mTextInfoTv: AppCompatTextView = findViewById(R.id.mTextInfoTv)
            mTextInfoTv.text = content
        }
        initEvent()
    }

    private fun initEvent() {
        val mGoMainPageBtn: AppCompatTextView = findViewById(R.id.mGoMainPageBtn)
        mGoMainPageBtn.onClick {
            goToMainPage()
            // Posted after goToMainPage; the other button repeats this with GoUserCenterPageEvent
            // instead.
            Bus.send(GoMainPageEvent())
        }

        val mGoMyPageBtn: AppCompatTextView = findViewById(R.id.mGoMyPageBtn)
        mGoMyPageBtn.onClick {
            goToMainPage()
            Bus.send(GoUserCenterPageEvent())
        }

        val mHeaderBar: HeaderBar = findViewById(R.id.mHeaderBar)
        mHeaderBar.findViewById<View>(R.id.mLeftLl).onClick {
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    private fun goToMainPage() {
        ActivityManager.getInstance().finishAllActivity()
        ARouter.getInstance().build("/provider/main").navigation()
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes this screen first. Then goToMainPage clears the rest and
        // opens the main page without posting any page event.
        super.onBackPressed()
        goToMainPage()
    }
}
