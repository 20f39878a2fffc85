package com.dravenex.kejibeidou.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /**
     * Saves the bitmap as a JPEG file at path (the folders are made as needed).
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        FileUtil.saveBitmapFromSD(bitmap, path);
    }
}
