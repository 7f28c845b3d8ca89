/*
 * Handles the gesture in two steps. onInterceptTouchEvent sees every touch, and once a move is
 * clearly horizontal it takes over the event stream. onTouchEvent then scrolls the touched row by
 * the drag and snaps it open or shut on release. mOpenRow remembers the one open row so that the
 * next touch down on another row closes it, and every other touch falls through to normal list
 * scrolling.
 */
package com.evsato.driver.ui.listdelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show their menu (the row's last child, laid out past its right
 * edge); a row opens when dragged past half the menu, and closes when another row is touched.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private ViewGroup mTouchedRow;
    private ViewGroup mOpenRow;
    private float mDownX, mDownY;
    private int mStartScroll;
    private boolean mSliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                View child = findChildViewUnder(e.getX(), e.getY());
                // A row that is not a ViewGroup cannot slide.
                mTouchedRow = child instanceof ViewGroup ? (ViewGroup) child : null;
                // Touching the open row itself leaves it open, so it can be dragged shut or its
                // menu tapped.
                if (mOpenRow != null && mOpenRow != mTouchedRow) {
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                // An open row starts from its menu width, so dragging right closes it.
                mStartScroll = mTouchedRow == null ? 0 : mTouchedRow.getScrollX();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                // Needs more than the touch slop horizontally and more horizontal than vertical
                // travel; otherwise the list keeps the move for vertical scrolling.
                if (mTouchedRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding || mTouchedRow == null) return super.onTouchEvent(e);
        int menuWidth = menuWidth(mTouchedRow);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises scrollX; the value is clamped to between 0 and the menu
                // width.
                int scroll = (int) (mStartScroll + mDownX - e.getX());
                mTouchedRow.scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 200 px menu, letting go at 150 opens the row to 200, and letting go at 80
                // closes it to 0.
                boolean open = mTouchedRow.getScrollX() > menuWidth / 2;
                mTouchedRow.scrollTo(open ? menuWidth : 0, 0);
                mOpenRow = open ? mTouchedRow : null;
                mSliding = false;
                return true;
            default:
                return true;
        }
    }

    private static int menuWidth(ViewGroup row) {
        // Fewer than two children gives 0, so such a row never moves.
        return row.getChildCount() < 2 ? 0 : row.getChildAt(row.getChildCount() - 1).getWidth();
    }
}
