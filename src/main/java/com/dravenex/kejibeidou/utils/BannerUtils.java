package com.dravenex.kejibeidou.utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Settings shared by the banners of the home screens.
 */
public class BannerUtils {

    /**
     * Turns the banner pages every cycletime seconds, as the server's banner list says. A cycle
     * time of 0 or less keeps the banner still.
     */
    public static void setBannerProperty(ConvenientBanner banner, int cycletime) {
        if (cycletime > 0) {
            banner.startTurning(cycletime * 1000L);
        } else {
            banner.stopTurning();
        }
    }
}
