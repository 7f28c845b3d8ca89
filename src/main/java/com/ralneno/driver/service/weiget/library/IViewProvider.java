/*
 * Lets a picker inflate, fill and restyle item views for values of T.
 */
package com.ralneno.driver.service.weiget.library;

import android.view.View;

public interface IViewProvider<T> {
    int resLayout();

    void onBindView(View view, T item);

    void updateView(View view, boolean isSelected);
}
