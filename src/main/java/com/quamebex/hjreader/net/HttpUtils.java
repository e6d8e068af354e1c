/*
 * Posts a JSON body through the shared OkHttp3 client and passes the outcome to a
 * ResponseListener. A failure reaches the listener only as the exception's message, so an error
 * status arrives as a string such as "HTTP 500". One Gson instance is shared for building request
 * bodies.
 */
package com.quamebex.hjreader.net;

import android.app.Activity;

import com.google.gson.Gson;

import okhttp3.Request;

public class HttpUtils {
    private static final HttpUtils httpUtils = new HttpUtils();
    /**
     * Shared by ReaderParams, so every request body is serialised the same way.
     */
    private static final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return httpUtils;
    }

    public static Gson getGson() {
        return gson;
    }

    public void sendRequestRequestParams(Activity activity, String url, String json, ResponseListener responseListener) {
        // Both callbacks arrive on the main thread, because OkHttp3 posts them there.
        OkHttp3.getInstance(activity).postAsyncHttp(url, json, new ResultCallback() {
            @Override
            public void onResponse(String response) {
                responseListener.onResponse(response);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                responseListener.onErrorResponse(e.getMessage());
            }
        });
    }

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
