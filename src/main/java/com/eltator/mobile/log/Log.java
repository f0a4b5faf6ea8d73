/*
 * Wraps android.util.Log behind one process-wide switch that is on by default. Each level (d, e,
 * i, w) has three overloads: the fixed "eltator" tag, a caller-given tag, and a caller-given tag
 * with an exception appended. When the switch is off, every call does nothing.
 */
package com.eltator.mobile.log;

/**
 * 日志输出开关、log标签的类
 *
 */
public class Log {

    /**
     * 打印开关
     */
    private static boolean DEBUG = true;

    /**
     * log标签
     */
    private static final String TAG = "eltator";

    public static void d(String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * The exception is appended as its toString after a colon, so no stack trace is logged.
     */
    public static void d(String TAG, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg + ":" + e);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void e(String TAG, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg + ":" + e);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (DEBUG) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void i(String TAG, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.i(TAG, msg + ":" + e);
        }
    }

    /**
     * The switch is static, so this turns all logging in the process on or off at once.
     */
    public static void isDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void w(String msg) {
        if (DEBUG) {
            android.util.Log.w(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (DEBUG) {
            android.util.Log.w(TAG, msg);
        }
    }

    public static void w(String TAG, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.w(TAG, msg + ":" + e);
        }
    }

}
