package com.dravenex.kejibeidou.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * A title-bar screen that lets the user take a photo (request 100) or pick one from the album (request 101).
 * The picture is cut to the configured aspect ratio (CROP_PERCENT_WIDTH : CROP_PERCENT_HEIGHT, in the middle),
 * scaled down to fit CROP_WIDTH x CROP_HEIGHT, and handed to imgSelectedListener.
 */
public abstract class BasePickImgActivity extends BaseWithTitleActivity {
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_ALBUM = 101;

    protected ImgSelectedListener imgSelectedListener;
    protected float CROP_PERCENT_WIDTH = 1;
    protected float CROP_PERCENT_HEIGHT = 1;
    protected int CROP_WIDTH = 1080;
    protected int CROP_HEIGHT = 1080;
    /** A free-style cut keeps the picture's own aspect ratio and only scales it. */
    private boolean freeStyleCrop;
    private File cameraFile;

    /**
     * The cut: round preview (circle), the picker's source, gallery and compression modes as the screens give
     * them, free style, aspect ratio x:y and the largest output size.
     */
    protected void setCropConfig(boolean circle, int source, int gallery, int compress, boolean freeStyle,
                                 float percentWidth, float percentHeight, int width, int height) {
        freeStyleCrop = freeStyle;
        CROP_PERCENT_WIDTH = percentWidth;
        CROP_PERCENT_HEIGHT = percentHeight;
        CROP_WIDTH = width;
        CROP_HEIGHT = height;
    }

    protected void startSystemIntent(int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : data == null ? null : data.getData();
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = requestCode == REQUEST_CAMERA ? new FileInputStream(cameraFile)
                    : getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            showShortToast("图片读取失败");
        } else if (imgSelectedListener != null) {
            // The screens take the Uri for the address of the cut picture: it is saved to a cache file.
            Bitmap cut = cut(bitmap);
            String path = FileUtil.getCacheDownloadDir(this) + System.currentTimeMillis() + ".jpg";
            ImageUtil.saveBitmapToFile(cut, path);
            imgSelectedListener.onImgSelected(cut, Uri.fromFile(new File(path)), requestCode);
        }
    }

    private Bitmap cut(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (!freeStyleCrop && CROP_PERCENT_WIDTH > 0 && CROP_PERCENT_HEIGHT > 0) {
            float ratio = CROP_PERCENT_WIDTH / CROP_PERCENT_HEIGHT;
            if (w > h * ratio) {
                int cw = Math.round(h * ratio);
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, 0, cw, h);
            } else {
                int ch = Math.round(w / ratio);
                bitmap = Bitmap.createBitmap(bitmap, 0, (h - ch) / 2, w, ch);
            }
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        float scale = Math.min(1f, Math.min((float) CROP_WIDTH / w, (float) CROP_HEIGHT / h));
        return scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true) : bitmap;
    }

    /** Uploads the pictures (multipart, each under its map key) with the form fields; the answer's "success" is checked. */
    protected <T> void postFormForImgBitmapEntity(String url, Map<String, Object> params,
                                                  List<Map<String, Bitmap>> images, CallBack<T> callBack) {
        HttpRequests.postImages(this, url, params, images, true, callBack);
    }

    /** The same upload, for answers without "success" (the callers check their own "state"). */
    protected <T> void postFormForImgBitmapOnly(String url, Map<String, Object> params,
                                                List<Map<String, Bitmap>> images, CallBack<T> callBack) {
        HttpRequests.postImages(this, url, params, images, false, callBack);
    }
}
