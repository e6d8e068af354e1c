/*
 * Base for per-SDK ad loaders. A constructor stores the activity, key and callbacks, then calls
 * the subclass's init, then registers the instance with the application's lifecycle listener.
 * Subclasses implement one method per ad format and report outcomes through sdkAdLoadResult, or
 * through onRewardVerify on the reward path. The public fields are shared with subclasses and
 * their SDK callbacks.
 */
package com.quamebex.hjreader.ui.bwad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quamebex.hjreader.base.ActivityLifecycleListener;
import com.quamebex.hjreader.base.BWNApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseSdkAdUtils {
    public Activity activity;

    public AdReadCachePool adReadCachePool;
    public BaseAd baseAd;  // 广告信息
    public FrameLayout showAdLayout;  //广告容器
    public SdkAdLoadResult sdkAdLoadResult;   // 结果回调
    public String adKey;   // 广告ID
    public int positionFlag;        // 广告位置标识
    public int AdOutTime = 5000;
    public TTAdShow.OnRewardVerify onRewardVerify;   //广告回调
    public String advertId;  //广告ID

    /**
     * Reward state read when the reward path reports; it stays false until a subclass sets it.
     */
    public boolean isRewardVerify;

    /**
     * Adds this instance to the shared map under the activity's class name, creating the list on
     * first use and putting it back. Instances from two activities of the same class share one
     * list. Nothing is registered when the listener, the activity or the map is null.
     */
    public void addSdkListCache() {
        ActivityLifecycleListener activityLifecycleListener = BWNApplication.applicationContext.activityLifecycleListener;
        if (activityLifecycleListener != null && activity != null) {
            Map<String, List<BaseSdkAdUtils>> baseSdkAdUtilsList = activityLifecycleListener.baseSdkAdUtilsList;
            if (baseSdkAdUtilsList != null) {
                List<BaseSdkAdUtils> utilsList = baseSdkAdUtilsList.get(activity.getClass().getName());
                if (utilsList == null) {
                    utilsList = new ArrayList<>();
                }
                utilsList.add(this);
                baseSdkAdUtilsList.put(activity.getClass().getName(), utilsList);
            }
        }
    }

    public BaseSdkAdUtils(Activity activity, BaseAd baseAd, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResult) {
        this.activity = activity;
        this.baseAd = baseAd;
        this.adKey = adKey;
        this.positionFlag = positionFlag;
        this.sdkAdLoadResult = sdkAdLoadResult;
        this.showAdLayout = showAdLayout;
        // init runs from the super constructor after the fields above are set but before a
        // subclass's own field initializers. A subclass field assigned in init must therefore have
        // no initializer, or that initializer would overwrite it.
        init();
        addSdkListCache();
    }

    /**
     * Reward-video form: baseAd, showAdLayout and sdkAdLoadResult stay null, so only
     * loadRewardVideoAd can be used on such an instance.
     */
    public BaseSdkAdUtils(Activity activity, String adKey, String advertId, TTAdShow.OnRewardVerify onRewardVerify) {
        this.activity = activity;
        this.adKey = adKey;
        this.onRewardVerify = onRewardVerify;
        this.advertId = advertId;
        init();
        addSdkListCache();
    }

    public BaseSdkAdUtils(Activity activity, String adKey, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResult) {
        this.activity = activity;
        this.adKey = adKey;
        this.sdkAdLoadResult = sdkAdLoadResult;
        this.showAdLayout = showAdLayout;
        init();
        addSdkListCache();
    }

    abstract void init();

    //销毁

    public abstract void destory();

    // 插屏
    public abstract void InterstitialAd();

    //加载信息流数据
    public abstract void loadInformationFlowAd();

    //加载banner
    public abstract void loadBannerAd();

    //加载激励视频
    public abstract void loadRewardVideoAd();

    public abstract void loadSplashAd();


}
