/*
 * Base screen for WeChat's replies. The first intent and any later one go to handleIntent, which
 * calls back onReq or onResp, and then the screen closes with no transition.
 */
package com.evsato.driver.wechat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat returns to: it hands WeChat's answer to onReq/onResp and closes.
 */
public abstract class BaseWXActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LatteWeChat.getWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest delivery.
        setIntent(intent);
        LatteWeChat.getWXAPI().handleIntent(intent, this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // onPostCreate runs after onCreate, so the first intent has already been handled when the
        // screen finishes.
        finish();
    }
}
