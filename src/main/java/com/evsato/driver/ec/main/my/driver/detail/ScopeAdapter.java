/*
 * Adapter that inflates one item_select_scopre row per DriverDetailEntity.DataBean item, the same
 * row layout that SelScopeAdapter fills with ScopeEntity data.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

public class ScopeAdapter extends BaseQuickAdapter<DriverDetailEntity.DataBean, BaseViewHolder> {
    public ScopeAdapter() {
        super(R.layout.item_select_scopre);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DriverDetailEntity.DataBean bean) {

    }
}
