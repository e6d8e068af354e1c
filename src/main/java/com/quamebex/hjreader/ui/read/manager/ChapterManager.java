/*
 * Eager singleton whose lists are shared by the reading code. PageLoader uses this list object
 * directly.
 */
package com.quamebex.hjreader.ui.read.manager;

import com.quamebex.hjreader.model.BookChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of the book being read, and the chapter last read.
 */
public class ChapterManager {
    private static final ChapterManager chapterManager = new ChapterManager();
    /**
     * Change it in place rather than reassigning it: each PageLoader keeps the list object it took
     * at construction.
     */
    public List<BookChapter> mChapterList = new ArrayList<>();
    public BookChapter mCurrentChapter;

    public static ChapterManager getInstance() {
        return chapterManager;
    }
}
