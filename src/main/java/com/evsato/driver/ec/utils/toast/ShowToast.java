/*
 * Shows toasts through the application context, so callers need no activity; both centre variants
 * go through show(), which places the toast at the middle of the screen with no offset.
 */
package com.evsato.driver.ec.utils.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.evsato.driver.app.Bao;

/**
 * Short and long toasts, at the default place or in the middle of the screen.
 */
public final class ShowToast {

    private ShowToast() {
    }

    public static void showShortToast(String message) {
        Toast.makeText(Bao.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortCenterToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLongCenterToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        Toast toast = Toast.makeText(Bao.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
