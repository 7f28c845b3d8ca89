/*
 * Android broadcast receiver whose onReceive takes no action, so any intent it receives has no
 * effect.
 */
package com.evsato.driver.wechat.templates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegisterTemplate extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
