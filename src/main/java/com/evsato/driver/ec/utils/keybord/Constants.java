package com.evsato.driver.ec.utils.keybord;

/**
 * 常量
 */
public class Constants {

    /**
     * 键盘输入
     */
    public final static int KEYBOARD_INPUT = 0;
    
}
