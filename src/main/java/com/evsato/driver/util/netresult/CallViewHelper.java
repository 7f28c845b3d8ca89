/*
 * Contract for a screen that exposes its view helper and context and shows error, fail or refresh
 * messages.
 */
package com.evsato.driver.util.netresult;

import android.content.Context;

public interface CallViewHelper {


    VaryViewHelper getViewHelper();

    void showError(String errorMsg);

    void showFail(String failMsg);

    void showRefresh(String emptyMsg);


    Context getBaseContext();

}
