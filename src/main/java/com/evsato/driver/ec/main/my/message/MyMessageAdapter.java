/*
 * Binds one row of the paged message list: the body rendered from HTML, the title, the creation
 * time converted by CommonUtils.GTMToLocal, and an unread mark shown only when status is 1.
 * Implementing LoadMoreModule gives the adapter the load-more footer that the delegate drives, and
 * taps on the row and on its delete view go to the delegate.
 */
package com.evsato.driver.ec.main.my.message;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    public MyMessageAdapter() {
        super(R.layout.item_message);
        addChildClickViewIds(R.id.rl_item, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageEntity.DataBean item) {
        helper.setText(R.id.tv_message, Html.fromHtml(item.getContent()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, CommonUtils.GTMToLocal(item.getCreateTime()))
                .setVisible(R.id.view_un_read, item.getStatus() == 1);
    }
}
