/*
 * Stand-in for JiGuang verification, which no reachable registry serves: it reaches no sign-in
 * service, it only records that it was initialized. Not the real SDK.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean initSuccess;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Succeeds at once with code 0 and contacts no service, unlike the real SDK.
     */
    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        callback.onResult(0, "init success");
    }
}
