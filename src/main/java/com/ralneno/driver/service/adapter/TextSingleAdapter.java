/*
 * Shows a list of plain strings, one per row, by writing each string into the text view of the
 * item_text layout, with no click targets or paging added.
 */
package com.ralneno.driver.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralneno.driver.service.R;

import java.util.List;

public class TextSingleAdapter extends BaseQuickAdapter<String,BaseViewHolder>  {

    public TextSingleAdapter(List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.text,s);
    }
}
