/*
 * Shows a list of plain strings, one per row, by writing each string into the text view of the
 * item_text_center layout, with no click targets or paging.
 */
package com.ralneno.driver.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;

import java.util.List;

public class TextSingleCenterAdapter extends BaseQuickAdapter<String,BaseViewHolder>  {

    public TextSingleCenterAdapter(List<String> data) {
        super(R.layout.item_text_center, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.text,s);
    }
}
