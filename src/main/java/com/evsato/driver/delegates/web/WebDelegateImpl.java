/*
 * Shows one URL in a WebView that is built in setLayout, has JavaScript on, and serves as the root
 * view. create puts the URL into the arguments, and onBindView loads it. A clicked link goes to
 * shouldOverrideUrlLoading: with a top delegate set, a new instance for that URL is started on it
 * and the WebView's own load is cancelled; without one, the WebView loads the link in place.
 * getMainView returns 0, so no empty or error view is used, and onDestroyView destroys the
 * WebView.
 */
package com.evsato.driver.delegates.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsato.driver.delegates.BaoDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * A web page; a link opens in a new page on the top delegate when one is set, else in place.
 */
public class WebDelegateImpl extends BaoDelegate {

    private static final String URL = "url";
    /**
     * Not kept in the arguments, so it is lost when the system re-creates the fragment. Pages
     * opened through create never get one, so links inside them load in place.
     */
    private BaoDelegate mTopDelegate;
    private WebView mWebView;

    public static WebDelegateImpl create(String url) {
        WebDelegateImpl delegate = new WebDelegateImpl();
        Bundle args = new Bundle();
        args.putString(URL, url);
        delegate.setArguments(args);
        return delegate;
    }

    public void setTopDelegate(BaoDelegate delegate) {
        mTopDelegate = delegate;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Object setLayout() {
        // A new WebView is made on every view creation, matching the destroy in onDestroyView.
        mWebView = new WebView(requireContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (mTopDelegate == null) return false;
                mTopDelegate.start(create(request.getUrl().toString()));
                return true;
            }
        });
        return mWebView;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Missing arguments or a missing URL leave a blank page.
        String url = getArguments() == null ? null : getArguments().getString(URL);
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field still points at the destroyed WebView until setLayout runs again.
        mWebView.destroy();
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        // Returns no helper.
        return null;
    }

    @Override
    public Context getBaseContext() {
        // Null while the fragment is detached.
        return getContext();
    }
}
