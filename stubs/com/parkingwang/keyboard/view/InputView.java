// Stands in for the parkingwang vehicle keyboard's InputView: the row of plate fields.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Eight one-character fields; the 8th, marked "新", is only used by new-energy plates. */
public class InputView extends LinearLayout {
    public static final int FIELDS = 8;

    private final TextView[] mFields = new TextView[FIELDS];
    private final StringBuilder mNumber = new StringBuilder();
    private int mSelected;
    private Runnable mOnFieldClick;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = dp(2);
        for (int i = 0; i < FIELDS; i++) {
            TextView field = new TextView(context);
            field.setGravity(Gravity.CENTER);
            field.setTextSize(18);
            field.setTextColor(0xFF333333);
            field.setMinHeight(dp(44));
            final int index = i;
            field.setOnClickListener(v -> {
                // Fields are filled in order, so a click past the typed text selects the next empty one.
                select(Math.min(index, Math.min(mNumber.length(), FIELDS - 1)));
                if (mOnFieldClick != null) mOnFieldClick.run();
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(margin, margin, margin, margin);
            addView(field, params);
            mFields[i] = field;
        }
        mFields[FIELDS - 1].setHint("新");
        refresh();
    }

    /** Selects the first field as a click on it would, which also shows an attached keyboard. */
    public void performFirstFieldView() {
        mFields[0].performClick();
    }

    public String getNumber() {
        return mNumber.toString();
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    /** Run when a field is clicked (PopupKeyboard shows itself). */
    public void setOnFieldClickListener(Runnable listener) {
        mOnFieldClick = listener;
    }

    /** Types into the selected field and moves on to the next one. */
    public void input(String key) {
        if (mSelected < mNumber.length()) {
            mNumber.replace(mSelected, mSelected + 1, key);
        } else {
            mNumber.append(key);
        }
        select(Math.min(mSelected + 1, FIELDS - 1));
    }

    public void removeLast() {
        if (mNumber.length() > 0) mNumber.setLength(mNumber.length() - 1);
        select(Math.min(mNumber.length(), FIELDS - 1));
    }

    private void select(int index) {
        mSelected = index;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < FIELDS; i++) {
            mFields[i].setText(i < mNumber.length() ? String.valueOf(mNumber.charAt(i)) : "");
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            background.setStroke(dp(i == mSelected ? 2 : 1), i == mSelected ? 0xFF2D6BFF : 0xFFCCCCCC);
            mFields[i].setBackground(background);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
