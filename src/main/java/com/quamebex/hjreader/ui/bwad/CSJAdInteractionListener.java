/*
 * Logs each click, creative click and show of a native ad under the tag setTouch, leaving
 * onDislike to subclasses; CsjSdkAd calls it when the user picks a dislike option.
 */
package com.quamebex.hjreader.ui.bwad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quamebex.hjreader.ui.utils.MyToast;

public abstract class CSJAdInteractionListener implements TTNativeAd.AdInteractionListener {

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdClicked");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdCreativeClick");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        MyToast.Log("setTouch", "onAdShow");
    }

    abstract void onDislike();
}
