/*
 * Binds each order log entry to an item_order_line row, showing the entry's operation status text
 * and operation time text.
 */
package com.evsato.driver.ec.main.orders.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

public class OrderLogAdapter extends BaseQuickAdapter<OrderInfoEntity.DataBean.LogListBean, BaseViewHolder> {
    public OrderLogAdapter() {
        super(R.layout.item_order_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoEntity.DataBean.LogListBean item) {
        // Both values are shown exactly as the strings the entity provides, with no extra
        // formatting.
        helper.setText(R.id.tv_content,item.getOperationStatusStr())
                .setText(R.id.tv_date,item.getOperationTimeStr());
    }
}
