/*
 * Holds a back-reference to one PageLoader and reads that loader's chapter list and listener.
 */
package com.quamebex.hjreader.ui.read.page;

import com.quamebex.hjreader.model.BookChapter;

/**
 * The chapter-skip progress of a PageLoader, and the report of its loaded chapter list.
 */
class ChapterHelper {
    private final PageLoader pageLoader;
    int skipProgress;

    ChapterHelper(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    void setSkipProgress(BookChapter chapter) {
        // indexOf compares with equals, which BookChapter does not override, so only the same
        // object is found; a copy gives -1.
        skipProgress = pageLoader.mChapterList.indexOf(chapter);
    }

    void getBookCompleteChapter() {
        // Without a listener the report is dropped.
        if (pageLoader.mPageChangeListener != null) {
            pageLoader.mPageChangeListener.onCategoryFinish(pageLoader.mChapterList);
        }
    }
}
