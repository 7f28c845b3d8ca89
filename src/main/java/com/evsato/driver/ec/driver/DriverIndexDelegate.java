/*
 * Drives the driver's home screen: a paged list of waybills requested with status 0, a top card
 * for the first waybill requested with status 1, two avatar areas (main and drawer), and a bound
 * location-upload service. onBindView finds the views, starts the warning blink, builds the list
 * adapter, draws the user from cache and loads page 1, then wires the clicks. Each time the screen
 * is shown again, onHiddenChanged refetches user info, the list and the top waybill. A found top
 * waybill binds UploadLocationService, and each service tick takes a location fix and posts it
 * with that waybill's order number. pagingBean and transit are the state these paths share.
 */
package com.evsato.driver.ec.driver;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.navigation.NavigationView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.cache.LoginUserCache;
import com.evsato.driver.ec.cache.dao.LoginUserEntity;
import com.evsato.driver.ec.driver.order.WayBillListEntity;
import com.evsato.driver.ec.driver.order.WaybillInfoEntity;
import com.evsato.driver.ec.driver.order.WaybillListAdapter;
import com.evsato.driver.ec.driver.service.UploadLocationService;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.ec.main.my.about.AboutMeDelegate;
import com.evsato.driver.ec.main.my.myinfo.MyInfoDelegate;
import com.evsato.driver.ec.main.orders.WaybillStatus;
import com.evsato.driver.ec.sign.AccountStatusManager;
import com.evsato.driver.ec.sign.SignInDelegate;
import com.evsato.driver.ec.sign.SignInUserEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.WarningDialog;
import com.evsato.driver.ec.utils.head.GlideCircleBorderTransform;
import com.evsato.driver.ec.utils.location.DFECLocationCreator;
import com.evsato.driver.ec.utils.location.IOnLocatingListener;
import com.ralneno.driver.base.utils.location.UserLocationEntity;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.ralneno.driver.base.data.net.PagingBean;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.List;

