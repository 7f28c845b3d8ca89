/*
 * A countdown that does nothing on each tick and only notifies an optional OnTimeFinishListener
 * when time runs out. The setter returns this, so it can be chained before start().
 */
package com.ralneno.driver.base.utils;

import android.os.CountDownTimer;

/**
 * 倒计时.
 */
public class TimeOperation extends CountDownTimer {
    private OnTimeFinishListener onTimeFinishListener;

    public TimeOperation(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // If no listener was set, the timer finishes silently.
        if (onTimeFinishListener != null)
            onTimeFinishListener.onFinish();
    }

    public TimeOperation setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        this.onTimeFinishListener = onTimeFinishListener;
        return this;
    }

    public interface OnTimeFinishListener {
        void onFinish();
    }
}
