/*
 * Shows String picker items in my_scroll_picker_item_layout, putting the text in tv_content and
 * styling both the text and the content row by selection state.
 */
package com.ralneno.driver.service.weiget.library;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralneno.driver.service.R;

public class MyViewProvider implements IViewProvider<String>{

    public MyViewProvider() {
    }

    @Override
    public int resLayout() {
        return R.layout.my_scroll_picker_item_layout;
    }

    @Override
    public void onBindView(View convertView, String item) {
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        tvContent.setText(item);
        // The tag holds the bound string, so the item's value can be read back from the view.
        convertView.setTag(item);
    }

    @Override
    public void updateView(View convertView, boolean isSelected) {
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        LinearLayout content = convertView.findViewById(R.id.content);
        // Selection switches the text color and the row background together.
        tvContent.setTextColor(Color.parseColor(isSelected ? "#333333" : "#999999"));
        content.setBackgroundColor(Color.parseColor(isSelected ? "#F4F4F4" : "#FFFFFF"));
    }
}
