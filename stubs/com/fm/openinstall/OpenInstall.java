/*
 * Stand-in for OpenInstall, which no reachable registry serves: with no attribution server behind
 * it, init has nothing to do. Not the real SDK.
 */
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {

    public static void init(Context context) {
    }
}
