package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into ImageViews. The placeholder is shown at once; the picture (an http(s) URL
 * or a local file path) is read and decoded on a worker thread, kept in a memory cache, and set on
 * the UI thread unless the view has been given another picture meanwhile (recycled list rows).
 * When the picture cannot be had, the error drawable is shown.
 * <p>
 * When the system property "server.url" is set, http(s) URLs keep their path and query and go to
 * that base instead, as every request of the app does.
 */
public class ImageLoaderUtils {

    private static final int TIMEOUT_MS = 15000;

    private static ImageLoaderUtils instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache;

    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    private ImageLoaderUtils() {
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows placeholderRes, then the picture at url, or errorRes when it cannot be loaded (0 = none).
     */
    public void display(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        load(context, url, imageView, placeholderRes, errorRes);
    }

    /** A local file path (or URL) with the default picture placeholder. */
    public void display(Context context, String path, ImageView imageView) {
        load(context, path, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }

    /** A user's head picture. */
    public void loadHeadUserImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.loader_default_head, R.drawable.loader_default_head);
    }

    /** An enterprise's logo. */
    public void loadHeadEnterpriseImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.loader_default_enterprise, R.drawable.loader_default_enterprise);
    }

    /** A single picture, such as a banner. */
    public void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }

    /** A drawable of the app. */
    public void loadImage(Context context, int drawableRes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(R.id.image_loader_url, null);
        imageView.setImageResource(drawableRes);
    }

    /** A picture in a list row. */
    public void loadListImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.loader_default_image, R.drawable.loader_default_image);
    }

    private void load(Context context, final String src, final ImageView imageView, int placeholderRes, final int errorRes) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(R.id.image_loader_url, src);
        if (src == null || src.trim().length() == 0) {
            setResource(imageView, errorRes != 0 ? errorRes : placeholderRes);
            return;
        }
        Bitmap cached = cache.get(src);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        setResource(imageView, placeholderRes);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(readBytes(src), maxSide);
                } catch (IOException | RuntimeException e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    cache.put(src, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!src.equals(imageView.getTag(R.id.image_loader_url))) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else {
                            setResource(imageView, errorRes);
                        }
                    }
                });
            }
        });
    }

    private static void setResource(ImageView imageView, int res) {
        if (res != 0) {
            imageView.setImageResource(res);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private static byte[] readBytes(String src) throws IOException {
        String lower = src.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(resolveUrl(src)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + src);
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        String path = lower.startsWith("file://") ? src.substring("file://".length()) : src;
        return readAll(new FileInputStream(new File(path)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes the picture, halving its size until its longer side is at most maxSide. */
    private static Bitmap decode(byte[] data, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (maxSide > 0) {
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
                sampleSize *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The URL with its scheme, host and port replaced by the "server.url" property, when set. */
    private static String resolveUrl(String url) throws IOException {
        String base = System.getProperty("server.url");
        if (base == null || base.trim().length() == 0) {
            return url;
        }
        base = base.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + new URL(url).getFile();
    }
}
