/*
 * Extra behavior needs an adapter that implements IPickerViewOperation; without one, every
 * override acts like plain RecyclerView. Row height is measured once into mItemHeight, and
 * scrolling, snapping and line drawing stay idle until it is known.
 */
package com.ralneno.driver.service.weiget.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralneno.driver.service.weiget.library.IPickerViewOperation;

/**
 * A vertical picker over a RecyclerView: as tall as the adapter's visible rows, it snaps to whole
 * rows, draws lines around the selected row and tells the adapter which row is selected.
 */
public class ScrollPickerView extends RecyclerView {
    private final Paint mLinePaint = new Paint();
    private int mItemHeight;

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeWidth(2);
    }

    private IPickerViewOperation operation() {
        return getAdapter() instanceof IPickerViewOperation ? (IPickerViewOperation) getAdapter() : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        IPickerViewOperation op = operation();
        if (op == null || getAdapter().getItemCount() == 0) return;
        // Measures a new, unbound holder for row 0 at the view's width and unbounded height; the
        // value is kept for the life of the view, so all rows are taken to share one height.
        if (mItemHeight == 0) {
            ViewHolder holder = getAdapter().createViewHolder(this, getAdapter().getItemViewType(0));
            holder.itemView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = holder.itemView.getMeasuredHeight();
        }
        // With 40 px rows and 3 visible rows the view is 120 px tall, whatever height the layout
        // asked for.
        setMeasuredDimension(getMeasuredWidth(), mItemHeight * op.getVisibleItemNumber());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        IPickerViewOperation op = operation();
        if (op == null || mItemHeight == 0) return;
        // Center of the selected slot: offset 1 and 40 px rows give 60, so the child spanning 40
        // to 80 is marked selected and the others are not.
        int selectedCenter = op.getSelectedItemOffset() * mItemHeight + mItemHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            op.updateView(child, child.getTop() <= selectedCenter && selectedCenter < child.getBottom());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View first = getChildAt(0);
        if (state != SCROLL_STATE_IDLE || first == null || mItemHeight == 0) return;
        int top = first.getTop();
        // When scrolling stops, the first row is partly above the top: if more than half of it is
        // hidden, scroll on to the next row, otherwise scroll back. With 40 px rows, top -25 gives
        // 15 and top -10 gives -10.
        int dy = -top > mItemHeight / 2 ? top + mItemHeight : top;
        if (dy != 0) smoothScrollBy(0, dy);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        IPickerViewOperation op = operation();
        if (op == null || mItemHeight == 0) return;
        mLinePaint.setColor(op.getLineColor());
        // Drawn after the children so the lines sit on top; offset 1 and 40 px rows put them at 40
        // and 80.
        float top = op.getSelectedItemOffset() * mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }
}
