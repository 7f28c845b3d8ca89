/*
 * Callback with a single no-argument hook that BaseTimerTask calls on each timer run.
 */
package com.ralneno.driver.base.widget.timer;

public interface ITimerListener {
    void onTimer();
}
