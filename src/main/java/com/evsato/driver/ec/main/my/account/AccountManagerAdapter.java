package com.evsato.driver.ec.main.my.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralneno.latte.ec.R;

/**
 * Binds one account row. The row, call and delete views report taps through the item-child click
 * listener, not a plain item click.
 */
public class AccountManagerAdapter extends BaseQuickAdapter<AccountManagerEntity.DataBean, BaseViewHolder> {

    public AccountManagerAdapter() {
        super(R.layout.item_account_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountManagerEntity.DataBean item) {
        // Each add call registers one child view id. A new tappable view in the item layout needs
        // its own id added here.
        helper.setText(R.id.tv_driver_name,item.getContacts())
                .setText(R.id.tv_phone,item.getMobile())
                .setText(R.id.tv_head_name, item.getImgMainDriverName())
                .addOnClickListener(R.id.rl_item)
                .addOnClickListener(R.id.ll_call)
                .addOnClickListener(R.id.tv_delete);
    }
}
