/*
 * Callbacks SignHandler fires once a sign-in or sign-up has been cached and flagged.
 */
package com.evsato.driver.ec.sign;

public interface ISignListener {
    void onSignInSuccess();

    void onSignUpSuccess();
}
