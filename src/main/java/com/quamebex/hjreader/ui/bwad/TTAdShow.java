/*
 * Loads ads into a host FrameLayout and puts the result on screen. The six-argument constructor
 * wraps the caller's SdkAdLoadResult in its own listener and hands that wrapper to a CsjSdkAd. A
 * rendered view then goes through showAd into the layout, and errors go through loadAdError, which
 * draws a fallback image or trims the layout. positionFlag picks the path in loadAd, showAd and
 * loadAdError. The static helpers run on their own: rewarded video first asks the server which ad
 * to use, and addAllView adds corner tap areas.
 */
package com.quamebex.hjreader.ui.bwad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.base.BaseActivity;
import com.quamebex.hjreader.constant.Constant;
import com.quamebex.hjreader.net.HttpUtils;
import com.quamebex.hjreader.net.ReaderParams;
import com.quamebex.hjreader.ui.dialog.AdClickDialog;
import com.quamebex.hjreader.ui.read.manager.ReadSettingManager;
import com.quamebex.hjreader.ui.read.page.PageStyle;
import com.quamebex.hjreader.ui.utils.ColorsUtil;
import com.quamebex.hjreader.ui.utils.ImageUtil;
import com.quamebex.hjreader.ui.utils.MyShape;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.LanguageUtil;
import com.quamebex.hjreader.utils.SystemUtil;

public class TTAdShow {

    private Activity activity;
    private BaseAd baseAd;
    private FrameLayout showAdLayout;
    /**
     * Slot code read by loadAd, showAd(View, int, int) and loadAdError; 3 is the content-page
     * banner, 4 the interstitial, and -1 keeps the fallback image light even in dark mode.
     */
    private int positionFlag;
    /**
     * The caller's listener; it may be null, and each use checks for that.
     */
    private SdkAdLoadResult sdkAdLoadResultOut;

    /**
     * Set only by the six-argument constructor, so loadAd works only on instances built that way.
     */
    private BaseSdkAdUtils baseSdkAdUtils;

    /**
     * Leaves positionFlag at 0 and baseSdkAdUtils null, so such an instance can place views
     * through showAd and addAdView but cannot load.
     */
    public TTAdShow(Activity activity, FrameLayout showAdLayout, BaseAd baseAd) {
        this.activity = activity;
        this.baseAd = baseAd;
        this.showAdLayout = showAdLayout;
    }

    /**
     * Covers the four corners with transparent 50 dp squares that open AdClickDialog when tapped;
     * each square is skipped unless Constant.USE_VIP() is true.
     */
    public static void addAllView(Activity activity, FrameLayout showAdLayout) {
        addView(activity, showAdLayout, 50, Gravity.TOP, Gravity.LEFT);
        addView(activity, showAdLayout, 50, Gravity.TOP, Gravity.RIGHT);
        addView(activity, showAdLayout, 50, Gravity.BOTTOM, Gravity.LEFT);
        addView(activity, showAdLayout, 50, Gravity.BOTTOM, Gravity.RIGHT);
    }

