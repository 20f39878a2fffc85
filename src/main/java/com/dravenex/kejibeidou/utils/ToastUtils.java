/*
 * Shows a Toast from whatever thread calls it. On the main thread it is shown at once; on any
 * other thread the same Toast is posted to the main looper. The two short forms fix the duration
 * to short or long.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts, from any thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, final String msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        // The application context outlives any Activity passed in; the given context is only used
        // when getApplicationContext returns null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers tells whether the caller already runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }

    public static void showToastL(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }
}
