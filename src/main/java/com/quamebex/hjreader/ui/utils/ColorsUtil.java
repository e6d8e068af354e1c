/*
 * Picks the app background colour from the saved night-mode flag, not from the system's UI mode:
 * black_bg when on, white otherwise.
 */
package com.quamebex.hjreader.ui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quamebex.hjreader.R;
import com.quamebex.hjreader.utils.SystemUtil;

public class ColorsUtil {

    public static int getAppBackGroundColor(Context context) {
        return ContextCompat.getColor(context, SystemUtil.isAppDarkMode(context) ? R.color.black_bg : R.color.white);
    }
}
