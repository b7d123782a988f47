// Stand-in for the com.cyrillrx utility library's logger (com.cyrillrx.logger.Logger), which is not served:
// writes to android.util.Log at the level named.
package com.cyrillrx.logger;

import android.util.Log;

public final class Logger {
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void debug(String tag, String message) { Log.d(tag, message); }

    public static void debug(String tag, String message, Throwable throwable) { Log.d(tag, message, throwable); }

    public static void info(String tag, String message) { Log.i(tag, message); }

    public static void info(String tag, String message, Throwable throwable) { Log.i(tag, message, throwable); }

    public static void warning(String tag, String message) { Log.w(tag, message); }

    public static void warning(String tag, String message, Throwable throwable) { Log.w(tag, message, throwable); }

    public static void error(String tag, String message) { Log.e(tag, message); }

    public static void error(String tag, String message, Throwable throwable) { Log.e(tag, message, throwable); }

    public static void log(String message) { Log.d(DEFAULT_TAG, message); }

    public static void log(String tag, String message) { Log.d(tag, message); }

    public static void log(String tag, String message, Throwable throwable) { Log.d(tag, message, throwable); }
}
