/*
 * Shows a vehicle's carriage track for one waybill as a map with the device's own position and a
 * route between the waybill's start and end cities, under a bottom sheet of driver details,
 * waybill details and a log timeline. Binding wires the views and the bottom sheet, then posts the
 * waybill request after 300 ms. A successful waybill response fills the driver and waybill views,
 * starts an asynchronous route search and then requests the logs, whose response fills the
 * timeline. Each resume starts locating. The first fix sets up the map's location layer and the
 * orientation sensor, and sensor events then turn the location marker. The fields bdLocation,
 * mBaiDuMap, overlay and currentZoomNum are shared by these paths and by the locate and zoom
 * buttons.
 */
package com.evsato.driver.ec.driver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.driver.order.timeline.DriverTimeLineAdapter;
import com.evsato.driver.ec.main.my.driver.DriverPageType;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailDelegate;
import com.evsato.driver.ec.main.my.driver.detail.WaybillLogs;
import com.evsato.driver.ec.main.orders.detail.OrderInfoEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.location.DFECLocationCreator;
import com.evsato.driver.ec.utils.location.IOnLocatingListener;
import com.ralneno.driver.base.utils.location.UserLocationEntity;
import com.evsato.driver.ec.utils.overlayutil.MassTransitRouteOverlay;
import com.evsato.driver.ec.utils.overlayutil.OverlayManager;
import com.evsato.driver.ec.utils.storage.SPUtil;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * <p>
 * 承运轨迹
 */

public class DriverOrderDetailDelegate extends BaseDelegate implements SensorEventListener {

    private LinearLayoutCompat ll_order_num;

