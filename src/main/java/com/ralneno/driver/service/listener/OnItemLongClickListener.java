/*
 * Long-press callback that receives the RecyclerView holder, its position and the view that was
 * pressed.
 */
package com.ralneno.driver.service.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder vh, int position, View view);


}
