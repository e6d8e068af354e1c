/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no reachable registry serves: it
 * serves ads that no network sends, so that the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Only keeps the config; the context is ignored, unlike the real SDK, which needs it.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    // Succeeds when init was given an app id.
    public static void start(Callback callback) {
        if (config != null && !TextUtils.isEmpty(config.appId)) {
            callback.success();
        } else {
            callback.fail(4000, "no app id");
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
