/*
 * A load-more view for SwipeRecyclerView that loads the next page when tapped. The list gives it a
 * listener once it is waiting for more data, and a tap on the view forwards to that listener. The
 * loading, finish and error callbacks leave the view unchanged.
 */
package com.ralneno.driver.transaction.weiget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 随意写的加载更多。
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    /**
     * Null until onWaitToLoadMore runs, and never cleared after that by any of the other
     * callbacks.
     */
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        // The whole view is the click target, and every tap goes to onClick.
        setOnClickListener(this);
    }

    /**
     * 等待加载。
     *
     */
    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // Replaces any previous listener, so a tap always uses the most recent one.
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * 正在加载。
     *
     */
    @Override
    public void onLoading() {
    }

    /**
     * 加载完成
     *
     * @param dataEmpty   数据是否为空。
     * @param hasMore true表示还有数据，false表示没有更多数据了。
     */
    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
    }

    /**
     * 加载出错。
     *
     * @param errorCode    错误码。
     * @param errorMessage 错误信息。
     */
    @Override
    public void onLoadError(int errorCode, String errorMessage) {
    }

    /**
     * 加载更多被点击了。
     */
    @Override
    public void onClick(View view) {
        // A tap before any listener has arrived is ignored instead of throwing a
        // NullPointerException.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }
}
