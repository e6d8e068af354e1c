/*
 * Hands a URL to an app that handles ACTION_VIEW; if none does, startActivity throws
 * ActivityNotFoundException.
 */
package com.quamebex.hjreader.utils.webUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebJsEvent {

    // 外部浏览器打开
    public static void openOutWeb(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
