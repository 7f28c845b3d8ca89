/*
 * Cycles a list of lines through one text view. setList shows the first line, and startScroll
 * queues mNext on the view's message queue. Each run shows the next line, slides it in and queues
 * itself again, until stopScroll or detaching from the window removes it.
 */
package com.evsato.driver.ui.scrolltext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line at a time from a list, the next sliding up every two seconds.
 */
public class ScrollBanner extends LinearLayout {

    private static final long INTERVAL = 2000;
    private final TextView mLine;
    private final List<String> mList = new ArrayList<>();
    private int mIndex;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mList.isEmpty()) return;
            // Wraps round: with three lines the index runs 0, 1, 2, 0.
            mIndex = (mIndex + 1) % mList.size();
            mLine.setText(mList.get(mIndex));
            // Slides the new text up from one own height below into place.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            mLine.startAnimation(in);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLine = new TextView(context);
        mLine.setSingleLine();
        mLine.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setList(List<String> list) {
        mList.clear();
        mList.addAll(list);
        mIndex = 0;
        mLine.setText(mList.isEmpty() ? "" : mList.get(0));
    }

    public void startScroll() {
        // Removing first keeps repeated calls from running two loops at once; a list of fewer than
        // two lines never scrolls.
        removeCallbacks(mNext);
        if (mList.size() > 1) postDelayed(mNext, INTERVAL);
    }

    public void stopScroll() {
        removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
