// Stands in for RangeSeekBar 3.x's SeekBar: one thumb of a RangeSeekBar and the indicator above it.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SeekBar {
    private final RangeSeekBar mBar;
    float progress;
    String indicatorText;
    int indicatorMargin;
    Drawable indicatorDrawable;

    SeekBar(RangeSeekBar bar) {
        mBar = bar;
    }

    /** Shown instead of the formatted progress; null shows the progress again. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        mBar.invalidate();
    }

    /** Pixels between the thumb and the bottom of the indicator; a negative margin moves it down. */
    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
        mBar.invalidate();
    }

    /** The indicator's background, stretched to hold the text if need be. */
    public void setIndicatorDrawableId(int drawableId) {
        indicatorDrawable = drawableId != 0 ? ContextCompat.getDrawable(mBar.getContext(), drawableId) : null;
        mBar.invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
