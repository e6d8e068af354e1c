/*
 * Holds the one-time setup of the ad SDK. init builds a config with the app id from resources and
 * mediation turned on, initialises and starts the SDK, and marks it done. get returns the SDK's ad
 * manager only after that.
 */
package com.quamebex.hjreader.ui.bwad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.ui.utils.MyToast;

public class TTAdManagerHolder {
    private static boolean sInit;

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .appId(BWNApplication.applicationContext.getMyResources().getString(R.string.TTAdID))
                .debug(false)
                .useMediation(true)
                .supportMultiProcess(false)
                .build();
    }

    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    MyToast.Log("success-1", "success");
                }

                @Override
                public void fail(int code, String message) {
                    MyToast.Log("success-2", code + "---" + message);
                }
            });
            // The flag is set right after start is requested, not in its callbacks, so get()
            // returns the manager even if start later fails. A second init does nothing.
            sInit = true;
        }
    }

    public static TTAdManager get() {
        if (sInit) {
            return TTAdSdk.getAdManager();
        } else {
            return null;
        }
    }

    public static void init(Context context) {
        doInit(context);
    }

    //设置主题
    public static void setThemeStatus() {
        int themeType = 1;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Needs init first, because get() returns null before it; the theme value is fixed at 1.
        ttAdManager.setThemeStatus(themeType);
    }
}
