/*
 * Runs a repeating timer on the main thread for whoever binds to it. Binding returns a Binder
 * whose getService gives this instance. setOnTimeTickListener fires mTick at once, and mTick then
 * re-posts itself every INTERVAL, calling the listener each time. Binding alone starts nothing,
 * and onDestroy removes the pending tick.
 */
package com.evsato.driver.ec.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evsato.driver.util.timer.ITimerListener;

/**
 * While bound, tells its listener every minute that it is time to upload the position.
 */
public class UploadLocationService extends Service {

    /**
     * 60 × 1000 = 60,000 ms. Each tick is posted after the listener returns, so a slow listener
     * pushes later ticks back.
     */
    private static final long INTERVAL = 60 * 1000;
    /**
     * On the main looper, so the listener runs on the UI thread and long work there blocks it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITimerListener mListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With a null listener the chain keeps running and does nothing.
            if (mListener != null) mListener.onTimer();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public class Binder extends android.os.Binder {
        public UploadLocationService getService() {
            return UploadLocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Binder, but every one returns this same service.
        return new Binder();
    }

    /** The first tick comes at once. */
    public void setOnTimeTickListener(ITimerListener listener) {
        mListener = listener;
        // Removing the pending tick first keeps a single chain running; without it, a second call
        // would double the rate.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
