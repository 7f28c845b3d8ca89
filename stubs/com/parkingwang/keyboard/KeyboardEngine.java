// Stands in for the parkingwang vehicle keyboard's KeyboardEngine: which keys the keyboard lays out.
package com.parkingwang.keyboard;

public class KeyboardEngine {
    boolean hideOKKey;

    /** Without the OK key a plate completes when its last field is filled. */
    public void setHideOKKey(boolean hide) {
        hideOKKey = hide;
    }
}
