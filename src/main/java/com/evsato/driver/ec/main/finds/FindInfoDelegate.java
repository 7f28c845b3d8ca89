/*
 * Shows the supply-and-demand list as a main-screen tab, with a row of type buttons,
 * pull-to-refresh, load-more paging and a filter popup. Each button's tag is an index into
 * PARAMS_LIST_TYPE; a click highlights the button, sets pageType and reloads from page 1.
 * getOrderList posts the type, status 1 and the current page. It then replaces the adapter data
 * (page 1) or appends to it, and advances a PagingBean that also holds the server total for
 * load-more. Refreshes also come from the first onSupportVisible, a disDriver event and a
 * network-error retry.
 */
package com.evsato.driver.ec.main.finds;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.ec.main.finds.filtrate.NeedFiltrateDialog;
import com.evsato.driver.ec.main.finds.filtrate.NeedFindEntity;
import com.evsato.driver.ec.main.finds.result.FindSearchListDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：供求信息
 **/
public class FindInfoDelegate extends BaseMainDelegate implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the type buttons. Each child must be an AppCompatTextView, because resetView and
     * changeMenuView cast them, and its tag must parse to an int from 0 to 4 for onClick.
     */
    private LinearLayoutCompat ll_order_root_menu;

    private int mClickIndex = 0; //用于判断点击菜单栏
    private int infoType = 0;// 公共数据的类型
    /**
     * The last filter chosen in the popup. It is passed on only to the search-result page and does
     * not change this list.
     */
    private NeedFindEntity mNeedFindEntity;
    private int count = 0; //用来判断是否加载

    /**
     * Values sent as the type parameter. Index 0, buy, is the default, and a clicked tag selects
     * the others.
     */
    private String[] PARAMS_LIST_TYPE = {"buy", "sell", "have", "use", "other"};

    private String pageType = "";


    private FindAdapter findAdapter;
    //刷新布局
    private SwipeRefreshLayout sw_refresh;
    /**
     * Tracks the page index, the server total and the loaded count. It is created in the
     * constructor, so it exists before any callback runs.
     */
    private PagingBean pagingBean;
    private RecyclerView rv_list;


    public FindInfoDelegate() {
        pagingBean = new PagingBean();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_find_info;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View root) {
        setSwipeBackEnable(false);
        ll_order_root_menu = (LinearLayoutCompat) $(R.id.ll_order_root_menu);
        sw_refresh = (SwipeRefreshLayout) $(R.id.sw_refresh);
        rv_list = (RecyclerView) $(R.id.rv_list);
        // initView must run before initEvent, because initEvent sets a listener on the adapter
        // that initView creates.
        initView();
        initEvent();
    }

    private void initEvent() {
        findAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // 展开或收起
                case R.id.rl_count:
                    findAdapter.openAndClose(position);
                    break;
            }
        });
        // 筛选
        $(R.id.ll_filtrate).setOnClickListener(view -> {
            new NeedFiltrateDialog(_mActivity)
                    .setOnFiltrateInfoListener(needFindEntity -> {
                        mNeedFindEntity = needFindEntity;

                        // Opens the result page from the parent container with request code 2 and
                        // the chosen filter; this list keeps its current type.
                        getParentDelegate().start(FindSearchListDelegate.newInstance(mNeedFindEntity), 2);
                    }).showPopupWindow($(R.id.view_popup));

        });


    }

    private void initView() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("供求信息");
        // ll_filtrate
        $(R.id.ll_filtrate).setVisibility(View.VISIBLE);
        resetView();
        changeMenuView(mClickIndex);// 选中菜单
        pageType = PARAMS_LIST_TYPE[0];
        initContentAdapter();
        // The first load is delayed 300 ms on the app handler. onSupportVisible can also refresh,
        // so page 1 may be requested twice.
        Bao.getHandler().postDelayed(this::getOrderList, 300);
    }

    // 点击菜单高亮显示
    private void changeMenuView(int index) {
        resetView();
        // 获取点击的child
        final AppCompatTextView childView = (AppCompatTextView) ll_order_root_menu.getChildAt(index);
        childView.setBackgroundResource(R.drawable.btn_roundness_blue);
        childView.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_color_fff));
        childView.getPaint().setFakeBoldText(true);

    }

    // 初始化tab
    private void resetView() {
        // This local count shadows the field of the same name and only bounds the loop.
        int count = ll_order_root_menu.getChildCount();
        for (int i = 0; i < count; i++) {
            // 获取root的child
            AppCompatTextView childView = (AppCompatTextView) ll_order_root_menu.getChildAt(i);
            childView.setBackgroundResource(R.drawable.bg_roundness_white);
            childView.setTextColor(ContextCompat.getColor(_mActivity, R.color.app_main_text_color));
            childView.getPaint().setFakeBoldText(false);
            // Every button is bound again to this page's onClick on each reset.
            childView.setOnClickListener(this);
        }
    }

    /**
     * 初始化适配器，和刷新样式
     */
    private void initContentAdapter() {
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(10f))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        findAdapter = new FindAdapter();
        //动画只在第一次加载时生效
        findAdapter.setAnimationFirstOnly(true);
        rv_list.setAdapter(findAdapter);
        // onLoadMore runs when the list is scrolled to its end. It either sends another request or
        // ends load-more.
        findAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

    }

    /**
     * 获取列表数据
     */
    private void getOrderList() {
        // The spinner is shown for both refreshes and load-more requests, and every callback path
        // below turns it off.
        sw_refresh.setRefreshing(true);
        PostRequest<String> request = OkGo.post("https://api.freight.example/purchase/getMarketList");
        request.tag(this);
        // The page sent is the index before this request. addIndex advances it only after a
        // successful, non-empty response, so a failed page is requested again on retry.
        request.params("type", pageType, new boolean[0]);
        request.params("status", 1, new boolean[0]);
        request.params("page", pagingBean.getPageIndex(), new boolean[0]);
        request.execute(new StringDataCallBack<FindInfoEntity>(this, FindInfoEntity.class, false) {

            @Override
            public void onSuccess(String json, FindInfoEntity findInfoEntity) {
                super.onSuccess(json, findInfoEntity);
                if (findInfoEntity.isSuccess()) {
                    // The total is stored once per refresh; onRefresh clears it so a later tab
                    // or refresh takes the new total.
                    if (pagingBean.getTotal() == 0) {
                        pagingBean.setTotal(findInfoEntity.getTotal());
                    }
                    if (findInfoEntity.getData() == null || findInfoEntity.getData().size() == 0) {
                        // Stops the refresh spinner and ends load-more; only page 1 shows the empty view.
                        sw_refresh.setRefreshing(false);
                        if (pagingBean.getPageIndex() == 1) {
                            mVaryViewHelper.showEmptyView("暂无数据");
                        }
                        findAdapter.getLoadMoreModule().loadMoreEnd();
                        return;
                    }
                    mVaryViewHelper.showDataView();
                    // Page 1 replaces the list, so a refresh or a tab switch drops the rows of the
                    // previous type; later pages append.
                    if (pagingBean.getPageIndex() == 1) {
                        findAdapter.setNewData(findInfoEntity.getData());
                    } else {
                        findAdapter.addData(findInfoEntity.getData());
                    }
                    pagingBean.addIndex();
                    // The loaded count is the adapter's total number of rows, compared with the
                    // server total in onLoadMore. For example, a total of 25 with 20 rows loaded
                    // requests one more page, while 25 of 25 ends paging.
                    pagingBean.setCurrentCount(findAdapter.getData().size());
                    sw_refresh.setRefreshing(false);
                    findAdapter.getLoadMoreModule().loadMoreComplete();
                    // Resetting count lets the next onSupportVisible refresh the list once more.
                    count = 0;
                } else {
                    sw_refresh.setRefreshing(false);
                    // A failure reported by the server marks load-more as failed, while an HTTP
                    // error in onError only stops the spinner.
                    findAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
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
    public void netError() {
        super.netError();
        // Shows the global loader and reloads from page 1.
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }


    @Override
    public void onRefresh() {
        // Every refresh path goes through here, so paging always restarts at page 1.
        pagingBean.setPageIndex(1);
        pagingBean.setTotal(0);
        getOrderList();
    }

    /**
     * 注册广播bus
     */
    @Subscribe
    public void onTabSelectedEvent(String event) {
        if (event == null) {
            return;
        }
        // Only the exact string disDriver triggers a refresh; any other String event on the bus is
        // ignored.
        if (event.equals("disDriver")) {
            onRefresh();
        } else {
            return;
        }
    }

    @Override
    public void onLoadMore() {
        // If no total has been stored yet, it stays 0, so load-more ends at once.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getOrderList();
        } else {
            findAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onSupportVisible() {
        // Counts the times the tab became visible since the last successful load, and only the
        // first of them refreshes. getOrderList resets it on success, so after a failed load,
        // showing the tab again does not refresh until a load succeeds.
        count++;
        if (count == 1) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // Each button needs a tag that parses as an integer. A missing tag, or one above 4, throws
        // here or at the array lookup below.
        int index = Integer.parseInt(view.getTag().toString());
        changeMenuView(index);// 选中菜单
        infoType = index;// 点击的值类型
        pageType = PARAMS_LIST_TYPE[infoType];
        onRefresh();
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
