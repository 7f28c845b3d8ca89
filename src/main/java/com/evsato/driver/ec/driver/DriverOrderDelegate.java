/*
 * Shows the driver's waybill history as a list with no status filter, 10 rows per page, with
 * pull-to-refresh and load-more. onBindView finds the views, sets the title and back button,
 * builds the adapter and then schedules the first fetch. Every fetch (first, refresh, load-more)
 * is posted 300 ms later on Bao's handler instead of running inline, and pagingBean carries the
 * page index, total and loaded count between fetches. Tapping a row opens its detail screen.
 */
package com.evsato.driver.ec.driver;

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
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.driver.order.WayBillListEntity;
import com.evsato.driver.ec.driver.order.WaybillListAdapter;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.List;

public class DriverOrderDelegate extends BaseDelegate
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private SwipeRefreshLayout sw_refresh;
    private RecyclerView rv_list;
    private WaybillListAdapter waybillListAdapter;
    private PagingBean pagingBean = new PagingBean();

    @Override
    public Object setLayout() {
        return R.layout.delegate_history_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        sw_refresh = $(R.id.sw_refresh);
        rv_list = $(R.id.rv_list);
        initView();
        initContentAdapter();
        // The first page loads 300 ms after binding, through the same delayed post used by refresh
        // and load-more.
        Bao.getHandler().postDelayed(this::getWaybillList, 300);
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("历史订单");
        // The back button pops this screen off the stack.
        $(R.id.rl_back).setOnClickListener(view -> pop());
    }

    /**
     * 初始化recyclerView
     */
    private void initContentAdapter() {
        // 设置刷新
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        waybillListAdapter = new WaybillListAdapter();
        waybillListAdapter.setAnimationFirstOnly(true);
        waybillListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(waybillListAdapter);

        // Only taps on the row's root_item view open the detail screen for that row's waybill.
        waybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WayBillListEntity.DataBean model = (WayBillListEntity.DataBean) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.root_item) {
                start(DriverOrderInfoDelegate.newInstance(model));
            }
        });
    }

    /**
     * Unlike the home list, no status parameter is sent, so the request is not filtered by status.
     */
    private void getWaybillList() {
        OkGo.<String>post("https://api.freight.example/logisticsOrderWaybill/getLogisticsOrderWaybillListByUid")
                .tag(this)
                .params("mainDriverUid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", "10")
                .execute(new StringDataCallBack<WayBillListEntity>(this, WayBillListEntity.class) {
                    @Override
                    public void onSuccess(String response, WayBillListEntity entity) {
                        super.onSuccess(response, entity);
                        if (entity.isSuccess()) {// 请求成功
                            // The total is read from each first-page response, and then reused for
                            // every load-more check.
                            if (pagingBean.getPageIndex() == 1) {
                                pagingBean.setTotal(entity.getTotal());
                            }
                            List<WayBillListEntity.DataBean> data = entity.getData();
                            // An empty first page switches to the empty view; an empty later page
                            // ends load-more and keeps the loaded list.
                            if (data.size() == 0) {
                                sw_refresh.setRefreshing(false);
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                } else {
                                    waybillListAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                                return;
                            } else {
                                mVaryViewHelper.showDataView();
                            }
                            if (pagingBean.getPageIndex() == 1) {
                                waybillListAdapter.setNewData(data);
                            } else {
                                waybillListAdapter.addData(data);
                            }
                            // Advances the page only after a non-empty success; an empty or failed
                            // response keeps the same index for the next try.
                            pagingBean.addIndex();
                            // Worked example: with a total of 25, counts go 10, 20, 25, and at 25
                            // onLoadMore stops asking.
                            pagingBean.setCurrentCount(waybillListAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            waybillListAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            // On a failed response both the spinner and load-more are released, so
                            // the list does not stay stuck in a loading state.
                            sw_refresh.setRefreshing(false);
                            waybillListAdapter.getLoadMoreModule().loadMoreComplete();
                        }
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
    public void onRefresh() {
        // Resets to page 1 right away, but the request itself runs 300 ms later.
        pagingBean.setPageIndex(1);
        Bao.getHandler().postDelayed(this::getWaybillList, 300);
    }

    @Override
    public void netError() {
        super.netError();
        // A network error retries by reloading from page 1.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Requests another page only while fewer rows are loaded than the total from page 1;
        // otherwise load-more is ended.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            Bao.getHandler().postDelayed(this::getWaybillList, 300);
        } else {
            waybillListAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
