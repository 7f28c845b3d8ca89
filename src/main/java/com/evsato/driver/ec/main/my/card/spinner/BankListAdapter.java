/*
 * Binds each BankItemEntity.DataBean into an item_sel_location row that shows only its bank name
 * in item_text, and registers rl_item as a child-click view so taps on it reach any item-child
 * click listener set on the adapter.
 */
package com.evsato.driver.ec.main.my.card.spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.card.BankItemEntity;

public class BankListAdapter extends BaseQuickAdapter<BankItemEntity.DataBean, BaseViewHolder> {

    public BankListAdapter() {
        super(R.layout.item_sel_location);
        addChildClickViewIds(R.id.rl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankItemEntity.DataBean item) {
        helper.setText(R.id.item_text, item.getBankName());
    }
}
