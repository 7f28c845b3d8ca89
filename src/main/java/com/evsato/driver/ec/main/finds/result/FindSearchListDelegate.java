/*
 * Fragment that shows paged search results for needs, filtered by a NeedFindEntity passed in its
 * arguments. newInstance stores the entity, and onCreate reads it back. onBindView builds the
 * swipe-refresh list and starts the first load 300 ms later. getOrderList posts the query with the
 * current page and any filters that are set. A first page replaces the list and a later page is
 * appended; after either, the page index advances and the loaded count is recorded.
 * Pull-to-refresh and network retry start again at page 1. Load-more fetches another page only
 * while fewer rows are loaded than the total. All three paths share the paging state in
 * pagingBean.
 */
package com.evsato.driver.ec.main.finds.result;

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
import com.evsato.driver.ec.main.finds.FindAdapter;
import com.evsato.driver.ec.main.finds.FindInfoEntity;
import com.evsato.driver.ec.main.finds.filtrate.NeedFindEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class FindSearchListDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private FindAdapter findAdapter;

    /**
     * Argument key that links newInstance to onCreate.
     */
    private static final String PARAMS_SEARCH_FIND = "searchFind";

    private RecyclerView rv_list;

    private SwipeRefreshLayout sw_refresh;

    private PagingBean pagingBean = new PagingBean();

    private NeedFindEntity mNeedFindEntity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the entity stays null, and getOrderList then sends no filter
            // parameters.
            mNeedFindEntity = (NeedFindEntity) args.getSerializable(PARAMS_SEARCH_FIND);
        }
    }

    public static FindSearchListDelegate newInstance(NeedFindEntity order) {

        final Bundle args = new Bundle();
        args.putSerializable(PARAMS_SEARCH_FIND, order);
        final FindSearchListDelegate delegate = new FindSearchListDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_find_search;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        sw_refresh = $(R.id.sw_refresh);
        rv_list = $(R.id.rv_list);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Tapping a row's rl_count view toggles that row open or closed through the adapter.
        findAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.rl_count) {
                findAdapter.openAndClose(i);
            }
        });
    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("筛选结果");
        $(R.id.rl_back).setOnClickListener(v -> {
            pop();
        });

        initContentAdapter();
        // The first load runs 300 ms later through the app's handler instead of during view
        // binding.
        Bao.getHandler().postDelayed(() -> {
            getOrderList();
        }, 300);

    }

    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        // The refresh spinner cycles through four colors, all set to the same one here.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        findAdapter = new FindAdapter();
        findAdapter.setAnimationFirstOnly(true);
        // The load-more module calls onLoadMore when the list is scrolled near its end.
        findAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(findAdapter);
    }

    private void getOrderList() {
        sw_refresh.setRefreshing(true);
        PostRequest request = OkGo.<String>post("https://api.market.example/purchase/getMarketList");
        // Tagging the request with this fragment lets OkGo cancel it by that tag.
        request.tag(this);
        request.params("status", 1);
        // Pages are counted from 1, and page 1 is treated as a fresh list in onSuccess.
        request.params("page", pagingBean.getPageIndex());
        if (mNeedFindEntity != null) {
            // filtrate code "0" sorts by creation time, "1" by urgency
            if (mNeedFindEntity.getFiltrateCode() != null) {
                if (mNeedFindEntity.getFiltrateCode().equals("0"))
                    request.params("timeStatus", "0");
                if (mNeedFindEntity.getFiltrateCode().equals("1"))
                    request.params("urgentStatus", "0");
            }
            if (mNeedFindEntity.getLocation() != null) {
                // The chosen location is sent as the province parameter.
                request.params("province", mNeedFindEntity.getLocation());
            }
            if (mNeedFindEntity.getCarType() != null) {
                request.params("vehicleType", mNeedFindEntity.getCarType());
            }
            if (mNeedFindEntity.getKeyText() != null) {
                request.params("productName", mNeedFindEntity.getKeyText());
            }
        }
        // The callback parses the response body into a FindInfoEntity before onSuccess runs.
        request.execute(new StringDataCallBack<FindInfoEntity>(this, FindInfoEntity.class, false) {
            @Override
            public void onSuccess(String result, FindInfoEntity bean) {
                super.onSuccess(result, bean);
                if (bean.isSuccess()) {
                    // Total is taken only while it is 0, so later pages never change it; onRefresh
                    // resets it.
                    if (pagingBean.getTotal() == 0) {
                        pagingBean.setTotal(bean.getTotal());
                    }
                    // An empty first page shows the empty view; an empty later page ends load-more.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        sw_refresh.setRefreshing(false);
                        if (pagingBean.getPageIndex() == 1) mVaryViewHelper.showEmptyView("暂无数据");
                        else findAdapter.getLoadMoreModule().loadMoreEnd();
                        return;
                    } else {
                        mVaryViewHelper.showDataView();
                        if (pagingBean.getPageIndex() == 1) {
                            findAdapter.setNewData(bean.getData());
                        } else {
                            findAdapter.addData(bean.getData());
                        }
                        // The index advances only after a non-empty page. An empty page therefore
                        // never moves past the last real page.
                        pagingBean.addIndex();
                        // The current count drives onLoadMore: with 20 loaded of 45
                        // another page is fetched, at 45 of 45 loading ends.
                        pagingBean.setCurrentCount(findAdapter.getData().size());
                    }
                }
                // This is also reached when isSuccess is false. The spinner stops and load-more
                // completes, but the list and page index stay unchanged.
                sw_refresh.setRefreshing(false);
                findAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the spinner stops. The page index is unchanged, so the next
                // attempt asks for the same page.
                sw_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void netError() {
        super.netError();
        // A network error shows the loader and reloads from page 1.
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The total is taken again from the first page.
        pagingBean.setPageIndex(1);
        pagingBean.setTotal(0);
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // If no first page has succeeded, the total is still 0, so no request is made and loading
        // ends.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getOrderList();
        } else {
            findAdapter.getLoadMoreModule().loadMoreEnd();
        }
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
