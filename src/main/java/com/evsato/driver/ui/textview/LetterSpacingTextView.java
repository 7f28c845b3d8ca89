/*
 * A text view whose letter spacing is set in sp.
 */
package com.evsato.driver.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with extra space between its letters.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The extra space in sp. */
    public void setSpacing(float spacingSp) {
        // Letter spacing is in ems, so sp times scaledDensity gives px, which is divided by the
        // text size in px: 2 sp at scale 3 with 36 px text gives about 0.17.
        setLetterSpacing(spacingSp * getResources().getDisplayMetrics().scaledDensity / getTextSize());
    }
}
