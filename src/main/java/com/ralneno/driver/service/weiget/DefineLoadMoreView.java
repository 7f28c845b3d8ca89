/*
 * A load-more footer for SwipeRecyclerView that loads the next page only when tapped. The list
 * hands over its listener through onWaitToLoadMore, and a click forwards to it.
 */
package com.ralneno.driver.service.weiget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // Each call replaces the stored listener, so the latest one is the one fired.
        this.mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onClick(View v) {
        // Guards against clicks that arrive before the list has handed over a listener.
        if (mLoadMoreListener != null)
            mLoadMoreListener.onLoadMore();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {

    }

    @Override
    public void onLoadFinish(boolean empty, boolean hasMore) {

    }
}
