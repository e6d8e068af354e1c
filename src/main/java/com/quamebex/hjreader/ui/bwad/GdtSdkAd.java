package com.quamebex.hjreader.ui.bwad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Every operation is empty: constructing one still registers it with the lifecycle listener, but
 * it loads nothing and never calls sdkAdLoadResult.
 */
public class GdtSdkAd extends BaseSdkAdUtils {
    public GdtSdkAd(Activity activity, BaseAd baseAd, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResult) {
        super(activity, baseAd, adKey, positionFlag, showAdLayout, sdkAdLoadResult);
    }

    @Override
    public void destory() {

    }

    @Override
    public void InterstitialAd() {

    }

    @Override
    public void loadInformationFlowAd() {

    }

    @Override
    void init() {

    }

    @Override
    public void loadBannerAd() {

    }

    @Override
    public void loadRewardVideoAd() {

    }

    @Override
    public void loadSplashAd() {

    }
}
