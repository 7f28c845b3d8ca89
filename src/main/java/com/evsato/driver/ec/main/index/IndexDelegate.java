/*
 * Registers the index tab's layout as a bottom-bar page. View binding is left empty, and the
 * context, main-view and view-helper hooks return null, zero and null, so any base-class use of
 * them gets no value from this page.
 */
package com.evsato.driver.ec.main.index;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.ralneno.latte.ec.R;
import com.evsato.driver.delegates.bottom.BottomItemDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class IndexDelegate extends BottomItemDelegate {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Object setLayout() {
        // The layout resource id is returned boxed as an Object, the return type the base class
        // declares.
        return R.layout.delegate_index;
    }


    private void initViewPager() {

    }

    private void initMenuBtn() {
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {

    }

    @Override
    public Context getBaseContext() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }
}
