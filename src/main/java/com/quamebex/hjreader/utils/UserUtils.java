/*
 * Reads the channel string from the application's manifest meta-data.
 */
package com.quamebex.hjreader.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class UserUtils {

    // 渠道名, from the manifest's UMENG_CHANNEL meta-data; null when it cannot be read
    public static String getChannelName(Context context) {
        try {
            // Catching Exception also covers an app with no meta-data, whose null bundle throws
            // NullPointerException here, so that case also gives null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }
}
