/*
 * Callback interface that receives a user info string when sign-in succeeds.
 */
package com.evsato.driver.wechat.callbacks;

public interface IWeChatSignInCallback {

    void onSignInSuccess(String userInfo);
}
