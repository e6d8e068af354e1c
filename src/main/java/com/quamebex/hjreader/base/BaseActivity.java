/*
 * Base activity that holds the ads shown on its page and destroys the express ads when the page
 * goes away.
 */
package com.quamebex.hjreader.base;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {
    // 页面上展示过的广告，随页面销毁
    public List<TTFeedAd> ttFeedAds = new ArrayList<>();
    public List<TTNativeExpressAd> ttNativeExpressAds = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which has already told the lifecycle callbacks, so this
        // class's registered loaders are gone by now.
        for (TTNativeExpressAd ttNativeExpressAd : ttNativeExpressAds) {
            ttNativeExpressAd.destroy();
        }
        ttNativeExpressAds.clear();
    }
}
