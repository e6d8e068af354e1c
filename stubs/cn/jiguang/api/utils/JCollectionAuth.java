/*
 * Stand-in for JiGuang's collection switch, which no reachable registry serves. Not the real SDK.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    // Keeps the user's choice where the SDK would read it on its next start.
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jcollection_auth", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
