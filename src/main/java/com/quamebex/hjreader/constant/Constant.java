/*
 * Switches read at call time: the server address, the consent and ad flags from shared
 * preferences, the debuggable flag, and feature toggles from resources. Nothing is cached, so a
 * saved preference takes effect on the next call.
 */
package com.quamebex.hjreader.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.quamebex.hjreader.R;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.utils.ShareUitls;

public class Constant {
    /**
     * The server address; every request path is appended to it.
     */
    public static String BASE_URL = "http://127.0.0.1:8080";

    // 用户是否同意隐私协议
    public static boolean isAgreeUser(Context context) {
        // Defaults to false, so until a choice is saved the user counts as not agreed.
        return ShareUitls.getBoolean(context, "isAgreeUser", false);
    }

    public static boolean isDebug() {
        // Reads the installed application's debuggable flag, so it follows how the package was
        // built and signed, not a source constant.
        return (BWNApplication.applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isUseWeChat(Context context) {
        // An empty app id string switches the feature off; any non-empty value switches it on. The
        // same rule holds for QQ_APPID below.
        return !TextUtils.isEmpty(context.getString(R.string.WEIXIN_APPID));
    }

    public static boolean isUseQQ(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.QQ_APPID));
    }

    public static boolean USE_VIP() {
        return BWNApplication.applicationContext.getMyResources().getBoolean(R.bool.USE_VIP);
    }

    // 广告开关，默认开启
    public static boolean isHasAd(Context context) {
        return ShareUitls.getBoolean(context, "isHasAd", true);
    }
}
