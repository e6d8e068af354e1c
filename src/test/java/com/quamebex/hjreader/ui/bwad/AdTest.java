/*
 * Robolectric tests of the ad layer, run on a consented start with a resumed ReadActivity. They
 * cover feed, banner, interstitial, splash, reward and web ads, the default images, the four
 * corner views, and loader cleanup on destroy. Every loader reports through one SdkAdLoadResult
 * that appends a short string to results, so each test compares the exact order of reports. Reward
 * callbacks go to rewards. Requests go to a MockWebServer whose address replaces Constant.BASE_URL
 * before each test.
 */
package com.quamebex.hjreader.ui.bwad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.TestApp;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.constant.Constant;
import com.quamebex.hjreader.ui.activity.SplashActivity;
import com.quamebex.hjreader.ui.activity.WebViewActivity;
import com.quamebex.hjreader.ui.read.activity.ReadActivity;
import com.quamebex.hjreader.ui.utils.ImageUtil;
import com.quamebex.hjreader.utils.ShareUitls;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private final List<String> rewards = new ArrayList<>();
    /**
     * Each report has a fixed form, "feed", "size WxH" or "error code message"; string
     * concatenation turns a null message into "error 0 null".
     */
    private final SdkAdLoadResult result = new SdkAdLoadResult() {
        @Override
        public void onRenderSuccess(View view, TTFeedAd ttFeedAd) {
            results.add("feed");
        }

        @Override
        public void onRenderSuccess(View adView, int width, int height) {
            results.add("size " + width + "x" + height);
        }

        @Override
        public void onError(int code, String message) {
            results.add("error " + code + " " + message);
        }
    };
    private BWNApplication app;
    private ActivityController<ReadActivity> controller;
    private ReadActivity activity;
    private FrameLayout layout;

    @Before
    public void setUp() {
        // Started first, so the store, ad manager and lifecycle listener exist before the activity
        // is built.
        app = TestApp.startWithConsent();
        Constant.BASE_URL = "http://" + server.getHostName() + ":" + server.getPort();
        // setup runs the activity through resume, which makes it the app's current activity.
        controller = Robolectric.buildActivity(ReadActivity.class).setup();
        activity = controller.get();
        layout = new FrameLayout(activity);
    }

    /**
     * A 300 by 100 ad with every other field at its default; tests set the rest as they need.
     */
    private static BaseAd baseAd() {
        BaseAd baseAd = new BaseAd();
        baseAd.ad_width = 300;
        baseAd.ad_height = 100;
        return baseAd;
    }

    @Test
    public void feedAdIsDrawnAndKeptWhileAnInterstitialLeavesTheLayout() {
        // Type 1 draws a feed ad: the added view is a TextView whose text is the code, and the ad
        // is kept in the activity's ttFeedAds.
        new TTAdShow(activity, baseAd(), "feed-code", 1, layout, result).loadAd();
        assertEquals("feed-code", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(1, activity.ttFeedAds.size());
        assertEquals(List.of("feed"), results);

        FrameLayout interstitialLayout = new FrameLayout(activity);
        // Type 4 is an interstitial: it must add nothing to its layout and report nothing.
        new TTAdShow(activity, baseAd(), "interstitial-code", 4, interstitialLayout, result).loadAd();
        CsjSdkAd withoutNative = new CsjSdkAd(activity, baseAd(), "interstitial-code", 4, interstitialLayout, result);
        // With no native loader the interstitial call must return quietly, leaving the layout
        // empty and results unchanged.
        withoutNative.mTTAdNative = null;
        withoutNative.InterstitialAd();
        assertEquals(0, interstitialLayout.getChildCount());
        assertEquals(List.of("feed"), results);
    }

    @Test
    public void bannerDislikeKeepsOnlyTheFirstChild() {
        // Type 3 is a banner, kept in the activity's ttNativeExpressAds.
        new TTAdShow(activity, baseAd(), "banner-code", 3, layout, result).loadAd();
        View adView = layout.getChildAt(0);
        assertEquals(1, activity.ttNativeExpressAds.size());
        // An extra view after the ad shows that dislike removes everything but the first child.
        layout.addView(new View(activity));

        // The long click triggers the dislike, which reports error 0 with a null message.
        adView.performLongClick();
        assertEquals(1, layout.getChildCount());
        assertSame(adView, layout.getChildAt(0));
        assertEquals(List.of("error 0 null"), results);
    }

    @Test
    public void failedLoadShowsTheDefaultImageOfTheMode() {
        // An empty code makes the load fail, and the layout falls back to the default image for
        // the current mode.
        new TTAdShow(activity, baseAd(), "", 1, layout, result).loadAd();
        assertDefaultImage(R.mipmap.icon_def_ad_white_bg);
        // Turns night mode on, so the next failure shows the black-background image.
        app.setUseNightMode();
        new TTAdShow(activity, baseAd(), "", 1, layout, result).loadAd();
        assertDefaultImage(R.mipmap.icon_def_ad_black_bg);
        assertEquals(List.of("error 0 null", "error 0 null"), results);
    }

    private void assertDefaultImage(int resId) {
        assertEquals(1, layout.getChildCount());
        // Compares the resource id the shown drawable was created from.
        assertEquals(resId, shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sizedAdIsFramedAndReported() {
        TTAdShow ttAdShow = new TTAdShow(activity, baseAd(), "code", 0, layout, result);
        View adView = new View(activity);
        // showAd with a size frames the layout with 2 dp padding and a gray_bg rounded background,
        // then reports 300x100.
        ttAdShow.showAd(adView, 300, 100);
        assertSame(adView, layout.getChildAt(0));
        assertEquals(ImageUtil.dp2px(activity, 2), layout.getPaddingLeft());
        assertEquals(activity.getColor(R.color.gray_bg), ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor());
        assertEquals(List.of("size 300x100"), results);
    }

    @Test
    public void rewardVideoIsCheckedWithTheServerAndRewarded() throws Exception {
        // The server answers with a type-2 ad that has a key and advert id 77.
        server.enqueue(new MockResponse().setBody("{\"ad_type\":2,\"ad_android_key\":\"reward-code\",\"advert_id\":\"77\"}"));
        TTAdShow.loadRewardAd(activity, 5, (isReward, advertId) -> rewards.add(isReward + " " + advertId));
        // The answer arrives through OkHttp3's main-thread post, so await must run the looper.
        TestApp.await(() -> !rewards.isEmpty());
        assertEquals(List.of("true 77"), rewards);
        // The request body holds only the position, as a JSON number.
        assertEquals("{\"position\":5}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void rewardIsRefusedWithAdsOffNoAdOrNoKey() throws Exception {
        // With ads off the request is refused at once: a toast shows and the callback gets false
        // with an empty advert id.
        ShareUitls.putBoolean(activity, "isHasAd", false);
        TTAdShow.loadRewardAd(activity, 5, (isReward, advertId) -> rewards.add(isReward + " " + advertId));
        assertEquals(activity.getString(R.string.app_ad_load_error), ShadowToast.getTextOfLatestToast());

        ShareUitls.putBoolean(activity, "isHasAd", true);
        // A 500 reply fails the server check and reports false with an empty id.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A type-2 ad without ad_android_key reports false but passes its advert id 8.
        server.enqueue(new MockResponse().setBody("{\"ad_type\":2,\"advert_id\":\"8\"}"));
        TTAdShow.loadRewardAd(activity, 5, (isReward, advertId) -> rewards.add(isReward + " " + advertId));
        TestApp.await(() -> rewards.size() == 2);
        TTAdShow.loadRewardAd(activity, 5, (isReward, advertId) -> rewards.add(isReward + " " + advertId));
        TestApp.await(() -> rewards.size() == 3);
        assertEquals(List.of("false ", "false ", "false 8"), rewards);
    }

    @Test
    public void splashIsShownOnlyWhileTheSplashActivityIsInFront() {
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Loaded while the splash activity is current, so the view is added and the report is 1x0.
        new CsjSdkAd(splashActivity, "splash-code", layout, result).loadSplashAd();
        View splashView = layout.getChildAt(0);
        assertEquals(List.of("size 1x0"), results);
        // A click on the splash view adds a second report, 0x0.
        splashView.performClick();
        assertEquals(List.of("size 1x0", "size 0x0"), results);

        // A newly resumed ReadActivity becomes current, so a splash load for the splash activity
        // adds nothing and reports nothing.
        Robolectric.buildActivity(ReadActivity.class).setup();
        FrameLayout otherLayout = new FrameLayout(splashActivity);
        new CsjSdkAd(splashActivity, "splash-code", otherLayout, result).loadSplashAd();
        assertEquals(0, otherLayout.getChildCount());
        assertEquals(2, results.size());

        CsjSdkAd renderFails = new CsjSdkAd(splashActivity, "splash-code", layout, result);
        // Swaps in a native loader whose splash load fails to render at once.
        renderFails.mTTAdNative = new TTAdNative(splashActivity) {
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                listener.onSplashRenderFail(null, null);
            }
        };
        renderFails.loadSplashAd();
        // A render failure reports code 0 with an empty message, not "null".
        assertEquals("error 0 ", results.get(2));
    }

    @Test
    public void webAdShowsItsImageAndOpensItsPage() throws Exception {
        // A real PNG from the module's resources, so the served bytes decode as an image.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/icon_def_ad_black_bg.png"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
        BaseAd baseAd = baseAd();
        // The image URL points at the mock server; the click target and title are set directly.
        baseAd.ad_image = server.url("/ad.png").toString();
        baseAd.ad_skip_url = "http://localhost/ad-page";
        baseAd.ad_title = "Ad";
        WebAdShow.webAdShow(activity, layout, baseAd, 1, result);
        ImageView imageView = (ImageView) layout.getChildAt(0);
        // Until the download finishes, the view shows the day-mode default image.
        assertEquals(R.mipmap.icon_def_ad_white_bg, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        TestApp.await(() -> shadowOf(imageView.getDrawable()).getCreatedFromResId() != R.mipmap.icon_def_ad_white_bg);
        // -1 means the drawable was not created from a resource, so the downloaded bitmap is
        // showing.
        assertEquals(-1, shadowOf(imageView.getDrawable()).getCreatedFromResId());

        imageView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // With ad_url_type left at 0, a click opens WebViewActivity with the url and title extras.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/ad-page", intent.getStringExtra("url"));
        assertEquals("Ad", intent.getStringExtra("title"));
        // A second click straight away starts nothing, because clicks too close together are
        // ignored.
        imageView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Type 2 sends the url to an outside browser through ACTION_VIEW.
        baseAd.ad_url_type = 2;
        // Waits past that click interval, so the next click counts.
        Thread.sleep(750);
        imageView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/ad-page", intent.getDataString());

        // An empty skip url shows an error toast instead of starting anything.
        baseAd.ad_skip_url = "";
        imageView.performClick();
        assertEquals(activity.getString(R.string.web_ad_url_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cornerSquaresOpenTheAdDialog() {
        // Adds four corner views; clicking the fourth opens the ad dialog.
        TTAdShow.addAllView(activity, layout);
        assertEquals(4, layout.getChildCount());
        layout.getChildAt(3).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loadersAreDestroyedWithTheirActivity() {
        new TTAdShow(activity, baseAd(), "banner-code", 3, layout, result).loadAd();
        String key = ReadActivity.class.getName();
        // Loading a banner registers one loader under the activity's class name.
        assertEquals(1, app.activityLifecycleListener.baseSdkAdUtilsList.get(key).size());
        // Destroying the activity removes the entry, and the loader's destroy empties its layout.
        controller.pause().stop().destroy();
        assertFalse(app.activityLifecycleListener.baseSdkAdUtilsList.containsKey(key));
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void adManagerHolderGivesTheStartedManager() {
        // init runs a second time after startup; get still returns a manager, and setThemeStatus
        // must not throw.
        TTAdManagerHolder.init(app);
        assertNotNull(TTAdManagerHolder.get());
        TTAdManagerHolder.setThemeStatus();
    }

    @Test
    public void bytesAreCountedInTheLargestUnit() {
        // 1536 bytes is 1.5 KB, while 1048576 gives a whole 1 MB with no decimal. Counts below
        // 1024 stay in bytes, and a negative count shows as 0 B.
        assertEquals("1.5 KB", StringUtils.bytesToHuman(1536));
        assertEquals("1 MB", StringUtils.bytesToHuman(1048576));
        assertEquals("500 B", StringUtils.bytesToHuman(500));
        assertEquals("0 B", StringUtils.bytesToHuman(-3));
    }
}
