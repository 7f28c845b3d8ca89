/*
 * Binds waybill entries to rows of item_driver_order. It registers root_item as a child-click
 * view, so whole-row taps reach the item-child-click listener. LoadMoreModule adds the library's
 * paging load-more support to this adapter.
 */
package com.evsato.driver.ec.driver.order;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.orders.WaybillStatus;

public class WaybillListAdapter extends BaseQuickAdapter<WayBillListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public WaybillListAdapter() {
        super(R.layout.item_driver_order);
        addChildClickViewIds(R.id.root_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillListEntity.DataBean item) {
        // The numeric status is turned into display text by WaybillStatus.returnStatus. The date
        // cell shows a fixed label followed by the entry's create-time string.
        helper.setText(R.id.tv_status, WaybillStatus.returnStatus(item.getStatus()))
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_start_location, item.getStartCity())
                .setText(R.id.tv_start_district, item.getStartCounty())
                .setText(R.id.tv_end_location, item.getEndCity())
                .setText(R.id.tv_end_district, item.getEndCounty())
                .setText(R.id.tv_date, "最后更新: "+item.getCreateTimeStr());
    }
}
