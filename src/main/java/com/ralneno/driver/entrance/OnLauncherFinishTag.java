/*
 * Enum with two constants that mark a signed or a not-signed state.
 */
package com.ralneno.driver.entrance;

public enum OnLauncherFinishTag {
    SIGNED, NOT_SIGNED
}
