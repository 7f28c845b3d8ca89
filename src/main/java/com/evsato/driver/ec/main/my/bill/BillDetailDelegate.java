/*
 * Screen that shows the details of one bill record. newInstance puts the record into the arguments
 * Bundle, onCreate reads it back, and onBindView then runs initView before initContentData,
 * because initContentData writes into the text views that initView looks up. Each field is
 * formatted through a string resource and is set only when present, so an absent field keeps the
 * layout's own text.
 */
package com.evsato.driver.ec.main.my.bill;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.ec.utils.CommonUtils;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class BillDetailDelegate extends BaseDelegate {
    MyBillEntity.DataBean myBillEntity;
    private AppCompatTextView tv_order_type;
    private AppCompatTextView tv_order_num;
    private AppCompatTextView tv_money;
    private AppCompatTextView tv_bank_num;
    private AppCompatTextView tv_create_date;
    /**
     * Key shared by newInstance and onCreate; if the two ever differ, myBillEntity stays null and
     * the screen shows no bill data.
     */
    private static final String PARAMS_BILL_DETAIL = "billDetail";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A delegate built without newInstance has no arguments, so myBillEntity stays null and
        // initContentData fills nothing.
        if (args != null) {
            myBillEntity = (MyBillEntity.DataBean) args.getSerializable(PARAMS_BILL_DETAIL);
        }
    }

    public static BillDetailDelegate newInstance(MyBillEntity.DataBean myBillEntity) {
        final Bundle args = new Bundle();
        args.putSerializable(PARAMS_BILL_DETAIL, myBillEntity);
        final BillDetailDelegate delegate = new BillDetailDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_bill_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        initView();
        initContentData();

    }

    private void initView() {
        $(R.id.rl_back).setOnClickListener(v -> pop());
        ((AppCompatTextView) $(R.id.tv_title)).setText("账单详情");
        // The operation button is hidden here, and its click listener below has an empty body.
        $(R.id.tv_opera).setVisibility(View.GONE);
        ((AppCompatTextView) $(R.id.tv_opera)).setText("查看订单");
        tv_order_type = $(R.id.tv_order_type);
        tv_order_num = $(R.id.tv_order_num);
        tv_money = $(R.id.tv_money);
        tv_bank_num = $(R.id.tv_bank_num);
        tv_create_date = $(R.id.tv_create_date);
        $(R.id.tv_opera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Every write is guarded by a null check on the record or field, so a partial record fills
     * only the views it has data for.
     */
    private void initContentData() {
        if (myBillEntity != null) {
            if (myBillEntity.getTypeText() != null) {
                String bill_type = String.format(getString(R.string.tv_bill_order_type), myBillEntity.getTypeText());
                tv_order_type.setText(bill_type);
            }
            if (myBillEntity.getOrderNo() != null) {
                String bill_order_num = String.format(getString(R.string.text_order_num), myBillEntity.getOrderNo());
                tv_order_num.setText(bill_order_num);
            }
            // The amount template follows the type label: only type "pay" maps to "支出" and gets
            // text_sub_bill_money; for example "refund" maps to "收入" and gets text_get_bill_money.
            // The type must not be null, since getBillStatusText switches on it.
            if (GetBillType.getBillStatusText(myBillEntity.getType()).equals("支出")) {
                // Html.fromHtml is applied after formatting so the template resource can carry
                // markup around the amount.
                Spanned fromHtml = Html.fromHtml(String.format(getString(R.string.text_sub_bill_money), myBillEntity.getAmount()));
                tv_money.setText(fromHtml);
            } else {
                Spanned fromHtml = Html.fromHtml(String.format(getString(R.string.text_get_bill_money), myBillEntity.getAmount()));
                tv_money.setText(fromHtml);
            }
            if (myBillEntity.getBankCard() != null) {
                String bill_bank_num = String.format(getString(R.string.text_get_bank), myBillEntity.getBankCard());
                tv_bank_num.setText(bill_bank_num);
            }
            if (myBillEntity.getCreateTime() != null) {
                // The server time is converted with CommonUtils.GTMToLocal before it goes into the
                // date template.
                String create_date = String.format(getString(R.string.text_create_date), CommonUtils.GTMToLocal(myBillEntity.getCreateTime()));
                tv_create_date.setText(create_date);
            }
        }
    }

    /**
     * This screen gives BaseDelegate no view helper, no main view id and no base context.
     */
    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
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
    public Context getBaseContext() {
        return null;
    }
}
