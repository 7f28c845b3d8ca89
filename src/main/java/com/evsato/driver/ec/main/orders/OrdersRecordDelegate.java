/*
 * Shows a paged, pull-to-refresh list of orders filtered by a status tab, fetched by POST from the
 * order list endpoint. The tabs are the text-view children of ll_order_root_menu. Clicking one
 * reads its tag as the status, restyles the tabs and reloads page 1. Refresh, load-more, netError,
 * a "disDriver" EventBus message and onSupportVisible all lead to getOrderList. getOrderList uses
 * pagingBean's page index to choose between replacing and appending the adapter data, then
 * advances the index. Item clicks open the order detail screen or, for status 2 or 3, the driver
 * selection screen.
 */
package com.evsato.driver.ec.main.orders;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.orders.detail.NewOrderDetailDelegate;
import com.evsato.driver.ec.main.orders.dispatch.SelectDriverDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import org.greenrobot.eventbus.Subscribe;

public class OrdersRecordDelegate extends BaseDelegate implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    /**
     * Status filter sent to the server as "status"; set from the clicked tab's tag and starts at
     * 0, matching the first tab highlighted in initView.
     */
    private int orderType = 0;

    /**
     * The most recently clicked item; it is overwritten on every child click before its order
     * number is used.
     */
    private OrderEntity.DataBean orderEntity;
    private SwipeRefreshLayout sw_refresh;
    private RecyclerView rv_list;
    private OrderAdapter orderAdapter;
    private LinearLayoutCompat ll_order_root_menu;
    /**
     * Holds the index of the next page to request, the server's page total and the count of loaded
     * items. The index is reset to 1 by onRefresh and advanced only after a successful non-empty
     * page.
     */
    private PagingBean pagingBean = new PagingBean();
    /**
     * 可见次数，首次可见时刷新列表，加载成功后清零
     */
    private int count = 0;


    @Override
    public Object setLayout() {
        return R.layout.delegate_order_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        ll_order_root_menu = $(R.id.ll_order_root_menu);
        sw_refresh = $(R.id.sw_refresh);
        rv_list = $(R.id.rv_list);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Only the row root and the tv_opera button are handled. tv_opera does nothing unless the
        // order status is 2 or 3.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            orderEntity = (OrderEntity.DataBean) adapter.getData().get(position);
            if (view.getId() == R.id.ll_root) {
                start(NewOrderDetailDelegate.newInstance(orderEntity.getOrderno()));
            } else if (view.getId() == R.id.tv_opera) {
                if (orderEntity.getStatus() == 2 || orderEntity.getStatus() == 3) {
                    start(SelectDriverDelegate.newInstance(orderEntity.getOrderno()));
                }
            }
        });
    }

    private void initData() {
        initContentAdapter();
    }

    private void initView() {

        ((AppCompatTextView) $(R.id.tv_title)).setText("订单记录");
        // The back button pops this screen off the fragment stack.
        $(R.id.rl_back).setOnClickListener(view -> pop());
        resetView();
        // Only highlights the first tab; no request is made here, because the first load is
        // triggered from onSupportVisible.
        changeMenuView(0);
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);

        // The same color is passed four times, so the refresh spinner shows a single color
        // throughout its animation.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 10 dp gap between order rows, drawn in the text_color_tran color.
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        orderAdapter = new OrderAdapter();
        // Item animation plays only the first time each row appears, not again when it is scrolled
        // back into view.
        orderAdapter.setAnimationFirstOnly(true);
        // When the list is scrolled to its end, the adapter's load-more module calls onLoadMore on
        // this screen.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(orderAdapter);
    }


    /**
     * Posts the current user id (as both uid and quid), page index, page size and status filter.
     * The tag links the request to this screen. Every answer, success or failure, ends by stopping
     * the spinner and, apart from the empty-page paths, by marking load-more complete.
     */
    private void getOrderList() {
        // The spinner is shown before the request and hidden on every answer and on error.
        sw_refresh.setRefreshing(true);
        PostRequest<String> postRequest = OkGo.post("https://api.logistics.example/logistics_order/orderList");
        postRequest.tag(this);
        postRequest.params("uid", getUserId())
                .params("quid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", pagingBean.getPageSize())
                .params("status", orderType)
                .execute(new StringDataCallBack<OrderEntity>(this, OrderEntity.class, false) {
                    @Override
                    public void onSuccess(String json, OrderEntity baseEntity) {
                        super.onSuccess(json, baseEntity);
                        // A response that is not a success leaves the list, page index and count
                        // as they were, and only stops the loading indicators.
                        if (baseEntity.isSuccess()) {
                            // Total is taken from each first-page response, so a tab switch or a
                            // refresh sets it again.
                            if (pagingBean.getPageIndex() == 1) {
                                pagingBean.setTotal(baseEntity.getTotalPage());
                            }
                            // An empty first page shows the empty view, an empty later page ends
                            // load-more; both return early, so the index and count are left unchanged.
                            if (baseEntity.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                } else {
                                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                                return;
                            }
                            mVaryViewHelper.showDataView();
                            // Example: after a refresh the index is 1, so the rows replace the
                            // list and the index becomes 2. The next load-more requests page 2 and
                            // appends its rows.
                            if (pagingBean.getPageIndex() == 1) {
                                orderAdapter.setNewData(baseEntity.getData());
                            } else {
                                orderAdapter.addData(baseEntity.getData());
                            }

                            pagingBean.addIndex();
                            // Records how many rows the adapter now holds in total, across every
                            // page loaded since the last refresh.
                            pagingBean.setCurrentCount(orderAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            orderAdapter.getLoadMoreModule().loadMoreComplete();
                            // Clearing the visibility counter makes the next onSupportVisible
                            // bring it back to 1, so returning to this screen refreshes again.
                            count = 0;
                        } else {
                            sw_refresh.setRefreshing(false);
                            orderAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Load-more is marked complete rather than ended, and the index is
                        // unchanged, so scrolling down again retries the same page.
                        sw_refresh.setRefreshing(false);
                        orderAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }


    /**
     * Clears the styling of every tab, then gives the tab at this child index the blue background,
     * white text and bold. Every child must be an AppCompatTextView, and position must be a valid
     * child index.
     */
    private void changeMenuView(int position) {
        resetView();
        AppCompatTextView appCompatTextView = (AppCompatTextView) ll_order_root_menu.getChildAt(position);
        appCompatTextView.setBackgroundResource(R.drawable.btn_roundness_blue);
        appCompatTextView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_fff));
        TextPaint tp = appCompatTextView.getPaint();
        tp.setFakeBoldText(true);
    }

    /**
     * The local count is the number of tabs and hides the visibility counter field of the same
     * name. Each pass also reattaches this screen as the tab click listener.
     */
    private void resetView() {
        int count = ll_order_root_menu.getChildCount();
        for (int i = 0; i < count; i++) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) ll_order_root_menu.getChildAt(i);
            appCompatTextView.setBackgroundResource(R.drawable.bg_roundness_white);
            appCompatTextView.setTextColor(ContextCompat.getColor(_mActivity, R.color.app_main_text_color));
            TextPaint tp = appCompatTextView.getPaint();
            tp.setFakeBoldText(false);
            appCompatTextView.setOnClickListener(this);
        }
    }

    @Override
    public void netError() {
        super.netError();
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        // The tab's tag is used both as the child index to highlight and as the status sent to the
        // server. A tag that is not an integer throws NumberFormatException.
        int tag = Integer.parseInt(view.getTag().toString());
        changeMenuView(tag);
        orderType = tag;
        // 切换状态后重新获取总页数
        pagingBean.setTotal(0);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the index to 1 makes the response replace the list instead of appending to it.
        pagingBean.setPageIndex(1);
        getOrderList();

    }

    @Override
    public void onLoadMore() {
        // With total 3, requests continue while the index (the next page) is 1, 2 or 3; once it
        // passes 3, loading more stops. Total is the server's page count.
        if (pagingBean.getPageIndex() <= pagingBean.getTotal()) {
            getOrderList();
        } else {
            orderAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Subscribe
    public void onTabSelectedEvent(String msg) {
        if (msg == null) {
            return;
        }
        if (msg.equals("disDriver")) {
            onRefresh();
        }
    }


    @Override
    public int getMainView() {
        // Returns the id of the ll_main view for the base class.
        return R.id.ll_main;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        // Returns mVaryViewHelper, the same helper getOrderList uses to switch between the empty
        // view and the data view.
        return mVaryViewHelper;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }


    @Override
    public void onSupportVisible() {
        count++;
        if (count == 1) {
            Bao.getHandler().postDelayed(this::onRefresh, 250);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
