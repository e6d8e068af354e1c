/*
 * Stand-in for Glide 4, whose AAR needs androidx AARs that are not served: it fetches the image
 * with OkHttp off the main thread and decodes it with BitmapFactory. Not the real library.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the placeholder, then on the main thread either the fetched image or the error image,
 * unless the listener returns true.
 */
public class RequestBuilder implements Target<Drawable> {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private RequestOptions options = new RequestOptions();
    private RequestListener<Drawable> listener;

    RequestBuilder(String url) {
        this.url = url;
    }

    /**
     * The option name is ignored and only PREFER_ARGB_8888 changes anything, whereas Glide stores
     * every option under its key.
     */
    public RequestBuilder set(String option, Object value) {
        if (value == DecodeFormat.PREFER_ARGB_8888) {
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder addListener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call starts a fresh download with no cache. Nothing cancels an earlier request into the
     * same ImageView, unlike Glide, which clears the view's previous request, so a reused view can
     * end up showing whichever response lands last.
     */
    public void into(ImageView imageView) {
        if (options.placeholderId != 0) {
            imageView.setImageResource(options.placeholderId);
        }
        Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (RuntimeException e) {
            main.post(() -> failed(imageView, new GlideException(String.valueOf(e))));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed(imageView, new GlideException(String.valueOf(e))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                try (response) {
                    if (response.isSuccessful()) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                    }
                }
                if (bitmap == null) {
                    String reason = "HTTP " + response.code() + ": no image";
                    main.post(() -> failed(imageView, new GlideException(reason)));
                    return;
                }
                Bitmap shown = options.transformation != null ? options.transformation.transform(bitmap) : bitmap;
                main.post(() -> ready(imageView, new BitmapDrawable(imageView.getResources(), shown)));
            }
        });
    }

    private void ready(ImageView imageView, Drawable drawable) {
        if (listener == null || !listener.onResourceReady(drawable, url, this, DataSource.REMOTE, true)) {
            imageView.setImageDrawable(drawable);
        }
    }

    private void failed(ImageView imageView, GlideException e) {
        if ((listener == null || !listener.onLoadFailed(e, url, this, true)) && options.errorId != 0) {
            imageView.setImageResource(options.errorId);
        }
    }
}
