/*
 * List adapter for selectable text rows where only the row at mPosition shows the check icon;
 * selSex moves the mark and redraws.
 */
package com.evsato.driver.ec.main.my.myinfo.sex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

/**
 *   修改性别
 */

public class SelTextAdapter extends BaseQuickAdapter<SelTextEntity, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is marked until selSex is called.
     */
    private int mPosition = -1;
    public SelTextAdapter() {
        super(R.layout.item_sel_text);
        // Registers the row container for child clicks, which is what the dialog's child-click
        // listener receives.
        addChildClickViewIds(R.id.rl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelTextEntity item) {
        // Hides the icon first because holders are reused; without this a recycled row could keep
        // an old mark.
        helper.setText(R.id.item_text, item.getText())
                .setVisible(R.id.iv_sel, false);

        if (helper.getAdapterPosition() == mPosition) {
            helper.setVisible(R.id.iv_sel, true);
        }
    }


    public void selSex(int position) {
        this.mPosition = position;
        // Redraws every row so the previous mark is cleared as well as the new one drawn.
        this.notifyDataSetChanged();
    }
}
