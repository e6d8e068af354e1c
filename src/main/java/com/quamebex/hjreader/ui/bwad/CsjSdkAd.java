/*
 * Loads and shows feed, banner, reward video, splash and full-screen video ads for one activity.
 * init creates the native loader and a shared AdSlot builder. Each public load method checks the
 * loader, reconfigures that builder, builds a slot and passes an SDK listener whose callbacks
 * forward the results. On success the ad view goes to sdkAdLoadResult, or for splash it is placed
 * in showAdLayout. The reward path collects validity in isRewardVerify and reports it on close or
 * error.
 */
package com.quamebex.hjreader.ui.bwad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.ui.activity.SplashActivity;
import com.quamebex.hjreader.ui.read.util.UtilsView;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.LanguageUtil;
import com.quamebex.hjreader.utils.ScreenSizeUtils;

import java.util.List;

/**
 * Ad loader built on the openadsdk classes. Every load method reports through sdkAdLoadResult,
 * except the reward path, which reports through onRewardVerify.
 */
public class CsjSdkAd extends BaseSdkAdUtils {
    /**
     * Created once in init and reused by every load. Each builder call mutates it, so a setting
     * made by one load (size, orientation, user id, code id) stays for later builds on this
     * instance.
     */
    private AdSlot.Builder builder;
    private AdSlot adSlot;
    /**
     * Stays null when the loader could not be made; every public load method checks it before use.
     */
    public TTAdNative mTTAdNative;
    /**
     * Set only by the banner path; destory releases it.
     */
    public TTNativeExpressAd mTtNativeExpressAd;

    public CsjSdkAd(Activity activity, BaseAd baseAd, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResult) {
        super(activity, baseAd, adKey, positionFlag, showAdLayout, sdkAdLoadResult);
    }

    public CsjSdkAd(Activity activity, String adKey, String advertId, TTAdShow.OnRewardVerify onRewardVerify) {
        super(activity, adKey, advertId, onRewardVerify);
    }

    public CsjSdkAd(Activity activity, String adKey, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResult) {
        super(activity, adKey, showAdLayout, sdkAdLoadResult);
    }

    //信息流
    @Override
    public void loadInformationFlowAd() {  //加载信息流广告
        // With no loader, this reports error code 0 with an empty message instead of loading; the
        // splash and banner paths do the same.
        if (mTTAdNative == null) {
            sdkAdLoadResult.onError(0, "");
            return;
        }
        this.loadInformationFlowAd(true);
    }

