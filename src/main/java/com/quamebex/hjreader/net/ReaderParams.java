/*
 * Collects request parameters in a TreeMap, so the JSON keys come out in sorted order, and
 * serialises them with HttpUtils' shared Gson.
 */
package com.quamebex.hjreader.net;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public class ReaderParams {
    private final Map<String, Object> params = new TreeMap<>();

    public ReaderParams(Context context) {
    }

    public void putExtraParams(String key, String value) {
        params.put(key, value);
    }

    public void putExtraParams(String key, int value) {
        // Kept as a number, so a position of 5 serialises as {"position":5}, not as a quoted
        // string.
        params.put(key, value);
    }

    public String generateParamsJson() {
        return HttpUtils.getGson().toJson(params);
    }
}
