// Stands in for AndroidPicker 4.x's OnDatePickedListener.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    /** month and day count from 1. */
    void onDatePicked(int year, int month, int day);
}
