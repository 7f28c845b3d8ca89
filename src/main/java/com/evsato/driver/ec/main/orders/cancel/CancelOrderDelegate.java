/*
 * Lets the user choose a cancellation reason from a fixed list or type one, confirm in a warning
 * dialog, then post the cancellation for the order number passed in. On success it shows a toast
 * and pops the screen. The field cancelReason is the shared state. It is seeded with the first
 * list entry and overwritten by list taps and by submitted text. showDialog checks it and
 * cancelOrder sends it.
 */
package com.evsato.driver.ec.main.orders.cancel;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.warning.CancelOrderEntity;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.BaseEntity;
import com.evsato.driver.ec.utils.StringDataCallBack;
import com.evsato.driver.ec.utils.dialog.BaseDialog;
import com.evsato.driver.ec.utils.dialog.input.KeyboardInputDialog;
import com.evsato.driver.ec.utils.toast.ShowToast;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class CancelOrderDelegate extends BaseDelegate {


    private CancelOrderAdapter cancelOrderAdapter;
    private RecyclerView rv_list;
    private String cancelReason;
    private AppCompatTextView tv_cancel_reason;
    /**
     * Order number received from newInstance, stored under the argument key "orderType"; onCreate
     * must read it back with the same key.
     */
    private String mOrderNo;

    @Override
    public Object setLayout() {
        return R.layout.delegate_cancel_order;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
            mOrderNo = args.getString("orderType");
        }
    }


    /**
     * Builds the screen with the order number in its arguments, so the number is restored with the
     * fragment's arguments.
     */
    public static CancelOrderDelegate newInstance(String num) {
        Bundle args = new Bundle();
        args.putString("orderType", num);
        CancelOrderDelegate fragment = new CancelOrderDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        rv_list = $(R.id.rv_list);
        tv_cancel_reason = $(R.id.tv_cancel_reason);
        ((AppCompatTextView) $(R.id.tv_title)).setText("取消订单");
        // The top tv_opera button and the bottom tv_bottom_rob button both open the same
        // confirmation dialog.
        $(R.id.tv_opera).setVisibility(View.VISIBLE);
        $(R.id.tv_opera).setBackgroundResource(R.drawable.select_roundness_warning_button);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("取消订单");
        $(R.id.rl_back).setOnClickListener(v -> pop());
        $(R.id.tv_opera).setOnClickListener(v -> showDialog());
        $(R.id.tv_bottom_rob).setOnClickListener(v -> showDialog());
        initAdapter();
        initEvent();


    }


    private void initAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        cancelOrderAdapter = new CancelOrderAdapter();
        cancelOrderAdapter.setAnimationFirstOnly(true);
        RecyclerViewDivider recyclerViewDivider = RecyclerViewDivider.with(_mActivity)
                .size(ConvertUtils.dp2px(5))
                .color(ContextCompat.getColor(_mActivity, R.color.text_color_tran))
                .build();
        rv_list.addItemDecoration(recyclerViewDivider);
        rv_list.setAdapter(cancelOrderAdapter);
        // Loads the fixed reason list. get(0) below assumes it is not empty, and seeds
        // cancelReason so the user can confirm without tapping a row.
        cancelOrderAdapter.setNewData(CancelOrderEntity.initData());
        cancelReason = cancelOrderAdapter.getData().get(0).getReasonText();
    }


    private void initEvent() {
        cancelOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ll_item is registered as a child click view, so every tap here comes from a
                // row and both moves the tick and updates the reason.
                CancelOrderEntity data = (CancelOrderEntity) adapter.getData().get(position);
                if (view.getId() == R.id.ll_item) {
                    cancelOrderAdapter.selected(position);
                }
                // Choosing "其他" shows the free-text area. Until text is submitted, the reason sent
                // is the literal "其他"; any other choice hides the area.
                if (data.getReasonText().equals("其他")) {
                    $(R.id.ll_other).setVisibility(View.VISIBLE);
                } else {
                    $(R.id.ll_other).setVisibility(View.GONE);
                }

                cancelReason = data.getReasonText();
            }
        });
        // Opens the text input dialog. The lambda's parameter hides the field, so the field is
        // written through CancelOrderDelegate.this; a later row tap overwrites the typed reason.
        $(R.id.tv_cancel_reason).setOnClickListener(view -> new KeyboardInputDialog(_mActivity)
                .setTitle("取消订单")
                .setHindInfo("请输入取消理由")
                .setOnSubmitListener(cancelReason -> {
                    tv_cancel_reason.setText(cancelReason);
                    CancelOrderDelegate.this.cancelReason = cancelReason;
                }).showPopupWindow());
    }


    /**
     * Posts uid, orderNo and cannelReason. Nothing happens in this method unless the response
     * reports success; otherwise the screen stays open with the same selection.
     */
    private void cancelOrder() {

        PostRequest<String> postRequest = OkGo.post("https://api.logistics.example/logistics_order/robCannelOrder");
        postRequest.tag(this);
        postRequest.params("uid", getUserId())
                .params("orderNo", mOrderNo)
                .params("cannelReason", cancelReason)
                .execute(new StringDataCallBack<BaseEntity>(this, BaseEntity.class) {
                    @Override
                    public void onSuccess(String json, BaseEntity baseEntity) {
                        super.onSuccess(json, baseEntity);
                        // The screen pops only on success, returning to the previous screen.
                        if (baseEntity.isSuccess()) {
                            ShowToast.showLongCenterToast("订单已取消");
                            pop();
                        }
                    }
                });
    }


    /**
     * Guards against an empty reason, such as an empty submitted text, by showing a toast instead
     * of the dialog.
     */
    public void showDialog() {
        if (TextUtils.isEmpty(cancelReason)) {
            ShowToast.showLongCenterToast("请选择取消原由");
            return;
        }
        // Warning dialog: only the OK button sends the cancellation, and cancel just closes it.
        new BaseDialog(_mActivity).setTitle("注意")
                .setHtmlContent(R.string.text_cancel_order_warning, "")
                .setOkButtonRes(R.drawable.select_warning_button)
                .setOnDialogClickListener(new BaseDialog.IOnDialogClickListener() {
                    @Override
                    public void onClickOk() {
                        cancelOrder();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                }).showPopupWindow();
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

    @Override
    public int getMainView() {
        // Returns 0 here and null from getViewHelper, so this screen gives the base class no main
        // view id and no VaryViewHelper.
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }
}
