/*
 * Puts a fixed webTitle extra into the intent before CommonWebView.onCreate runs, so setup there
 * can see it.
 */
package com.ralneno.driver.base.widget.web

import android.os.Bundle

/**
 * 在线客服：打开 "webUrl" 的网页，标题固定
 */
class ServiceWebView : CommonWebView() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("webTitle", "在线客服")
        super.onCreate(savedInstanceState)
    }
}
