/*
 * Receives a request's body or its failure; OkHttp3 calls both methods on the main thread.
 */
package com.quamebex.hjreader.net;

import okhttp3.Request;

public interface ResultCallback {
    void onResponse(String response);

    void onFailure(Request request, Exception e);
}
