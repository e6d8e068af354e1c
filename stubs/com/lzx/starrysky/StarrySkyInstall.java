/*
 * Stand-in for the StarrySky audio player, which no reachable registry serves: it plays nothing.
 * Not the real library.
 */
package com.lzx.starrysky;

import android.app.Application;

public class StarrySkyInstall {

    public static StarrySkyInstall init(Application application) {
        return new StarrySkyInstall();
    }

    public StarrySkyInstall connService(boolean connService) {
        return this;
    }

    public void apply() {
    }
}
