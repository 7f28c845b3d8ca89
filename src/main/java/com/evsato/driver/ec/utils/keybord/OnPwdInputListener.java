/*
 * Single-method callback that is handed the entered password as a String.
 */
package com.evsato.driver.ec.utils.keybord;

/**
 * 密码输入监听
 */
public interface OnPwdInputListener {

    void onPwdInput(String pwd);

}
