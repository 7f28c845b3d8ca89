/*
 * Turns an AppCompatTextView into a countdown button. While counting, it is disabled, grey and
 * shows the seconds left. When the timer finishes, it is enabled again, turns blue and reads 重新获取.
 * Counting starts with the inherited start().
 */
package com.ralneno.driver.base.utils;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralneno.driver.base.R;
import com.ralneno.driver.base.ui.activity.BaseApplication;

public class TimeCount extends CountDownTimer {
    private AppCompatTextView button;

    public TimeCount(AppCompatTextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long l) {
        button.setEnabled(false);
        // The seconds are rounded up. With 4500 ms left, 4500 / 1000 = 4, plus 1 shows "5 秒", so
        // the label never reads 0 before onFinish.
        setButtonInfo((l / 1000 +1) + " 秒", ContextCompat.getColor(BaseApplication.context, R.color.text_9A), false);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        setButtonInfo("重新获取", ContextCompat.getColor(BaseApplication.context, R.color.common_blue), true);
    }

    private void setButtonInfo(String text, int color, boolean clickable) {
        button.setText(text);
        button.setTextColor(color);
        button.setClickable(clickable);
    }
}
