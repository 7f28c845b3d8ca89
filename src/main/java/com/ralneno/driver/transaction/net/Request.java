/*
 * runOnUiThread always posts, so even on the main thread the runnable runs later, not inline.
 */
package com.ralneno.driver.transaction.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 请求基类：把结果交回主线程
 */
public class Request {

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
