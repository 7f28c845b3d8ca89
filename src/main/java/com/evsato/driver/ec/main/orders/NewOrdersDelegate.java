/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list filtered by a row of status
 * tabs, and lets the user dispatch, start transport on or finish an order from its row. onBindView
 * binds the views, then initView styles the tabs, initData builds the OrderAdapter and loads page
 * one, and initEvent wires the clicks. Every reload goes through onRefresh, which resets the page
 * index to 1 and calls getOrderList. getOrderList and onLoadMore share pagingBean, which tracks
 * the next page to request and the total reported by the first page. Row actions store the tapped
 * order in orderEntity, which deliver or completed read after a confirmation dialog.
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
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.driver.order.DriverOrderDetailDelegate;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.ec.main.orders.detail.NewOrderDetailDelegate;
import com.evsato.driver.ec.main.orders.dispatch.SelectDriverDelegate;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.storage.SPUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class NewOrdersDelegate extends BaseMainDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private SwipeRefreshLayout sw_refresh;
    private RecyclerView rv_list;
    /**
     * Carries paging state across requests: the page index sent with the next request, the page
     * size, the total from the latest first-page response and the number of rows loaded.
     */
    private PagingBean pagingBean = new PagingBean();
    private OrderAdapter orderAdapter;
    private LinearLayoutCompat ll_order_root_menu;
    /**
     * Order whose row was tapped last; deliver and completed send its order number, so they depend
     * on an item click having set it first.
     */
    private OrderEntity.DataBean orderEntity;
    private View view_waybill;
    private AppCompatTextView tv_read;
    private LinearLayoutCompat ll_detail;
    private int count = 0;
    /**
     * Selected status tab, read from the tapped tab's tag; it is sent as the status filter and
     * also used as the tab's child index in ll_order_root_menu, so tab tags must equal their
     * positions. Starts at 0, matching the tab highlighted in initView.
     */
    private int orderType = 0;


    @Override
    public Object setLayout() {
        return R.layout.delegate_new_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setSwipeBackEnable(false);
        // Registers on the activity-scoped event bus so onTabSelectedEvent receives string
        // messages; onDestroy unregisters from the same bus.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        sw_refresh = $(R.id.sw_refresh);
        rv_list = $(R.id.rv_list);
        tv_read = $(R.id.tv_read);
        view_waybill = $(R.id.view_waybill);
        ll_detail = $(R.id.ll_detail);
        ll_order_root_menu = $(R.id.ll_order_root_menu);
        // The order matters: initView styles the tabs and needs ll_order_root_menu bound above,
        // and initEvent attaches listeners to orderAdapter, which only exists after initData has
        // run initContentAdapter.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Row child clicks come from the ids OrderAdapter registers; the tapped order is saved
        // before branching so the dialogs' later network calls can use it.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            orderEntity = (OrderEntity.DataBean) adapter.getData().get(position);
            // Tapping the row body opens the order detail screen through the parent delegate.
            if (view.getId() == R.id.ll_root) {
                getParentDelegate().start(NewOrderDetailDelegate.newInstance(orderEntity.getOrderno()), 2);
            } else if (view.getId() == R.id.tv_opera) {
                // The action button follows the raw status: 2 or 3 opens driver selection, 4 asks
                // to start transport, 5 asks to finish; any other status does nothing.
                if (orderEntity.getStatus() == 2 || orderEntity.getStatus() == 3) {
                    //调度往车队
                    getParentDelegate().start(SelectDriverDelegate.newInstance(orderEntity.getOrderno()), 2);
                } else if (orderEntity.getStatus() == 4) {
                    //开始运输
                    showComfit();
                } else if (orderEntity.getStatus() == 5) {
                    //订单完成
                    showFinish();
                }

            }
        });
        // This tv_opera is the title bar button, not the row button of the same id; it opens
        // OrdersRecordDelegate and clears the stored read-order flag that onHiddenChanged uses to
        // show tv_read.
        $(R.id.tv_opera).setOnClickListener(v -> {
            getParentDelegate().start(new OrdersRecordDelegate(), 2);
            SPUtil.putReadOrder(false);
        });
        ll_detail.setOnClickListener(v -> getParentDelegate().start(new DriverOrderDetailDelegate()));

    }

    private void initData() {
        initContentAdapter();
        onRefresh();
    }

    private void initView() {
        AppCompatTextView tvTitle = $(R.id.tv_title);
        tvTitle.setText("我的订单");
        AppCompatTextView tvOpera = $(R.id.tv_opera);
        tvOpera.setText("抢单记录");
        resetView();
        // Highlights tab 0 to match the initial orderType.
        changeMenuView(0);
        // For user identity 1 or -1 the waybill view is hidden; other identities keep it.
        if (AccountStatusManager.getUserIdentity() == 1 || AccountStatusManager.getUserIdentity() == -1) {
            view_waybill.setVisibility(View.GONE);
        }
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Puts a 10 dp gap between rows in the text_color_tran color.
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        orderAdapter = new OrderAdapter();
        // Item animation plays only the first time a position is shown, and the load-more module
        // calls onLoadMore when the list is scrolled to its end.
        orderAdapter.setAnimationFirstOnly(true);
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(orderAdapter);
    }

    private void getOrderList() {
        // The spinner shows for every request, load-more included; the empty branch, the data
        // branch and onError turn it off.
        sw_refresh.setRefreshing(true);
        PostRequest<String> request = OkGo.<String>post("https://api.service.example/logistics_order/orderList");
        request.tag(this);
        // The same user ID is sent as both uid and quid.
        request.params("uid", AccountStatusManager.getUserID());
        request.params("quid", AccountStatusManager.getUserID());
        // The page index is 1 after onRefresh and grows by one after each non-empty page.
        request.params("page", pagingBean.getPageIndex());
        request.params("rows", pagingBean.getPageSize());
        request.params("status", orderType);
        request.execute(new StringDataCallBack<OrderEntity>(this, OrderEntity.class, false) {
            @Override
            public void onSuccess(String url, OrderEntity entity) {
                super.onSuccess(url, entity);
                if (entity.isSuccess()) {
                    // Total is taken from each first-page response, so later pages cannot change it.
                    if (pagingBean.getPageIndex() == 1) {
                        pagingBean.setTotal(entity.getTotal());
                    }
                    // An empty first page shows the empty view; an empty later page ends load-more.
                    if (entity.getData().size() == 0) {
                        sw_refresh.setRefreshing(false);
                        if (pagingBean.getPageIndex() == 1) {
                            mVaryViewHelper.showEmptyView("暂无数据");
                        } else {
                            orderAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        return;
                    }
                    mVaryViewHelper.showDataView();
                    if (pagingBean.getPageIndex() == 1) {
                        // Page 1 replaces the list so a refresh or tab change drops old rows;
                        // later pages are appended.
                        orderAdapter.setNewData(entity.getData());
                    } else {
                        orderAdapter.addData(entity.getData());
                    }
                    // The page advances only after rows arrive, so an empty page leaves the index
                    // unchanged. Example: after page 1 returns rows the index becomes 2 and the
                    // next onLoadMore requests page 2.
                    pagingBean.addIndex();
                    pagingBean.setCurrentCount(orderAdapter.getData().size());
                    sw_refresh.setRefreshing(false);
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                    count = 0;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sw_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Asks the server to start transport for orderEntity; the body is parsed with Gson into
     * BaseEntity, and on success a toast shows and the list reloads from page 1 so the row shows
     * its new status, otherwise the server's error message is toasted.
     */
    private void deliver() {
        OkGo.<String>post("https://api.service.example/logistics_order/startTransport")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", orderEntity.getOrderno())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseEntity entity = new Gson().fromJson(response.body(), BaseEntity.class);
                        if (entity.isSuccess()) {
                            ShowToast.showShortToast("订单已开始运输");
                            onRefresh();
                        } else {
                            ShowToast.showShortCenterToast(entity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as deliver, but marks orderEntity as completed.
     */
    private void completed() {
        OkGo.<String>post("https://api.service.example/logistics_order/completed")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", orderEntity.getOrderno())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseEntity entity = new Gson().fromJson(response.body(), BaseEntity.class);
                        if (entity.isSuccess()) {
                            ShowToast.showShortToast("订单已完成");
                            onRefresh();
                        } else {
                            ShowToast.showShortCenterToast(entity.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Confirmation for raw status 4; only the OK button calls deliver, and cancel does nothing
     * here.
     */
    public void showComfit() {
        BaseDialog baseDialog = new BaseDialog(_mActivity);
        baseDialog.setTitle("提示")
                .setContent(getString(R.string.text_deliver))
                .setOkButtonRes(R.drawable.select_blue_button)
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        deliver();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                })
                .showPopupWindow();
    }

    /**
     * Confirmation for raw status 5; only the OK button calls completed.
     */
    public void showFinish() {
        BaseDialog baseDialog = new BaseDialog(_mActivity);
        baseDialog.setTitle("提示")
                .setContent(getString(R.string.alert_deliver_finish))
                .setOkButtonRes(R.drawable.select_blue_button)
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        completed();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                })
                .showPopupWindow();
    }

    /**
     * Puts every tab back in the unselected style and attaches this delegate as its click
     * listener; each child of ll_order_root_menu must be an AppCompatTextView or the cast throws.
     */
    private void resetView() {
        int count = ll_order_root_menu.getChildCount();
        for (int i = 0; i < count; i++) {
            AppCompatTextView textView = (AppCompatTextView) ll_order_root_menu.getChildAt(i);
            textView.setBackgroundResource(R.drawable.bg_roundness_white);
            textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.app_main_text_color));
            textView.getPaint().setFakeBoldText(false);
            textView.setOnClickListener(this);
        }
    }

    /**
     * Resets all tabs, then gives the tab at position a blue background and white bold text;
     * position must be a valid child index.
     */
    private void changeMenuView(int position) {
        resetView();
        AppCompatTextView textView = (AppCompatTextView) ll_order_root_menu.getChildAt(position);
        textView.setBackgroundResource(R.drawable.btn_roundness_blue);
        textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_fff));
        textView.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onClick(View v) {
        resetView();
        // The tag must parse as an integer or parseInt throws. Example: a tab tagged "2"
        // highlights child 2 and reloads page 1 with status 2.
        orderType = Integer.parseInt(v.getTag().toString());
        changeMenuView(orderType);
        onRefresh();
    }

    /**
     * Supplies the base delegate with the main content view id.
     */
    @Override
    public int getMainView() {
        return R.id.ll_main;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the delegate becomes visible again the list reloads from page 1, and tv_read
        // shows only while the stored read-order flag is set.
        if (!hidden) {
            KLog.e();
            onRefresh();
            if (SPUtil.getReadOrder()) {
                tv_read.setVisibility(View.VISIBLE);
            } else {
                tv_read.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Every full reload passes here: deliver, completed, tab clicks, becoming visible, the
        // event bus message and netError all call it.
        pagingBean.setPageIndex(1);
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Compares the loaded row count with the total; loading ends once all rows are loaded.
        if (orderAdapter.getData().size() < pagingBean.getTotal()) {
            // Example: with a total of 25 and 20 rows loaded another page is requested; once 25
            // rows are loaded, load-more ends.
            getOrderList();
        } else {
            orderAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Subscribe
    public void onTabSelectedEvent(String message) {
        // Only the message "disDriver" triggers a reload; null and any other message are ignored.
        if (message == null) {
            return;
        }
        switch (message) {
            case "disDriver":
                onRefresh();
                break;
        }
    }

    @Override
    public void netError() {
        super.netError();
        // After a network error the loading indicator is shown and the first page is requested
        // again.
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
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
