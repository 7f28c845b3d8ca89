/*
 * Binds MyMessageEntity.DataBean rows to the item_warning layout, showing each row's title next to
 * a warning dot.
 */
package com.evsato.driver.ec.main.goods.warning;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.my.message.MyMessageEntity;

/**
 * @Describe 报警消息列表适配器
 */

public class WarningMessageAdapter extends BaseQuickAdapter<MyMessageEntity.DataBean, BaseViewHolder> {

    public WarningMessageAdapter() {
        super(R.layout.item_warning);
        // Registering cl_item sends taps on it to the adapter's item-child click listener.
        addChildClickViewIds(R.id.cl_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageEntity.DataBean item) {
        // The dot background is set on every bind whatever the item holds, so all rows show the
        // same red dot.
        helper.setBackgroundResource(R.id.view_dot, R.drawable.dot_warning_red);
        helper.setText(R.id.tv_message_content, item.getTitle());
    }

}
