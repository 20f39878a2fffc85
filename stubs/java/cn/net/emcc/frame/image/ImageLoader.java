/*
 * Stand-in for the maker's image framework (cn.net.emcc.frame.image), which no registry serves: written
 * from its callers in this app. It loads over the app's OkHttp client.
 */
package cn.net.emcc.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import cn.net.emcc.frame.http.HttpManager;
import cn.net.emcc.frame.http.okhttp.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a picture in an ImageView: a drawable resource id, a local file path, or an http(s) URL,
 * which is fetched off the main thread. The source shown last is kept as the view's tag.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(Context context, Object src, final ImageView target) {
        target.setTag(src);
        if (src instanceof Integer) {
            target.setImageResource((Integer) src);
            return;
        }
        if (src == null || String.valueOf(src).isEmpty()) {
            return;
        }
        final String path = String.valueOf(src);
        if (!path.startsWith("http")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            }
            return;
        }
        Request request = new Request.Builder().url(HttpManager.resolve(path)).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && path.equals(target.getTag())) {
                            target.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
