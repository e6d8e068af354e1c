/*
 * Stand-in for OpenInstall, which no reachable registry serves: it only records that it was
 * initialized. Not the real SDK.
 */
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
