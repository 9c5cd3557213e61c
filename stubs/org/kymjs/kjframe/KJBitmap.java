package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for KJFrame's KJBitmap: loads an image URL with OkHttp off the main thread, decodes it
 * and sets it on the view on the main thread (an ImageView's image, else the view's background).
 */
public class KJBitmap {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** the latest request of each view; display and the answers both run on the main thread */
    private final Map<View, Object> pending = new WeakHashMap<>();

    public void display(final View view, final String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        // A recycled list row may be asked for another picture before this one arrives.
        final Object token = new Object();
        pending.put(view, token);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } finally {
                    response.close();
                }
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pending.get(view) != token) {
                            return;
                        }
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        } else {
                            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }
}
