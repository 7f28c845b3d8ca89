/*
 * Lists cancellation reasons with exactly one check box ticked, the one on the row at mPosition.
 * Calling selected moves the tick and redraws every row.
 */
package com.evsato.driver.ec.main.orders.cancel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.goods.warning.CancelOrderEntity;
import com.evsato.driver.ui.smoothcheckbox.SmoothCheckBox;

public class CancelOrderAdapter extends BaseQuickAdapter<CancelOrderEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first reason is ticked at first. This matches CancelOrderDelegate
     * seeding cancelReason with the first entry.
     */
    private int mPosition = 0;

    public CancelOrderAdapter() {
        super(R.layout.item_cancel_reason);
        // Registering ll_item makes row taps reach the item child click listener set in
        // CancelOrderDelegate.
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CancelOrderEntity item) {
        SmoothCheckBox scb_select = holder.getView(R.id.scb_select);
        // The box is disabled so taps cannot toggle it directly; its state comes only from
        // mPosition. Unchecking first stops a recycled holder from keeping an earlier tick.
        scb_select.setEnabled(false);
        scb_select.setChecked(false);
        holder.setText(R.id.tv_item, item.getReasonText());
        if (mPosition == holder.getAdapterPosition()) {
            scb_select.setChecked(true);
        }
    }

    public void selected(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

}
