package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;

import cn.net.emcc.frame.image.ImageLoader;

/**
 * Loads pictures (an http(s) URL or a local file path) into ImageViews through the framework's ImageLoader,
 * with a placeholder of the picture's kind shown first.
 */
public class ImageLoaderUtils {

    private static ImageLoaderUtils instance;

    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    /**
     * Shows placeholderRes, then the picture at url (placeholderRes stays when it can't be had; the callers
     * give the same drawable for errorRes).
     */
    public void display(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        imageView.setImageResource(placeholderRes);
        ImageLoader.getInstance().display(context, url, imageView);
    }

    /** A local file path (or URL) with the default picture placeholder. */
    public void display(Context context, String path, ImageView imageView) {
        display(context, path, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }

    /** A user's head picture. */
    public void loadHeadUserImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, R.drawable.loader_default_head, R.drawable.loader_default_head);
    }

    /** An enterprise's logo. */
    public void loadHeadEnterpriseImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, R.drawable.loader_default_enterprise, R.drawable.loader_default_enterprise);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }

    public void loadImage(Context context, int drawableRes, ImageView imageView) {
        ImageLoader.getInstance().display(context, drawableRes, imageView);
    }

    /** A picture in a list row. */
    public void loadListImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }
}
