/*
 * Contract for showing a substitute layout, by resource id or view, in place of the data view,
 * then restoring it.
 */
package com.evsato.driver.util.netresult;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {

    void showCaseLayout(int layoutId);

    void showCaseLayout(View view);

    void restoreLayout();

    Context getContext();

    View getCurrentView();

    View getDataView();

    View inflate(int layoutId);

}
