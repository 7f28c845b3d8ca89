/*
 * Single no-argument callback for code that reacts to a timer.
 */
package com.evsato.driver.util.timer;

public interface ITimerListener {

    void onTimer();
}
