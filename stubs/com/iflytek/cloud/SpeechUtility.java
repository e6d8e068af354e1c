/*
 * Stand-in for iFlytek's speech utility, which no reachable registry serves: it speaks nothing.
 * Not the real SDK.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    /**
     * The params are ignored; the real call sets up the speech engine from them.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
