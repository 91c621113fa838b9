// Stand-in for NoHttp's Logger (not served): debug switch and tag for the HTTP layer's log lines.
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {
    private static volatile boolean debug;
    private static volatile String tag = "NoHttp";

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    /** Logs when debug is on. */
    public static void d(String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /** Logs an error when debug is on. */
    public static void e(String message, Throwable throwable) {
        if (debug) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }
}
