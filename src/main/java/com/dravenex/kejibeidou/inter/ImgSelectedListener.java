package com.dravenex.kejibeidou.inter;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Told about the picture the user picked (camera or album).
 */
public interface ImgSelectedListener {

    /** A picked and cropped picture; picId tells which picture was being picked. */
    void onImgSelected(Bitmap bitmap, Uri uri, int picId);

    /** A picked picture that was not cropped. */
    void onImgNoCutterSelected(File file);
}