    private static void addView(Activity activity, FrameLayout showAdLayout, int size, int top, int side) {
        if (!Constant.USE_VIP()) {
            return;
        }
        int dp2px = ImageUtil.dp2px(activity, size);
        View child = new View(activity);
        child.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        FrameLayout.LayoutParams childLayoutParams = new FrameLayout.LayoutParams(dp2px, dp2px);
        // Gravity flags are OR-ed, so TOP with LEFT pins the square to the top-left corner.
        childLayoutParams.gravity = top | side;
        showAdLayout.addView(child, childLayoutParams);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickDialog.showDialog(activity);
            }
        });
    }

    /**
     * When Constant.isHasAd is false, reports failure with an empty advert id and shows an error
     * toast without any request; otherwise the server reply decides whether a video is loaded.
     */
    public static void loadRewardAd(Activity activity, int moduleId, OnRewardVerify onRewardVerify) {
        if (!Constant.isHasAd(activity)) {
            if (onRewardVerify != null) {
                onRewardVerify.onReward(false, "");
            }
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
            return;
        }
        getReward(activity, moduleId, new OnRewardAd() {
            @Override
            public void result(boolean isLoad, BaseAd baseAd) {
                // getReward always passes isLoad as true, so failure here comes from a null ad or
                // an empty ad_android_key; the advert id is still reported when an ad came back.
                if (!isLoad || baseAd == null || TextUtils.isEmpty(baseAd.ad_android_key)) {
                    if (onRewardVerify != null) {
                        onRewardVerify.onReward(false, baseAd != null ? baseAd.advert_id : "");
                    }
                    return;
                }

                BaseSdkAdUtils sdk = null;
                // Only ad_type 2 builds a loader; for any other type the ad is dropped here and
                // onRewardVerify is not called from this method.
                if (baseAd.ad_type == 2) {
                    sdk = new CsjSdkAd(activity, baseAd.ad_android_key, baseAd.advert_id, onRewardVerify);
                }
                if (sdk != null){
                    sdk.loadRewardVideoAd();
                }

            }
        });
    }

    /**
     * Posts position=moduleId to /advert/video-check and parses the reply into a BaseAd with Gson;
     * a network error and an empty body both yield result(true, null), which loadRewardAd treats
     * as failure.
     */
    private static void getReward(Activity activity, int moduleId, OnRewardAd onRewardAd){
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("position", moduleId);

        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/advert/video-check",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {

                    @Override
                    public void onErrorResponse(String error) {
                        if (onRewardAd != null) {
                            onRewardAd.result(true, null);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            BaseAd baseAd = HttpUtils.getGson().fromJson(response, BaseAd.class);
                            if (onRewardAd != null) {
                                onRewardAd.result(true, baseAd);
                            }

                        } else {
                            if (onRewardAd != null) {
                                onRewardAd.result(true, null);
                            }
                        }
                    }
                });
    }

    public interface OnRewardVerify {
        void onReward(boolean isReward, String advertId);
    }

    private interface OnRewardAd {
        void result(boolean isLoad, BaseAd baseAd);
    }

    /**
     * Changes the layout only while the activity is alive, then forwards the failure to the caller
     * as onError(0, null) even when the activity is finishing.
     */
    private void loadAdError(int code, String message) {
        if (showAdLayout != null && activity != null && !activity.isFinishing()) {
            // 内容页banner广告
            if (positionFlag == 3) {
                if (showAdLayout != null && activity != null && !activity.isFinishing()) {
                    // The banner keeps its first child and drops the rest, so three children
                    // become one.
                    int childCount = showAdLayout.getChildCount();
                    if (childCount > 1) {
                        showAdLayout.removeViews(1, childCount - 1);
                    }

                    showAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToast.Log("HTTP2banner_error", positionFlag + "---" + code + "---" + message);
                        }
                    });
                }
            } else {
                // 显示默认图
                if (showAdLayout.getChildCount() != 0) {
                    showAdLayout.removeAllViews();
                }

                showAdLayout.setPadding(0, 0, 0, ImageUtil.dp2px(activity, 8.0F));

                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ImageView childImage = new ImageView(activity);
                childImage.setScaleType(ImageView.ScaleType.FIT_END);
                showAdLayout.addView(childImage, imageParams);

                // Slot -1 always gets the white image and background, even in dark mode.
                if (SystemUtil.isAppDarkMode(activity) && positionFlag != -1) {
                    childImage.setImageResource(R.mipmap.icon_def_ad_black_bg);
                    showAdLayout.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.black_ad)));
                } else {
                    childImage.setImageResource(R.mipmap.icon_def_ad_white_bg);
                    showAdLayout.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.white_ad)));
                }

                // Tapping the fallback only logs the slot, code and message.
                showAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToast.Log("HTTP2error", positionFlag + "---" + code + "---" + message);
                    }
                });
            }
        }

        if (sdkAdLoadResultOut != null) {
            sdkAdLoadResultOut.onError(0, null);
        }
    }

    /**
     * White unless night mode is on or the page style is BG_7, in which case black_bg.
     */
    private void setLayoutBgColor(FrameLayout layout) {
        if (activity == null) {
            return;
        }
        if (!BWNApplication.applicationContext.isUseNightMode()
                && ReadSettingManager.getInstance().getPageStyle() != PageStyle.BG_7) {
            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_bg));
        }
    }

    /**
     * Leaves every field null or 0; of the instance methods only showAd(View) and setLayoutBgColor
     * check for that.
     */
    public TTAdShow() {
    }

    /**
     * baseAd and codeId go only to the CsjSdkAd and are not kept in fields.
     */
    public TTAdShow(Activity activity, BaseAd baseAd, String codeId, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResultOut) {
        this.activity = activity;
        this.positionFlag = positionFlag;
        this.showAdLayout = showAdLayout;
        this.sdkAdLoadResultOut = sdkAdLoadResultOut;

        // The loader talks to this wrapper rather than to the caller, so placement and error
        // handling happen here first.
        SdkAdLoadResult sdkAdLoadResult = new SdkAdLoadResult() {

            @Override
            public void onRenderSuccess(View adView, TTFeedAd ttFeedAd) {
                super.onRenderSuccess(adView, ttFeedAd);
                // The view replaces the layout's content before a feed ad is passed on to the
                // caller and kept in the activity's ttFeedAds list.
                showAd(adView);

                if (sdkAdLoadResultOut != null) {
                    sdkAdLoadResultOut.onRenderSuccess(adView, ttFeedAd);
                }

                // 把关联的广告放入管理
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).ttFeedAds.add(ttFeedAd);
                }
            }

            // An express ad is shown and kept in the activity's ttNativeExpressAds list, but it is
            // not passed on to sdkAdLoadResultOut.
            @Override
            public void onRenderSuccess(View adView, TTNativeExpressAd expressAd) {
                super.onRenderSuccess(adView, expressAd);
                showAd(adView);

                // 把关联的广告放入管理
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).ttNativeExpressAds.add(expressAd);
                }
            }

            @Override
            public void onError(int code, String message) {
                loadAdError(code, message);
            }
        };

        // The CsjSdkAd receives the wrapper, not sdkAdLoadResultOut.
        baseSdkAdUtils = new CsjSdkAd(activity, baseAd, codeId, positionFlag, showAdLayout, sdkAdLoadResult);
    }

    /**
     * A null view or layout is ignored; otherwise the layout is made visible and all of its
     * children are replaced by the view.
     */
    public void showAd(View showView) {
        if (showView == null || showAdLayout == null) {
            return;
        }
        showAdLayout.setVisibility(View.VISIBLE);
        showAdLayout.removeAllViews();
        showAdLayout.addView(showView);
    }

    /**
     * The banner slot replaces the children and does not notify the caller; other slots append
     * through addAdView and report width and height to the caller.
     */
    public void showAd(View showView, int width, int height) {
        // 内容页banner广告
        if (positionFlag == 3) {
            showAdLayout.removeAllViews();
            showAdLayout.addView(showView);
        } else {
            addAdView(showView, positionFlag);

            if (sdkAdLoadResultOut != null) {
                sdkAdLoadResultOut.onRenderSuccess(showView, width, height);
            }
        }

    }

    /**
     * Adds 2 dp padding and a background shaped with radius 2, gray_bg for position 0 and the app
     * background otherwise, then appends the view without clearing what is there.
     */
    public void addAdView(View showView, int position) {
        int dp_2 = ImageUtil.dp2px(activity, 2.0F);
        showAdLayout.setPadding(dp_2, dp_2, dp_2, dp_2);
        showAdLayout.setBackground(MyShape.setMyShape(activity, 2, position == 0 ? ContextCompat.getColor(activity, R.color.gray_bg) : ColorsUtil.getAppBackGroundColor(activity)));
        showAdLayout.addView(showView);
    }

    /**
     * Every flag other than 3 and 4, including 0 and -1, loads a feed ad.
     */
    public void loadAd() {
        if (positionFlag == 4) {// 插屏广告
            baseSdkAdUtils.InterstitialAd();
        } else if (positionFlag == 3) {
            baseSdkAdUtils.loadBannerAd();// 内容页banner广告
        } else {
            baseSdkAdUtils.loadInformationFlowAd();
        }
    }
}
