/*
 * Keys for registering and looking up callbacks in CallbackManager.
 */
package com.evsato.driver.util.callback;

/**
 * What a registered callback hears: a cropped or taken photo (ON_CROP), or the pictures picked (SEL_MORE_IMG).
 */
public enum CallbackType {
    ON_CROP,
    SEL_MORE_IMG
}
