/*
 * Shows the four welcome images as a full-screen, non-looping swipeable banner, and moves to
 * MainActivity when the last page is tapped. onCreate sets the banner as the content view and then
 * calls initBanner, which fills the image list and registers this activity as the click listener.
 * Umeng analytics is notified on each resume and pause.
 */
package com.ralneno.driver.entrance.scroll

import android.os.Bundle
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.blankj.utilcode.util.StringUtils
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.entrance.MainActivity
import com.ralneno.driver.entrance.R
import com.ralneno.driver.provider.common.currentUserToken
import org.jetbrains.anko.startActivity

class LauncherScrollDelegate : BaseActivity(), OnItemClickListener {

    private val INTEGERS = ArrayList<Int>()
    private lateinit var mConvenientBanner: ConvenientBanner<Int>

    /**
     * Meant to run once per activity, because a second call would append the four ids again and
     * change the last-page index.
     */
    private fun initBanner() {
        INTEGERS.add(R.mipmap.img_welcome_1)
        INTEGERS.add(R.mipmap.img_welcome_2)
        INTEGERS.add(R.mipmap.img_welcome_3)
        INTEGERS.add(R.mipmap.img_welcome_4)
        //设置图片集合
        mConvenientBanner.setPages(LauncherHolderCreator(), INTEGERS)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setCanLoop(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mConvenientBanner = ConvenientBanner(this)
        setContentView(mConvenientBanner)
        initBanner()
    }

    /**
     * 如果点击跳转到主界面
     */
    override fun onItemClick(position: Int) {
        // Only the final page navigates; with four images that is position 3. When no token is
        // stored, every open activity is finished before MainActivity starts.
        if (position == INTEGERS.size - 1) {
            //判断是否登录
            if (StringUtils.isEmpty(currentUserToken())) {
                //界面跳转
                AppManager.getInstance().finishAllActivity()
                startActivity<MainActivity>()
            } else {
                startActivity<MainActivity>()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //友盟
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        //友盟
        MobclickAgent.onPause(this)
    }
}
