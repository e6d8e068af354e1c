/*
 * Reads the reader's background style from shared preferences, defaulting to BG_0.
 */
package com.quamebex.hjreader.ui.read.manager;

import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.ui.read.page.PageStyle;
import com.quamebex.hjreader.utils.ShareUitls;

public class ReadSettingManager {
    private static final ReadSettingManager readSettingManager = new ReadSettingManager();

    public static ReadSettingManager getInstance() {
        return readSettingManager;
    }

    public PageStyle getPageStyle() {
        // The saved text must be an exact PageStyle name; any other value makes valueOf throw
        // IllegalArgumentException.
        return PageStyle.valueOf(ShareUitls.getString(BWNApplication.applicationContext, "PageStyle", PageStyle.BG_0.name()));
    }
}
