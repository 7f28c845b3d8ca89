/*
 * Shows QuestionHistory entries in rows built from item_transtation_search_history. For each row,
 * the entry's desc text is written into the title view.
 */
package com.ralneno.driver.transaction.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.transaction.R;
import com.ralneno.driver.transaction.data.entity.QuestionHistory;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<QuestionHistory, BaseViewHolder> {
    public HistoryAdapter(List<QuestionHistory> data) {
        super(R.layout.item_transtation_search_history, data);
        // Registers the close view for taps, which are reported through the adapter's item-child
        // click listener rather than handled here.
        addChildClickViewIds(R.id.close);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionHistory item) {
        holder.setText(R.id.title, item.desc);
    }
}
