/*
 * startWithConsent saves the consent flag and runs the runner's application through onCreate
 * again, so tests get the consented start. await polls a condition up to 500 times. Each pass
 * sleeps 10 ms, then runs the tasks posted to the main looper, so callbacks that OkHttp3 posts get
 * delivered. It gives up after about five seconds without failing.
 */
package com.quamebex.hjreader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.utils.ShareUitls;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user who has agreed, and waits for work that comes back to the main thread.
 */
public class TestApp {

    public static BWNApplication startWithConsent() {
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        // Saved before onCreate, which decides from it what to start.
        ShareUitls.putBoolean(app, "isAgreeUser", true);
        app.onCreate();
        return app;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
