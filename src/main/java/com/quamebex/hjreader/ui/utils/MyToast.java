/*
 * Logs at info level under the given tag, and shows short error toasts from text or from a string
 * resource.
 */
package com.quamebex.hjreader.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static void Log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void ToastError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastError(Context context, int resId) {
        ToastError(context, context.getString(resId));
    }
}