    /**
     * When isLoad is false, this requests a PRELOAD and drops the result without rendering it.
     * This overload has no loader check and reads baseAd.ad_width, so it needs the baseAd
     * constructor and a non-null mTTAdNative.
     */
    public void loadInformationFlowAd(boolean isLoad) {  //加载信息流广告
        // Express width comes from baseAd.ad_width and height is passed as 0; the load type
        // follows isLoad.
        adSlot = builder.setAdCount(1)
                .setExpressViewAcceptedSize(baseAd.ad_width, 0)
                .setAdLoadType(isLoad ? TTAdLoadType.LOAD : TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is forwarded with the SDK's own code and message.
                sdkAdLoadResult.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad is rendered; an empty result or a preload reports nothing to
                // sdkAdLoadResult.
                if (list == null || list.isEmpty() || !isLoad) {
                    return;
                }
                TTFeedAdRender(list.get(0));
            }
        });
    }

    private void TTFeedAdRender(TTFeedAd ttFeedAd) {
        CSJrender(ttFeedAd);
    }

    private void MyRender(TTFeedAd ttFeedAd) {
    }

    /**
     * The render listener and dislike callback are attached before render() is called, so the
     * render outcome reaches them.
     */
    private void CSJrender(TTFeedAd ttFeedAd) {   //穿山甲渲染样式
        ttFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // The SDK gives the message before the code; they are passed on as code, message.
                sdkAdLoadResult.onError(code, message);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // Reports ttFeedAd.getAdView() rather than the view argument, through the TTFeedAd
                // overload of onRenderSuccess.
                sdkAdLoadResult.onRenderSuccess(ttFeedAd.getAdView(), ttFeedAd);
            }
        });
        setDislikeDialog(ttFeedAd.getAdView(), activity, ttFeedAd, new CSJAdInteractionListener() {
            @Override
            void onDislike() {
                // A dislike is reported as error code 0 with an empty message, the same as a
                // missing loader, so the caller cannot tell the two apart.
                sdkAdLoadResult.onError(0, "");
            }
        });
        ttFeedAd.render();
    }

    /**
     * Registers the dislike dialog on the given activity. Only a chosen option reaches
     * listener.onDislike; show and cancel do nothing.
     */
    public static void setDislikeDialog(View view, Activity activity, TTFeedAd ttFeedAd, CSJAdInteractionListener listener) {
        ttFeedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                listener.onDislike();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void init() {
        adReadCachePool = AdReadCachePool.getInstance();  //广告请求池
        // TTAdManagerHolder.init must already have run, since get() returns null until then.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Base slot settings: code id from adKey, deep links allowed, one ad, and image size 640
        // by 320. The load methods add to these.
        builder = new AdSlot.Builder()
                .setCodeId(adKey)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
    }

    @Override
    public void loadBannerAd() {
        if (mTTAdNative == null) {
            sdkAdLoadResult.onError(0, "");
            return;
        }
        // Banner size comes from baseAd.ad_width and ad_height, so this path needs the baseAd
        // constructor.
        adSlot = builder.setExpressViewAcceptedSize(baseAd.ad_width, baseAd.ad_height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MyToast.Log("HTTP2_error——Banner", positionFlag + "---" + code + "---" + message);
                sdkAdLoadResult.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result reports nothing, so the caller gets neither success nor error.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first ad is used; it is kept in the field so destory can release it.
                mTtNativeExpressAd = list.get(0);
                // Success is reported inside buildBannerListener, before render() runs on the next
                // line.
                buildBannerListener(mTtNativeExpressAd);
                mTtNativeExpressAd.render();
            }
        });
    }

    @Override
    public void loadRewardVideoAd() {
        // With no loader, the reward callback gets false at once and a load-error toast is shown.
        if (mTTAdNative == null) {
            if (onRewardVerify != null) {
                onRewardVerify.onReward(false, advertId);
            }
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
            return;
        }
        // The expected size is the full screen width and height from ScreenSizeUtils.
        int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        int screenHeight = ScreenSizeUtils.getInstance(activity).getScreenHeight();
        adSlot = builder
                .setExpressViewAcceptedSize(screenWidth, screenHeight)
                .setUserID("user123")//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (onRewardVerify != null) {
                    // Reports the current isRewardVerify, not a fixed false. It is false unless an
                    // earlier ad shown by this instance set it.
                    onRewardVerify.onReward(isRewardVerify, advertId);
                }
                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
                MyToast.Log("HTTP2video_error", adKey + "    " + code + "---" + message);
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // Listener setup and show are posted to the activity's UI thread. The listener is
                // attached before showRewardVideoAd, so no callback is missed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 设置广告的交互回调
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {
                                MyToast.Log("HTTP2video_close", "close");
                                //回调广告状态
                                if (onRewardVerify != null) {
                                    // Reports what onRewardArrived stored. For example, a valid
                                    // reward followed by a close gives onReward(true, advertId); a
                                    // close with no reward arrival gives false.
                                    onRewardVerify.onReward(isRewardVerify, advertId);
                                }
                            }

                            @Override
                            public void onVideoComplete() {  //广告播放完毕
                            }

                            @Override
                            public void onVideoError() {   //广告播放出错
                                //回调广告状态
                                if (onRewardVerify != null) {
                                    onRewardVerify.onReward(isRewardVerify, advertId);
                                    // Reported once: a close after the error reports nothing.
                                    onRewardVerify = null;
                                }
                                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {   //验证是否发奖
                                // Only logged; the reported value comes from onRewardArrived
                                // instead.
                                MyToast.Log("HTTP2video_verify", "onRewardVerify" + rewardVerify);
                            }

                            @Override
                            public void onSkippedVideo() { //广告播放跳过
                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                // Stored for onAdClose or onVideoError to report; a later arrival
                                // overwrites an earlier one.
                                isRewardVerify = isRewardValid;
                            }
                        });
                        // Shown with a custom scene type and the scene name scenes_test.
                        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    public void loadSplashAd() {  //开屏广告
        if (mTTAdNative == null) {
            sdkAdLoadResult.onError(0, "");
            return;
        }
        // The code id and a full-screen image size are written into the shared builder and remain
        // there for later loads.
        adSlot = builder
                .setCodeId(adKey)
                .setImageAcceptedSize(ScreenSizeUtils.getInstance(activity).getScreenWidth(), ScreenSizeUtils.getInstance(activity).getScreenHeight())
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Both load and render failures drop the SDK error and report code 0 with an empty
                // message.
                sdkAdLoadResult.onError(0, "");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                sdkAdLoadResult.onError(0, "");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // If the application's current activity is no longer SplashActivity, the rendered
                // ad is destroyed and sdkAdLoadResult gets no callback.
                if (!(BWNApplication.applicationContext.getActivity() instanceof SplashActivity)) {
                    if (csjSplashAd != null && csjSplashAd.getMediationManager() != null) {
                        csjSplashAd.getMediationManager().destroy();
                    }
                    return;
                }
                View view = csjSplashAd.getSplashView();   // 加载SplashView
                // The view is detached from any earlier parent first, because Android throws if
                // addView gets a view that already has a parent.
                UtilsView.removeParent(view);
                showAdLayout.removeAllViews();
                showAdLayout.addView(view);
                // Uses the int overload as a signal with a null view: 1 once the splash is in the
                // layout, 0 when it closes.
                sdkAdLoadResult.onRenderSuccess(null, 1, 0);
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Checks the activity field, unlike the render check above, which asks the
                        // application for its current activity. Inside SplashActivity the view is
                        // left in place.
                        if (!(activity instanceof SplashActivity)) {
                            showAdLayout.removeView(csjSplashAd.getSplashView());
                        }
                        sdkAdLoadResult.onRenderSuccess(null, 0, 0);
                        if (csjSplashAd != null && csjSplashAd.getMediationManager() != null) {
                            // Releases the ad after close; the same release happens at render time
                            // when the splash screen is gone.
                            csjSplashAd.getMediationManager().destroy();
                        }
                    }
                });
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }
        }, 3500);
    }

    @Override
    public void InterstitialAd() {  //插屏

        MyToast.Log("mPageLoader--InterstitialAd", adKey);
        // With no loader this returns silently; unlike the other formats, no callback is made.
        if (mTTAdNative == null) {
            return;
        }
        // Builds from the shared builder, so sizes set by an earlier banner, feed or reward load
        // on this instance carry into this slot.
        adSlot = builder.setCodeId(adKey)
                .setOrientation(1)
                .build();
        // Errors here are only logged; sdkAdLoadResult is never called on this path.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MyToast.Log("mPageLoader--InterstitialAd", code + "  " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown as soon as it loads. Every interaction callback is empty, so
                // close and completion are not reported.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    public void destory() {  //停止
        // Only the banner ad is released; feed, reward, splash and full-screen ads are not touched
        // here.
        if (mTtNativeExpressAd != null)
            mTtNativeExpressAd.destroy();
    }

    /**
     * Reports success with the express view as soon as it exists, before loadBannerAd calls
     * render(). The render callbacks registered afterwards are empty.
     */
    private void buildBannerListener(TTNativeExpressAd ttNativeExpressAd) {
        // With no express view, nothing is reported to sdkAdLoadResult.
        if (ttNativeExpressAd.getExpressAdView() != null) {
            sdkAdLoadResult.onRenderSuccess(ttNativeExpressAd.getExpressAdView(), ttNativeExpressAd);
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // A chosen dislike option is reported as an error whose code is the option's
                    // position and whose message is its text.
                    sdkAdLoadResult.onError(position, value);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
