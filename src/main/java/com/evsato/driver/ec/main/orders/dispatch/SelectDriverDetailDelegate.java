/*
 * Shows a read-only detail page for one driver and vehicle picked from a selection list.
 * newInstance stores the picked entry in the arguments, onCreate reads it back, and onBindView
 * binds the views and then schedules getDriverDetail. When the POST reply reports success, it is
 * kept in driverDetailEntity and four steps run in order: certificate images, cached string
 * fields, filling and locking the text fields, then the bottom buttons. The certificate list runs
 * in page type 2, where tapping a row expands it and tapping a certificate opens a full-size
 * preview instead of the camera.
 */
package com.evsato.driver.ec.main.orders.dispatch;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xw.repo.XEditText;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailEntity;
import com.evsato.driver.ec.main.my.driver.gps.GpsPlatformAccountEntity;
import com.evsato.driver.ec.main.my.driver.img.AptitudeImgAdapter;
import com.evsato.driver.ec.main.my.driver.img.AptitudeImgEntity;
import com.evsato.driver.ec.main.my.driver.img.ShowImagesAdapter;
import com.evsato.driver.ec.main.orders.detail.NewOrderDetailDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import cc.shinichi.library.ImagePreview;
import com.evsato.driver.ui.camera.BaoCamera;
import com.evsato.driver.util.netresult.VaryViewHelper;

/**
 * 选择司机详情
 */

public class SelectDriverDetailDelegate extends BaseDelegate {
    private AppCompatTextView tv_right_car_num;
    private AppCompatTextView tv_right_car_type;
    private AppCompatTextView tv_right_car_load;
    private AppCompatTextView tv_right_car_size;
    private XEditText et_driver_name;         // 司机姓名
    private XEditText et_driver_phone;        // 司机电话
    private XEditText et_urgent_name;         // 紧急联系人姓名
    private XEditText et_urgent_phone;        // 紧急联系人电话
    private RelativeLayout rl_gps_info;
    private AppCompatTextView tv_gps_info;
    private RecyclerView rv_list;
    /**
     * Row and position of the last tapped certificate item, both overwritten by the item child
     * click listener before it decides what to do.
     */
    private AptitudeImgEntity aptitudeImgEntity;
    private int mSelPosition;
    private AptitudeImgAdapter aptitudeImgAdapter;

    private XEditText et_car_id_card;         // 驾驶证号
    /**
     * Copy of the vehicle's GPS platform account, built in initSubData only when the reply carries
     * platform data; otherwise it stays null.
     */
    private GpsPlatformAccountEntity gpsPlatformEntity;
    /**
     * Entry passed in through newInstance; getDriverDetail reads its id without a null check, so
     * the page must be created through newInstance with a non-null entry.
     */
    private SelectDriverEntity.DataBean selectDriverEntity;
    /**
     * Bundle key shared by newInstance, which writes the entry, and onCreate, which reads it back.
     */
    private static final String PARAMS_DRIVER_INFO = "driverInfo";
    /**
     * Null until a successful reply arrives; every helper checks it and its data first, except
     * orderInfoPage, whose buttons are wired only after showDriverInfo has found data.
     */
    private DriverDetailEntity driverDetailEntity;

    /**
     * String copies of reply fields, filled by initSubData and initIdentityImgs; numeric fields
     * are turned into text by concatenation, so a load of 10 becomes "10".
     */
    private String driverId, driverName, driverPhone, carIdCard, contactName, contactPhone, cardNum, cardType,
            cardSize, cardLoad, scope, trailerNum, mainCardJustImg, mainCardBackImg, deputyCardJustImg,
            deputyCardBackImg, driverLicenseImg, drivingLicenseMainImg, drivingLicenseCoupletImg, hangLicenseMainImg,
            hangLicenseCoupletImg, qualificationCertificateImg, insurancePolicyImg, inspectionReportImg,
            compulsoryInsuranceImg;

    private AppCompatTextView tv_right_trailer_num;

