/*
 * Adapts a listener callback to java.util.TimerTask, so each scheduled run forwards to
 * ITimerListener.onTimer. It also offers a static helper that turns a duration into a
 * minutes:seconds string.
 */
package com.ralneno.driver.base.widget.timer;

import java.util.TimerTask;

public class BaseTimerTask extends TimerTask {
    private ITimerListener mITimerListener;


    public BaseTimerTask(ITimerListener listener) {
        mITimerListener = listener;
    }

    @Override
    public void run() {
        // A null listener makes every run a no-op instead of throwing.
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }

    /**
     * The argument is divided by 1000, so it is read as milliseconds. For example, 125000 gives
     * 125 s, so sm is 2 and ss is 5, giving "02:05". Minutes are not capped, so 6000000 gives
     * "100:00".
     */
    public static String formatTime(long second) {
        long ms = second / 1000;
        int sm = (int) (ms / 60);
        int ss = (int) (ms % 60);
        if (sm < 10) {
            if (ss < 10) {
                return "0" + sm + ":" + "0" + ss;
            } else {
                return "0" + sm + ":" + ss;
            }
        } else {
            if (ss < 10) {
                return sm + ":" + "0" + ss;
            } else {
                return sm + ":" + ss;
            }
        }
    }
}
