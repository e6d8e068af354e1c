/*
 * A chapter counts as downloaded only when it is non-null, its path is non-empty and something
 * exists at that path.
 */
package com.quamebex.hjreader.utils;

import android.text.TextUtils;

import com.quamebex.hjreader.model.BookChapter;

import java.io.File;

public class FileManager {

    // 章节文本是否已下载到本地
    public static boolean isExistLocalBookTxtPath(BookChapter bookChapter) {
        return bookChapter != null && !TextUtils.isEmpty(bookChapter.getChapter_path())
                && new File(bookChapter.getChapter_path()).exists();
    }
}
