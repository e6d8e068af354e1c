/*
 * Night mode is a saved boolean. initDarkMode copies it into the night bits of the app's resource
 * configuration.
 */
package com.quamebex.hjreader.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.quamebex.hjreader.base.BWNApplication;

public class SystemUtil {

    /**
     * Applies the saved night-mode choice to the app's UI mode.
     */
    public static void initDarkMode() {
        Resources resources = BWNApplication.applicationContext.getResources();
        // Works on a copy, so only the night bits change and the rest of the configuration is
        // kept.
        Configuration configuration = new Configuration(resources.getConfiguration());
        int night = isAppDarkMode(BWNApplication.applicationContext) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        // Clears the night bits, then sets yes or no: a uiMode of NIGHT_NO plus TYPE_NORMAL
        // becomes NIGHT_YES plus TYPE_NORMAL.
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The same "UseNightMode" value that BWNApplication keeps.
    public static boolean isAppDarkMode(Context context) {
        return ShareUitls.getBoolean(context, "UseNightMode", false);
    }
}
