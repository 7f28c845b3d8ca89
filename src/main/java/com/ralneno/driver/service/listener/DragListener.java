/*
 * Callback pair that reports a delete flag and whether a drag starts or stops.
 */
package com.ralneno.driver.service.listener;

public interface DragListener {

    void deleteState(boolean isDelete);

    void dragState(boolean isStart);

}
