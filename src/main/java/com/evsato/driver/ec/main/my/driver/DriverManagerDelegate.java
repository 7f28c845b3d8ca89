/*
 * Shows a paged driver list with pull-to-refresh, load-more, add and detail navigation, and a call
 * button. onBindView registers on the activity-scoped event bus and binds the views.
 * onLazyInitView then builds the adapter, wires the clicks and fetches the first page. Each fetch
 * posts the user id, page and page size. A successful reply either replaces or appends rows and
 * advances the shared PagingBean, which onRefresh resets and onLoadMore checks against the server
 * total. A posted "addDriverSuccess" string reloads the list from page one.
 */
package com.evsato.driver.ec.main.my.driver;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailDelegate;
import com.evsato.driver.ec.main.my.driver.detail.DriverListAdapter;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:司机管理
 */
public class DriverManagerDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rv_list;
    /**
     * Shared paging state: the page index for the next request, the rows loaded so far and the
     * server total.
     */
    private PagingBean pagingBean = new PagingBean();
    private SwipeRefreshLayout sw_refresh;
    private DriverListAdapter driverListAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_manage;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Needed for onTabSelectedEvent to receive events; it is balanced by the unregister in
        // onDestroyView.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);
        initView();
    }


    private void initEvent() {
        // Opens the detail screen in add mode with id -1 and the "addDriver" type, using the
        // SINGLETASK launch mode.
        $(R.id.tv_opera).setOnClickListener(view -> {
            start(DriverDetailDelegate.newInstance(new DriverPageType(-1, "addDriver")), SINGLETASK);
        });
        driverListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which holds every page merged so
            // far.
            DriverManageEntity.DataBean dataBean= (DriverManageEntity.DataBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                start(DriverDetailDelegate.newInstance(new DriverPageType(dataBean.getId(),"driverDetail")), SINGLETASK);
            }else if (view.getId() == R.id.ll_call_master){
                CommonUtils.callPhone(dataBean.getMainDriverMobile(),_mActivity);
            }
        });
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("司机列表");
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("添加司机");
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initContentAdapter();
        // initEvent uses driverListAdapter, so it must follow initContentAdapter or the listener
        // setup would hit a null adapter.
        initEvent();
        // Runs after the adapter exists, so the callback always finds it.
        getDriverList();
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        // Passing the same colour four times gives the refresh spinner a single colour.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color), getResources().getColor(R.color.app_sub_main_color), getResources().getColor(R.color.app_sub_main_color), getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity).
                size(ConvertUtils.dp2px(5)).
                color(ContextCompat.getColor(_mActivity, R.color.text_color_tran)).build();
        rv_list.addItemDecoration(divider);
        driverListAdapter = new DriverListAdapter();
        driverListAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(driverListAdapter);
        // Reaching the list end calls onLoadMore on this delegate.
        driverListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    private void getDriverList() {
        // The spinner is switched on for every request, including load-more pages, and each reply
        // path below switches it off.
        sw_refresh.setRefreshing(true);
        OkGo.<String>post("https://api.fleet-service.example/user/vehicle/selectUserVehicle")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .params("page", pagingBean.getPageIndex())
                .params("rows", pagingBean.getPageSize())
                .execute(new StringDataCallBack<DriverManageEntity>(this, DriverManageEntity.class, false) {
                    @Override
                    public void onSuccess(String response, DriverManageEntity driverEntity) {
                        super.onSuccess(response, driverEntity);
                        if (driverEntity.isSuccess()) {
                            // Total is taken from every successful response, so later changes
                            // to the server count are picked up.
                            pagingBean.setTotal(driverEntity.getTotal());
                            // An empty page shows the empty view only on the first page, and the
                            // refresh spinner and load-more state are cleared on this path.
                            if (driverEntity.getData() == null || driverEntity.getData().size() == 0) {
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                }
                                sw_refresh.setRefreshing(false);
                                driverListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mVaryViewHelper.showDataView();
                                // Page 1 replaces the list, so a refresh drops stale rows; any
                                // later page appends to them.
                                if (pagingBean.getPageIndex() == 1) {
                                    driverListAdapter.setNewData(driverEntity.getData());
                                } else {
                                    driverListAdapter.addData(driverEntity.getData());
                                }
                                // Advances the page index so that the next onLoadMore requests the
                                // following page.
                                pagingBean.addIndex();
                                // The current count is the adapter size after merging, which
                                // onLoadMore compares against total. Example: total 25
                                // with 10 rows per page loads three pages, then reports
                                // loadMoreEnd.
                                pagingBean.setCurrentCount(driverListAdapter.getData().size());
                                sw_refresh.setRefreshing(false);
                                driverListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the spinner is reset here; the page index is unchanged, so a retry
                        // asks for the same page again.
                        sw_refresh.setRefreshing(false);
                    }
                });
    }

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
    public void netError() {
        // After a network error, a loader is shown and the list is reloaded from page 1.
        super.netError();
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler call setNewData rather than addData. The
        // current count is then recomputed from the new list.
        pagingBean.setPageIndex(1);
        getDriverList();
    }

    @Override
    public void onLoadMore() {
        // Fetches only while fewer rows are loaded than the server total. For example, a count of
        // 20 against a total of 25 fetches again, and 25 against 25 ends loading.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getDriverList();
        } else {
            driverListAdapter.getLoadMoreModule().loadMoreEnd();
        }

    }

    /**
     * Receives every String posted on the activity-scoped bus; a null is ignored, and only
     * "addDriverSuccess" triggers a reload.
     */
    @Subscribe
    public void onTabSelectedEvent(String str) {
        if (str == null) {
            return;
        }
        if (str.equals("addDriverSuccess")) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
