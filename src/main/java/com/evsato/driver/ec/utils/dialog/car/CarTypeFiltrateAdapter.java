/*
 * Binds each car type entry to the item_sel_text row, showing its Chinese name with the selection
 * icon hidden. rl_item is registered as a clickable child, so the owning dialog's child-click
 * listener receives the taps.
 */
package com.evsato.driver.ec.utils.dialog.car;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.index.staticdata.CarTypeEntity;

public class CarTypeFiltrateAdapter extends BaseQuickAdapter<CarTypeEntity.DataBean, BaseViewHolder> {
    public CarTypeFiltrateAdapter() {
        super(R.layout.item_sel_text);
        addChildClickViewIds(R.id.rl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeEntity.DataBean item) {
        helper.setText(R.id.item_text, item.getNameCh())
                .setVisible(R.id.iv_sel,false);
    }
}
