/*
 * Shows the detail of one order, whose number comes in the fragment arguments, and drives the
 * actions that depend on its status. The first time the screen becomes visible it posts a delayed
 * getOrderInfo request. A successful reply is stored in orderInfoEntity, and then, in this order,
 * the click listeners are wired, the text views are filled, and initLayout picks the buttons,
 * status color and vehicle list from the numeric status. That status, kept in statusId, also
 * decides what both action buttons do: 1 opens cancellation and 2 opens driver selection, while 4
 * and 5 ask for confirmation, post startTransport or completed, and reload the detail when the
 * post succeeds. initView must have filled the view fields before any reply is handled.
 */
package com.evsato.driver.ec.main.orders.detail;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.ralneno.latte.ec.R;
import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.main.my.driver.DriverPageType;
import com.evsato.driver.ec.main.my.driver.detail.DriverDetailDelegate;
import com.evsato.driver.ec.main.orders.OrderStatus;
import com.evsato.driver.ec.main.orders.cancel.CancelOrderDelegate;
import com.evsato.driver.ec.main.orders.dispatch.SelectDriverDelegate;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailDelegate extends BaseDelegate {

    /**
     * Argument key under which newInstance stores the order number and onCreate reads it back.
     */
    public static final String TYPE_ORDER = "orderType";

    private AppCompatTextView tv_last_update;
    private AppCompatTextView tv_order_id;
    private AppCompatTextView tv_goods_name;
    private AppCompatTextView tv_goods_num;
    private AppCompatTextView tv_goods_price;
    private AppCompatTextView tv_goods_packing;
    private AppCompatTextView tv_goods_total_price;
    private AppCompatTextView tv_goods_master;
    private AppCompatTextView tv_goods_contact_name;
    private AppCompatTextView tv_goods_contact_phone;
    private AppCompatTextView tv_addressee;
    private AppCompatTextView tv_addressee_contact;
    private AppCompatTextView tv_goods_addressee;
    private AppCompatTextView tv_goods_addressee_address;
    private AppCompatTextView tv_addresser;
    private AppCompatTextView tv_addresser_contact;
    private AppCompatTextView tv_goods_addresser_call;
    private AppCompatTextView tv_goods_addresser_address;
    private AppCompatTextView tv_clear;
    private AppCompatTextView tv_transport;
    private AppCompatTextView tv_pay_type;
    private AppCompatTextView tv_zhuang_xie;
    private AppCompatTextView tv_other_remake;
    private AppCompatTextView tv_status;
    private AppCompatTextView tv_opera;
    private AppCompatTextView tv_bottom_rob;

    /**
     * Status code of the last loaded order, used by opear and robOrder. It stays 0 until a load
     * succeeds, and 0 matches none of their branches, so taps do nothing before then.
     */
    private int statusId;

    private LinearLayoutCompat ll_driver_list;

    private RecyclerView rv_driver_list;

    private WorkDriverAdapter workDriverAdapter;

    /**
     * Order number sent with every request and passed on to the cancel and driver-selection
     * screens. It stays null if the fragment is created without arguments.
     */
    private String mOrderNo;
    //订单状态颜色，按 OrderStatus.getStatusId 的下标取值
    private int[] TYPE_TEXT_COLOR = {R.color.app_main_text_color, R.color.app_green, R.color.app_main_color, R.color.app_warning_color};

    /**
     * Counts visibility events since the last successful load and gates reloading in
     * onSupportVisible.
     */
    private int count = 0;

    /**
     * Latest successful getOrderInfo reply. The call-row listeners read phone numbers from it when
     * tapped, so they always dial the numbers of the most recent load.
     */
    private OrderInfoEntity orderInfoEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // newInstance stores the value with putSerializable, so it is read back the same way
            // and cast to String.
            mOrderNo = (String) bundle.getSerializable(TYPE_ORDER);
        }
    }

    /**
     * The order number goes into the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static OrderDetailDelegate newInstance(String orderNo) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE_ORDER, orderNo);
        OrderDetailDelegate fragment = new OrderDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getBaseContext() {
        return _mActivity;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_orders_detail;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        AppCompatTextView tv_title = $(R.id.tv_title);
        tv_title.setText("订单详情");
        // This local shadows the field of the same name, which initView assigns to the same view a
        // few lines below. Its 抢单 label lasts only until the first load, when hindBtn hides the
        // button and a status branch may relabel it.
        AppCompatTextView tv_opera = $(R.id.tv_opera);
        tv_opera.setText("抢单");
        rv_driver_list = $(R.id.rv_driver_list);
        ll_driver_list = $(R.id.ll_driver_list);
        $(R.id.rl_back).setOnClickListener((v -> {
            pop();
        }));
        // initView must run here, before any reply can arrive, because every later step writes to
        // the fields it fills.
        initView();
    }

    /**
     * Called after each successful load rather than in onBindView, so the buttons and call rows do
     * nothing until data exists. Calling setOnClickListener again replaces the earlier listener;
     * it does not add a second one.
     */
    private void initEvent() {
        $(R.id.tv_opera).setOnClickListener((v) -> {
            opear();
        });
        $(R.id.tv_bottom_rob).setOnClickListener((v) -> {
            robOrder();
        });
        // Both this row and the next dial the consignor phone through callPhone.
        $(R.id.ll_call_master).setOnClickListener((v) -> {
            callPhone();
        });
        $(R.id.ll_call_addressee).setOnClickListener((v) -> {
            callPhone();
        });
        $(R.id.ll_call_addresser).setOnClickListener((v) -> {
            // This row dials the consignee phone, read from the current orderInfoEntity at tap
            // time.
            CommonUtils.callPhone(orderInfoEntity.getData().getOrderinfo().getConsigneeTel(), _mActivity);
        });
    }

    private void initLayout() {
        // If any level of the reply is missing the screen cannot be filled, so it closes itself
        // and asks the user to retry.
        if (orderInfoEntity == null || orderInfoEntity.getData() == null || orderInfoEntity.getData().getOrderinfo() == null) {
            pop();
            ShowToast.showShortToast("获取数据失败，请重试");
            return;
        }
        // The content container is shown only here, after the reply has passed the checks above.
        $(R.id.view_content).setVisibility(View.VISIBLE);
        // Both buttons are hidden first, so any status other than 1, 2, 4 or 5, including codes
        // not listed below, leaves them hidden. For example, status 3 ends with neither button
        // visible.
        statusId = orderInfoEntity.getData().getOrderinfo().getStatus();
        //隐藏按钮
        hindBtn();

        //显示按钮
        if (statusId == -1 || statusId == -2 || statusId == 0
                || statusId == 3 || statusId == 8 || statusId == 9) {
            //这些状态不显示操作按钮
        } else if (statusId == 1) {
            showGetOrder();
        } else if (statusId == 2) {
            showDispatch();
        } else if (statusId == 4) {
            startCar();
        } else if (statusId == 5) {
            showFinish();
        }
        // showStatus runs for every status, whether or not any button is shown.
        showStatus();
        initWorkDriver();
    }

    private void initWorkDriver() {
        // The adapter is created only once, while it is still null; every load replaces its data
        // with the current vehicles.
        if (orderInfoEntity.getData().getCarrierinfo() != null && orderInfoEntity.getData().getCarrierinfo().getVehicles().size() > 0) {
            ll_driver_list.setVisibility(View.VISIBLE);
            List<OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean> onTask = orderInfoEntity.getData().getCarrierinfo().getVehicles();
            if (workDriverAdapter == null) {
                initWorkDriverAdapter();
                initWorkDriverEvent();
            }
            // setNewData swaps in the whole list, so vehicles from an earlier load do not linger.
            workDriverAdapter.setNewData(onTask);
        } else
            ll_driver_list.setVisibility(View.GONE);
    }

    private void initWorkDriverAdapter() {
        rv_driver_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Draws a 5 dp gap in the item background color between rows, with no gap after the last
        // row.
        RecyclerViewDivider divider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .hideLastDivider()
                .color(ContextCompat.getColor(_mActivity, R.color.item_background))
                .build();
        rv_driver_list.addItemDecoration(divider);
        workDriverAdapter = new WorkDriverAdapter();

        // Item animation plays only the first time each row appears, not when it scrolls back into
        // view.
        workDriverAdapter.setAnimationFirstOnly(true);
        rv_driver_list.setAdapter(workDriverAdapter);
    }

    private void initWorkDriverEvent() {
        // Only child views registered in WorkDriverAdapter's constructor reach this listener, and
        // those are rl_item and ll_call_master. The vehicle is looked up by position in the
        // adapter's current data.
        workDriverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean data = (OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                // The vehicle id and the fixed page type tell the driver detail screen what to
                // show.
                DriverPageType type = new DriverPageType(data.getId(), "driverDetail");
                start(DriverDetailDelegate.newInstance(type));
            } else if (view.getId() == R.id.ll_call_master) {
                CommonUtils.callPhone(data.getMainDriverMobile(), _mActivity);
            }
        });
    }

    private void showStatus() {
        OrderInfoEntity.DataBean.OrderinfoBean data = orderInfoEntity.getData().getOrderinfo();

        // The color index from OrderStatus.getStatusId must fall in 0..3, matching the four
        // entries of TYPE_TEXT_COLOR. Any other index throws ArrayIndexOutOfBoundsException.
        tv_status.setTextColor(ContextCompat.getColor(_mActivity, TYPE_TEXT_COLOR[OrderStatus.getStatusId(data.getStatus())]));
        tv_status.setText(OrderStatus.getStatusName(data.getStatus()));
        // Removes any background the layout gives the status label, leaving only colored text.
        tv_status.setBackground(null);
        tv_opera.getPaint().setFakeBoldText(true);
    }

    private void getOrderDetail() {
        // Posts uid and orderNo. StringDataCallBack parses the body into OrderInfoEntity before
        // onSuccess is called.
        OkGo.<String>post("https://api.logistics.example/logistics_order/getOrderInfo")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .execute(new StringDataCallBack<OrderInfoEntity>(this, OrderInfoEntity.class) {
                    @Override
                    public void onSuccess(String body, OrderInfoEntity data) {
                        super.onSuccess(body, data);
                        // A reply whose success flag is false changes nothing here, and count is
                        // not reset, so later visibility changes will not retry the load.
                        if (data.isSuccess()) {
                            KLog.e(body);
                            orderInfoEntity = data;
                            // Listeners are wired first, then the text, then the status layout.
                            // initLayout may pop the screen when orderinfo is absent, after the
                            // other two have already run.
                            initEvent();
                            initData();
                            initLayout();
                            // Resetting count lets the next onSupportVisible start a fresh load,
                            // for example on returning from the cancel or driver-selection screen.
                            count = 0;
                        }
                    }
                });
    }

    private void callPhone() {
        // The consignor-side call rows dial the raw consignor phone; the consignee row dials the
        // consignee phone.
        String number = orderInfoEntity.getData().getOrderinfo().getConsignorTel();
        CommonUtils.callPhone(number, _mActivity);
    }

    /**
     * Caches every view that later code fills; everything after this writes through these fields.
     */
    private void initView() {
        tv_last_update = $(R.id.tv_last_update);
        tv_order_id = $(R.id.tv_order_id);
        tv_goods_name = $(R.id.tv_goods_name);
        tv_goods_num = $(R.id.tv_goods_num);
        tv_goods_price = $(R.id.tv_goods_price);
        tv_goods_packing = $(R.id.tv_goods_packing);
        tv_goods_total_price = $(R.id.tv_goods_total_price);
        tv_goods_master = $(R.id.tv_goods_master);
        tv_goods_contact_name = $(R.id.tv_goods_contact_name);
        tv_goods_contact_phone = $(R.id.tv_goods_contact_phone);
        tv_addressee = $(R.id.tv_addressee);
        tv_addressee_contact = $(R.id.tv_addressee_contact);
        tv_goods_addressee = $(R.id.tv_goods_addressee);
        tv_goods_addressee_address = $(R.id.tv_goods_addressee_address);
        tv_addresser = $(R.id.tv_addresser);
        tv_addresser_contact = $(R.id.tv_addresser_contact);
        tv_goods_addresser_call = $(R.id.tv_goods_addresser_call);
        tv_goods_addresser_address = $(R.id.tv_goods_addresser_address);
        tv_clear = $(R.id.tv_clear);
        tv_transport = $(R.id.tv_transport);
        tv_pay_type = $(R.id.tv_pay_type);
        tv_zhuang_xie = $(R.id.tv_zhuang_xie);
        tv_other_remake = $(R.id.tv_other_remake);
        tv_status = $(R.id.tv_status);
        tv_opera = $(R.id.tv_opera);
        tv_bottom_rob = $(R.id.tv_bottom_rob);
    }

    private void initData() {
        OrderInfoEntity.DataBean.OrderinfoBean data = orderInfoEntity.getData().getOrderinfo();

        // Nothing is written when orderinfo is missing; initLayout then closes the screen.
        if (data != null) {
            String order_id = String.format(getString(R.string.text_goods_num), data.getOrderno());
            String goods_num = String.format(getString(R.string.text_goods_weight), data.getGoodsUnit(), String.valueOf(data.getGoodsWeight()));
            // The Spanned values pass their formatted template through Html.fromHtml, so tags in
            // those string resources show as styling, not as literal text.
            Spanned goods_price = Html.fromHtml(String.format(getString(R.string.text_goods_price), data.getGoodsUnit(), String.valueOf(data.getGoodsPrice())));
            // Packing here and loading/unloading below use fixed texts, 散装 and 无, not fields of
            // the order.
            Spanned goods_packing = Html.fromHtml(String.format(getString(R.string.text_goods_packing), "散装"));
            Spanned goods_total_price = Html.fromHtml(String.format(getString(R.string.text_goods_total_price), CommonUtils.getCommaFormat(new BigDecimal(data.getTotalAmount()))));
            // The master, addressee and addresser names are a fixed literal, not a field of the
            // order.
            String goods_master = String.format(getString(R.string.text_goods_master), "样例商贸集团");
            String goods_contact_name = String.format(getString(R.string.text_goods_contact_name), data.getConsignor());
            String goods_contact_phone = String.format(getString(R.string.text_goods_contact_name), data.getConsignorTel());
            String addressee = String.format(getString(R.string.text_addressee), "样例商贸集团");
            // The addressee rows are filled from the consignor and start-address fields. The
            // addresser rows are filled from the consignee and end-address fields.
            String addressee_contact = String.format(getString(R.string.text_addressee_contact), data.getConsignor());
            String goods_addressee_call = String.format(getString(R.string.text_goods_address_call), data.getConsignorTel());
            // Address parts are joined with single spaces in province, city, county, street order.
            // For example, parts A, B, C and D become "A B C D".
            String goods_addressee_address = String.format(getString(R.string.text_goods_address_call), data.getStartProvince() + " " + data.getStartCity()
                    + " " + data.getStartCounty() + " " + data.getStartAddress());
            String addresser = String.format(getString(R.string.text_addresser), "样例商贸集团");
            String addresser_contact = String.format(getString(R.string.text_addresser_contact), data.getConsignee());
            String goods_addresser_call = String.format(getString(R.string.text_addresser_call), data.getConsigneeTel());
            String goods_addresser_address = String.format(getString(R.string.text_addresser_address),
                    data.getEndProvince() + " " + data.getEndCity() + " " + data.getEndCounty() + " " + data.getEndAddress());

            Spanned goods_invoice_type = Html.fromHtml(String.format(getString(R.string.text_goods_invoice_type), data.getInvoiceTypeText()));
            Spanned transport = Html.fromHtml(String.format(getString(R.string.text_transport), data.getVehicleTypeText()));
            Spanned pay_type = Html.fromHtml(String.format(getString(R.string.text_pay_type), data.getPayStyleText()));
            Spanned zhuang_xie = Html.fromHtml(String.format(getString(R.string.text_zhuang_xie), "无"));
            Spanned other_remake = Html.fromHtml(String.format(getString(R.string.text_other_remake), data.getOtherDescribe()));
            // Shows the update time converted by GTMToLocal, or the creation time when the update
            // time is null or empty.
            Spanned last_update = Html.fromHtml(String.format(getString(R.string.text_last_update), CommonUtils.GTMToLocal((TextUtils.isEmpty(data.getUpdateTime()) ? data.getCreateTime() : data.getUpdateTime()))));

            tv_order_id.setText(order_id);
            tv_goods_name.setText(data.getGoodsName());
            tv_goods_num.setText(goods_num);
            tv_goods_price.setText(goods_price);
            tv_goods_packing.setText(goods_packing);
            tv_goods_total_price.setText(goods_total_price);
            tv_goods_master.setText(goods_master);
            tv_goods_contact_name.setText(goods_contact_name);
            tv_goods_contact_phone.setText(goods_contact_phone);
            tv_addressee.setText(addressee);
            tv_addressee_contact.setText(addressee_contact);
            tv_goods_addressee.setText(goods_addressee_call);
            tv_goods_addressee_address.setText(goods_addressee_address);
            tv_addresser.setText(addresser);
            tv_addresser_contact.setText(addresser_contact);
            tv_goods_addresser_call.setText(goods_addresser_call);
            tv_goods_addresser_address.setText(goods_addresser_address);
            tv_clear.setText(goods_invoice_type);
            tv_transport.setText(transport);
            tv_pay_type.setText(pay_type);
            tv_zhuang_xie.setText(zhuang_xie);
            tv_other_remake.setText(other_remake);
            tv_last_update.setText(last_update);
        }
    }


    /**
     * Action of the top button. It uses the same status mapping as robOrder, so both buttons do
     * the same thing: 1 cancels, 2 dispatches, 4 confirms start of transport, 5 confirms
     * completion, and any other status does nothing.
     */
    private void opear() {
        if (statusId == 2)
            start(SelectDriverDelegate.newInstance(mOrderNo));
        else if (statusId == 1)
            start(CancelOrderDelegate.newInstance(mOrderNo));
        else if (statusId == 4)
            showComfit();
        else if (statusId == 5) {
            showFinishDialog();
        }

    }

    /**
     * Action of the bottom button, matching opear branch for branch.
     */
    private void robOrder() {
        if (statusId == 1)
            start(CancelOrderDelegate.newInstance(mOrderNo));
        else if (statusId == 2)
            start(SelectDriverDelegate.newInstance(mOrderNo));
        else if (statusId == 4)
            showComfit();
        else if (statusId == 5) {
            showFinishDialog();
        }
    }

    /**
     * Only onSuccess is overridden. When the success flag is set, the detail is reloaded so the
     * new status relabels the buttons; otherwise the server's error message is shown.
     */
    private void deliver() {
        OkGo.<String>post("https://api.logistics.example/logistics_order/startTransport")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is parsed only into BaseEntity, for its success flag and error
                        // message.
                        BaseEntity changeOrder = new Gson().fromJson(response.body(), BaseEntity.class);
                        if (changeOrder.isSuccess()) {
                            ShowToast.showShortToast("订单已开始运输");
                            // A successful reload also resets count, just as a first load does.
                            getOrderDetail();
                        } else {
                            ShowToast.showShortCenterToast(changeOrder.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as deliver, posting to completed instead and reloading on success.
     */
    private void completed() {
        OkGo.<String>post("https://api.logistics.example/logistics_order/completed")
                .tag(this)
                .params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseEntity changeOrder = new Gson().fromJson(response.body(), BaseEntity.class);
                        if (changeOrder.isSuccess()) {
                            ShowToast.showShortToast("订单已完成");
                            getOrderDetail();
                        } else {
                            ShowToast.showShortCenterToast(changeOrder.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 显示按钮
     */
    private void showBtn() {
        tv_opera.setVisibility(View.VISIBLE);
        tv_bottom_rob.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏按钮
     */
    private void hindBtn() {
        tv_opera.setVisibility(View.GONE);
        tv_bottom_rob.setVisibility(View.GONE);
    }

    /**
     * 显示取消订单
     */
    private void showGetOrder() {
        // Status 1: both buttons become cancel actions with warning-red backgrounds.
        showBtn();
        tv_opera.setText("取消订单");
        tv_bottom_rob.setText("取消订单");
        tv_opera.setBackgroundResource(R.drawable.select_roundness_warning_button);
        tv_bottom_rob.setBackgroundResource(R.drawable.select_bottom_red_button);
    }

    /**
     * 显示调度
     */
    private void showDispatch() {
        // No background is set here, unlike the other button setups, so the buttons keep the one
        // from the layout or from an earlier load.
        showBtn();
        tv_bottom_rob.setText("调度");
        tv_opera.setText("调度");
    }

    /**
     * 显示开始运输
     */
    private void startCar() {
        // Status 4: both buttons start transport and get green backgrounds.
        showBtn();
        tv_bottom_rob.setText("开始运输");
        tv_opera.setText("开始运输");
        tv_bottom_rob.setBackgroundResource(R.drawable.select_bottom_green_button);
        tv_opera.setBackgroundResource(R.drawable.select_green_button);
    }

    /**
     * 显示运输完成
     */
    private void showFinish() {
        // Status 5: both buttons finish transport and get green backgrounds.
        showBtn();
        tv_bottom_rob.setText("运输完成");
        tv_opera.setText("运输完成");
        tv_bottom_rob.setBackgroundResource(R.drawable.select_bottom_green_button);
        tv_opera.setBackgroundResource(R.drawable.select_green_button);
    }

    /**
     * 开始运输
     */
    public void showComfit() {
        // Only OK sends the start-transport request; cancel does nothing.
        BaseDialog dialog = new BaseDialog(_mActivity);
        dialog.setTitle("提示").setContent(getString(R.string.text_deliver)).setOkButtonRes(R.drawable.select_blue_button).setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
            @Override
            public void onClickOk() {
                deliver();
            }

            @Override
            public void onClickCancel() {

            }
        }).showPopupWindow();
    }

    /**
     * 运输完成
     */
    public void showFinishDialog() {
        // Only OK sends the completion request; cancel does nothing.
        BaseDialog dialog = new BaseDialog(_mActivity);
        dialog.setTitle("提示").setContent(getString(R.string.alert_deliver_finish)).setOkButtonRes(R.drawable.select_blue_button).setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
            @Override
            public void onClickOk() {
                completed();
            }

            @Override
            public void onClickCancel() {

            }
        }).showPopupWindow();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first visibility takes count from 0 to 1 and starts a load. A successful load sets
        // count back to 0, so the next visibility loads again. After a failed reply, count goes
        // from 1 to 2 and no load starts.
        count++;
        if (count == 1)
            Bao.getHandler().postDelayed(() -> {
                getOrderDetail();
            }, 300);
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