public class DriverIndexDelegate extends BaseMainDelegate implements SwipeRefreshLayout.OnRefreshListener
        , OnLoadMoreListener, ServiceConnection {
    /**
     * Set only by updateUserInfo, from a successful response; initUserInfo draws from
     * getUserEntity() rather than from this field.
     */
    private LoginUserEntity signInUserEntity;
    private AppCompatImageView iv_warning;
    private AppCompatTextView tv_about_me;
    private AppCompatTextView tv_history_order;
    private DrawerLayout view_dl;
    private NavigationView navigation_view;
    private AppCompatTextView tv_name;// 侧滑头像
    private AppCompatImageView iv_main_head;// 主头像
    private AppCompatTextView tv_main_name;// 主头像名字
    private LinearLayoutCompat ll_detail;
    private AppCompatTextView tv_bottom_rob;
    private AppCompatTextView tv_login_out;
    private SwipeRefreshLayout sw_refresh;
    private RecyclerView rv_list;
    private WaybillListAdapter waybillListAdapter;
    /**
     * Holds the next page index, the server total and the number of rows loaded; getWaybillList
     * and onLoadMore both read it.
     */
    private PagingBean pagingBean = new PagingBean();
    private View view_top_info;// 顶部信息
    private AppCompatTextView tv_goods_name;
    private AppCompatTextView tv_status;
    private AppCompatImageView iv_head;
    private AppCompatTextView tv_start_location;
    private AppCompatTextView tv_start_district;
    private AppCompatTextView tv_end_location;
    private AppCompatTextView tv_end_district;
    private AppCompatTextView tv_date;
    private AppCompatTextView tv_opera;
    /**
     * The single waybill returned by getTopWaybill, or null when there is none; the top card, its
     * click handlers and uploadLocation all read it.
     */
    private WayBillListEntity.DataBean transit;
    private AppCompatTextView tv_user_name;
    /**
     * Last fix delivered by the location listener; uploadLocation reads it right after it is
     * stored.
     */
    private BDLocation bdLocation;
    /**
     * True only while bindService has reported success; it decides whether unbindService is called
     * in getTopWaybill and onDestroy.
     */
    private boolean isServiceStart = false;

    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_index;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setSwipeBackEnable(false);
        iv_warning = $(R.id.iv_warning);
        tv_about_me = $(R.id.tv_about_me);
        tv_history_order = $(R.id.tv_history_order);
        view_dl = $(R.id.view_dl);
        navigation_view = $(R.id.navigation_view);
        tv_name = $(R.id.tv_name);
        iv_main_head = $(R.id.iv_main_head);
        tv_main_name = $(R.id.tv_main_name);
        ll_detail = $(R.id.ll_detail);
        tv_bottom_rob = $(R.id.tv_bottom_rob);
        tv_login_out = $(R.id.tv_login_out);
        sw_refresh = $(R.id.sw_refresh);
        rv_list = $(R.id.rv_list);
        tv_goods_name = $(R.id.tv_goods_name);
        tv_status = $(R.id.tv_status);
        tv_start_location = $(R.id.tv_start_location);
        tv_start_district = $(R.id.tv_start_district);
        tv_end_location = $(R.id.tv_end_location);
        tv_end_district = $(R.id.tv_end_district);
        tv_date = $(R.id.tv_date);
        tv_opera = $(R.id.tv_opera);
        view_top_info = $(R.id.view_top_info);
        tv_user_name = $(R.id.tv_user_name);
        iv_head = $(R.id.iv_head);
        // initData must run before initEvent, because initContentAdapter creates
        // waybillListAdapter, and initEvent then registers its item click listener on it.
        initAnimator();
        initData();
        initEvent();
    }

    private void initData() {
        initContentAdapter();
        initUserInfo();
        // Loads page 1 at once; the top waybill and fresh user info are fetched only in
        // onHiddenChanged.
        onRefresh();
    }

    private void updateUserInfo() {
        // Refetches the profile by uid and does not touch the list; the false flag is passed
        // through to StringDataCallBack.
        OkGo.<String>post("https://api.freight.example/user/getUserInfoByUid")
                .tag(this)
                .params("uid", AccountStatusManager.getUserID())
                .execute(new StringDataCallBack<SignInUserEntity>(this, SignInUserEntity.class, false) {
                    @Override
                    public void onSuccess(String response, SignInUserEntity signInUserEntity) {
                        super.onSuccess(response, signInUserEntity);
                        if (signInUserEntity.isSuccess()) {
                            DriverIndexDelegate.this.signInUserEntity = signInUserEntity.getData();
                            // Copies the current token onto the fresh entity before caching, so
                            // the cached login still carries a token.
                            DriverIndexDelegate.this.signInUserEntity.setToken(getToken());
                            LoginUserCache.getInstance().addLoginUserCache(DriverIndexDelegate.this.signInUserEntity);
                            initUserInfo();
                        }
                    }
                });
    }

    /**
     * Draws both avatars from the same logo: with no logo, each text view shows getImageHead();
     * with a logo, showImgHead swaps both text views for images and Glide loads the logo into
     * each.
     */
    private void initUserInfo() {
        tv_user_name.setText(AccountStatusManager.getUserName());
        String userLogo = getUserEntity().getLogo();
        if (TextUtils.isEmpty(userLogo)) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(getUserEntity().getImageHead());
            tv_user_name.setText(AccountStatusManager.getUserName());
        } else {
            showImgHead();
            // Crops the logo to a circle with a 4-wide border in the app's main colour.
            RequestOptions circleCropTransform = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity)
                    .load(userLogo)
                    .apply(circleCropTransform)
                    .into(iv_head);
        }
        // Same choice repeated for the main avatar, which uses iv_main_head and tv_main_name
        // instead of the drawer pair.
        if (TextUtils.isEmpty(userLogo)) {
            tv_main_name.setVisibility(View.VISIBLE);
            tv_main_name.setText(getUserEntity().getImageHead());
            tv_user_name.setText(AccountStatusManager.getUserName());
        } else {
            showImgHead();
            RequestOptions circleCropTransform = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(4, R.color.app_main_color));
            Glide.with(_mActivity)
                    .load(userLogo)
                    .apply(circleCropTransform)
                    .into(iv_main_head);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initWaybillDetail() {
        WayBillListEntity.DataBean data = transit;
        tv_start_location.setText(data.getStartCity());
        tv_start_district.setText(data.getStartCounty());
        tv_end_location.setText(data.getEndCity());
        tv_end_district.setText(data.getEndCounty());
        tv_goods_name.setText(data.getGoodsName());
        tv_date.setText("开始时间: " + data.getCreateTimeStr());
        tv_status.setText(WaybillStatus.returnStatus(data.getStatus()));
        // Status 0 or 1 labels the button for pickup, status 2 for unloading, and any other status
        // hides the button.
        if (data.getStatus() == 1 || data.getStatus() == 0) {
            tv_opera.setText("提货");
        } else if (data.getStatus() == 2) {
            tv_opera.setText("卸货");
        } else {
            tv_opera.setVisibility(View.GONE);
        }
    }

    private void showImgHead() {
        iv_head.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.GONE);

        iv_main_head.setVisibility(View.VISIBLE);
        tv_main_name.setVisibility(View.GONE);
    }

    private void initEvent() {
        // Both drawer entries push a new screen on top of this one.
        tv_about_me.setOnClickListener(view -> start(new AboutMeDelegate()));
        tv_history_order.setOnClickListener(view -> start(new DriverOrderDelegate()));
        // Tapping the main name opens the side drawer.
        tv_main_name.setOnClickListener(view -> {
            view_dl.openDrawer(navigation_view);
        });
        tv_bottom_rob.setOnClickListener(view -> {
            start(new MyInfoDelegate());
        });
        // Logout goes through a confirmation dialog; only its OK action signs off analytics,
        // clears every cached login and replaces this screen with sign-in.
        tv_login_out.setOnClickListener(view -> {
            // 退出登录
            new WarningDialog(_mActivity)
                    .setOnClickOkListener(() -> {
                        MobclickAgent.onProfileSignOff();
                        LoginUserCache.getInstance().clearAllCache();
                        startWithPop(new SignInDelegate());
                    })
                    .setBlurBackgroundEnable(true)
                    .showPopupWindow();
        });
        // Only taps on the row's root_item view open the detail screen; taps on other child views
        // do nothing here.
        waybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WayBillListEntity.DataBean model = (WayBillListEntity.DataBean) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.root_item) {
                start(DriverOrderInfoDelegate.newInstance(model));
            }
        });
        // Both the button and the whole card open the detail screen for transit, which
        // getTopWaybill sets whenever it makes the card visible.
        tv_opera.setOnClickListener(view -> start(DriverOrderInfoDelegate.newInstance(transit)));
        view_top_info.setOnClickListener(view -> start(DriverOrderInfoDelegate.newInstance(transit)));
    }

    /**
     * Requests 10 waybills with status 0 for the page in pagingBean; page 1 replaces the adapter
     * data and later pages are appended.
     */
    private void getWaybillList() {
        OkGo.<String>post("https://api.freight.example/logisticsOrderWaybill/getLogisticsOrderWaybillListByUid")
                .tag(this)
                .params("mainDriverUid", getUserId())
                .params("page", pagingBean.getPageIndex())
                .params("rows", "10")
                .params("status", "0")
                .execute(new StringDataCallBack<WayBillListEntity>(this, WayBillListEntity.class) {
                    @Override
                    public void onSuccess(String response, WayBillListEntity entity) {
                        super.onSuccess(response, entity);
                        if (entity.isSuccess()) {// 请求成功
                            // The total is taken from every first-page response, so a refresh
                            // picks up a total that changed on the server.
                            if (pagingBean.getPageIndex() == 1 || pagingBean.getTotal() == 0) {
                                pagingBean.setTotal(entity.getTotal());
                            }
                            List<WayBillListEntity.DataBean> data = entity.getData();
                            // The empty view is shown only when both the new page and the list on
                            // screen are empty, so an empty later page keeps the rows already
                            // loaded. That early return stops the refresh spinner but not
                            // load-more.
                            if (data.size() == 0 && waybillListAdapter.getData().size() == 0) {
                                sw_refresh.setRefreshing(false);
                                mVaryViewHelper.showEmptyView("暂无数据");
                                return;
                            } else {
                                mVaryViewHelper.showDataView();
                            }
                            if (pagingBean.getPageIndex() == 1) {
                                waybillListAdapter.setNewData(data);
                            } else {
                                waybillListAdapter.addData(data);
                            }
                            // Advances to the next page only after a non-empty success, so an
                            // empty or failed response leaves the index where it was.
                            pagingBean.addIndex();
                            // The current count is what onLoadMore compares with the
                            // total to decide whether another page exists.
                            pagingBean.setCurrentCount(waybillListAdapter.getData().size());
                            sw_refresh.setRefreshing(false);
                            waybillListAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Asks for one waybill with status 1 (page 1, one row) and treats it as the trip in progress.
     */
    private void getTopWaybill() {
        OkGo.<String>post("https://api.freight.example/logisticsOrderWaybill/getLogisticsOrderWaybillListByUid")
                .tag(this)
                .params("mainDriverUid", AccountStatusManager.getUserID())
                .params("page", "1")
                .params("rows", "1")
                .params("status", "1")
                .execute(new StringDataCallBack<WayBillListEntity>(this, WayBillListEntity.class) {
                    @Override
                    public void onSuccess(String response, WayBillListEntity entity) {
                        super.onSuccess(response, entity);
                        if (entity.isSuccess()) {// 请求成功
                            List<WayBillListEntity.DataBean> data = entity.getData();
                            if (data.size() > 0) {
                                view_top_info.setVisibility(View.VISIBLE);
                                transit = data.get(0);
                                initWaybillDetail();
                                // Binds the upload service; its ticks then drive uploadLocation
                                // through onServiceConnected.
                                startService();
                            } else {
                                // With no waybill in progress the card is hidden, transit is
                                // cleared so uploadLocation sends nothing, and a bound service is
                                // unbound.
                                view_top_info.setVisibility(View.GONE);
                                transit = null;
                                if (isServiceStart) {
                                    _mActivity.unbindService(DriverIndexDelegate.this);
                                    isServiceStart = false;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts the last fix as "latitude,longitude" with transit's order number, for example 31.2 and
     * 121.5 become "31.2,121.5"; vehicleId is filled with transit's main-driver uid.
     */
    private void uploadLocation() {
        if (transit != null) {
            String pos = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
            OkGo.<String>post("https://api.freight.example/logisticsOrderWaybill/getLogisticsOrderWaybillListByMainDriverUidAndLogisticsOrderNo")
                    .tag(this)
                    .params("logisticsOrderNo", transit.getLogisticsOrderNo())
                    .params("vehicleId", transit.getMainDriverUid())
                    .params("position", pos)
                    .execute(new StringDataCallBack<WaybillInfoEntity>(this, WaybillInfoEntity.class, false) {
                        @Override
                        public void onSuccess(String response, WaybillInfoEntity entity) {
                            super.onSuccess(response, entity);
                        }
                    });
        }
    }

    private void startService() {
        // BIND_AUTO_CREATE creates the service if it is not already running; the result of
        // bindService is kept so that unbinding happens only after a successful bind.
        isServiceStart = _mActivity.bindService(new Intent(_mActivity, UploadLocationService.class), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * 初始化recyclerView
     */
    private void initContentAdapter() {
        // 设置刷新
        sw_refresh.setOnRefreshListener(this);
        // The same colour is given four times, so the refresh spinner never changes colour.
        sw_refresh.setColorSchemeColors(getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color),
                getResources().getColor(R.color.app_sub_main_color));
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a transparent 5 dp gap between rows.
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        waybillListAdapter = new WaybillListAdapter();
        // setAnimationFirstOnly(true) runs the item animation only the first time a row appears.
        waybillListAdapter.setAnimationFirstOnly(true);
        // Load-more callbacks land in onLoadMore, which checks the count against the total.
        waybillListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        rv_list.setAdapter(waybillListAdapter);
    }

    private void initAnimator() {
        // Blinks the warning icon from opaque to clear and back every 2000 ms, restarting forever;
        // nothing here stops it.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(iv_warning, "alpha", 1, 0, 1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    @Override
    public void netError() {
        super.netError();
        // A network error retries by reloading the list from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next success replace the list and re-read the total.
        pagingBean.setPageIndex(1);
        getWaybillList();
    }

    @Override
    public void onLoadMore() {
        // Worked example: with a total of 23, loads leave the count at 10, then 20, then 23, and
        // only at 23 does loadMoreEnd stop further requests.
        if (pagingBean.getCurrentCount() < pagingBean.getTotal()) {
            getWaybillList();
        } else {
            waybillListAdapter.getLoadMoreModule().loadMoreEnd();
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
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Casts the binder to the service's own Binder class, so it only works with a binder
        // returned by UploadLocationService.
        UploadLocationService uploadLocationService = ((UploadLocationService.Binder) service).getService();
        // On every tick a new location request starts without a loading dialog; a fix is stored
        // and uploaded, and a failure shows its message as a toast.
        uploadLocationService.setOnTimeTickListener(() ->
                DFECLocationCreator.getInstance()
                        .setContext(_mActivity)
                        .showLoading(false)
                        .setIOnLocatingListener(new IOnLocatingListener() {
                            @Override
                            public void locatingFinish(UserLocationEntity userLocationEntity, BDLocation location) {
                                bdLocation = location;
                                uploadLocation();
                            }

                            @Override
                            public void onLocatingFail(String faileMessage) {
                                ShowToast.showShortCenterToast(faileMessage);
                            }
                        })
                        .startLocation());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the screen becomes visible again, not when it is hidden.
        if (!hidden) {
            updateUserInfo();
            onRefresh();
            getTopWaybill();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds on destroy only if a bind succeeded, so a screen that never bound the service
        // skips unbindService.
        if (isServiceStart) {
            _mActivity.unbindService(this);
            isServiceStart = false;
        }

    }
}
