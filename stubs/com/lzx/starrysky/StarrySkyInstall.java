/*
 * Stand-in for the StarrySky audio player, which no reachable registry serves: it plays nothing.
 * Not the real library.
 */
package com.lzx.starrysky;

import android.app.Application;

public class StarrySkyInstall {
    private static StarrySkyInstall installed;
    private final Application application;
    private boolean connService;

    private StarrySkyInstall(Application application) {
        this.application = application;
    }

    public static StarrySkyInstall init(Application application) {
        return new StarrySkyInstall(application);
    }

    public StarrySkyInstall connService(boolean connService) {
        this.connService = connService;
        return this;
    }

    public void apply() {
        installed = this;
    }
}
