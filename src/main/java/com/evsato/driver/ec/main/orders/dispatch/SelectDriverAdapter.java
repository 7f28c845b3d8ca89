/*
 * Binds driver rows to a list with a checkbox on each row and keeps the checked rows in the order
 * they were checked. Each check change updates the row's own checked flag and adds the row to, or
 * drops it from, the selection list. It then rebuilds a comma-joined id string and a pipe-joined
 * name string and hands both to the registered listener. The checked flag on each item is what
 * carries a row's state through recycling, and convert reapplies it whenever a row is bound again.
 */
package com.evsato.driver.ec.main.orders.dispatch;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ui.smoothcheckbox.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

public class SelectDriverAdapter extends BaseQuickAdapter<SelectDriverEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public interface IOnSelectItemListener {
        /**
         * 选中的拉运司机id
         * @param selectDrivers
         * @param driverNames
         */
        void onSelectedItem(String selectDrivers, String driverNames);

    }

    private IOnSelectItemListener mIOnSelectItemListener;
    /**
     * Checked items in the order they were checked; the joined strings follow this order.
     */
    private List<SelectDriverEntity.DataBean> selectDrivers = new ArrayList<>();
    private StringBuilder itemIds = new StringBuilder();
    private StringBuilder driverNames = new StringBuilder();

    public SelectDriverAdapter() {
        super(R.layout.item_select_driver);
        // Only these two views are registered for child clicks, so the owner's child-click
        // listener hears taps on the row body and on the call area.
        addChildClickViewIds(R.id.rl_item, R.id.ll_call_master);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDriverEntity.DataBean item) {

        SmoothCheckBox checkBox = helper.getView(R.id.scb_select);

        // The listener is set before setChecked below, so restoring the stored state on a recycled
        // row also reaches it; it ignores calls that do not change the item's state.
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Leaves when the box already matches the stored flag, so reapplying a row's state
                // never adds the item to the selection a second time.
                if (isChecked == item.isChecked()) {
                    return;
                }
                item.setChecked(isChecked);
                if (isChecked) {
                    selectDrivers.add(item);
                } else {
                    selectDrivers.remove(item);
                }
                formatSelItemsId();
            }
        });

        checkBox.setChecked(item.isChecked());

        // Only busy drivers (status 1) get their checkbox hidden; rows for other statuses show it.
        if(item.getTaskStatus() == 1) {
            helper.setVisible(R.id.scb_select, item.getTaskStatus() == 0);
        } else {
            helper.setVisible(R.id.scb_select, true);
        }

        helper
                .setText(R.id.tv_name, item.getImgMainDriverName())
                .setText(R.id.tv_car_num, item.getNumberPlates())
                .setText(R.id.tv_driver_name, item.getMainDriver())
                .setText(R.id.tv_car_type, item.getVehicleTypeStr())
                .setText(R.id.tv_goods_contact_phone, item.getMainDriverMobile())
                .setVisible(R.id.iv_status, item.getTaskStatus() == 1 ? true : false);
    }

    public void setOnSelectItemListener(IOnSelectItemListener IOnSelectItemListener) {
        this.mIOnSelectItemListener = IOnSelectItemListener;
    }

    /**
     * 将选中司机的id用","、姓名用"|"拼接后回调
     */
    private void formatSelItemsId() {
        int size = selectDrivers.size();
        itemIds = null;
        itemIds = new StringBuilder();
        driverNames = null;
        driverNames = new StringBuilder();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                itemIds.append(selectDrivers.get(i).getId()).append(",");
                driverNames.append(selectDrivers.get(i).getMainDriver()).append("|");
            }
            // Strips the trailing separator; for ids 3 and 7 with names A and B this turns "3,7,"
            // into "3,7" and "A|B|" into "A|B".
            itemIds.replace(itemIds.length()-1, itemIds.length(), "");
            driverNames.replace(driverNames.length()-1, driverNames.length(), "");
        }
        // With an empty selection both strings are empty; the listener is called without a null
        // check, so it must be set before any box changes.
        mIOnSelectItemListener.onSelectedItem(itemIds.toString(), driverNames.toString());
    }

}
