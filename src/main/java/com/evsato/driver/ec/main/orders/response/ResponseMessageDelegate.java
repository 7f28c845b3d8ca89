/*
 * Carries an order id into this delegate through its arguments Bundle: newInstance writes the id
 * under PARAMS_ORDER_ID, and onCreate reads it back into orderId after the base class's own
 * creation step.
 */
package com.evsato.driver.ec.main.orders.response;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

public class ResponseMessageDelegate extends BaseDelegate {


    /**
     * Shared key between newInstance and onCreate; if the two ever use different keys, orderId
     * stays null.
     */
    private static final String PARAMS_ORDER_ID = "orderId";



    private String orderId;





    @Override
    public Object setLayout() {
        return null;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A delegate built with the plain constructor has no arguments, so this is null and
        // orderId is left null.
        final Bundle orderArgs = getArguments();
        if (orderArgs!=null) {
            orderId=orderArgs.getString(PARAMS_ORDER_ID);
        }

    }

    /**
     * Use this factory rather than the constructor, because only arguments set here are seen by
     * onCreate.
     */
    public static ResponseMessageDelegate newInstance(String order_Id) {
        final Bundle orderArgs=new Bundle();
        orderArgs.putString(PARAMS_ORDER_ID,order_Id);
        final ResponseMessageDelegate  delegate=new ResponseMessageDelegate();
        delegate.setArguments(orderArgs);
        return delegate;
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
