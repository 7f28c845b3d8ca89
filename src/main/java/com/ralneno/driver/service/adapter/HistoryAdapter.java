/*
 * Lists search-history entries by title, one item_search_history row each, and makes the close
 * view a child-click target so the host can react to its taps.
 */
package com.ralneno.driver.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;
import com.ralneno.driver.service.data.HistoryEntity;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    public HistoryAdapter(List<HistoryEntity> data) {
        super(R.layout.item_search_history, data);
        addChildClickViewIds(R.id.close);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEntity item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
