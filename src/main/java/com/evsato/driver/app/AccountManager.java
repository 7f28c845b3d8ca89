/*
 * Keeps one sign-in flag in the private "bao_account" preferences file, read and written through
 * static calls. A fresh install or cleared app data reads as signed out.
 */
package com.evsato.driver.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a user is signed in, kept across starts.
 */
public final class AccountManager {

    private static final String SIGN_TAG = "SIGN_TAG";

    private AccountManager() {
    }

    private static SharedPreferences preferences() {
        return Bao.getApplicationContext().getSharedPreferences("bao_account", Context.MODE_PRIVATE);
    }

    public static void setSignState(boolean state) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so an
        // isSignIn call right after already sees the new state.
        preferences().edit().putBoolean(SIGN_TAG, state).apply();
    }

    public static boolean isSignIn() {
        return preferences().getBoolean(SIGN_TAG, false);
    }
}
