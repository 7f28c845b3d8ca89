// Stands in for AgentWeb: an android.webkit.WebView (with a progress bar) put into the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Built by with(activity)...createAgentWeb(); ready() sets the page up and go(url) loads it. */
public class AgentWeb {
    private final WebView mWebView;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(WebView webView, View container) {
        mWebView = webView;
        mWebLifeCycle = new WebLifeCycle(webView, container);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Turns on what ordinary pages need: JavaScript and DOM storage. */
    public AgentWeb ready() {
        // In this stub ready() turns on only JavaScript and DOM storage. AgentWeb's ready()
        // applies its full default web settings, and caching is among them.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private int mIndex;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private WebViewClient mWebViewClient;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** The web view goes into parent at index (-1: last) with these layout params. */
        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /**
         * In this stub createAgentWeb returns the AgentWeb itself, so ready() and go() are called
         * on it. In AgentWeb, createAgentWeb returns a PreAgentWeb, and ready() and go(url) are
         * called on that.
         */
        public AgentWeb createAgentWeb() {
            FrameLayout container = new FrameLayout(mActivity);
            WebView webView = new WebView(mActivity);
            container.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
            if (mIndicator) {
                ProgressBar progress = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                int height = Math.round(3 * mActivity.getResources().getDisplayMetrics().density);
                container.addView(progress, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progress.setProgress(newProgress);
                        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            mParent.addView(container, mIndex, mLayoutParams);
            return new AgentWeb(webView, container);
        }
    }
}
