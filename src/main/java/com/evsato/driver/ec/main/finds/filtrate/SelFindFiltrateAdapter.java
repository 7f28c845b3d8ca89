/*
 * List adapter for filter options. Each row shows the option's name, and a check mark appears only
 * on the row whose position equals mPosition. Taps on the row layout are reported as child clicks.
 */
package com.evsato.driver.ec.main.finds.filtrate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

public class SelFindFiltrateAdapter extends BaseQuickAdapter<FindFiltrate, BaseViewHolder> {

    /**
     * -1 matches no row, so no check mark shows until selSex is called.
     */
    private int mPosition = -1;

    public SelFindFiltrateAdapter() {
        super(R.layout.item_sel_text);
        addChildClickViewIds(R.id.rl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindFiltrate item) {
        helper
                .setText(R.id.item_text, item.getName())
                .setVisible(R.id.iv_sel, false);

        if (helper.getAdapterPosition() == mPosition) {
            helper.setVisible(R.id.iv_sel, true);
        }

    }

    /**
     * The whole list is redrawn, so the mark is cleared from the previously chosen row.
     */
    public void selSex(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
