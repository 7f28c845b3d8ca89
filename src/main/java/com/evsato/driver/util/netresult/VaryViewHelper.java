/*
 * Swaps views in the data view's slot. showCaseLayout puts a new view at the current view's index
 * in the same parent, with the data view's layout params, and restoreLayout puts the data view
 * back the same way. The empty and error states inflate one message layout. Its button shows only
 * when given text, and it always calls the listener from the constructor.
 */
package com.evsato.driver.util.netresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralneno.latte.ec.R;

/**
 * Shows an empty or error view in the place of the data view, and the data view again.
 */
public class VaryViewHelper implements ICaseViewHelper {

    private final View mDataView;
    private final View.OnClickListener mOnButtonClick;
    /**
     * The view now in the slot, and the one the next swap removes; it starts as the data view.
     */
    private View mCurrentView;

    public VaryViewHelper(View dataView, View.OnClickListener onButtonClick) {
        mDataView = dataView;
        mCurrentView = dataView;
        mOnButtonClick = onButtonClick;
    }

    public void showDataView() {
        restoreLayout();
    }

    public void showEmptyView(String message) {
        showMessage(message, null);
    }

    public void showEmptyView(String message, String buttonText) {
        showMessage(message, buttonText);
    }

    public void showErrorView(String message) {
        showMessage(message, "重新加载");
    }

    private void showMessage(String message, String buttonText) {
        View view = inflate(R.layout.layout_vary_message);
        ((TextView) view.findViewById(R.id.tv_vary_message)).setText(message);
        TextView button = view.findViewById(R.id.tv_vary_button);
        button.setVisibility(buttonText == null ? View.GONE : View.VISIBLE);
        button.setText(buttonText);
        button.setOnClickListener(mOnButtonClick);
        showCaseLayout(view);
    }

    @Override
    public void showCaseLayout(int layoutId) {
        showCaseLayout(inflate(layoutId));
    }

    @Override
    public void showCaseLayout(View view) {
        if (view == mCurrentView) return;
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // With no parent there is no slot, so nothing changes and mCurrentView stays as it was.
        if (parent == null) return;
        int index = parent.indexOfChild(mCurrentView);
        parent.removeViewAt(index);
        // A view can have only one parent, so it is taken from any other first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Layout params come from the data view because views inflated with a null root carry none
        // of their own.
        parent.addView(view, index, mDataView.getLayoutParams());
        mCurrentView = view;
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(mDataView);
    }

    @Override
    public Context getContext() {
        return mDataView.getContext();
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public View getDataView() {
        return mDataView;
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null, false);
    }
}
