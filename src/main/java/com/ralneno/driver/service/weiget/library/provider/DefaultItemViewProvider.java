/*
 * Default String picker item provider: it binds text into tv_content of
 * scroll_picker_default_item_layout and marks the selected item with larger text in a different
 * color.
 */
package com.ralneno.driver.service.weiget.library.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralneno.driver.service.R;
import com.ralneno.driver.service.weiget.library.IViewProvider;

public class DefaultItemViewProvider implements IViewProvider<String> {

    public DefaultItemViewProvider() {

    }

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(View convertView, String item) {
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        tvContent.setText(item);
        convertView.setTag(item);
        // Binding sets 18, the selected size, so a view shows that size until updateView first
        // restyles it.
        tvContent.setTextSize(18);
    }

    @Override
    public void updateView(View convertView, boolean isSelected) {
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        // Selected items get size 18 and one color, all others size 14 and another color.
        tvContent.setTextSize(isSelected ? 18 : 14);
        tvContent.setTextColor(Color.parseColor(isSelected ? "#ED5275" : "#000000"));
    }
}
