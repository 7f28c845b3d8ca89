/*
 * Binds each quote record to an item_my_price row: the creation-time string goes to the date view,
 * and the price, wrapped in BigDecimal, passed through CommonUtils.getCommaFormat and put into a
 * format resource, goes to the content view.
 */
package com.evsato.driver.ec.main.goods.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

import java.math.BigDecimal;

public class TimeLineAdapter extends BaseQuickAdapter<QuoteEntity.DataBean, BaseViewHolder> {

    public TimeLineAdapter() {
        super(R.layout.item_my_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteEntity.DataBean data) {
        String price = String.format(getContext().getResources().getString(R.string.text_time_line_price),
                CommonUtils.getCommaFormat(BigDecimal.valueOf(data.getPrice())));

        helper.setText(R.id.tv_date, data.getCreateTimeStr())
                .setText(R.id.tv_content, price);
    }
}
