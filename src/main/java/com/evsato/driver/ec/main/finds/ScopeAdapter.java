/*
 * Binds a list of plain strings to a recycler list, one item_sel_text cell per string, through the
 * quick adapter's per-row convert callback.
 */
package com.evsato.driver.ec.main.finds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

/**
 * The operating scopes of a listing, one name a cell.
 */
public class ScopeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScopeAdapter() {
        super(R.layout.item_sel_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Runs for each bound row and writes the string into item_text unchanged, so empty or null
        // strings reach the view as they are.
        helper.setText(R.id.item_text, item);
    }
}
