/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no reachable registry serves: it
 * serves ads that no network sends, so that the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A tap on the splash view closes the ad.
 */
public class CSJSplashAd {
    private final View splashView;
    private SplashAdListener splashAdListener;

    CSJSplashAd(View splashView) {
        this.splashView = splashView;
        splashView.setOnClickListener(v -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClick(this);
                splashAdListener.onSplashAdClose(this, 1);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Nothing here ever calls onSplashAdShow, which the real SDK reports when the ad is shown, and
     * a tap sends click then close together.
     */
    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public MediationManager getMediationManager() {
        return new MediationManager();
    }

    public class MediationManager {
        // After destroy the splash view no longer answers taps.
        public void destroy() {
            splashAdListener = null;
            splashView.setOnClickListener(null);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
