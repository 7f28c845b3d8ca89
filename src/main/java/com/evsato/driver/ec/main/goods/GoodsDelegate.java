/*
 * Runs the goods list screen: pull-to-refresh, paged load-more, an unread-message strip with a
 * short message list above the goods, and quoting on a chosen row. pagingBean is the shared paging
 * state: onRefresh resets it to page 1, each successful goods response advances it and records the
 * total and the row count, and onLoadMore compares the two counts. A row's grab button stores the
 * row in selItem, asks for confirmation, then opens the quote dialog with that item. The list also
 * reloads when the page is shown again, after a network error, and when the event bus posts
 * EVENT_UPDATE_LIST.
 */
package com.evsato.driver.ec.main.goods;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.ec.main.goods.detail.GoodsDetailDelegate;
import com.evsato.driver.ec.main.goods.filtrate.GoodsFiltrateDialog;
import com.evsato.driver.ec.main.goods.search.SearchGoodsDelegate;
import com.evsato.driver.ec.main.goods.warning.WarningMessageAdapter;
import com.evsato.driver.ec.main.my.message.MyMessageDelegate;
import com.evsato.driver.ec.main.my.message.MyMessageEntity;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.utils.BaseDateEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.appupload.CheckAndUpdate;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.dialog.input.QuoteDialog;
import com.ralneno.driver.base.widget.loader.BaoLoader;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.LinkedHashMap;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 找货页面处理
 */
