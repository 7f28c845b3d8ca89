/*
 * Shows a list of plain strings as tag rows, one item_detail_tag layout per string, writing each
 * string unchanged into its text view.
 */
package com.ralneno.driver.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;

import java.util.List;

public class CarDetailTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarDetailTagAdapter(List<String> data) {
        super(R.layout.item_detail_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text, item);
    }
}
