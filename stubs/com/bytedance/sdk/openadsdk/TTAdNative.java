/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no reachable registry serves: it
 * serves ads that no network sends, so that the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Each load with a code id serves one ad at once, whose view shows the code id; an empty code id
 * is an error.
 */
public class TTAdNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MESSAGE = "no ad for an empty code id";
    private final Context context;

    protected TTAdNative(Context context) {
        this.context = context;
    }

    private TextView adView(AdSlot adSlot) {
        TextView adView = new TextView(context);
        adView.setText(adSlot.codeId);
        return adView;
    }

    /**
     * Answers before returning, on the caller's thread, where the real SDK answers later, so state
     * that a caller sets after calling load is not yet set when the callback runs.
     */
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(adView(adSlot))));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adView(adSlot))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        // No cached callback follows the load here, unlike the real SDK.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
    }

    /**
     * The timeout is ignored and onSplashRenderFail is never called, so load success and render
     * success arrive together at once.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MESSAGE));
            return;
        }
        CSJSplashAd splashAd = new CSJSplashAd(adView(adSlot));
        listener.onSplashLoadSuccess(splashAd);
        listener.onSplashRenderSuccess(splashAd);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
