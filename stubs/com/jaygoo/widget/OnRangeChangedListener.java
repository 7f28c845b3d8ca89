// Stands in for RangeSeekBar 3.x's OnRangeChangedListener.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /** After every move of a thumb, by touch (isFromUser) or by setProgress. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
