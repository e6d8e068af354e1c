/*
 * Builds a solid rounded rectangle. The radius is given in dp and converted with ImageUtil.dp2px,
 * so 4 at density 2 gives 8 px corners.
 */
package com.quamebex.hjreader.ui.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class MyShape {

    public static GradientDrawable setMyShape(Context context, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ImageUtil.dp2px(context, radius));
        drawable.setColor(color);
        return drawable;
    }
}
