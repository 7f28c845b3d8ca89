package com.ralneno.driver.service.weiget.library;

import android.view.View;

/**
 * Display settings and a selection callback for a scrolling picker.
 */
public interface IPickerViewOperation {

    /** The line color.*/
    int getLineColor();

    /** Number of children shown.*/
    int getVisibleItemNumber();

    /** Offset for the selected item of current item.*/
    int getSelectedItemOffset();

    /** This is called when the visible status of the item is changed.*/
    void updateView(View view, boolean isSelected);
}
