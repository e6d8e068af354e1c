/*
 * A bare View subclass that PageLoader keeps as its page surface.
 */
package com.quamebex.hjreader.ui.read.page;

import android.content.Context;
import android.view.View;

public class PageView extends View {

    public PageView(Context context) {
        super(context);
    }
}
