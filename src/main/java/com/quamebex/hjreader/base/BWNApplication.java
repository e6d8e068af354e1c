/*
 * Gates third-party SDK startup behind a user-consent check and the current process name. onCreate
 * always pre-initialises analytics and publishes the static instance, then runs initSdk only in
 * the main process once the user has agreed; otherwise it turns collection off. initSdk sets up
 * lifecycle tracking, crash catching, the ObjectBox store and several SDKs. subInitSdk (speech,
 * audio, push) is a separate step left to other code, and a successful push registration feeds its
 * device id into syncDeviceID. The night-mode flag lives in shared preferences and each toggle is
 * broadcast over EventBus.
 */
package com.quamebex.hjreader.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fm.openinstall.OpenInstall;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.constant.Constant;
import com.quamebex.hjreader.eventbus.UseNightModeEvent;
import com.quamebex.hjreader.model.MyObjectBox;
import com.quamebex.hjreader.net.OkHttp3;
import com.quamebex.hjreader.net.ReaderParams;
import com.quamebex.hjreader.net.ResultCallback;
import com.quamebex.hjreader.ui.bwad.TTAdManagerHolder;
import com.quamebex.hjreader.ui.utils.Cockroach;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.ShareUitls;
import com.quamebex.hjreader.utils.SystemUtil;
import com.quamebex.hjreader.utils.UserUtils;
import com.quamebex.hjreader.utils.cache.ClearCacheManager;
import com.iflytek.cloud.SpeechUtility;
import com.lzx.starrysky.StarrySkyInstall;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Passed as the handler to Cockroach.install in initSdk, which happens only in non-debug builds.
 */
public class BWNApplication extends Application implements Cockroach.ExceptionHandler {

    /**
     * Filled lazily by getMyResources and reused afterwards.
     */
    private Resources resources; // Resources 对象

    /**
     * Assigned in onCreate before initSdk runs, and null until then; createNotificationChannel and
     * initSdk read it, so they depend on onCreate having run first.
     */
    public static BWNApplication applicationContext;
    private BoxStore boxStore;
    private Activity activity;
    private boolean isMainActivityStartUp;
    public List<TTNativeExpressAd> viewList = new ArrayList<>();
    public ActivityLifecycleListener activityLifecycleListener;

    /**
     * Channels exist only from Android O, so older versions return early. The channel id is the
     * package name.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 推送通知栏通道创建
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel mChannel = new NotificationChannel(applicationContext.getPackageName(), "mChannel", NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription("notification");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.GREEN);
        mChannel.enableVibration(true);
        // Android vibration patterns alternate off and on durations: no delay, vibrate 180 ms,
        // pause 80 ms, vibrate 120 ms.
        mChannel.setVibrationPattern(new long[]{0, 180, 80, 120});

        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate, so without consent nothing here queries the process.
        if (!Constant.isAgreeUser(this)) {
            return;
        }

        // From Android P a WebView data directory cannot be shared between processes, so the main
        // process gets its own suffix here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = getPackageName();
            // 主进程设置 WebView 数据目录后缀
            if (packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        String channelName = UserUtils.getChannelName(this);
        // Pre-initialisation runs whether or not the user has agreed; full analytics init waits
        // for initUM inside initSdk.
        UMConfigure.preInit(this, getMyResources().getString(R.string.UMENG), channelName);

        applicationContext = this;

        if (Constant.isAgreeUser(this)) {
            String processName = getProcessName(this);
            // Secondary processes skip SDK init. A null process name also fails this check, so
            // nothing is initialised then.
            if (getPackageName().equals(processName)) {
                initSdk();
            }
        } else {
            // Without consent, collection is switched off and initSdk is not run.
            JCollectionAuth.setAuth(this, false);
        }

    }

    public Resources getMyResources() {
        if (resources == null) {
            resources = this.getResources();
        }
        return resources;
    }

    public static void setApplicationContext(BWNApplication applicationContext) {
        BWNApplication.applicationContext = applicationContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public boolean isMainActivityStartUp() {
        return isMainActivityStartUp;
    }

    private void initCloudChannel(final Context applicationContext) {

        // The push service is initialised and the notification channel created before registering,
        // so the channel already exists when pushes arrive.
        PushServiceFactory.init(this);

        createNotificationChannel();

        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                MyToast.Log("initCloudChannel", response);
                String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                // The device id is stored even when empty, but it is synced to the server only
                // when non-empty.
                ShareUitls.putString(BWNApplication.this, "PUSH_TOKEN", deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    syncDeviceID(deviceId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                MyToast.Log("initCloudChannel", errorCode + "---" + errorMessage);
            }
        });
    }

    /**
     * Finds the running process whose pid matches this one. Returns null for a null context, a
     * null process list, no match, or any Throwable.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            //pid 即把当前进程的pid和获取出来的List<ActivityManager.RunningAppProcessInfo>中的每个pid做比较，然后将符合条件的取出processName，就是我们需要的当前进程的名称
            if (runningAppProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == android.os.Process.myPid()) {
                    return procInfo.processName;
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    public void initJiGuang() {

        // Skips init when it has already succeeded, so repeated calls are harmless; the init
        // callback ignores its result.
        if (!JVerificationInterface.isInitSuccess()) {

            //设置调试模式，true,false
            JVerificationInterface.setDebugMode(Constant.isDebug());

            JVerificationInterface.init(this, new RequestCallback<String>() {

                @Override
                public void onResult(int code, String result) {

                }
            });
        }

    }

    public void initSdk() {

        activityLifecycleListener = new ActivityLifecycleListener();
        // Registered first so that activities created after this point are tracked.
        registerActivityLifecycleCallbacks(activityLifecycleListener);

        if (!Constant.isDebug()) {
            Cockroach.install(this);
        }

        try {
            // If opening the store fails, the ObjectBox cache is cleared and the build is retried
            // once. A second failure propagates out of initSdk and onCreate.
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        } catch (Throwable throwable) {
            ClearCacheManager.clearObjectBoxAllCache(applicationContext);
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        }

        initUM();
        TTAdManagerHolder.init(this);// 穿山甲广告激活

        initJiGuang();

        SystemUtil.initDarkMode();

        initBaiduLink();

        OpenInstall.init(this);

    }

    /**
     * The flag is stored under "UseNightMode" and is false if it was never set.
     */
    public boolean isUseNightMode() {
        return ShareUitls.getBoolean(this, "UseNightMode", false);
    }

