/*
 * Result callback whose methods all have empty bodies, so a caller overrides only the ones it
 * needs; CsjSdkAd picks the overload by ad type.
 */
package com.quamebex.hjreader.ui.bwad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public abstract class SdkAdLoadResult {
    //成功返回
    public void onRenderSuccess(View view, TTNativeExpressAd expressAd){ }
    public void onRenderSuccess(View view, TTFeedAd ttFeedAd){ }
    public void onRenderSuccess(View adView, int width, int sdkType){ }

    //失败返回
    public void onError(int code, String message){ }
}
