// Stands in for RangeSeekBar 3.x's RangeSeekBar: a range bar with two thumbs, their indicators and tick labels.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralneno.driver.base.R;

import java.text.Format;

/**
 * The range comes from the layout (app:rsb_min, default 0, and app:rsb_max, default 100); so do the
 * labels under the bar (app:rsb_tick_mark_text_array), spread evenly from one end to the other.
 */
public class RangeSeekBar extends View {
    private static final int GRAVITY_TOP = 0;
    private static final int GRAVITY_BOTTOM = 1;

    private final SeekBar mLeftSeekBar = new SeekBar(this);
    private final SeekBar mRightSeekBar = new SeekBar(this);
    private final float mMin;
    private final float mMax;
    private final CharSequence[] mTickMarkTexts;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    private final RectF mRect = new RectF();
    private final float mDensity;
    private int mGravity = 2;
    private int mTickMarkTextMargin;
    private Format mIndicatorFormat;
    private OnRangeChangedListener mListener;
    private SeekBar mTouching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mMin = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        mMax = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        mTickMarkTexts = a.getTextArray(R.styleable.RangeSeekBar_rsb_tick_mark_text_array);
        a.recycle();
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLeftSeekBar.progress = mMin;
        mRightSeekBar.progress = mMax;
        setIndicatorTextDecimalFormat("0.##");
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return mRightSeekBar;
    }

    /** Moves both thumbs (kept within the range, left not past right) and tells the listener. */
    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        mLeftSeekBar.progress = left;
        mRightSeekBar.progress = right;
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, left, right, false);
    }

    /** A DecimalFormat pattern for the indicators that have no text of their own. */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        // ICU's DecimalFormat, as java.text.DecimalFormat is on a device, so that a pattern reads the same on the JVM.
        mIndicatorFormat = Build.VERSION.SDK_INT >= 24
                ? new android.icu.text.DecimalFormat(formatPattern)
                : new java.text.DecimalFormat(formatPattern);
        invalidate();
    }

    /** Where the bar sits in the view's height: 0 top, 1 bottom, anything else the middle. */
    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    /** Pixels between the thumbs and the tick labels under the bar. */
    public void setTickMarkTextMargin(int margin) {
        mTickMarkTextMargin = margin;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + Math.round(100 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbRadius();
        float lineY = lineY();
        float half = 2 * mDensity;
        // This stub draws the bar, progress, labels and thumbs in fixed colours and ignores the
        // layout's styling attributes; the library reads attributes such as rsb_progress_color and
        // rsb_thumb_drawable.
        mPaint.setColor(0xFFDDDDDD);
        mRect.set(lineLeft(), lineY - half, lineRight(), lineY + half);
        canvas.drawRoundRect(mRect, half, half, mPaint);
        mPaint.setColor(0xFF2D6BFF);
        mRect.set(xOf(mLeftSeekBar.progress), lineY - half, xOf(mRightSeekBar.progress), lineY + half);
        canvas.drawRect(mRect, mPaint);
        if (mTickMarkTexts != null) {
            mPaint.setColor(0xFF999999);
            mPaint.getFontMetrics(mFontMetrics);
            float y = lineY + radius + mTickMarkTextMargin - mFontMetrics.ascent;
            int last = mTickMarkTexts.length - 1;
            for (int i = 0; i <= last; i++) {
                float x = last == 0 ? lineLeft() : lineLeft() + (lineRight() - lineLeft()) * i / last;
                canvas.drawText(mTickMarkTexts[i].toString(), x, y, mPaint);
            }
        }
        drawThumb(canvas, mLeftSeekBar);
        drawThumb(canvas, mRightSeekBar);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar) {
        float x = xOf(seekBar.progress);
        float lineY = lineY();
        float radius = thumbRadius();
        String text = seekBar.indicatorText != null ? seekBar.indicatorText : mIndicatorFormat.format(seekBar.progress);
        mPaint.getFontMetrics(mFontMetrics);
        float padding = 6 * mDensity;
        float width = mPaint.measureText(text) + 2 * padding;
        float height = mFontMetrics.descent - mFontMetrics.ascent + 2 * padding;
        if (seekBar.indicatorDrawable != null) {
            width = Math.max(width, seekBar.indicatorDrawable.getIntrinsicWidth());
            height = Math.max(height, seekBar.indicatorDrawable.getIntrinsicHeight());
        }
        float bottom = lineY - radius - seekBar.indicatorMargin;
        mRect.set(x - width / 2, bottom - height, x + width / 2, bottom);
        // Near an end of the bar the indicator shifts inwards rather than being cut off.
        mRect.offset(Math.max(0, -mRect.left) - Math.max(0, mRect.right - getWidth()), 0);
        if (seekBar.indicatorDrawable != null) {
            seekBar.indicatorDrawable.setBounds(Math.round(mRect.left), Math.round(mRect.top),
                    Math.round(mRect.right), Math.round(mRect.bottom));
            seekBar.indicatorDrawable.draw(canvas);
        } else {
            mPaint.setColor(0xFF2D6BFF);
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (mFontMetrics.ascent + mFontMetrics.descent) / 2, mPaint);
        canvas.drawCircle(x, lineY, radius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(0xFFBBBBBB);
        canvas.drawCircle(x, lineY, radius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; from a shared spot, the one that can move towards the touch.
                float toLeft = Math.abs(event.getX() - xOf(mLeftSeekBar.progress));
                float toRight = Math.abs(event.getX() - xOf(mRightSeekBar.progress));
                boolean left = toLeft < toRight || (toLeft == toRight
                        && (event.getX() < xOf(mLeftSeekBar.progress) || mRightSeekBar.progress >= mMax));
                mTouching = left ? mLeftSeekBar : mRightSeekBar;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, left);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouching != null) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouching != null && mListener != null) {
                    mListener.onStopTrackingTouch(this, mTouching == mLeftSeekBar);
                }
                mTouching = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = clamp(mMin + (x - lineLeft()) / (lineRight() - lineLeft()) * (mMax - mMin));
        if (mTouching == mLeftSeekBar) {
            mLeftSeekBar.progress = Math.min(value, mRightSeekBar.progress);
        } else {
            mRightSeekBar.progress = Math.max(value, mLeftSeekBar.progress);
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftSeekBar.progress, mRightSeekBar.progress, true);
        }
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float thumbRadius() {
        return 10 * mDensity;
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius() + mDensity;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - mDensity;
    }

    private float lineY() {
        if (mGravity == GRAVITY_TOP) return getPaddingTop() + thumbRadius();
        if (mGravity == GRAVITY_BOTTOM) return getHeight() - getPaddingBottom() - thumbRadius();
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    private float xOf(float value) {
        return lineLeft() + (value - mMin) / (mMax - mMin) * (lineRight() - lineLeft());
    }
}
