package com.dravenex.kejibeidou.utils;

import android.util.Log;

/**
 * The app's log lines, under one default tag.
 */
public class LogUtils {
    private static final String TAG = "kejibeidou";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