public class GoodsDelegate extends BaseMainDelegate implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * String event posted on the activity-scoped event bus; onTabSelectedEvent clears and reloads
     * the list when it receives this value.
     */
    public static final String EVENT_UPDATE_LIST = "updateList";
    /**
     * 报价消息列表
     */
    private RecyclerView rv_top_list;
    /**
     * 数据列表
     */
    private RecyclerView rv_list;
    private AppCompatImageView iv_warning;
    private SwipeRefreshLayout sw_refresh;
    private View view_filtrate;

    private GoodsAdapter goodsAdapter;
    private WarningMessageAdapter warningMessageAdapter;

    private PagingBean pagingBean = new PagingBean();
    /**
     * Row last clicked in the goods list; it is set before the confirm dialog opens and read by
     * getOrder once that dialog is accepted.
     */
    private GoodsEntity.DataBean selItem;

    @Override
    public Object setLayout() {
        return R.layout.delegate_goods;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setSwipeBackEnable(false);
        // Registered here and unregistered in onDestroy, so onTabSelectedEvent receives posts on
        // this activity's bus while the delegate lives.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        iv_warning = $(R.id.iv_warning);
        // 报价消息list
        rv_top_list = $(R.id.rv_top_list);
        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);
        // 筛选弹窗的显示位置
        view_filtrate = $(R.id.view_filtrate);
        // The init calls need the views found above. initContentAdapter creates goodsAdapter, so
        // it must run before initEvent, which adds listeners to it. onRefresh comes last so the
        // first response has an adapter to fill.
        initTopAdapter();
        initContentAdapter();
        initAnimator();
        initEvent();
        onRefresh();
        checkVersion();
    }

    private void initEvent() {
        // The tapped control decides the action: the grab button asks for confirmation before
        // quoting, and the row body opens the detail page for the same item.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 点击报价后的事件
            selItem = (GoodsEntity.DataBean) adapter.getItem(position);
            if (view.getId() == R.id.tv_grab) {

                getOrderDialog();

            } else if (view.getId() == R.id.item_root) {
                // 查看详情
                getParentDelegate().start(GoodsDetailDelegate.newInstance(selItem), SINGLETASK);
            }
        });

        // 点击筛选框
        $(R.id.ll_goods).setOnClickListener(view -> new GoodsFiltrateDialog(_mActivity)
                .setOnFiltrateInfoListener(filtrateEntity -> {
                    // 获取筛选条件返回
                    getParentDelegate().start(SearchGoodsDelegate.newInstance(filtrateEntity), SINGLETASK);
                })
                .showPopupWindow(view_filtrate));

        // The warning strip and the message rows in the top list both open the message page.
        $(R.id.ll_warning_content).setOnClickListener(view -> {
            getParentDelegate().start(new MyMessageDelegate(), SINGLETASK);
        });

    }

    private void initTopAdapter() {
        rv_top_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        warningMessageAdapter = new WarningMessageAdapter();
        // Item animation plays only on a row's first appearance, not each time it scrolls back
        // into view.
        warningMessageAdapter.setAnimationFirstOnly(true);
        rv_top_list.setAdapter(warningMessageAdapter);
        rv_top_list.setNestedScrollingEnabled(false);
        warningMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_item) {
                getParentDelegate().start(new MyMessageDelegate(), SINGLETASK);
            }
        });
    }

    private void initContentAdapter() {
        // This delegate is both the refresh listener and the load-more listener, so a pull calls
        // onRefresh and reaching the end of the list calls onLoadMore.
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color)
        );

        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Rows are separated by a 5 dp divider in the text_color_tran color.
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setAnimationFirstOnly(true);
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            getParentDelegate().start(new MyMessageDelegate(), SINGLETASK);
        });
    }

    private void getGoodsList() {

        // The spinner is cleared once the response or error arrives, whatever its success flag.
        sw_refresh.setRefreshing(true);
        // Requests one page, sending the page index and page size from pagingBean plus the carrier
        // user id; the tag ties the request to this delegate.
        OkGo.<String>post("https://api.driver.example/logistics/market/logisticsInfoList")
                .tag(this)
                .params("page", pagingBean.getPageIndex())
                .params("rows", pagingBean.getPageSize())
                .params("carrierUid", AccountStatusManager.getUserID())
                .execute(new StringDataCallBack<GoodsEntity>(this, GoodsEntity.class, false) {
                    @Override
                    public void onSuccess(String response, GoodsEntity goodsEntity) {
                        super.onSuccess(response, goodsEntity);
                        if (goodsEntity.isSuccess()) {
                            // The total is taken from every successful response, so a change in
                            // the server total is followed.
                            pagingBean.setTotal(goodsEntity.getTotal());
                            // The empty view is shown only when the response has no rows and the
                            // adapter holds none. A refresh that returns no rows while rows are
                            // shown fails this check, and setNewData below then replaces them with
                            // the empty list.
                            if (goodsEntity.getData().size() == 0 && goodsAdapter.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                                mVaryViewHelper.showEmptyView("暂无数据");
                                return;
                            }
                            mVaryViewHelper.showDataView();
                            // Page 1 replaces the adapter data, so a refresh drops the old rows;
                            // later pages are appended.
                            if (pagingBean.getPageIndex() == 1) {
                                goodsAdapter.setNewData(goodsEntity.getData());
                            } else {
                                goodsAdapter.addData(goodsEntity.getData());
                            }
                            // The page advances only after a successful response, so a failed
                            // load-more asks for the same page again. Example with 10 rows per
                            // page and a total of 25: after pages 1 and 2 currentCount is 20,
                            // below 25, so onLoadMore requests page 3. After that page the count
                            // is 25 and paging ends.
                            pagingBean.addIndex();
                            // currentCount is the number of rows held, compared with total in
                            // onLoadMore to decide whether to stop paging.
                            pagingBean.setCurrentCount(goodsAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            goodsAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            // A response flagged unsuccessful leaves the data and the page
                            // untouched; it only stops the spinner and the load-more state.
                            sw_refresh.setRefreshing(false);
                            goodsAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure also ends both indicators, so another pull or
                        // load-more can start.
                        sw_refresh.setRefreshing(false);
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });

    }

    /**
     * Confirmation step before quoting: OK opens the quote dialog, and cancel does nothing.
     */
    private void getOrderDialog() {
        BaseDialog orderDialog = new BaseDialog(_mActivity);
        orderDialog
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

    /**
     * 选择货源，报价
     */
    private void getOrder() {
        // Reads selItem, which the row click set. The item's inventory, minimum price and id are
        // passed to the dialog as strings.
        QuoteDialog quoteDialog = new QuoteDialog(_mActivity);
        quoteDialog.setContext(_mActivity)
                .setLastWeight(String.valueOf(selItem.getGoodsInventory()))
                .setMinPrice(String.valueOf(selItem.getMinPrice()))
                .setOrderId(String.valueOf(selItem.getId()))
                .showPopupWindow();
    }

    private void getMessage() {
        // Loads up to 10 messages for the top list, using the page index held in pagingBean.
        OkGo.<String>post("https://api.driver.example/message/getMessageList")
                .tag(this)
                .params("uid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", 10)
                .execute(new StringDataCallBack<MyMessageEntity>(this, MyMessageEntity.class, false) {
                    @Override
                    public void onSuccess(String response, MyMessageEntity myMessageEntity) {
                        super.onSuccess(response, myMessageEntity);
                        if (myMessageEntity.isSuccess()) {
                            // Only a non-empty list replaces the top list; an empty result keeps
                            // the rows already shown.
                            if (myMessageEntity.getData().size() > 0) {
                                // 有数据
                                warningMessageAdapter.setNewData(myMessageEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 获取未读消息数
     */
    private void getUnReadMessage() {
        OkGo.<String>post("https://api.driver.example/message/getMessageCount")
                .params("uid", getUserId())
                .tag(this)
                .execute(new StringDataCallBack<BaseDateEntity>(this, BaseDateEntity.class, false) {
                    @Override
                    public void onSuccess(String response, BaseDateEntity baseDateEntity) {
                        super.onSuccess(response, baseDateEntity);
                        // The count comes back as text and is parsed as a decimal integer. Above
                        // zero, the message list is fetched and the warning strip is shown; zero
                        // hides the strip. A failed or empty response leaves the strip as it was.
                        if (baseDateEntity.isSuccess() && !TextUtils.isEmpty(baseDateEntity.getData())) {
                            if (Integer.parseInt(baseDateEntity.getData()) > 0) {
                                getMessage();
                                $(R.id.ll_warning_content).setVisibility(View.VISIBLE);
                            } else {
                                $(R.id.ll_warning_content).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void checkVersion() {
        // Sends the installed version name and the channel to the update checker; startUpdate runs
        // the check with these parameters.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("version", AppUtils.getAppVersionName());
        params.put("channel", "android");
        CheckAndUpdate.getInstance()
                .setUrl("https://api.driver.example/cms/getRmsAppVersionInfo")
                .setContext(_mActivity)
                .setParams(params)
                .startUpdate();
    }

    /**
     * This and the next two methods give the base class the main content view id, the
     * VaryViewHelper and the activity as context.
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

    private void initAnimator() {
        // The warning icon fades out and back in over 2 seconds. A repeat count of -1 is
        // ValueAnimator.INFINITE, so it loops without end.
        ValueAnimator animator = ObjectAnimator.ofFloat(iv_warning, "alpha", 1.0F, 0.0F, 1.0F);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.setDuration(2000);
        animator.start();
    }


    @Override
    public void netError() {
        // After the base handling, a loading indicator is shown and the list is reloaded from page
        // 1.
        super.netError();
        BaoLoader.showLoading(_mActivity);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 first makes the response replace the list instead of appending to
        // it. The unread count is requested only when there is a user entity with a uid.
        pagingBean.setPageIndex(1);
        getGoodsList();
        if (getUserEntity() != null && getUserEntity().getUid() != null) {
            getUnReadMessage();
        }
    }

    @Override
    public void onLoadMore() {

        // Fetches the next page while fewer rows are held than the server total. Otherwise it
        // marks loading as finished so the footer stops asking.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getGoodsList();
        } else {
            goodsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the page is shown again after being hidden.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        // Page start and end are logged under the same name in onResume and onPause, so analytics
        // measure the time this page is on screen.
        super.onResume();
        // 统计页面
        MobclickAgent.onPageStart("货源页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("货源页面");
    }

    @Subscribe
    public void onTabSelectedEvent(String s) {
        // Null and any string other than EVENT_UPDATE_LIST are ignored. For that event the rows
        // are cleared and the list redrawn at once, so the old rows are gone before onRefresh's
        // response arrives.
        if (s == null) return;
        switch (s) {
            case EVENT_UPDATE_LIST:
                // 更新列表信息
                goodsAdapter.getData().clear();
                goodsAdapter.notifyDataSetChanged();
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onBindView.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
