/*
 * Shows a web page under a title bar. create puts the target string into the arguments bundle, and
 * onCreate reads it back into url. onLazyInitView then embeds a WebDelegateImpl for that url in
 * the container view. The title bar shows the app name, and its back button pops this page.
 */
package com.evsato.driver.ec.main;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.ralneno.latte.ec.R;
import com.evsato.driver.delegates.web.WebDelegateImpl;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：网页加载界面
 **/
public class WebPageDelegate extends BaseDelegate {
    private static final String PARAMS = "params";
    private String url = null;
    AppCompatTextView tv_title;

    /**
     * Passing the string through the arguments bundle lets it survive when the page is recreated.
     * A null params leaves url null.
     */
    public static WebPageDelegate create(String params) {
        final WebPageDelegate delegate = new WebPageDelegate();
        final Bundle args = new Bundle();
        args.putString(PARAMS, params);
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Stays null when the page was built without create and has no arguments.
            url = args.getString(PARAMS);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_web_page;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NotNull View root) {
        initView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This runs after onCreate, so url is already set. The parent delegate is passed to the
        // web page as its top delegate.
        final WebDelegateImpl delegate = WebDelegateImpl.create(url);
        delegate.setTopDelegate(getParentDelegate());
        loadRootFragment(R.id.web_discovery_container, delegate);
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public Context getBaseContext() {
        return null;
    }

    private void initView() {
        tv_title = (AppCompatTextView) $(R.id.tv_title);
        // The title is always the app name, whatever page is loaded.
        tv_title.setText(R.string.app_name);
        //返回键监听
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }
}