    @SuppressLint("SetTextI18n")
    @Override
    public Object setLayout() {
        return R.layout.delegate_driver_order;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // The order matters: initView fills the view fields that initData's listeners and
        // initEvent's bottom sheet setup read, so either of them run first would find those fields
        // null.
        initView();
        initData();
        initEvent();
        getLocationPermission();
        // The waybill request is delayed by 300 ms after binding, and its callback calls drawLine,
        // which uses mBaiDuMap inside the route listener. mBaiDuMap is normally set in initMap after
        // a location fix; if the route result arrives before the first fix, the listener takes the
        // map from mMapView instead.
        Bao.getHandler().postDelayed(this::getWayBillDetail, 300);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vehiclesBean is read here, before onBindView runs, so the delayed waybill request can
        // use it; newInstance is the way it gets stored under the key pageType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehiclesBean = (OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean) bundle.getSerializable("pageType");
        }
    }

    /**
     * Puts the vehicle in the arguments under "pageType", the same key onCreate reads back.
     */
    public static DriverOrderDetailDelegate newInstance(OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean pageType) {
        Bundle args = new Bundle();
        args.putSerializable("pageType", pageType);
        DriverOrderDetailDelegate fragment = new DriverOrderDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    //////////////////////////////////读取运单订单数据区域 开始////////////////////////////////////////////////

    //车主车辆数据
    private OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean vehiclesBean;

    //运单数据
    private WaybillInfoEntity waybillInfoEntity;

    //运单日志数据
    private WaybillLogs waybillLogs;

    /**
     * Posts the main driver uid from createUid together with an order number, and hands the parsed
     * WaybillInfoEntity to the callback below. The order number is taskOrder unless
     * TextUtils.isEmpty is true for it, in which case taskOrderNo is sent; for example, taskOrder
     * "" and taskOrderNo "T1" send "T1". The request is tagged with this delegate.
     */
    private void getWayBillDetail() {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post
                ("https://api.freight.example/logisticsOrderWaybill/getLogisticsOrderWaybillListByMainDriverUidAndLogisticsOrderNo")
                .tag(this))
                .params("mainDriverUid", vehiclesBean.getCreateUid(), new boolean[0]))
                .params("logisticsOrderNo",
                        TextUtils.isEmpty(vehiclesBean.getTaskOrder()) ? vehiclesBean.getTaskOrderNo() : vehiclesBean.getTaskOrder(), new boolean[0]))
                .execute(new StringDataCallBack<WaybillInfoEntity>(DriverOrderDetailDelegate.this, WaybillInfoEntity.class) {
                    @Override
                    public void onSuccess(String s, WaybillInfoEntity modelClass) {
                        super.onSuccess(s, modelClass);
                        // A response whose isSuccess is false changes nothing here, so the views
                        // keep their layout defaults and no logs are requested.
                        if (modelClass.isSuccess()) {
                            waybillInfoEntity = modelClass;
                            // 初始化数据
                            if (!checkMainDriverData()) {
                                ShowToast.showLongCenterToast("运单异常, 请联系管理员");
                                // Leaving the page when the data is missing also skips drawLine
                                // and the initializers below, all of which read getData().
                                pop();
                                return;
                            }
                            // drawLine only starts the route search, and its result arrives later
                            // in listener. getLogs runs last because it reads the order number
                            // from the waybillInfoEntity stored just above.
                            drawLine();
                            initMainDriverDetail();
                            initWaybillDetail();
                            getLogs();
                        }
                    }
                });
    }


    /**
     * Requests the log list for the current waybill's order number. It is only called after a
     * successful waybill response, because it dereferences waybillInfoEntity.getData().
     */
    private void getLogs() {
        ((PostRequest) ((PostRequest) OkGo.post("https://api.freight.example/logisticsOrderWaybillLog/getLogisticsOrderWaybillLogByOrderNo")
                .tag(this))
                .params("waybillOrderNo", waybillInfoEntity.getData().getOrderNo(), new boolean[0]))
                .execute(new StringDataCallBack<WaybillLogs>(DriverOrderDetailDelegate.this, WaybillLogs.class) {
                    @Override
                    public void onSuccess(String s, WaybillLogs modelClass) {
                        super.onSuccess(s, modelClass);
                        if (!modelClass.isSuccess()) return;
                        // Writes the raw response string to the log before it is stored.
                        KLog.e(s);
                        waybillLogs = modelClass;
                        // 初始化数据
                        initWaybillLogDetail();
                    }

                    // Adds nothing beyond the superclass behaviour.
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }

    /**
     * 初始化时间轴数据
     */
    private void initWaybillLogDetail() {
        // The adapter is built and attached before the emptiness check, so a null or empty log
        // list still leaves the list with a fresh, empty adapter. Each call replaces the previous
        // adapter.
        initTimeLineAdapter();
        if (waybillLogs == null || waybillLogs.getData() == null || waybillLogs.getData().size() <= 0)
            return;
        // Replaces the adapter's whole list with the returned logs.
        driverTimeLineAdapter.setNewData(waybillLogs.getData());
    }

    private void initTimeLineAdapter() {
        // A default LinearLayoutManager lays the timeline out vertically, in the order the server
        // returned.
        rv_order_state.setLayoutManager(new LinearLayoutManager(getContext()));
        driverTimeLineAdapter = new DriverTimeLineAdapter();
        driverTimeLineAdapter.setAnimationFirstOnly(true);
        rv_order_state.setAdapter(driverTimeLineAdapter);
    }


    @SuppressLint("SetTextI18n")
    private void initWaybillDetail() {
        // The caller has already passed checkMainDriverData, so the null return here only protects
        // other callers and leaves the views unchanged.
        WaybillInfoEntity.DataBean data = waybillInfoEntity.getData();
        if (data == null) return;
        tv_start_location.setText(data.getStartCity());
        tv_start_district.setText(data.getStartCounty());
        tv_end_location.setText(data.getEndCity());
        tv_end_district.setText(data.getEndCounty());
        tv_goods_name.setText(data.getGoodsName());
        // The labels are literal strings joined to the values, which is why the method carries
        // SuppressLint SetTextI18n.
        tv_start_time.setText("开始时间: " + data.getCreateTimeStr());
        tv_supercargo_name.setText("姓名: " + data.getDeputyDriver());
        tv_supercargo_phone.setText(data.getDeputyDriverMobile());
        tv_supercargo_phone.setText(data.getDeputyDriverMobile());
        // Tapping the phone text and tapping the iv_img image both dial the deputy driver's
        // mobile. The lambdas capture this response's data, so the number stays the one from this
        // response.
        tv_supercargo_phone.setOnClickListener(v -> CommonUtils.callPhone(data.getDeputyDriverMobile(), _mActivity));
        $(R.id.iv_img).setOnClickListener(v -> CommonUtils.callPhone(data.getDeputyDriverMobile(), _mActivity));
        tv_order_type.setText(data.getStatusStr());
    }

    private void initMainDriverDetail() {
        WaybillInfoEntity.DataBean data = waybillInfoEntity.getData();
        if (data == null) {
            return;
        }
        // The waybill number is formatted into the text_driver_order_num string resource. The copy
        // action in initData later copies this whole formatted text, not only the bare number.
        String orderNum = String.format(getString(R.string.text_driver_order_num), data.getOrderNo());
        tv_name.setText(data.getImgMainDriverName());
        tv_driver_name.setText(data.getMainDriver());
        tv_car_num.setText(data.getNumberPlates());
        tv_car_subordinate_num.setText(data.getMountNumber());
        tv_goods_contact_phone.setText(data.getMainDriverMobile());
        tv_waybill_num.setText(orderNum);

        // Opens the driver detail page for this waybill's vehicle id with the page type
        // "driverDetail".
        view_top_info.setOnClickListener(v -> start(DriverDetailDelegate.newInstance(new DriverPageType(data.getVehicleId(), "driverDetail")), 2));
        // The ll_call_main_driver row dials the main driver's mobile, while the phone text above
        // only shows it.
        $(R.id.ll_call_main_driver).setOnClickListener(v -> CommonUtils.callPhone(data.getMainDriverMobile(), _mActivity));
    }

    /**
     * 主车手数据是否正常
     */
    private boolean checkMainDriverData() {
        // True only when both the response entity and its data object are non-null.
        return !(waybillInfoEntity == null || waybillInfoEntity.getData() == null);
    }


    ///////////////////////////////////读取运单订单数据区域 结束////////////////////////////////////////////////

    //////////////////////////////////初始化区域 开始////////////////////////////////////////////

    private TextureMapView mMapView;
    /**
     * Set in initMap after a location fix. addMap, subMap and the route listener each fetch it
     * from mMapView when it is still null.
     */
    private BaiduMap mBaiDuMap;
    private View view_location_fun;
    private AppCompatImageView iv_location;

    /**
     * 运单数据
     */
    private AppCompatTextView tv_order_type, tv_start_time, tv_start_location, tv_end_location, tv_goods_name, tv_start_district, tv_end_district, tv_supercargo_name, tv_supercargo_phone;

    //底部弹窗行为
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * 顶部按钮视图
     */
    private View view_title;

    /**
     * 底部弹窗视图
     */
    private View view_driver_order;

    /**
     * 运单号
     */
    private AppCompatTextView tv_waybill_num;
    /**
     * 主车手详情
     */
    private View view_top_info;
    private AppCompatTextView tv_name, tv_driver_name, tv_car_num, tv_car_subordinate_num, tv_goods_contact_phone;

    private View sub_title_view;
    private LinearLayoutCompat move_view;
    private RecyclerView rv_order_state;

    private DriverTimeLineAdapter driverTimeLineAdapter;

    private void initView() {
        // $ finds each view in the bound layout, and every id used here must exist in
        // delegate_driver_order.
        mMapView = $(R.id.mv_map);
        view_top_info = $(R.id.view_top_info);
        view_driver_order = $(R.id.view_driver_order);
        move_view = $(R.id.move_view);
        sub_title_view = $(R.id.sub_title_view);
        view_title = $(R.id.view_title);
        rv_order_state = $(R.id.rv_order_state);

        tv_name = $(R.id.tv_name);
        tv_driver_name = $(R.id.tv_driver_name);
        tv_car_num = $(R.id.tv_car_num);
        tv_car_subordinate_num = $(R.id.tv_car_subordinate_num);
        tv_goods_contact_phone = $(R.id.tv_goods_contact_phone);
        tv_waybill_num = $(R.id.tv_waybill_num);

        tv_start_location = $(R.id.tv_start_location);
        tv_start_district = $(R.id.tv_start_district);
        tv_end_location = $(R.id.tv_end_location);
        tv_end_district = $(R.id.tv_end_district);
        tv_goods_name = $(R.id.tv_goods_name);
        tv_order_type = $(R.id.tv_order_type);

        tv_start_time = $(R.id.tv_start_time);
        tv_supercargo_name = $(R.id.tv_supercargo_name);
        tv_supercargo_phone = $(R.id.tv_supercargo_phone);

        view_location_fun = $(R.id.view_location_fun);
        iv_location = $(R.id.iv_location);
    }

    private void initData() {
        ((AppCompatTextView) $(R.id.tv_title)).setText("承运轨迹");
        ((AppCompatTextView) $(R.id.tv_order_title)).setText("承运轨迹");

        // The title bar's back button leaves the page.
        $(R.id.rl_back).setOnClickListener(v -> pop());

        // bottomSheetBehavior is only assigned later, in initEvent, but this lambda reads it only
        // when tapped, and by then it has been set.
        $(R.id.rl_order_back).setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));

        // Copies the displayed waybill text to the clipboard and confirms with a short toast.
        $(R.id.ll_order_num).setOnClickListener(v -> {
            CommonUtils.copyText(tv_waybill_num.getText());
            ShowToast.showShortCenterToast("运单号已复制到剪切板");
        });
    }

    /**
     * Wires the locate and zoom buttons, then sets up the bottom sheet, which needs the views
     * found in initView.
     */
    private void initEvent() {
        //更新位置
        iv_location.setOnClickListener(v -> {
            // Once a route has been drawn, the locate button fits the route on screen. Before that
            // it centres on the last fix at the current zoom, and with neither a route nor a fix
            // it does nothing.
            if (null != overlay)
                overlay.zoomToSpan();
            else if (bdLocation != null) moveMap(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        });
        //改变地图比例
        if (null != overlay)
            currentZoomNum = 7;
        // Each tap moves the zoom by one level, kept between 3 and 19 by addMap and subMap.
        $(R.id.iv_map_add).setOnClickListener(v -> addMap());
        $(R.id.iv_map_sub).setOnClickListener(v -> subMap());
        //底部弹出地图事件
        initWarningContentView();
    }

    //////////////////////////////////初始化区域 结束////////////////////////////////////////////

    //////////////////////////////////地图显示相关 开始////////////////////////////////////////////
    private SensorManager mSensorManager;
    // 定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // 自定义定位图标
    private BitmapDescriptor mCurrentMarker;
    // 当前方向
    private int mCurrentDirection = 0;
    // 方向传感器X方向的值
    private double lastX = 0.0;
    //当前地图比例
    private float currentZoomNum = 5.5f;
    //地图定位细节类
    private MyLocationData locData;

    //定位相关
    private BDLocation bdLocation;
    /**
     * The latest fix in the app's own form, also saved through SPUtil when it arrives.
     */
    private UserLocationEntity userLocationEntity;

    /**
     * Runs on every resume through the shared locator singleton. The first successful fix stores
     * the location, sets up the map and stops locating, so each resume yields at most one fix. A
     * failure only shows the message as a toast.
     */
    private void initLocating() {
        DFECLocationCreator.getInstance()
                .setContext(_mActivity)
                .setIOnLocatingListener(new IOnLocatingListener() {
                    @Override
                    public void locatingFinish(UserLocationEntity userLocationEntity, BDLocation bdLocation) {
                        // This must be stored before initMap runs, because initMap builds the
                        // location data from bdLocation.
                        DriverOrderDetailDelegate.this.bdLocation = bdLocation;
                        SPUtil.putUserLocation(userLocationEntity);
                        DriverOrderDetailDelegate.this.userLocationEntity = userLocationEntity;
                        initMap();
                        // Locating stops after this first fix, so later marker changes come only
                        // from the orientation sensor.
                        DFECLocationCreator.getInstance().stopLocation();
                    }

                    @Override
                    public void onLocatingFail(String message) {
                        ShowToast.showShortCenterToast(message);
                    }
                })
                .startLocation();
    }

    @Override
    public Context getBaseContext() {
        // The hosting activity serves as this delegate's base context.
        return _mActivity;
    }

    /**
     * 位置是否第一次加载
     */
    boolean isFirstLoc = true;
    /**
     * 初始化地图信息
     */
    private void initMap() {
        //注册传感器
        if (mSensorManager == null) {
            //获取传感器管理服务
            this.mSensorManager = (SensorManager) _mActivity.getSystemService(Context.SENSOR_SERVICE);
            //应用、注册传感器
            this.mSensorManager.registerListener(this, mSensorManager.getDefaultSensor
                    (Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
        // The location layer is set up again on every fix, but the camera is centred only on the
        // first one because isFirstLoc is cleared.
        if (mMapView != null) {
            //获取百度地图
            mBaiDuMap = mMapView.getMap();
            KLog.e(mBaiDuMap);
            // 设定是否显示定位图层
            mBaiDuMap.setMyLocationEnabled(true);
            // 不显示缩放控件
            mMapView.showZoomControls(false);
            // 定位图层显示样式
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mBaiDuMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true,
                    mCurrentMarker));
            // 设定地图视角俯视角度 0 - -45之间
            MapStatus.Builder builder = new MapStatus.Builder();
            // An overlook of 0 keeps the map flat, with no tilt.
            builder.overlook(0);
            // 百度地图sdk更新地图状态
            mBaiDuMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
            // 设定定位个人信息
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(mCurrentDirection)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // The marker uses the fix's accuracy radius and coordinates, and the direction last
            // read from the orientation sensor (0 before any reading).
            mBaiDuMap.setMyLocationData(locData);
            // 第一次定位初始化地图
            if (isFirstLoc) {
                // The flag is cleared before moving, so fixes after later resumes update the
                // marker without re-centring the map.
                isFirstLoc = false;
                moveMap(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
        }
    }

    /**
     * 移动地图比例
     */
    private void moveMap(LatLng ll) {
        // 更新地图当前经纬度
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on ll at the stored zoom level, which is 5.5 until a zoom button changes it.
        builder.target(ll).zoom(currentZoomNum);
        // Needs mBaiDuMap. Both callers only reach this after initMap has assigned it: directly,
        // or through the locate button once bdLocation is set.
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    /**
     * 添加比例尺
     */
    void addMap() {
        // The map is fetched here if no fix has arrived yet, so zooming works before location is
        // ready.
        if (mBaiDuMap == null) mBaiDuMap = mMapView.getMap();
        // The level goes up by one and is capped at 19. From 5.5 it becomes 6.5 and animates. From
        // 18.5 it becomes 19.5, is clamped to 19 and, failing the next test, is stored without
        // animating.
        if ((currentZoomNum += 1f) >= 19) currentZoomNum = 19;
        if (currentZoomNum < 19) {
            // 更新地图缩放级别
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.zoom(currentZoomNum);
            mBaiDuMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    /**
     * 减少比例尺
     */
    void subMap() {
        // The map is fetched here if no fix has arrived yet.
        if (mBaiDuMap == null) mBaiDuMap = mMapView.getMap();
        // The level goes down by one with a floor of 3. From 5.5 it becomes 4.5 and animates. From
        // 3.5 it becomes 2.5, is clamped to 3 and is not animated. Only the zoom is set, so the
        // map centre stays where it is.
        if ((currentZoomNum -= 1f) <= 3) currentZoomNum = 3;
        if (currentZoomNum > 3) {
            // 更新地图缩放级别
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.zoom(currentZoomNum);
            mBaiDuMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    /**
     * 初始化底部弹窗
     */
    private void initWarningContentView() {
        bottomSheetBehavior = BottomSheetBehavior.from(view_driver_order);
        // The collapsed sheet shows 20% of the screen height, for example 400 px on a 2000 px tall
        // screen.
        bottomSheetBehavior.setPeekHeight((int) (ScreenUtils.getScreenHeight() * 0.2));
        // The subtitle starts fully transparent and move_view starts at y 0, which matches the
        // collapsed state that onSlide animates from.
        sub_title_view.setAlpha(0f);
        move_view.setY(0);
        // The existing constraint params are copied so the constraints are kept. setMargins then
        // sets the left, top and right margins to 0, and the bottom margin to the same 20% as the
        // peek height, so the locate buttons sit just above the collapsed sheet.
        ConstraintLayout.LayoutParams params = new ConstraintLayout
                .LayoutParams((ConstraintLayout.LayoutParams) view_location_fun.getLayoutParams());
        params.setMargins(0, 0, 0, (int) (ScreenUtils.getScreenHeight() * 0.2));
        view_location_fun.setLayoutParams(params);
        initBottomSheetEvent();
    }

    /**
     * 底部弹窗事件
     */
    private void initBottomSheetEvent() {
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            /**
             * 滑动事件控制顶部信息隐藏
             * @param bottomSheet 订单数据
             * @param slideOffset 滑动的百分比
             */
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //滑动时做的动画
                if (sub_title_view.getVisibility() == View.GONE)
                    sub_title_view.setVisibility(View.VISIBLE);
                // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the subtitle
                // and the top info are both half opaque and move_view sits at y 105.
                sub_title_view.setAlpha(slideOffset);
                view_top_info.setAlpha(1 - slideOffset);
                view_location_fun.setAlpha(1 - slideOffset);
                // move_view moves down by up to 210 px as the sheet expands fully.
                move_view.setY(slideOffset * 210);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //滑动状态改变
            }
        });
    }


    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Holds the same overlay object as overlay once a route has been drawn.
     */
    private OverlayManager routeOverlay = null;

    /**
     * Draws the route with the app's own start and end icons in place of the overlay's defaults.
     */
    private class MyMassTransitRouteOverlay extends MassTransitRouteOverlay {
        public MyMassTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
        }
    }

    /**
     * The first route line of the latest successful result.
     */
    private MassTransitRouteLine massroute = null;
    /**
     * The latest successful mass-transit result, whose first line is drawn.
     */
    private MassTransitRouteResult nowResultmass;

    /**
     * A new search instance is made on each call. The province is passed as the node's city name
     * and the city as its place name. The result arrives later through listener, not as a return
     * value.
     */
    private void drawLine() {
        // 初始化搜索模块，注册事件监听
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);
        // getData() is non-null here because the only caller runs this after checkMainDriverData.
        PlanNode from = PlanNode.withCityNameAndPlaceName(waybillInfoEntity.getData().getStartProvince(), waybillInfoEntity.getData().getStartCity());
        PlanNode to = PlanNode.withCityNameAndPlaceName(waybillInfoEntity.getData().getEndProvince(), waybillInfoEntity.getData().getEndCity());
        mSearch.masstransitSearch((new MassTransitRoutePlanOption())
                .from(from)
                .to(to));
    }

    private MyMassTransitRouteOverlay overlay;

    /**
     * Only the mass-transit callback draws anything, since drawLine issues only that kind of
     * search. The other callbacks just write an empty log entry.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            KLog.e();
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            KLog.e();
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            KLog.e();
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            // With no result or an error code, only a toast is shown and the map is left as it
            // was.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ShowToast.showLongCenterToast("抱歉，未找到结果");
                return;
            }
            // The route may arrive before the first location fix, so the map is fetched directly.
            // If the view is already gone, the result is dropped.
            if (mBaiDuMap == null && mMapView != null) mBaiDuMap = mMapView.getMap();
            if (mBaiDuMap == null) return;
            nowResultmass = result;
            // A fresh overlay is made for each result, and marker taps on the map are routed to
            // it.
            overlay = new MyMassTransitRouteOverlay(mBaiDuMap);
            KLog.e(mBaiDuMap);
            KLog.e(overlay);
            mBaiDuMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            massroute = nowResultmass.getRouteLines().get(0);
            overlay.setData(nowResultmass.getRouteLines().get(0));

            MassTransitRouteLine line = nowResultmass.getRouteLines().get(0);
            overlay.setData(line);
            overlay.setSameCity(false);
            // Everything on the map is cleared before the route is added, so a route drawn earlier
            // does not stay behind.
            mBaiDuMap.clear();
            overlay.addToMap();
            // Fits the camera to the route. From now on the locate button also calls zoomToSpan
            // instead of centring on the fix.
            overlay.zoomToSpan();

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {
            KLog.e();
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
            KLog.e();
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only a change of more than one degree from the previous reading rebuilds the location
        // data; lastX is updated on every event, so slow drift below one degree per event never
        // redraws the marker. This reads bdLocation, which is set only by the first successful
        // fix, and mBaiDuMap, so an orientation event arriving before that fix dereferences null.
        double x = event.values[SensorManager.DATA_X];
        // With lastX at 10.0, a reading of 11.5 differs by 1.5 and redraws the marker with
        // direction 11, while a reading of 10.8 only moves lastX to 10.8.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast drops the fraction, so 11.9 becomes direction 11.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiDuMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onResume() {
        // The map view is forwarded the resume, and locating restarts so each return to the page
        // gets a fresh fix.
        mMapView.onResume();
        initLocating();
        super.onResume();
        //为系统的方向传感器注册监听器
        if (mSensorManager != null) {
            // The sensor manager exists only after the first fix, so before that nothing is
            // registered here and initMap does the first registration.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor
                    (Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        // Forwards the pause to the map view.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        //取消注册传感器监听
        if (mSensorManager != null) {
            // Matches the registration in onResume, so no orientation events arrive while the page
            // is stopped.
            mSensorManager.unregisterListener(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            // The map view is destroyed and its field cleared together with the page's views.
            // Locating is stopped as well, in case no fix ever arrived to stop it.
            mMapView.onDestroy();
            mMapView = null;
        }
        //停止定位
        DFECLocationCreator.getInstance().stopLocation();
    }

    @Override
    public int getMainView() {
        // Returns 0 to BaseDelegate as the main view value.
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        // Supplies no VaryViewHelper to BaseDelegate.
        return null;
    }
    //////////////////////////////////地图显示相关 结束////////////////////////////////////////////
}
