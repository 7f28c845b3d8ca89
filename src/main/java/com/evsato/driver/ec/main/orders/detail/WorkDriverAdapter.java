/*
 * Fills one view_driver row for each vehicle assigned to an order, with the driver names, plate
 * number and main-driver phone.
 */
package com.evsato.driver.ec.main.orders.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

public class WorkDriverAdapter extends BaseQuickAdapter<OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean, BaseViewHolder> {

    public WorkDriverAdapter() {
        super(R.layout.view_driver);
        // Registering these ids sends taps on the row and on its call area to the item child click
        // listener, which OrderDetailDelegate sets.
        addChildClickViewIds(R.id.rl_item, R.id.ll_call_master);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoEntity.DataBean.CarrierinfoBean.VehiclesBean item) {
        // tv_name shows getImgMainDriverName, while tv_driver_name shows getMainDriver.
        helper
                .setText(R.id.tv_name, item.getImgMainDriverName())
                .setText(R.id.tv_car_num,item.getNumberPlates())
                .setText(R.id.tv_driver_name,item.getMainDriver())
                .setText(R.id.tv_goods_contact_phone,item.getMainDriverMobile());
    }
}