    /**
     * Flips and persists the flag, then posts the new value. For example, with a stored false it
     * writes true, posts an event carrying true and returns true.
     */
    public boolean setUseNightMode() {
        boolean use = !isUseNightMode();
        ShareUitls.putBoolean(this, "UseNightMode", use);
        EventBus.getDefault().post(new UseNightModeEvent(use));
        return use;
    }

    /**
     * Not called from this class. Speech init receives the app id as an "appid=..." parameter
     * string.
     */
    public void subInitSdk() {
        SpeechUtility.createUtility(this, "appid=" + getMyResources().getString(R.string.KDXF_APPID));
        initStarrySky();
        initCloudChannel(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public void setMainActivityStartUp(boolean isMainActivityStartUp) {
        this.isMainActivityStartUp = isMainActivityStartUp;
    }

    public void syncDeviceID(String device_id) {

        // Only null falls back to the stored PUSH_TOKEN. An empty string skips the fallback and is
        // then dropped by the emptiness check.
        if (device_id == null) {
            device_id = ShareUitls.getString(this, "PUSH_TOKEN", "");
        }

        if (!TextUtils.isEmpty(device_id)) {
            MyToast.Log("PUSH_TOKEN", device_id);
            ReaderParams params = new ReaderParams(getBaseContext());
            params.putExtraParams("device_id", device_id);
            // Fire-and-forget POST to /user/sync-device; both success and failure callbacks are
            // empty.
            OkHttp3.getInstance(getBaseContext()).postAsyncHttp("/user/sync-device", params.generateParamsJson(), new ResultCallback() {
                @Override
                public void onResponse(String respose) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }
            });
        }
    }

    private void initUM() {

        // Completes the analytics setup begun by preInit in onCreate, using the same app key and
        // channel name.
        UMConfigure.setLogEnabled(false);

        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        String channelName = UserUtils.getChannelName(this);
        UMConfigure.init(this, getMyResources().getString(R.string.UMENG), channelName, UMConfigure.DEVICE_TYPE_PHONE, "");

        // WeChat and QQ are configured only when their flags allow it. Each file provider
        // authority is the package name plus ".fileprovider".
        if (Constant.isUseWeChat(this)) {
            // 微信平台
            PlatformConfig.setWeixin(getMyResources().getString(R.string.WEIXIN_APPID), getString(R.string.WEIXIN_SECRET));
            PlatformConfig.setWXFileProvider(applicationContext.getPackageName() + ".fileprovider");
        }

        if (Constant.isUseQQ(this)) {
            // QQ 平台
            PlatformConfig.setQQZone(getMyResources().getString(R.string.QQ_APPID), getMyResources().getString(R.string.QQ_SECRET));
            PlatformConfig.setQQFileProvider(applicationContext.getPackageName() + ".fileprovider");
        }

    }

    private void initStarrySky() {
        // 初始化
        StarrySkyInstall.init(this).connService(false).apply();
    }

    private void initBaiduLink() {

    }

    @Override
    public void handlerException(final Thread thread, final Throwable e) {
        // Logs the thread name and stack trace under the tag "handlerException". Nothing is
        // rethrown, so handling of the exception ends here.
        Log.e("handlerException", thread.getName(), e);
    }

}
