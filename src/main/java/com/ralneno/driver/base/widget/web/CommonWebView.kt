/*
 * Shows a web page inside an AgentWeb view, with the page address and title taken from the
 * launching intent's "webUrl" and "webTitle" extras. onCreate reads those extras, then builds the
 * web view under rootView, loads the address and sets the title text. Each page start toggles the
 * title bar's icon and line, hidden on the first address and shown elsewhere. The pause, resume
 * and destroy callbacks forward to AgentWeb's lifecycle.
 */
package com.ralneno.driver.base.widget.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ui.activity.BaseActivity

/**
 * des:Web通用父类
 */
open class CommonWebView:BaseActivity(){
    private lateinit var mWebUrl:String
    private lateinit var mTitle:String
    private lateinit var mAgentWeb: AgentWeb
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_source_web)
        // Must run before initView, which reads both fields; a missing extra leaves its lateinit
        // field unset, so reading it throws.
        initParams()//初始化参数
        initView()//初始化web
    }

    /**
     * @desc:初始化参数
     */
    private fun initParams() {
        intent.getStringExtra("webUrl")?.let {
            mWebUrl = it
        }
        intent.getStringExtra("webTitle")?.let {
            mTitle = it
        }
    }

    /**
     * @desc:初始化web
     */
    private fun initView(){
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(findViewById(R.id.rootView), -1, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)

                        // Exact string match: only the address first loaded hides the navigation;
                        // any other address, even a redirect or one with a trailing slash, shows
                        // it.
                        if (url == mWebUrl) {
                            pageNavigator(View.GONE)
                        } else {
                            pageNavigator(View.VISIBLE)
                        }
                    }
                })// 设置 WebViewClient ， 与 WebView 使用一致
                .createAgentWeb()
                .ready()
                .go(mWebUrl)

        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = mTitle
    }
    /**
     * 页面导航按钮的显示和隐藏
     */
    fun pageNavigator(tag: Int) {

        // The same tag value drives both the icon and the line, so they are always shown or hidden
        // together.
        findViewById<CustomWebViewTitle>(R.id.mWebTitle).showIcon(tag)
        findViewById<CustomWebViewTitle>(R.id.mWebTitle).showLine(tag)


    }

    override fun onDestroy() {
        // Called before super so AgentWeb can release its web view while the activity is still
        // valid.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //生命周期
        mAgentWeb.webLifeCycle.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb.webLifeCycle.onPause()
    }
}
