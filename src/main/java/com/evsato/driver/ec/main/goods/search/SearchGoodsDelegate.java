/*
 * Shows a paged list of goods offers filtered by a FiltrateEntity passed in through fragment
 * arguments, and reloads it on pull-down, on load-more, when the fragment is shown again and on a
 * network-error retry. onRefresh resets the page index to 1 and calls getGoodsList, which posts
 * the page number, page size and each non-null filter field. It then either replaces the list
 * (page 1) or appends the returned rows. The shared PagingBean carries page index, server total
 * and loaded count between the request callback and onLoadMore, which requests another page only
 * while fewer rows are loaded than the total. Tapping an item's grab view asks for confirmation
 * and then opens a QuoteDialog for that row; tapping the item root opens its detail view.
 */
package com.evsato.driver.ec.main.goods.search;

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
import com.lzy.okgo.request.PostRequest;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.goods.GoodsAdapter;
import com.evsato.driver.ec.main.goods.GoodsEntity;
import com.evsato.driver.ec.main.goods.detail.GoodsDetailDelegate;
import com.evsato.driver.ec.main.goods.filtrate.FiltrateEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.dialog.input.QuoteDialog;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * @Describe 货源筛选结果
 */

public class SearchGoodsDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key written by newInstance and read back in onCreate; both must use the same key or
     * the filter is lost.
     */
    private static final String PARAMS_GOODS_INFO = "goodsInfo";

    /**
     * Stays null when there are no arguments, and then getGoodsList sends only the paging
     * parameters.
     */
    private FiltrateEntity filtrateEntity;

    private RecyclerView rv_list;
    private SwipeRefreshLayout sw_refresh;

    private GoodsAdapter goodsAdapter;//货源列表adapter
    /**
     * Shared by onRefresh, onLoadMore and the request callback; the page index only advances after
     * a non-empty successful page.
     */
    private PagingBean pagingBean = new PagingBean();//分页bean
    /**
     * -1 until an item child is clicked; both fields are set before the grab dialog or the detail
     * view opens, and getOrder reads selItem, so a click must precede it.
     */
    private int mSelPosition = -1;
    private GoodsEntity.DataBean selItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the filter keeps its null default.
        final Bundle args = getArguments();
        if (args != null) {
            //筛选参数
            filtrateEntity = (FiltrateEntity) args.getSerializable(PARAMS_GOODS_INFO);
        }
    }

    /**
     * Packing the filter as a Serializable argument is what lets onCreate find it, so use this
     * factory instead of the bare constructor.
     */
    public static SearchGoodsDelegate newInstance(FiltrateEntity filtrateEntity) {
        final Bundle args = new Bundle();
        args.putSerializable(PARAMS_GOODS_INFO, filtrateEntity);
        final SearchGoodsDelegate fragment = new SearchGoodsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_goods_search;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);
        AppCompatTextView tv_title = $(R.id.tv_title);
        tv_title.setText("筛选结果");
        $(R.id.rl_back).setOnClickListener(view -> pop());
        initContentAdapter();
        initEvent();
        // The first load is posted on the handler from Bao with a 200 ms delay instead of running
        // inside onBindView.
        Bao.getHandler().postDelayed(this::onRefresh, 200);
    }

    private void initEvent() {
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //子视图点击事件
            selItem = (GoodsEntity.DataBean) adapter.getItem(position);
            mSelPosition = position;
            if (view.getId() == R.id.tv_grab) {
                //抢单
                getOrderDialog();
            } else if (view.getId() == R.id.item_root) {
                //货源详情
                start(GoodsDetailDelegate.newInstance(selItem),
                        2);
            }
        });
    }

    private void initContentAdapter() {
        // Registering this fragment routes pull-down gestures to onRefresh.
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a 5 dp gap, in the text_color_tran color, between list rows.
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(goodsAdapter);
        // Routes the adapter's load-more trigger to onLoadMore.
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    //是否确认报价
    private void getOrderDialog() {
        // Only the OK button continues to getOrder; cancel just closes the dialog.
        new BaseDialog(_mActivity)
                .setContent("是否报价?")
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        getOrder();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                })
                .showPopupWindow();
    }

    private void getGoodsList() {
        // The spinner is shown for refresh and load-more alike; the success branches and onError
        // turn it off.
        sw_refresh.setRefreshing(true);
        PostRequest request = OkGo.post("https://api.logistics.example/logistics/market/logisticsInfoList");
        // Tags the request with this fragment, which OkGo can use to cancel requests by tag.
        request.tag(this);
        request.params("page", pagingBean.getPageIndex());
        request.params("rows", pagingBean.getPageSize());
        // Each criterion is added only when non-null, so an unset filter is left out of the
        // request rather than sent empty.
        if (filtrateEntity != null) {
            if (filtrateEntity.getCarType() != null) {
                request.params("vehicleType", filtrateEntity.getCarType());
            }
            if (filtrateEntity.getStartLocation() != null) {
                request.params("startCity", filtrateEntity.getStartLocation());
            }
            if (filtrateEntity.getEndLocation() != null) {
                request.params("endCity", filtrateEntity.getEndLocation());
            }
            if (filtrateEntity.getNeedInvoice() != null) {
                request.params("isInvoice", filtrateEntity.getNeedInvoice());
            }
            if (filtrateEntity.getSearchName() != null) {
                request.params("goodsName", filtrateEntity.getSearchName());
            }
        }
        request.execute(new StringDataCallBack<GoodsEntity>(this, GoodsEntity.class, false) {
            @Override
            public void onSuccess(String s, GoodsEntity entity) {
                super.onSuccess(s, entity);
                // When isSuccess is false, the list and paging state stay as they were.
                if (entity.isSuccess()) {
                    // The total is taken from every response, so a change in the server total is
                    // followed.
                    pagingBean.setTotal(entity.getTotal());
                    // An empty page clears the refresh spinner before returning; an empty first
                    // page shows the empty view, an empty later page ends load-more.
                    if (entity.getData().size() == 0) {
                        sw_refresh.setRefreshing(false);
                        if (pagingBean.getPageIndex() == 1) {
                            //暂无数据状态
                            mVaryViewHelper.showEmptyView("暂无数据");
                        } else {
                            goodsAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        return;
                    }
                    mVaryViewHelper.showDataView();
                    // Page 1 replaces the adapter data, so a refresh drops rows from earlier
                    // pages; later pages append.
                    if (pagingBean.getPageIndex() == 1) {
                        goodsAdapter.setNewData(entity.getData());
                    } else {
                        goodsAdapter.addData(entity.getData());
                    }
                    pagingBean.addIndex();
                    // The loaded count is compared with total in onLoadMore to decide
                    // whether another page exists.
                    pagingBean.setCurrentCount(goodsAdapter.getData().size());
                    sw_refresh.setRefreshing(false);
                    // Marks this load as done so the adapter can trigger the next load-more.
                    goodsAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the spinner is cleared; the page index is not advanced, so the next attempt
                // asks for the same page again.
                sw_refresh.setRefreshing(false);
            }
        });
    }

    private void getOrder() {

        // Fills the quote popup from the tapped row: inventory as the last weight, the minimum
        // price, and the id as the order id, each passed as a string.
        new QuoteDialog(_mActivity)
                .setContext(_mActivity)
                .setLastWeight(String.valueOf(selItem.getGoodsInventory()))
                .setMinPrice(String.valueOf(selItem.getMinPrice()))
                .setOrderId(String.valueOf(selItem.getId()))
                .showPopupWindow();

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
        super.netError();
        // After the base handling, it shows the loader and reloads from page 1.
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success replace the list rather than append, and makes an
        // empty result show the empty view.
        pagingBean.setPageIndex(1);
        getGoodsList();
    }

    @Override
    public void onLoadMore() {
        // With a total of 25 and, say, 10-row pages, the loaded counts go 10, 20, 25; at 25 the
        // check fails and loadMoreEnd shows the end of the list.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getGoodsList();
        } else {
            goodsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list reloads from page 1.
        if (!hidden) {
            onRefresh();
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
