/*
 * Draws a round check box fitted to the view's shorter side and keeps its checked state.
 * setChecked is the one path that changes the state, redraws and tells the listener. toggle, taps
 * and the two-argument setChecked all go through it.
 */
package com.evsato.driver.ui.smoothcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: an empty ring, or a filled circle with a tick; a tap toggles it.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final int CHECKED_COLOR = 0xFF2D6BFF;
    private static final int UNCHECKED_COLOR = 0xFFBBBBBB;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again returns early, so the listener hears only real changes.
        if (checked == mChecked) return;
        mChecked = checked;
        invalidate();
        if (mListener != null) mListener.onCheckedChanged(this, checked);
    }

    /** There is no animation: the box is redrawn at once either way. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2f;
        // The stroke scales with the box: a 48 px view gives radius 24 and stroke 4.
        float stroke = size / 12f;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            // A checked box that is disabled is filled with the unchecked colour.
            mPaint.setColor(isEnabled() ? CHECKED_COLOR : UNCHECKED_COLOR);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
            mTick.reset();
            // Tick points are fractions of the radius away from the centre, so the tick scales
            // with the view.
            mTick.moveTo(getWidth() / 2f - r * 0.45f, getHeight() / 2f);
            mTick.lineTo(getWidth() / 2f - r * 0.1f, getHeight() / 2f + r * 0.35f);
            mTick.lineTo(getWidth() / 2f + r * 0.5f, getHeight() / 2f - r * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(UNCHECKED_COLOR);
            // The ring is drawn at the radius less half the stroke so the stroke stays inside the
            // view: radius 24 with stroke 4 draws at 22 and reaches out to 24.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke / 2f, mPaint);
        }
    }
}
