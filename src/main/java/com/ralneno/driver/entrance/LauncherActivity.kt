/*
 * Runs the splash screen: a countdown, an optional ad image, then a jump to the next screen.
 * onCreate starts a banner request and a one-second timer; each tick lowers mCount on the UI
 * thread until the count passes zero. Tapping the timer text or the ad ends the countdown early.
 * mTimer is the shared guard: whichever path sees it non-null cancels it, nulls it and navigates,
 * so the jump happens once. checkIsShowScroll picks the next screen and finishes this one.
 */
package com.ralneno.driver.entrance

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.timer.BaseTimerTask
import com.ralneno.driver.base.widget.timer.ITimerListener
import com.ralneno.driver.entrance.api.Api
import com.ralneno.driver.entrance.scroll.LauncherScrollDelegate
import com.ralneno.driver.provider.common.getIsFirstOpen
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.service.data.BannerEntity

import java.text.MessageFormat
import java.util.Timer

import org.jetbrains.anko.startActivity

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * des:过渡页
 */
class LauncherActivity : BaseActivity(), ITimerListener {
    private var mTimer: Timer? = null
    /**
     * Seconds still to show; the first tick shows "3s" and the last shows "0s".
     */
    private var mCount = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launcher)

        getImg()

        setTheme(R.style.AppTheme_Launcher)

        initTimer()

        findViewById<AppCompatTextView>(R.id.mTimerLauncherTx).onClick {
            onClickTimerView()
        }
    }

    private fun getImg() {
        val client = RetrofitFactory.instance.create(Api::class.java)
        // Asks for banners at position "54"; failures are only printed, and the default welcome
        // image stays.
        client.getBanner(mapOf(Pair("position", "54")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseResp<MutableList<BannerEntity>>> {
                    override fun call(t: BaseResp<MutableList<BannerEntity>>?) {
                        // With an empty list nothing changes; otherwise only the first banner is
                        // used.
                        if (!t!!.data.isEmpty()) {
                            val mData = t!!.data[0]
                            // The ad is shown only when its link contains "http"; the image falls
                            // back to the welcome image on error, while loading, or when the
                            // address is null.
                            if (mData.href.contains("http")){
                                try {
                                    Glide.with(BaseApplication.context)
                                            .load(mData.imageUrl)
                                            .error(R.mipmap.img_welcome)
                                            .placeholder(R.mipmap.img_welcome)
                                            .fallback(R.mipmap.img_welcome)
                                            .into(findViewById<AppCompatImageView>(R.id.adImg))
                                    //图片地址不为空时，点击图片打开广告链接
                                    if (mData.imageUrl.length>0) {
                                        findViewById<AppCompatImageView>(R.id.adImg).setOnClickListener(object : android.view.View.OnClickListener {
                                            override fun onClick(p0: android.view.View?) {
                                                // Runs first, so the countdown stops and the next
                                                // screen opens before the browser is launched for
                                                // the ad link.
                                                onClickTimerView()
                                                val intent = Intent()
                                                intent.action = "android.intent.action.VIEW";
                                                val content_url = Uri.parse(mData.href);
                                                intent.data = content_url;
                                                startActivity(intent)
                                            }
                                        })
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    }
                }, Action1<Throwable> { it.printStackTrace() })
    }

    private fun initTimer() {
        mTimer = Timer()
        val mTimerTask = BaseTimerTask(this)
        //每一秒进行一次UI刷新
        mTimer!!.schedule(mTimerTask, 0, 1000)
    }

    fun onClickTimerView() {
        // The null check stops a second navigation when a tap follows a countdown that already
        // ended, or the reverse.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
            checkIsShowScroll()
        }
    }

    private fun checkIsShowScroll() {
        // Both login branches open MainActivity; only a false first-open flag leads to the scroll
        // screen.
        if (getIsFirstOpen()) {
            //如果已经登陆
            if (isLogin()) {
                startActivity<MainActivity>()
            } else {
                startActivity<MainActivity>()
            }
        } else {
            //第一次启动
            startActivity<LauncherScrollDelegate>()
        }
        // Removes the splash from the back stack, so going back does not return to it.
        finish()
    }

    override fun onTimer() {
        runOnUiThread {
            if (findViewById<AppCompatTextView>(R.id.mTimerLauncherTx) != null) {
                // mCount-- shows the old value then lowers it: with 0 shown, mCount becomes -1 and
                // the check below fires.
                findViewById<AppCompatTextView>(R.id.mTimerLauncherTx).text = MessageFormat.format("{0}s", mCount--)
                if (mCount < 0 && mTimer != null) {
                    mTimer!!.cancel()
                    mTimer = null
                    checkIsShowScroll()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //是用工具类定位
        LocationUtils().startLocalService()
    }

    override fun onDestroy() {
        // Stops further ticks once the activity is gone, whether or not the countdown ended.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }
}
