/*
 * Detaches a view from its ViewGroup parent so it can be added to another layout. A null view or
 * one without a ViewGroup parent is left alone.
 */
package com.quamebex.hjreader.ui.read.util;

import android.view.View;
import android.view.ViewGroup;

public class UtilsView {

    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
