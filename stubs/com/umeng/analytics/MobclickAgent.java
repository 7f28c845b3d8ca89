// Stand-in for Umeng's analytics page sessions (MobclickAgent): records and sends nothing (see README, Stubs).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
