/*
 * Shows the details of one logistics order whose order number arrives through the fragment
 * arguments. After the views are bound, a delayed POST sends the user id and order number, and a
 * successful reply is stored in orderInfoEntity. That reply then fills three sections: the
 * assigned vehicles and drivers, the order log timeline and the order fields. The stored entity is
 * also read by the null-check helpers and by the click listeners, so those only act once the reply
 * has arrived. From the page the user can copy the order number, call the consignee, open driver
 * selection or open one vehicle's driver order detail.
 */
package com.evsato.driver.ec.main.orders.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.driver.order.DriverOrderDetailDelegate;
import com.evsato.driver.ec.main.orders.OrderStatus;
import com.evsato.driver.ec.main.orders.dispatch.SelectDriverDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.List;

/**
 * @ClassName NewOrderDetailDelegate
 * @描述 订单详情页
 */
public class NewOrderDetailDelegate extends BaseDelegate {

    /**
     * Bundle key under which newInstance stores the order number string and from which onCreate
     * reads it back into mOrderNo.
     */
    public static final String TYPE_ORDER = "orderType";

    private AppCompatTextView tv_order_status;
    private AppCompatTextView tv_order_id;
    private LinearLayoutCompat ll_driver_list;
    private LinearLayoutCompat ll_order_info;
    private AppCompatTextView tv_start_location;
    private AppCompatTextView tv_start_district;
    private AppCompatTextView tv_end_location;
    private AppCompatTextView tv_end_district;
    private AppCompatTextView tv_goods_name;
    private AppCompatTextView tv_goods_weight;
    private AppCompatTextView tv_price;
    private AppCompatTextView tv_total_price;
    private AppCompatTextView tv_get_cargo;
    private AppCompatTextView tv_put_cargo;
    private RecyclerView rv_driver_list, rv_order_log;
    private LinearLayoutCompat ll_content;
    private AppCompatTextView tv_contacts_name;
    private AppCompatTextView tv_goods_contact_phone;

    /**
     * Stays null until a successful reply arrives; every check helper and the vehicle click guard
     * test it before reading nested data.
     */
    private OrderInfoEntity orderInfoEntity;

    /**
     * Created on the first non-empty vehicle list; while it is non-null, initDriverDetail skips
     * setting data again.
     */
    private WorkDriverAdapter workDriverAdapter;
    private OrderLogAdapter orderLogAdapter;

