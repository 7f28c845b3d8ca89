/*
 * Gives static access to the application Context, taken from BaseApplication.context, and to one
 * Handler on the main looper that is created when the class loads and shared by every caller.
 */
package com.evsato.driver.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralneno.driver.base.ui.activity.BaseApplication;

/**
 * The app's context and its main-thread handler.
 */
public final class Bao {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Bao() {
    }

    public static Context getApplicationContext() {
        // BaseApplication.context must be set before the first call, or this throws
        // NullPointerException.
        return BaseApplication.context.getApplicationContext();
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
