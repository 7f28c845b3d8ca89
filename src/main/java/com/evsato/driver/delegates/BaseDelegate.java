/*
 * Builds a screen's view in onCreateView: it turns setLayout's result into the root view, wraps
 * the view that getMainView names in a VaryViewHelper, and only then calls onBindView. The
 * CallViewHelper calls showError, showFail and showRefresh all go through that helper. Without a
 * helper, an error falls back to a toast and an empty result shows nothing.
 */
package com.evsato.driver.delegates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsato.driver.util.netresult.CallViewHelper;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A screen: its layout (setLayout: a layout id or a View) bound in onBindView; the part named by
 * getMainView can give way to an empty or error view whose button calls netError.
 */
public abstract class BaseDelegate extends SupportFragment implements CallViewHelper {

    /**
     * Null when getMainView returns 0 or its id is not in the layout; every use checks for null
     * first.
     */
    protected VaryViewHelper mVaryViewHelper;
    private View mRootView;
    private boolean mSwipeBackEnable = true;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    /** The id of the view that empty and error views replace; 0 for none. */
    public abstract int getMainView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An Integer is inflated without being attached to the container, because the fragment
        // manager attaches the returned view itself. Any other type, null included, throws.
        Object layout = setLayout();
        if (layout instanceof Integer) {
            mRootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            mRootView = (View) layout;
        } else {
            throw new ClassCastException("setLayout() must return a layout id or a View");
        }
        // getMainView is read before onBindView runs, so it must not depend on anything set up
        // there. An id that is missing from the root leaves no helper, the same as 0.
        View main = getMainView() == 0 ? null : mRootView.findViewById(getMainView());
        mVaryViewHelper = main == null ? null : new VaryViewHelper(main, v -> netError());
        onBindView(savedInstanceState, mRootView);
        return mRootView;
    }

    /**
     * Searches the root kept from onCreateView, so a call before the view exists throws
     * NullPointerException. T is unchecked, so a wrong type fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int viewId) {
        return (T) mRootView.findViewById(viewId);
    }

    /** Whether a swipe from the edge may close this screen. */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /** The button of an empty or error view. */
    public void netError() {
        // By default this only brings the data view back. A subclass that overrides it replaces
        // this reset.
        if (mVaryViewHelper != null) mVaryViewHelper.showDataView();
    }

    @Override
    public void showError(String errorMsg) {
        // With no helper, the error becomes a toast instead.
        if (mVaryViewHelper != null) mVaryViewHelper.showErrorView(errorMsg);
        else showFail(errorMsg);
    }

    @Override
    public void showFail(String failMsg) {
        // Nothing is shown while the screen is detached (no context) or when the message is null
        // or empty.
        if (getContext() != null && failMsg != null && !failMsg.isEmpty()) {
            Toast.makeText(getContext(), failMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRefresh(String emptyMsg) {
        // With no helper, the empty message is dropped.
        if (mVaryViewHelper != null) mVaryViewHelper.showEmptyView(emptyMsg, "刷新");
    }
}
