/*
 * Lazily created singleton around one OkHttpClient, so all requests share its connection pool and
 * dispatcher threads.
 */
package com.quamebex.hjreader.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quamebex.hjreader.constant.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to Constant.BASE_URL; the body, or the failure (an HTTP error status included),
 * reaches the callback on the main thread.
 */
public class OkHttp3 {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttp3 okHttp3;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttp3 getInstance(Context context) {
        if (okHttp3 == null) {
            okHttp3 = new OkHttp3();
        }
        return okHttp3;
    }

    public void postAsyncHttp(String path, String json, ResultCallback callback) {
        // The path is appended as is and must start with a slash, e.g. "/user/sync-device".
        // BASE_URL is read on each request, so changing it affects later calls only.
        Request request = new Request.Builder().url(Constant.BASE_URL + path).post(RequestBody.create(JSON, json)).build();
        // OkHttp calls back on its own worker threads; posting through a main-looper handler lets
        // callbacks touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early return
                // for an error status, which releases the connection.
                try (response) {
                    if (!response.isSuccessful()) {
                        // Routes a non-2xx status into the same failure path as a network error: a
                        // 500 reply arrives as an IOException with message "HTTP 500".
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // string() consumes the body on the worker thread, so it is read once and only
                    // the finished string crosses to the main thread.
                    String body = response.body().string();
                    handler.post(() -> callback.onResponse(body));
                }
            }
        });
    }
}
