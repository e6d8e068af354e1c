/*
 * Resolves a string resource through the context's resources, so the context's locale decides the
 * text.
 */
package com.quamebex.hjreader.utils;

import android.content.Context;

public class LanguageUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
