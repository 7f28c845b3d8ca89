/*
 * Binds each area's name to a list row and registers the row root for child clicks. Inside
 * AddressPickerView, references to this name resolve to its own nested adapter instead.
 */
package com.evsato.driver.ec.utils.dialog.location;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

public class SelLocationAdapter extends BaseQuickAdapter<LocationItemEntity.DataBean, BaseViewHolder> {

    public SelLocationAdapter() {
        super(R.layout.item_sel_location);
        addChildClickViewIds(R.id.rl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationItemEntity.DataBean item) {
        helper.setText(R.id.item_text, item.getAreaName());
    }
}
