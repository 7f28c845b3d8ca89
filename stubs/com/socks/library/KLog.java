// Stands in for KLog (not served): error-level log lines under the caller's class name, through android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e() {
        Log.e(tag(), "execute");
    }

    public static void e(Object msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    private static String tag() {
        // The tag is Class.method in this stub. KLog logs under its global tag and puts the
        // caller's file, line and method into the message.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
