/*
 * Robolectric tests of application startup. With consent, startup must open the store, start the
 * ad manager and the verification SDK, route uncaught exceptions to a logging handler, and apply
 * the saved night mode. Without consent, startup writes only the collection switch off. Before
 * each test, Constant.BASE_URL points at a local MockWebServer, so device-id syncing is checked
 * through the requests it records.
 */
package com.quamebex.hjreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.constant.Constant;
import com.quamebex.hjreader.eventbus.UseNightModeEvent;
import com.quamebex.hjreader.ui.activity.SplashActivity;
import com.quamebex.hjreader.ui.bwad.TTAdManagerHolder;
import com.quamebex.hjreader.utils.ShareUitls;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
    private UseNightModeEvent nightModeEvent;

    @Before
    public void setUp() {
        // The server's port changes from run to run, so the address is built before each test.
        Constant.BASE_URL = "http://" + server.getHostName() + ":" + server.getPort();
    }

    // The README's start command: the host starts the app with consent, then its launcher.
    @Test
    public void startsTheSdksAndTheLauncherWithConsent() throws Exception {
        // Saved before startup, so the configuration check below shows night mode applied during
        // onCreate.
        ShareUitls.putBoolean(app, "UseNightMode", true);
        // The default handler is global to the JVM; clearing it proves this start installs one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        TestApp.startWithConsent();

        assertNotNull(app.getBoxStore());
        assertNotNull(TTAdManagerHolder.get());
        assertTrue(JVerificationInterface.isInitSuccess());
        // This thread has no handler of its own, so its exception goes to the default handler.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("lost");
        });
        worker.start();
        // The handler runs on the dying thread before it ends, so after join the log entry already
        // exists.
        worker.join();
        // The installed handler must log under the tag handlerException with the throwable
        // attached.
        assertEquals("lost", ShadowLog.getLogsForTag("handlerException").get(0).throwable.getMessage());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // setup drives create, start and resume, and the resume callback makes this activity the
        // app's current one.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splashActivity, app.getActivity());
    }

    @Test
    public void startsNothingButTheCollectionSwitchWithoutConsent() {
        // No start call: the application the runner created without consent opened no store and
        // registered no lifecycle listener.
        assertNull(app.getBoxStore());
        assertNull(app.activityLifecycleListener);
        // The lookup defaults to true, so false proves the app wrote the flag off.
        assertFalse(app.getSharedPreferences("jcollection_auth", 0).getBoolean("auth", true));
    }

    @Test
    public void clearsAStoreThatCannotOpenAndOpensItAgain() throws Exception {
        // Creates the default store's directory with a data file that is not a database.
        File dbDir = new File(app.getFilesDir(), "objectbox/objectbox");
        assertTrue(dbDir.mkdirs());
        Files.write(new File(dbDir, "data.mdb").toPath(), "not a database".getBytes());
        TestApp.startWithConsent();
        // A store exists after start, so the unreadable files were cleared and the store was
        // opened again.
        assertNotNull(app.getBoxStore());
    }

    @Test
    public void nightModeSwitchIsSavedAndPosted() {
        EventBus.getDefault().register(this);
        try {
            // Each call flips the flag and returns the new value: off to on here, then on to off
            // below.
            assertTrue(app.setUseNightMode());
            assertTrue(app.isUseNightMode());
            // EventBus delivers on the posting thread by default, so the event has already
            // arrived.
            assertTrue(nightModeEvent.useNightMode);
            assertFalse(app.setUseNightMode());
            assertFalse(nightModeEvent.useNightMode);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onNightMode(UseNightModeEvent event) {
        nightModeEvent = event;
    }

    @Test
    public void subInitSdkSavesThePushDeviceIdAndSyncsIt() throws Exception {
        // An empty success reply is enough; only the request is checked.
        server.enqueue(new MockResponse());
        app.subInitSdk();
        // subInitSdk must have saved a push token by the time it returns.
        String token = ShareUitls.getString(app, "PUSH_TOKEN", "");
        assertFalse(token.isEmpty());
        // Waits up to five seconds because the post leaves from OkHttp's worker thread.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/sync-device", request.getPath());
        // The body is just the saved token, e.g. {"device_id":"abc"} for token abc.
        assertEquals("{\"device_id\":\"" + token + "\"}", request.getBody().readUtf8());
    }

    @Test
    public void syncDeviceIdFallsBackToTheStoredTokenAndSendsNoEmptyId() throws Exception {
        ShareUitls.putString(app, "PUSH_TOKEN", "stored-token");
        // Across these two calls exactly one request carries the stored token, and no second
        // request follows within 300 ms.
        app.syncDeviceID("");
        app.syncDeviceID(null);
        assertEquals("{\"device_id\":\"stored-token\"}", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void processNameIsThePackageName() {
        // Under the test runner the process name is the package name; a null context gives null.
        assertEquals(app.getPackageName(), app.getProcessName(app));
        assertNull(app.getProcessName(null));
    }
}
