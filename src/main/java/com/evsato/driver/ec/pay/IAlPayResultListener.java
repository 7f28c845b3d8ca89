/*
 * Callbacks for a payment's result: success, failure, connection error, cancellation or still in
 * progress.
 */
package com.evsato.driver.ec.pay;

public interface IAlPayResultListener {
    //接口的抽象方法可以不加abstract:
    void onPaySuccess();
    void onPayFail();
    void onPayConnectError();
    void onPayCancel();
    void onPaying();

}
