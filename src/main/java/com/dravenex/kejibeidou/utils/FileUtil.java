package com.dravenex.kejibeidou.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The app's download folders and file helpers.
 * <p>
 * Everything the app saves lives under one download root (in the app's external files folder, or
 * its internal one when there is no external storage): "file" for downloaded files, "image" for
 * saved pictures and "cache" for temporary pictures. Clearing the cache empties the whole root.
 */
public class FileUtil {

    private static final String DOWNLOAD_ROOT = "download";
    private static final String FILE_DIR = "file";
    private static final String IMAGE_DIR = "image";
    private static final String CACHE_DIR = "cache";

    /** Remembered from the first call with a Context, for clearDownloadFile(). */
    private static File downloadRoot;

    private static synchronized File getRoot(Context context) {
        if (downloadRoot == null) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            downloadRoot = new File(base, DOWNLOAD_ROOT);
        }
        return downloadRoot;
    }

    private static String getDir(Context context, String name) {
        File dir = new File(getRoot(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The download root folder (holds all the folders below). */
    public static String getDownloadRootDir(Context context) {
        File root = getRoot(context);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /** The folder of downloaded files, without a trailing separator. */
    public static String getFileDownloadDir(Context context) {
        return getDir(context, FILE_DIR);
    }

    /** The folder of saved pictures, without a trailing separator. */
    public static String getImageDownloadDir(Context context) {
        return getDir(context, IMAGE_DIR);
    }

    /** The folder of temporary pictures, WITH a trailing separator (callers append a file name). */
    public static String getCacheDownloadDir(Context context) {
        return getDir(context, CACHE_DIR) + File.separator;
    }

    /** The total size in bytes of the files under a folder (0 when it does not exist). */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Deletes everything under the download root. */
    public static void clearDownloadFile() {
        File root;
        synchronized (FileUtil.class) {
            root = downloadRoot;
        }
        if (root != null) {
            deleteChildren(root);
        }
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /** A size for display: "512B", "1.50KB", "2.00MB", "1.20GB". */
    public static String formatFielSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * The kind of a file from its name's extension: 0 pdf, 1 word, 2 excel, 3 txt, 4 jpg, 5 zip,
     * 6 rar, 7 png, 8 ppt, -1 anything else.
     */
    public static int getFileType(String fileName) {
        if (fileName == null) {
            return -1;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return -1;
        }
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "pdf":
                return 0;
            case "doc":
            case "docx":
                return 1;
            case "xls":
            case "xlsx":
                return 2;
            case "txt":
                return 3;
            case "jpg":
            case "jpeg":
                return 4;
            case "zip":
                return 5;
            case "rar":
                return 6;
            case "png":
                return 7;
            case "ppt":
            case "pptx":
                return 8;
            default:
                return -1;
        }
    }

    /**
     * The file path of a picture Uri: the path of a file Uri, or the data column of a content Uri.
     * null when it has none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                path = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Writes the bitmap to path as a JPEG (the folders are made as needed). Returns the path, or
     * null when it could not be written.
     */
    public static String saveBitmapFromSD(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes data to the file at path, replacing its content. With create the file and its folders
     * are made when missing; without it a missing file is left missing.
     */
    public static void writeByteArrayToSD(String path, byte[] data, boolean create) {
        if (path == null || data == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (!create) {
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
