/*
 * Feeds ScrollPickerView, which reads the row count, line color, visible-row count and selected
 * offset through IPickerViewOperation and calls updateView for each shown row as it scrolls. All
 * setup goes through ScrollPickerAdapterBuilder, which writes straight into one adapter and pads
 * its list in build(). Null entries mark the padding rows: they bind as invisible and never reach
 * the view provider or the scroll listener.
 */
package com.ralneno.driver.service.weiget.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralneno.driver.service.weiget.library.IPickerViewOperation;
import com.ralneno.driver.service.weiget.library.IViewProvider;
import com.ralneno.driver.service.weiget.library.provider.DefaultItemViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a ScrollPickerView: the data with blank rows before and after it, so that the first and
 * the last item can reach the selected row. The provider makes and styles each row.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerHolder>
        implements IPickerViewOperation {

    /** Called with the row that became the selected one. */
    public interface OnScrollListener {
        void onScrolled(View currentView);
    }

    private final List<T> mDataList = new ArrayList<>();
    private IViewProvider<T> mViewProvider;
    private OnScrollListener mOnScrollListener;
    /**
     * Index of the selected slot in the visible window, counted from 0; it is also the number of
     * leading blank rows.
     */
    private int mSelectedItemOffset = 1;
    /**
     * Rows the picker shows at once; ScrollPickerView sizes its height to this many row heights.
     */
    private int mVisibleItemNumber = 3;
    private final int mLineColor = Color.parseColor("#E5E5E5");

    private ScrollPickerAdapter() {
    }

    @NonNull
    @Override
    public ScrollPickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mViewProvider.resLayout(), parent, false);
        return new ScrollPickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollPickerHolder holder, int position) {
        T item = mDataList.get(position);
        // INVISIBLE keeps the blank row's space, so real rows still line up with the selected
        // slot.
        holder.itemView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item != null) mViewProvider.onBindView(holder.itemView, item);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getLineColor() {
        return mLineColor;
    }

    @Override
    public int getVisibleItemNumber() {
        return mVisibleItemNumber;
    }

    @Override
    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    @Override
    public void updateView(View view, boolean isSelected) {
        // Padding rows are never visible, so they are skipped here and can never be reported as
        // the selection.
        if (view.getVisibility() != View.VISIBLE) return;
        mViewProvider.updateView(view, isSelected);
        if (isSelected && mOnScrollListener != null) mOnScrollListener.onScrolled(view);
    }

    static class ScrollPickerHolder extends RecyclerView.ViewHolder {
        ScrollPickerHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {
        /**
         * Every setter except setDataList writes into this one adapter at once; the data list
         * waits in the builder until build().
         */
        private final ScrollPickerAdapter<T> mAdapter = new ScrollPickerAdapter<>();
        private List<T> mDataList = new ArrayList<>();

        public ScrollPickerAdapterBuilder(Context context) {
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> list) {
            mDataList = list;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            mAdapter.mVisibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<T> provider) {
            mAdapter.mViewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            mAdapter.mOnScrollListener = listener;
            return this;
        }

        /**
         * Pads the list with offset nulls, then the data, then visibleItemNumber minus offset
         * minus 1 nulls, so both ends can reach the selected slot. With offset 1, 3 visible rows
         * and data A, B, C the list is null, A, B, C, null: at the top A sits in slot 1, and at
         * the bottom C does. Set the offset and the visible count before calling this.
         */
        @SuppressWarnings("unchecked")
        public ScrollPickerAdapter<T> build() {
            if (mAdapter.mViewProvider == null) mAdapter.mViewProvider = (IViewProvider<T>) new DefaultItemViewProvider();
            for (int i = 0; i < mAdapter.mSelectedItemOffset; i++) mAdapter.mDataList.add(null);
            mAdapter.mDataList.addAll(mDataList);
            for (int i = mAdapter.mSelectedItemOffset + 1; i < mAdapter.mVisibleItemNumber; i++) mAdapter.mDataList.add(null);
            return mAdapter;
        }
    }
}
