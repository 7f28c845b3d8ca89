/*
 * RecyclerView adapter that binds each bill record to an item_my_bill row. It takes the icon,
 * amount template, direction label, status colour and status icon from GetBillType. It registers
 * rl_item as a child-click view so the hosting list can open details, and it implements
 * LoadMoreModule so the list can page.
 */
package com.evsato.driver.ec.main.my.bill;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

public class MyBillAdapter extends BaseQuickAdapter<MyBillEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MyBillAdapter() {
        super(R.layout.item_my_bill);
        // Taps on rl_item reach the item-child click listener set by the hosting list, not the
        // item click listener.
        addChildClickViewIds(R.id.rl_item);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyBillEntity.DataBean recordsBean) {
        int textRes = 0;
        int statusColor = 0;
        // Type code 0 ("pay" or an unknown type) uses the minus template text_sub_money, and any
        // other code uses text_add_money; the same test picks the row icon below. For example,
        // "withdrawal" gives code 1, which selects text_add_money and icon_getthering.
        if (GetBillType.getBillTypeCode(recordsBean.getType()) == 0) {
            textRes = R.string.text_sub_money;
        } else {
            textRes = R.string.text_add_money;
        }
        // Only failed status 2 gets the warning colour; every other status uses the main accent
        // colour.
        if (GetBillType.statusIsSuccess(recordsBean.getStatus())) {
            statusColor = getContext().getResources().getColor(R.color.app_sub_main_color);
        } else {
            statusColor = getContext().getResources().getColor(R.color.app_warning_color);
        }
        // tv_status_text shows the direction label derived from the type, tv_status shows the
        // server's own statusText, and iv_status takes its icon from the numeric status.
        helper.setImageResource(R.id.iv_icon, GetBillType.getBillTypeCode(recordsBean.getType()) == 0 ? R.mipmap.icon_gathering : R.mipmap.icon_getthering)
                .setText(R.id.tv_status_text, GetBillType.getBillStatusText(recordsBean.getType()))
                .setText(R.id.tv_date, CommonUtils.GTMToLocal(recordsBean.getCreateTime()))
                .setText(R.id.tv_price, String.format(getContext().getString(textRes), recordsBean.getAmount()))
                .setText(R.id.tv_order_type, recordsBean.getTypeText())
                .setTextColor(R.id.tv_status, statusColor)
                .setText(R.id.tv_status, recordsBean.getStatusText())
                .setImageResource(R.id.iv_status, GetBillType.getStatusRes(recordsBean.getStatus()));
    }
}
