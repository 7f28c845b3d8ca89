/*
 * Paged list of the current user's bills with pull-to-refresh and load-more. onBindView looks up
 * the views and schedules the first fetch 250 ms later, while onLazyInitView creates the adapter
 * and the listeners. The response handler uses myBillAdapter, so that setup must run before a
 * response arrives. Each fetch posts the page index and size from pagingBean; a non-empty page
 * replaces the rows on page 1 or is appended otherwise, then advances the index and records the
 * loaded count. onLoadMore compares that count with the server total to decide whether to fetch
 * again.
 */
package com.evsato.driver.ec.main.my.bill;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.goods.filtrate.FiltrateEntity;
import com.evsato.driver.ec.main.goods.filtrate.GoodsFiltrateDialog;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class MyBillDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rv_list;
    private SwipeRefreshLayout sw_refresh;
    private MyBillAdapter myBillAdapter;
    private LinearLayoutCompat ll_filtrate;
    private RelativeLayout ll_goods;

    /**
     * Shared paging state: getMyBill reads the index and size and updates the total, index and
     * loaded count, onRefresh resets the index, and onLoadMore compares the count with the total.
     */
    private PagingBean pagingBean = new PagingBean();

    @Override
    public Object setLayout() {
        return R.layout.delegate_my_bills;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);
        ll_filtrate = $(R.id.ll_filtrate);
        ll_goods = $(R.id.ll_goods);
        initView();
        // The first fetch is posted through the app handler with a delay instead of being called
        // directly from onBindView.
        Bao.getHandler().postDelayed(this::getMyBill, 250);
    }

    /**
     * Wires the filter button to a GoodsFiltrateDialog anchored at ll_goods, whose callback has an
     * empty body, and wires row taps to the detail screen.
     */
    private void initEvent() {
        ll_filtrate.setOnClickListener(view -> {
            GoodsFiltrateDialog dialog = new GoodsFiltrateDialog(_mActivity);
            dialog.setOnFiltrateInfoListener(new GoodsFiltrateDialog.IOnFiltrateInfoListener() {
                @Override
                public void onFiltrate(FiltrateEntity entity) {

                }
            });
            dialog.showPopupWindow(ll_goods);
        });
        myBillAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the record passed on is
                // exactly the row that was tapped.
                MyBillEntity.DataBean recordsBean = myBillAdapter.getData().get(position);
                if (view.getId() == R.id.rl_item) {
                    // Opens the detail screen in SINGLETASK launch mode, passing the record
                    // through BillDetailDelegate.newInstance.
                    start(BillDetailDelegate.newInstance(recordsBean), SINGLETASK);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initContentAdapter();
        initEvent();
    }

    private void initView() {
        $(R.id.rl_back).setOnClickListener(v -> pop());
        ((AppCompatTextView) $(R.id.tv_title)).setText("我的账单");
    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        // The same accent colour is given four times, so the refresh spinner shows a single
        // colour.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 5 dp gap between rows in text_color_tran, converted to pixels with
        // ConvertUtils.dp2px.
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        myBillAdapter = new MyBillAdapter();
        myBillAdapter.setAnimationFirstOnly(true);
        // Load-more requests from the adapter come back to onLoadMore in this class.
        myBillAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(myBillAdapter);
    }
    /**
     * Shows the refresh spinner and posts the user id, page index, page size and an empty channel.
     * tag(this) labels the request with this delegate so OkGo can cancel it by tag. Every response
     * path below stops the spinner.
     */
    private void getMyBill() {
        sw_refresh.setRefreshing(true);
        OkGo.<String>post("https://api.billing.example/account/myBill")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .params("page", pagingBean.getPageIndex())
                .params("rows", pagingBean.getPageSize())
                .params("channel", "")
                .execute(new StringDataCallBack<MyBillEntity>(this, MyBillEntity.class, false) {
                    @Override
                    public void onSuccess(String body, MyBillEntity myBillEntity) {
                        super.onSuccess(body, myBillEntity);
                        // A failed server result ends up in the same state as a network error: the
                        // spinner stops, load-more is marked failed, and the rows already shown
                        // stay.
                        if (myBillEntity.isSuccess()) {
                            // The total is taken on the first load and again whenever page 1 is
                            // reloaded, so a change in the server total is picked up on refresh.
                            if (pagingBean.getTotal() == 0 || pagingBean.getPageIndex() == 1)
                                pagingBean.setTotal(myBillEntity.getTotal());
                            // An empty first page shows the empty view; an empty later page ends
                            // load-more and keeps the rows already shown.
                            if (myBillEntity.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                if (pagingBean.getPageIndex() == 1) {
                                    mVaryViewHelper.showEmptyView("暂无数据");
                                } else {
                                    myBillAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // The data view is shown again before rows are set, so a refresh
                                // that follows an empty first page replaces the empty view.
                                mVaryViewHelper.showDataView();
                                if (pagingBean.getPageIndex() == 1)
                                    myBillAdapter.setNewData(myBillEntity.getData());
                                else
                                    myBillAdapter.addData(myBillEntity.getData());
                                // The index advances only when rows arrived, so an empty later
                                // page leaves it unchanged and the next fetch asks for the same
                                // page.
                                pagingBean.addIndex();
                                // Loaded count is what onLoadMore compares against the
                                // total.
                                pagingBean.setCurrentCount(myBillAdapter.getData().size());
                                sw_refresh.setRefreshing(false);
                                myBillAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            sw_refresh.setRefreshing(false);
                            myBillAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Load-more is marked failed on error so it can be retried.
                        sw_refresh.setRefreshing(false);
                        myBillAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    @Override
    public int getMainView() {
        return R.id.ll_main;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; the page-1 answer sets the total again.
        pagingBean.setPageIndex(1);
        getMyBill();
    }

    @Override
    public void onLoadMore() {
        // Example: with a total of 25 and 10 rows a page, the loaded counts go 10, 20 and then 25;
        // at 25 the count is no longer below the total, so load-more ends without another request.
        // A total still at 0 ends load-more at once.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getMyBill();
        } else {
            myBillAdapter.getLoadMoreModule().loadMoreEnd();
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

    @Override
    public Context getBaseContext() {
        // The hosting activity serves as this screen's base context.
        return _mActivity;
    }
}
