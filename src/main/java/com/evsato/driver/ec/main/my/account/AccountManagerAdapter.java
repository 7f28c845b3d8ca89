package com.evsato.driver.ec.main.my.account;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;

/**
 * Binds one account row. The row, call and delete views report taps through the item-child click
 * listener, not a plain item click.
 */
public class AccountManagerAdapter extends BaseQuickAdapter<AccountManagerEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    public AccountManagerAdapter() {
        super(R.layout.item_account_message);
        // Each id registers one child view. A new tappable view in the item layout needs its own id
        // added here.
        addChildClickViewIds(R.id.rl_item, R.id.ll_call, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountManagerEntity.DataBean item) {
        helper.setText(R.id.tv_driver_name,item.getContacts())
                .setText(R.id.tv_phone,item.getMobile())
                .setText(R.id.tv_head_name, item.getImgMainDriverName());
    }
}
