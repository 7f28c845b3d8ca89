/*
 * Shows a list of ScopeEntity.DataBean entries, one item_select_scopre row per entry, with each
 * row's tv_item text set to that entry's getNameCh value; the adapter holds no other state.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.identity.personal.scope.ScopeEntity;

public class SelScopeAdapter extends BaseQuickAdapter<ScopeEntity.DataBean, BaseViewHolder> {
    public SelScopeAdapter() {
        super(R.layout.item_select_scopre);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScopeEntity.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_item, dataBean.getNameCh());
    }
}
