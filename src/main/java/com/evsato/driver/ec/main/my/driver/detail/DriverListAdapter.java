package com.evsato.driver.ec.main.my.driver.detail;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.driver.DriverManageEntity;

/**
 * Binds one managed driver per row of item_driver_info.
 */
public class DriverListAdapter extends BaseQuickAdapter<DriverManageEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    public DriverListAdapter() {
        super(R.layout.item_driver_info);
        addChildClickViewIds(R.id.rl_item, R.id.ll_call_master);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DriverManageEntity.DataBean bean) {
        // Clicks on rl_item and ll_call_master are registered in the constructor; the host handles
        // them through the adapter's child click listener. The status icon shows only when task
        // status is exactly 1.
        baseViewHolder
                .setText(R.id.tv_name, bean.getImgMainDriverName())
                .setText(R.id.tv_car_num, bean.getNumberPlates())
                .setText(R.id.tv_driver_name, bean.getMainDriver())
                .setText(R.id.tv_car_type, bean.getVehicleTypeStr())
                .setText(R.id.tv_goods_contact_phone, bean.getMainDriverMobile())
                .setVisible(R.id.iv_status, bean.getTaskStatus() == 1)
                ;


    }
}
