package com.dravenex.kejibeidou.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtil {

    private static final int MAX_COUNT = 99;

    /**
     * Sends the launcher badge broadcast with the count (0 clears the badge, counts over 99 show
     * 99). Launchers that do not listen for it ignore it.
     */
    public static void setBadgeCount(Context context, int count) {
        int badgeCount = Math.max(0, Math.min(count, MAX_COUNT));
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
