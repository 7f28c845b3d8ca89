/*
 * Shows the app's about screen: a title, a back control that pops the screen, the installed
 * version name, and rows that open web pages or check for an update. onBindView finds the version
 * text view first, so initView can fill it, and then wires the row clicks in initEvent. The update
 * row shows a loader and calls checkVersion. checkVersion sends the current version and platform
 * to an update check, and the result callback stops the loader and shows the returned text as a
 * toast.
 */
package com.evsato.driver.ec.main.my.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.WebPageDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.appupload.CheckAndUpdate;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.LinkedHashMap;

/**
 * 关于我们
 */
public class AboutMeDelegate extends BaseDelegate {

    /**
     * The feedback row opens this address in the web page screen, while the other three rows use
     * fixed addresses written inline.
     */
    private String baseUrl ="https://www.baidu.com/duty/baozhang.html";
    private int clickCount = 0;
    private AppCompatTextView tv_version_name_text;


    @Override
    public Object setLayout() {
        return R.layout.delegate_about_me;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        ((AppCompatTextView) $(R.id.tv_title)).setText("关于我们");
        $(R.id.rl_back).setOnClickListener(view -> pop());
        // Must be assigned before initView runs, because initView writes the version text into
        // this field.
        tv_version_name_text = (AppCompatTextView) $(R.id.tv_version_name_text);
        initView();
        initEvent();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // A version name of 1.2.0, for example, is shown as "V 1.2.0".
        tv_version_name_text.setText("V " + AppUtils.getAppVersionName());
    }

    private void initEvent() {
        $(R.id.rl_about_us).setOnClickListener(v-> start(WebPageDelegate.create("https://m.shop.example/aboutUs")));//关于我们
        $(R.id.rl_contact_us).setOnClickListener(v-> start(WebPageDelegate.create("https://shop.example/aboutUs/contactUs.html")));//联系我们
        $(R.id.rl_law).setOnClickListener(v->start(WebPageDelegate.create("https://m.shop.example/logistics/rule")));//法律条例
        $(R.id.rl_feedback).setOnClickListener(view -> start(WebPageDelegate.create(baseUrl)));
        // The loader shown here is stopped only inside the result callback set in checkVersion.
        $(R.id.rl_update).setOnClickListener(view -> {
            BaoLoader.showLoading(_mActivity);
            checkVersion();
        });
    }

    private void checkVersion() {
        // A LinkedHashMap keeps insertion order, so version is sent before channel.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("version", AppUtils.getAppVersionName());
        map.put("channel", "android");
        CheckAndUpdate.getInstance()
                .setUrl("https://api.shop.example/cms/getRmsAppVersionInfo")
                .setContext(_mActivity)
                .setParams(map)
                .setOnCheckUpdateResult(s -> {
                    // Stopping the loader first ensures it is cleared before the message appears,
                    // whatever the check returned.
                    BaoLoader.stopLoading();
                    ShowToast.showShortCenterToast(s);
                }).startUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unlike the account screen, this screen supplies no main view id, state-view helper or base
     * context to the base class.
     */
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

}