    /**
     * Sent as the orderNo parameter and passed to SelectDriverDelegate; it stays null if the
     * fragment was created without arguments.
     */
    private String mOrderNo;

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_new_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
            // The value is stored with putSerializable in newInstance, so it is read back the same
            // way and cast to String.
            mOrderNo = (String) args.getSerializable(TYPE_ORDER);
        }
    }

    public static NewOrderDetailDelegate newInstance(String typeOrder) {
        final Bundle args = new Bundle();
        args.putSerializable(TYPE_ORDER, typeOrder);
        final NewOrderDetailDelegate fragment = new NewOrderDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        ll_driver_list = (LinearLayoutCompat) $(R.id.ll_driver_list);
        ll_order_info = (LinearLayoutCompat) $(R.id.ll_order_info);
        tv_start_location = (AppCompatTextView) $(R.id.tv_start_location);
        tv_start_district = (AppCompatTextView) $(R.id.tv_start_district);
        tv_end_location = (AppCompatTextView) $(R.id.tv_end_location);
        tv_end_district = (AppCompatTextView) $(R.id.tv_end_district);
        tv_goods_name = (AppCompatTextView) $(R.id.tv_goods_name);
        tv_goods_weight = (AppCompatTextView) $(R.id.tv_goods_weight);
        tv_price = (AppCompatTextView) $(R.id.tv_price);
        tv_total_price = (AppCompatTextView) $(R.id.tv_total_price);
        tv_get_cargo = (AppCompatTextView) $(R.id.tv_get_cargo);
        tv_put_cargo = (AppCompatTextView) $(R.id.tv_put_cargo);
        rv_driver_list = (RecyclerView) $(R.id.rv_driver_list);
        ll_content = (LinearLayoutCompat) $(R.id.ll_content);
        rv_order_log = (RecyclerView) $(R.id.rv_order_log);
        tv_order_status = (AppCompatTextView) $(R.id.tv_order_status);
        tv_contacts_name = (AppCompatTextView) $(R.id.tv_contacts_name);
        tv_goods_contact_phone = (AppCompatTextView) $(R.id.tv_goods_contact_phone);
        tv_order_id = (AppCompatTextView) $(R.id.tv_order_id);

        // Views are looked up first because the listeners and the delayed request below write to
        // these fields.
        getLocationPermission();

        initView();
        initEvent();

        // The request runs 300 ms later on the Bao handler, after this method has returned and
        // every field above is assigned.
        Bao.getHandler().postDelayed(this::getOrderDetail, 300);
    }

    private void initEvent() {
        // Opens driver selection for the current order number; the button only becomes visible
        // through initOrderInfo when the order status qualifies.
        $(R.id.tv_bottom_rob).setOnClickListener(view -> start(SelectDriverDelegate.newInstance(mOrderNo),2));

        $(R.id.ll_order_num).setOnClickListener(view -> {
            // Copies whatever tv_order_id shows, which is empty until initOrderInfo has set the
            // order number.
            CommonUtils.copyText(tv_order_id.getText());
            ShowToast.showShortToast("订单号已复制到剪切板");
        });
    }

    private void initView() {
        $(R.id.rl_back).setOnClickListener(view -> pop());
        ((AppCompatTextView) $(R.id.tv_title)).setText("订单详情");
    }

    private void getOrderDetail() {
        // The request is tagged with this fragment so OkGo can match or cancel it by tag.
        OkGo.<OrderInfoEntity>post("https://api.cargo-platform.example/logistics_order/getOrderInfo")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .execute(new StringDataCallBack<OrderInfoEntity>(this,OrderInfoEntity.class) {
                    @Override
                    public void onSuccess(String body,OrderInfoEntity o) {
                        super.onSuccess(body,o);
                        // When the reply reports failure, nothing below runs and every section
                        // keeps its layout default.
                        if (o.isSuccess()) {
                            KLog.e(body);
                            orderInfoEntity = o;
                            // The content container is shown once data exists, even if some
                            // sections stay hidden for lack of their own data.
                            if (checkNull()) ll_content.setVisibility(View.VISIBLE);
                            // Each init method checks its own part of the data, so the three calls
                            // do not depend on each other's order.
                            initDriverDetail();
                            initOrderLog();
                            initOrderInfo();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initOrderInfo() {
        if (checkOrderInfo()) {
            OrderInfoEntity.DataBean.OrderinfoBean orderInfo = orderInfoEntity.getData().getOrderinfo();
            // Both amounts use the same string resource as a format, with the number turned into
            // text by String.valueOf.
            String price = String.format(getString(R.string.text_price_text), String.valueOf(orderInfo.getGoodsPrice()));
            // The total is price times weight; with double getters, a price of 2.5 and a weight of
            // 4.0 give "10.0" before formatting.
            String totalPrice = String.format(getString(R.string.text_price_text), String.valueOf(orderInfo.getGoodsPrice() * orderInfo.getGoodsWeight()));

            // Province, city and county are joined with no separator, and only the street address
            // is set off by a single space.
            String startAddressInfo = orderInfo.getStartProvince() + orderInfo.getStartCity() + orderInfo.getStartCounty() + " " + orderInfo.getStartAddress();
            String endAddressInfo = orderInfo.getEndProvince() + orderInfo.getEndCity() + orderInfo.getEndCounty() + " " + orderInfo.getEndAddress();

            tv_start_location.setText(orderInfo.getStartCity());
            tv_start_district.setText(orderInfo.getStartCounty());
            tv_end_location.setText(orderInfo.getEndCity());
            tv_end_district.setText(orderInfo.getEndCounty());
            tv_goods_name.setText(orderInfo.getGoodsName());
            // Weight and unit are joined directly as text, so a weight of 20 with unit "t" shows
            // "20t".
            tv_goods_weight.setText(orderInfo.getGoodsWeight() + orderInfo.getGoodsUnit());
            tv_price.setText(price);
            tv_total_price.setText(totalPrice);
            tv_get_cargo.setText(startAddressInfo);
            tv_put_cargo.setText(endAddressInfo);
            tv_order_status.setText(OrderStatus.getStatusName(orderInfo.getStatus()));
            tv_contacts_name.setText(orderInfo.getConsignee());
            tv_goods_contact_phone.setText(orderInfo.getConsigneeTel());
            tv_order_id.setText(orderInfo.getOrderno());
            // The lambda captures this orderInfo, so the call button dials the phone number from
            // the latest reply.
            $(R.id.ll_call).setOnClickListener(view -> CommonUtils.callPhone(orderInfo.getConsigneeTel(),_mActivity));
            // The rob button is only ever made visible here, when returnStatus maps the status to
            // 1; this method never hides it again.
            if (1 == OrderStatus.returnStatus(orderInfo.getStatus())){
                $(R.id.tv_bottom_rob).setVisibility(View.VISIBLE);
            }
        }
    }

    private void initOrderLog() {
        if (checkOrderLog()) {
            // An empty log list leaves ll_order_info at its layout visibility and creates no
            // adapter.
            if (orderInfoEntity.getData().getLogList().size() > 0) {
                ll_order_info.setVisibility(View.VISIBLE);
                List<OrderInfoEntity.DataBean.LogListBean> logList = orderInfoEntity.getData().getLogList();
                KLog.e(logList);
                // A fresh adapter is built and attached on each non-empty reply before the list is
                // handed to it.
                initTimeLineAdapter();
                orderLogAdapter.setNewData(logList);
            }
        }
    }

    private void initDriverDetail() {
        if (checkDriverList()) {
            // A non-empty list shows the section only while no adapter exists yet; an empty list
            // hides the section.
            if (orderInfoEntity.getData().getCarrierinfo().getVehicles().size() > 0) {
                if (workDriverAdapter == null) {
                    ll_driver_list.setVisibility(View.VISIBLE);
                    List<OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean> vehicles = orderInfoEntity.getData().getCarrierinfo().getVehicles();
                    initWorkDriverAdapter();
                    initWorkDriverEvent();
                    workDriverAdapter.setNewData(vehicles);
                }
            } else {
                ll_driver_list.setVisibility(View.GONE);
            }
        }
    }

    private void initWorkDriverEvent() {
        workDriverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked bean is taken from the adapter's own data at the reported position.
            OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean vehiclesBean = (OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                // Without a loaded order number the driver detail is not opened, because the bean
                // needs that number as its task order number.
                if (orderInfoEntity == null || orderInfoEntity.getData() == null || orderInfoEntity.getData().getOrderinfo() == null || orderInfoEntity.getData().getOrderinfo().getOrderno() == null)
                    return;
                // Writes the order number into the vehicle bean before passing it on, so the bean
                // passed to DriverOrderDetailDelegate carries its parent order.
                vehiclesBean.setTaskOrderNo(orderInfoEntity.getData().getOrderinfo().getOrderno());
                start(DriverOrderDetailDelegate.newInstance(vehiclesBean));
            } else if (view.getId() == R.id.ll_call_master) {
                // The call-driver child dials the vehicle's main driver mobile number instead of
                // the consignee's number.
                CommonUtils.callPhone(vehiclesBean.getMainDriverMobile(), _mActivity);
            }
        });
    }

    private void initWorkDriverAdapter() {
        rv_driver_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Items are separated by a 5 dp gap in the item background color, with no gap after the
        // last item.
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .hideLastDivider()
                .color(ContextCompat.getColor(_mActivity, R.color.item_background))
                .build();
        rv_driver_list.addItemDecoration(divider);
        workDriverAdapter = new WorkDriverAdapter();
        // BaseQuickAdapter then animates each item only the first time it appears, not again while
        // scrolling back.
        workDriverAdapter.setAnimationFirstOnly(true);
        // Nested scrolling is turned off so the list scrolls with its parent container instead of
        // on its own.
        rv_driver_list.setNestedScrollingEnabled(false);
        rv_driver_list.setAdapter(workDriverAdapter);
    }

    private void initTimeLineAdapter() {
        // Same setup as the driver list but without a divider, and with the fragment context
        // instead of the activity.
        rv_order_log.setLayoutManager(new LinearLayoutManager(getContext()));
        orderLogAdapter = new OrderLogAdapter();
        orderLogAdapter.setAnimationFirstOnly(true);
        rv_order_log.setNestedScrollingEnabled(false);
        rv_order_log.setAdapter(orderLogAdapter);
    }


    /**
     * Base guard for all other checks: both the entity and its data block must be present.
     */
    private boolean checkNull() {
        return (orderInfoEntity != null && orderInfoEntity.getData() != null);
    }

    /**
     * True only when the carrier info and its vehicle list are both present; the list may still be
     * empty.
     */
    private boolean checkDriverList() {
        if (checkNull()) {
            return orderInfoEntity.getData().getCarrierinfo() != null && orderInfoEntity.getData().getCarrierinfo().getVehicles() != null;
        }
        return false;
    }

    private boolean checkOrderLog() {
        if (checkNull()) {
            return orderInfoEntity.getData().getLogList() != null;
        }
        return false;
    }

    private boolean checkOrderInfo() {
        if (checkNull()) {
            return orderInfoEntity.getData().getOrderinfo() != null;
        }
        return false;
    }

    /**
     * Hands the hosting activity to BaseDelegate as its context.
     */
    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

}
