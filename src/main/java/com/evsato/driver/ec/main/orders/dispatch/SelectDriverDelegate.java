/*
 * Shows the user's drivers page by page, lets them tick drivers for an order, confirms the choice
 * in a dialog and posts the dispatch. onBindView registers on the activity-scoped event bus and
 * sets up the title bar; onLazyInitView then builds the adapter, wires the clicks and loads page
 * one. The adapter's callback keeps the joined id and name strings in fields, which the submit
 * buttons check and the dispatch request sends. Paging lives in pagingBean: the index goes back to
 * 1 on refresh and moves forward after each non-empty page. A successful dispatch posts
 * EVENT_DIS_DRIVER and, like a failed one, closes this screen.
 */
package com.evsato.driver.ec.main.orders.dispatch;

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
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.driver.DriverPageType;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class SelectDriverDelegate extends BaseDelegate implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener{

    /**
     * Argument key for the order number, written by newInstance and read in onCreate.
     */
    private static final String PARAMS_SELECT_ORDER = "selectOrder";

    private RecyclerView rv_list;
    private SwipeRefreshLayout sw_refresh;
    private SelectDriverAdapter selectDriverAdapter;
    /**
     * Order to dispatch; stays null when the fragment was built without arguments.
     */
    private String mOrderNo;
    /**
     * Comma-joined ids here and pipe-joined names below, from the adapter; both are null until the
     * first check change and empty once every box is cleared.
     */
    private String selectDrivers;
    private String selectDriverNames;

    /**
     * Event string posted on the activity-scoped bus after the server accepts a dispatch.
     */
    public static final String EVENT_DIS_DRIVER = "disDriver";

    /**
     * Holds the page index, page size, loaded row count and total for the driver list requests.
     */
    private PagingBean pagingBean = new PagingBean();

    @Override
    public Object setLayout() {
        return R.layout.delegate_select_driver;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mOrderNo = args.getString(PARAMS_SELECT_ORDER);
        }
    }

    public static SelectDriverDelegate newInstance(String orderNo){

        Bundle args = new Bundle();
        args.putString(PARAMS_SELECT_ORDER, orderNo);
        SelectDriverDelegate fragment = new SelectDriverDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        // Paired with the unregister in onDestroyView; registering is what lets onTabSelectedEvent
        // receive String events.
        EventBusActivityScope.getDefault(_mActivity).register(this);

        rv_list = $(R.id.rv_list);
        sw_refresh = $(R.id.sw_refresh);

        initView();
    }

    private void initEvent() {
        // The title-bar action and the bottom button run the same submit check.
        $(R.id.tv_opera).setOnClickListener(view -> {
            submitSelectDriver();
        });

        $(R.id.tv_bottom_rob).setOnClickListener(view -> {
            submitSelectDriver();
        });


        // Looks the row up by position in the adapter's data; a tap on the row body opens that
        // driver's detail screen and a tap on the call area dials the driver's phone.
        selectDriverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SelectDriverEntity.DataBean dataBean = (SelectDriverEntity.DataBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                start(SelectDriverDetailDelegate.newInstance(dataBean));
            } else if (view.getId() == R.id.ll_call_master) {
                CommonUtils.callPhone(dataBean.getMainDriverMobile(), _mActivity);
            } else if (view.getId() == R.id.scb_select) {
                if (dataBean.getTaskStatus() == 1) {
                    ShowToast.showShortToast("司机正在承运订单，无法选择");
                }
            }
        });

        // The only place the selection fields change; each check change in the adapter overwrites
        // both.
        selectDriverAdapter.setOnSelectItemListener((selectDrivers, selectDriverNames) -> {
            this.selectDrivers = selectDrivers;
            this.selectDriverNames = selectDriverNames;
        });
    }

    private void submitSelectDriver() {
        // Both strings must be non-empty, which holds once at least one driver is checked.
        if (!TextUtils.isEmpty(selectDrivers) && !TextUtils.isEmpty(selectDriverNames)) {
            showComfit();
        } else {
            ShowToast.showShortToast("请指派拉运司机");
        }
    }

    private void initView() {
        AppCompatTextView tvTitle = $(R.id.tv_title);
        tvTitle.setText("调度司机");

        $(R.id.tv_opera).setVisibility(View.VISIBLE);

        AppCompatTextView tvDes = $(R.id.tv_opera);
        tvDes.setText("确定");

        // Back in the title bar pops this fragment without dispatching.
        $(R.id.rl_back).setOnClickListener(v -> pop());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        initContentAdapter();
        initEvent();
        // Runs after the adapter exists, so the callback always finds it.
        getDriverList();
    }

    private void initContentAdapter() {
        // All four spinner colors are the same app color.
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color)
        );
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerViewDivider divider = RecyclerViewDivider
                .with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(divider);
        selectDriverAdapter = new SelectDriverAdapter();
        selectDriverAdapter.setAnimationFirstOnly(true);
        // Reaching the list end calls onLoadMore here, which decides whether another page is
        // requested.
        selectDriverAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        rv_list.setAdapter(selectDriverAdapter);
    }

    private void getDriverList() {
        // The spinner shows for every page load, including load-more pages.
        sw_refresh.setRefreshing(true);
        // Sends the user id, the current page index and the page size as form params.
        OkGo.<String>post("https://api.logistics.example/user/vehicle/selectUserVehicle")
                .tag(this)
                .params("uid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", pagingBean.getPageSize())
                .execute(new StringDataCallBack<SelectDriverEntity>(this,SelectDriverEntity.class,false){

                    @Override
                    public void onSuccess(String body, SelectDriverEntity data) {
                        super.onSuccess(body, data);

                        if (data.isSuccess()) {

                            // The total is taken from the first response while pagingBean's total
                            // is still 0 and kept afterwards; onRefresh does not reset it.
                            if (pagingBean.getTotal() == 0) {
                                pagingBean.setTotal(data.getTotal());
                            }

                            // An empty page shows the empty view even on later pages; the refresh
                            // spinner stops and load-more completes.
                            if (data.getData() == null || data.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                selectDriverAdapter.getLoadMoreModule().loadMoreComplete();
                                mVaryViewHelper.showEmptyView("暂无数据, 请先添加司机", "添加司机");
                                return;
                            }
                            mVaryViewHelper.showDataView();

                            // Page 1 replaces the list and later pages append; for example, after
                            // page 1 addIndex moves the index to 2, so the next load-more appends
                            // page 2.
                            if (pagingBean.getPageIndex() == 1) {
                                selectDriverAdapter.setNewData(data.getData());
                            } else {
                                selectDriverAdapter.addData(data.getData());
                            }
                            // Both submit buttons are shown once any data has loaded.
                            $(R.id.tv_bottom_rob).setVisibility(View.VISIBLE);
                            $(R.id.tv_opera).setVisibility(View.VISIBLE);
                            pagingBean.addIndex();
                            // Current count is the number of loaded rows, compared with total in
                            // onLoadMore.
                            pagingBean.setCurrentCount(selectDriverAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            selectDriverAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the spinner stops; the page index is unchanged, so the next
                        // load-more asks for the same page again.
                        sw_refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 调度车辆
     */
    private void dispatchDriver() {
        // Sends the order number and the comma-joined id string chosen in the list.
        OkGo.<String>post("https://api.logistics.example/logistics_order/orderDispatch")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .params("ids", selectDrivers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The reply is parsed with the list entity class, and only its success
                        // flag and error message are read.
                        SelectDriverEntity entity = new Gson().fromJson(response.body(), SelectDriverEntity.class);

                        if (entity.isSuccess()) {
                            ShowToast.showShortToast("车辆调度成功");
                            EventBusActivityScope.getDefault(_mActivity).post(EVENT_DIS_DRIVER);
                        } else {
                            ShowToast.showShortCenterToast(entity.getErrorMsg());
                        }
                        // The screen closes after either outcome, so a failed dispatch also
                        // returns to the previous page.
                        pop();
                    }
                });
    }

    /**
     * The dialog's HTML text is built from the string resource and the pipe-joined names; only OK
     * sends the dispatch, and Cancel leaves the selection as it is.
     */
    public void showComfit(){
        new BaseDialog(_mActivity)
                .setTitle("提示")
                .setHtmlContent(R.string.text_select_driver, selectDriverNames)
                .setOkButtonRes(R.drawable.select_blue_button)
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        dispatchDriver();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                })
                .showPopupWindow();
    }

    /**
     * 添加mainView 的id
     * @return
     */
    @Override
    public int getMainView() {
        // Layout id returned to the base delegate as the main view.
        return R.id.ll_main;
    }

    /**
     * 初始化加载效果封装类的view对象
     * @return
     */
    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    /**
     * 获取当前上下文的context
     * @return
     */
    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public void netError() {
        super.netError();
        // After the base handling, opens the driver detail screen in add-driver mode with request
        // code 2.
        start(DriverDetailDelegate.newInstance(new DriverPageType(-1, "addDriver")),2);
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 so the response replaces the list instead of appending to it.
        pagingBean.setPageIndex(1);
        getDriverList();
    }

    @Override
    public void onLoadMore() {
        // Requests more only while loaded rows are fewer than the total; for example, 20 of 35
        // fetches another page, while 40 of 35 ends load-more.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getDriverList();
        } else {
            selectDriverAdapter.getLoadMoreModule().loadMoreEnd();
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Subscribe
    public void onTabSelectedEvent(String event) {
        // The bus also delivers this fragment's own disDriver event; only addDriverSuccess
        // triggers a reload.
        if (event == null) {
            return;
        }
        if (event.equals("addDriverSuccess")) {
            onRefresh();
        }
    }

}