    @Override
    public Object setLayout() {
        return R.layout.delegate_select_driver_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectDriverEntity = (SelectDriverEntity.DataBean) args.getSerializable(PARAMS_DRIVER_INFO);
        }
    }

    /**
     * Builds the page with the selected entry serialized into its arguments under
     * PARAMS_DRIVER_INFO.
     */
    public static SelectDriverDetailDelegate newInstance(SelectDriverEntity.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_DRIVER_INFO, dataBean);
        SelectDriverDetailDelegate fragment = new SelectDriverDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        tv_right_car_num = $(R.id.tv_right_car_num);
        tv_right_car_type = $(R.id.tv_right_car_type);
        tv_right_car_load = $(R.id.tv_right_car_load);
        tv_right_car_size = $(R.id.tv_right_car_size);
        et_driver_name = $(R.id.et_driver_name);
        et_driver_phone = $(R.id.et_driver_phone);

        et_urgent_name = $(R.id.et_urgent_name);
        et_urgent_phone = $(R.id.et_urgent_phone);
        rl_gps_info = $(R.id.rl_gps_info);
        tv_gps_info = $(R.id.tv_gps_info);
        et_car_id_card = $(R.id.et_car_id_card);

        rv_list = $(R.id.rv_list);

        tv_right_trailer_num = $(R.id.tv_right_trailer_num);

        $(R.id.rl_back).setOnClickListener(view -> pop());
        AppCompatTextView tv_title = $(R.id.tv_title);
        tv_title.setText("司机详情");

        // The request does not start inside onBindView; it is posted on the app handler and runs
        // 200 ms later, after all views above are bound.
        Bao.getHandler().postDelayed(this::getDriverDetail, 200);

    }

    /**
     * 设置司机车辆信息数据
     */
    private void setDriverData() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) {
            return;
        }
        // Label used when the vehicle has no GPS platform; otherwise the platform name is put into
        // the text_card_gps format string.
        String name = "暂未绑定";
        if (driverDetailEntity.getData().getLogisticsGpsPlatforms() != null) {
            name = driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsName();
            name = String.format(getString(R.string.text_card_gps), name);
        }
        // Load is converted with String.valueOf and placed into the text_card_load format, so a
        // load of 10 is shown through that template as "10".
        String load = String.format(getString(R.string.text_card_load), String.valueOf(driverDetailEntity.getData
                ().getLoads()));      // 核载xT
        et_driver_name.setTextEx(driverDetailEntity.getData().getMainDriver());
        et_driver_phone.setTextEx(driverDetailEntity.getData().getMainDriverMobile());
        et_urgent_name.setTextEx(driverDetailEntity.getData().getDeputyDriver());
        et_car_id_card.setTextEx(driverDetailEntity.getData().getMainDrivingNumber());
        et_urgent_phone.setTextEx(driverDetailEntity.getData().getDeputyDriverMobile());
        tv_right_car_num.setText(driverDetailEntity.getData().getNumberPlates());
        tv_right_car_type.setText(driverDetailEntity.getData().getVehicleTypeText());
        tv_right_car_load.setText(load);
        tv_right_trailer_num.setText(driverDetailEntity.getData().getMountNumber());
        tv_right_car_size.setText(driverDetailEntity.getData().getSpecifications());
        // The GPS row gets the blue border whether or not a platform is bound.
        rl_gps_info.setBackgroundResource(R.drawable.border_blue_2dp);
        tv_gps_info.setText(name);

        // 服务范围
        $(R.id.rl_scope).setVisibility(View.GONE);
        // The scope row is hidden and the scope list shown in its place.
        $(R.id.rv_scope_list).setVisibility(View.VISIBLE);
        // Runs after the fields are filled, so the five edit texts show the reply but cannot be
        // changed.
        closeEdit();
    }

    /**
     * 根据订单的状态展示界面底部按钮
     */
    private void showDriverInfo() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) {
            return;
        }
        // Task status 1 turns on the order buttons and changes the title; any other status hides
        // the bottom button.
        if (driverDetailEntity.getData().getTaskStatus() == 1) {
            initWorkDriverDetail();
        } else {
            $(R.id.tv_bottom_rob).setVisibility(View.GONE);
        }
    }

    /**
     * 获取指定司机的详情
     */
    private void getDriverDetail() {
        // POST with the current user id and the selected entry's id; tag(this) ties the request to
        // this page so it can be cancelled by tag.
        OkGo.<String>post("https://api.logistics.example/user/vehicle/selectVehicleById")
                .tag(this)
                .params("uid", getUserId())
                .params("id", selectDriverEntity.getId())
                .execute(new StringDataCallBack<DriverDetailEntity>(this, DriverDetailEntity.class) {
                    @Override
                    public void onSuccess(String url, DriverDetailEntity data) {
                        super.onSuccess(url, data);
                        // Only a success reply reveals ll_main and runs the fill steps; on any
                        // other reply the main layout is left as it was.
                        if (data.isSuccess()) {
                            driverDetailEntity = data;
                            $(R.id.ll_main).setVisibility(View.VISIBLE);
                            initIdentityImgs();
                            initSubData();
                            setDriverData();
                            showDriverInfo();
                        }
                    }
                });
    }

    /**
     * 填充证件照片数据
     */
    private void initIdentityImgs() {
        // Missing data shows a toast and pops the page; the later steps in onSuccess then return
        // early through their own null guards.
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) {
            ShowToast.showLongCenterToast("司机数据异常, 请联系管理员");
            pop();
            return;
        }
        DriverDetailEntity.DataBean data = driverDetailEntity.getData();
        mainCardJustImg = data.getMainCardJustImg();
        mainCardBackImg = data.getMainCardBackImg();
        deputyCardJustImg = data.getDeputyCardJustImg();
        deputyCardBackImg = data.getDeputyCardBackImg();
        driverLicenseImg = data.getDriverLicenseImg();
        drivingLicenseMainImg = data.getDrivingLicenseMainImg();
        drivingLicenseCoupletImg = data.getDrivingLicenseCoupletImg();
        hangLicenseMainImg = data.getHangLicenseMainImg();
        hangLicenseCoupletImg = data.getHangLicenseCoupletImg();
        qualificationCertificateImg = data.getQualificationCertificateImg();
        insurancePolicyImg = data.getInsurancePolicyImg();
        inspectionReportImg = data.getInspectionReportImg();
        compulsoryInsuranceImg = data.getCompulsoryInsuranceImg();
        // Page type 2 is the view-only mode: empty certificate rows do not open the camera and
        // tapping an image opens a preview.
        initDriverUploadImgAdapter(2);
        // Preview images are set on the adapter after setNewData has already loaded the rows.
        aptitudeImgAdapter.showImages = ShowImagesAdapter.convertImageData(data.getUserVehicleInspectionReport());
    }

    /**
     * 设置司机上传图片的adapter 和数据
     */
    private void initDriverUploadImgAdapter(int pageType) {
        // The adapter is created once and reused if this method runs again.
        if (aptitudeImgAdapter == null) {
            aptitudeImgAdapter = new AptitudeImgAdapter(_mActivity);
        }
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity).size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran)).build();
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv_list.addItemDecoration(divider);
        // Nested scrolling is off so the list scrolls together with the outer page rather than on
        // its own.
        rv_list.setNestedScrollingEnabled(false);
        aptitudeImgAdapter.setAnimationFirstOnly(true);
        aptitudeImgAdapter.setPageType(pageType);
        rv_list.setAdapter(aptitudeImgAdapter);
        // Rows are built from the whole detail entity.
        aptitudeImgAdapter.setNewData(AptitudeImgEntity.initData(driverDetailEntity));
        initImgAdapterEvent(pageType);
    }

    /**
     * 初始化需要的数据
     */
    private void initSubData() {
        if (driverDetailEntity == null || driverDetailEntity.getData() == null) {
            return;
        }
        driverId = driverDetailEntity.getData().getId() + "";
        driverName = driverDetailEntity.getData().getMainDriver();
        driverPhone = driverDetailEntity.getData().getMainDriverMobile();
        contactName = driverDetailEntity.getData().getDeputyDriver();
        contactPhone = driverDetailEntity.getData().getDeputyDriverMobile();
        cardNum = driverDetailEntity.getData().getNumberPlates();
        cardType = driverDetailEntity.getData().getVehicleType() + "";
        cardSize = driverDetailEntity.getData().getSpecifications();
        cardLoad = driverDetailEntity.getData().getLoads() + "";
        scope = driverDetailEntity.getData().getOperationCategory();
        // The GPS copy is made only when the platform object exists, so gpsPlatformEntity can
        // remain null after this method.
        if (driverDetailEntity.getData().getLogisticsGpsPlatforms() != null) {
            gpsPlatformEntity = new GpsPlatformAccountEntity();
            gpsPlatformEntity.setGpsCode(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsCode());
            gpsPlatformEntity.setGpsAccount(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsAcount());
            gpsPlatformEntity.setGpsName(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsName());
            gpsPlatformEntity.setGpsPass(driverDetailEntity.getData().getLogisticsGpsPlatforms().getGpsPassword());
            gpsPlatformEntity.setGpsId(driverDetailEntity.getData().getLogisticsGpsPlatforms().getId() + "");
        }
    }

    /**
     * 承运中的司机详情
     */
    private void initWorkDriverDetail() {
        $(R.id.tv_bottom_rob).setVisibility(View.VISIBLE);
        AppCompatTextView tv_opera = $(R.id.tv_opera);
        tv_opera.setText("查看订单");
        AppCompatTextView tv_bottom_rob = $(R.id.tv_bottom_rob);
        tv_bottom_rob.setText("查看订单");
        // Both the bottom button and the operation text open the same order detail page.
        $(R.id.tv_bottom_rob).setOnClickListener(view -> orderInfoPage());
        $(R.id.tv_opera).setOnClickListener(view -> orderInfoPage());

        AppCompatTextView tv_title = $(R.id.tv_title);
        tv_title.setText("司机详情-承运中");
    }

    /**
     * 图片 adapter 事件
     */
    private void initImgAdapterEvent(int pageType) {
        // The tapped row and position are stored before branching, so openOrClose below and the
        // camera callbacks refer to this row.
        aptitudeImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            aptitudeImgEntity = (AptitudeImgEntity) adapter.getData().get(position);
            mSelPosition = position;
            if (view.getId() == R.id.rl_click) {
                // 一般身份证照片切换
                if (aptitudeImgEntity.getType() == 0) {
                    if (TextUtils.isEmpty(aptitudeImgEntity.getImgUrl())) {
                        // 全部是从详情界面进入, 无法进入照片上传界面
                        if (pageType == 0 || pageType == 1) {
                            startCameraWithCheck();
                        }
                    } else {
                        aptitudeImgEntity.setOpen(!aptitudeImgEntity.isOpen());
                        aptitudeImgAdapter.openOrClose(mSelPosition);
                    }
                }
                // Type 1 rows always toggle open or closed, whatever the page type.
                if (aptitudeImgEntity.getType() == 1) {
                    aptitudeImgEntity.setOpen(!aptitudeImgEntity.isOpen());
                    aptitudeImgAdapter.openOrClose(mSelPosition);
                }
            }
            // 身份证重新上传或显示照片大图
            if (view.getId() == R.id.iv_id_card) {
                // In page type 2 the stored image url is used as an id and appended to the
                // certificate endpoint to open a full-size preview.
                if (pageType == 2) {
                    ImagePreview.getInstance().setContext(_mActivity).setImage(
                            "https://api.logistics.example/file/getCertificateById?id=" + aptitudeImgEntity.getImgUrl()).start();
                }
                // Page types 0 and 1 retake the photo instead; this page passes 2, so this branch
                // is not reached here.
                if (pageType == 1 || pageType == 0) {
                    startCameraWithCheck();
                }
            }
        });
        // Multi-image selection opens the camera with the adapter's current selection list.
        aptitudeImgAdapter.setIOnSelImgListener(() -> BaoCamera.startMore(SelectDriverDetailDelegate.this,
                aptitudeImgAdapter.selectList));
    }

    /**
     * Disables all five edit texts so the filled values cannot be edited.
     */
    private void closeEdit() {
        et_driver_name.setEnabled(false);
        et_driver_phone.setEnabled(false);
        et_car_id_card.setEnabled(false);
        et_urgent_name.setEnabled(false);
        et_urgent_phone.setEnabled(false);
    }

//=========================================页面跳转=========================================//

    /**
     * 订单详情
     */
    private void orderInfoPage() {
        // Replaces this page with the order detail for the vehicle's current task order; it relies
        // on driverDetailEntity being set, which holds because the buttons are wired only after a
        // successful reply.
        startWithPop(NewOrderDetailDelegate.newInstance(driverDetailEntity.getData().getTaskOrder()));
    }


//=========================================生命周期=========================================//

    @Override
    public int getMainView() {
        // Returns ll_main, the same layout onSuccess makes visible once data has loaded.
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
