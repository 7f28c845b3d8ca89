// Stands in for AgentWeb's WebLifeCycle: passes the activity's lifecycle on to the AgentWeb's WebView.
package com.just.agentweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {
    private final WebView mWebView;
    private final View mContainer;

    WebLifeCycle(WebView webView, View container) {
        mWebView = webView;
        mContainer = container;
    }

    public void onResume() {
        // In this stub only the WebView itself resumes and pauses. AgentWeb's lifecycle also calls
        // resumeTimers and pauseTimers for the page's JavaScript timers.
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /** Stops the page, takes the web view out of its parent and frees it. */
    public void onDestroy() {
        mWebView.stopLoading();
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        mWebView.destroy();
    }
}
