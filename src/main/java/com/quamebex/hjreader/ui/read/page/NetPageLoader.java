/*
 * Loads a book whose chapter text is read from local files, taking the chapter list from the
 * shared ChapterManager singleton. openChapter stores the chosen chapter and then jumps to it.
 * refreshChapterList installs a page-change listener that preloads the chapters around each new
 * chapter, and opens a chapter if none is open yet. saveRecord writes the reading position into
 * the Book entity in ObjectBox and posts a shelf refresh event, but only after mNeedSaveRecord has
 * been set.
 */
package com.quamebex.hjreader.ui.read.page;

import com.quamebex.hjreader.eventbus.RefreshShelfCurrent;
import com.quamebex.hjreader.model.Book;
import com.quamebex.hjreader.model.BookChapter;
import com.quamebex.hjreader.ui.read.activity.ReadActivity;
import com.quamebex.hjreader.ui.read.manager.ChapterManager;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.FileManager;
import com.quamebex.hjreader.utils.ObjectBoxUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NetPageLoader extends PageLoader {
    public NetPageLoader(ReadActivity activity, PageView pageView, Book collBook) {
        super(activity, pageView, collBook);
    }


    @Override
    void setPageLordInterFace(PageLordInterFace pageLordInterFace) {
        super.setPageLordInterFace(pageLordInterFace);
    }

    @Override
    public void openChapter(BookChapter bookChapter) {
        // Must be set before the jump, because saveRecord later reads this chapter's id and
        // display order.
        this.bookChapter = bookChapter;
        // Takes a reference to the singleton's list, not a copy, so later changes to that list are
        // seen here.
        mChapterList = ChapterManager.getInstance().mChapterList;
        skipToChapter(bookChapter.chapter_id);
    }

    @Override
    protected boolean isExistLocalTxt(BookChapter bookChapter) {
        return FileManager.isExistLocalBookTxtPath(bookChapter);
    }

    @Override
    boolean needsReload(boolean next) {
        return super.needsReload(next);
    }

    @Override
    boolean hasChapterLoaded(boolean next) {
        return super.hasChapterLoaded(next);
    }

    @Override
    public void refreshChapterList(boolean hasReset) {
        MyToast.Log("read_open","refreshChapterList");
        // False turns record saving on; true leaves mNeedSaveRecord unchanged.
        if (!hasReset) {
            mNeedSaveRecord = true;
        }
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onChapterChange(BookChapter chapter) {
                // Preloads the neighbouring chapters first, then updates the helper's skip
                // progress for the new chapter; the other callbacks are left empty.
                preLoadLastAndNextChapter();
                mChapterHelper.setSkipProgress(chapter);
            }

            @Override
            public void requestChapters(List<BookChapter> requestChapters) {

            }

            @Override
            public void onCategoryFinish(List<BookChapter> chapters) {
            }

            @Override
            public void onPageCountChange(int count) {
            }

            @Override
            public void onPageChange(long pos) {
            }

        });

        // Opens a chapter only when none is open, so repeated refreshes do not reopen it.
        if (!isChapterOpen()) {
            openChapter();
        }
        mChapterHelper.getBookCompleteChapter();
    }

    @Override
    public BufferedReader getChapterReader(BookChapter bookChapter) throws Exception {
        // Uses the platform default charset and throws if the chapter file is missing; the caller
        // must close the returned reader.
        FileReader reader = new FileReader(bookChapter.getChapter_path());
        return new BufferedReader(reader);
    }

    @Override
    public void saveRecord() {
        // The base record is saved on every call; the book fields below are written only when
        // mNeedSaveRecord is true.
        super.saveRecord();
        if (mNeedSaveRecord) {
            mCollBook.is_read = 1;
            mCollBook.isRecommend = false;
            mCollBook.current_chapter_id = bookChapter.chapter_id;
            mCollBook.current_chapter_displayOrder = bookChapter.display_order;
            ObjectBoxUtils.addData(mCollBook,Book.class);
            // Posted only after the book is stored, so listeners see the updated chapter id and
            // display order.
            EventBus.getDefault().post(new RefreshShelfCurrent(0, mCollBook));
            saveCurrentChapterPos();
            //保存当前章节
            ChapterManager.getInstance().mCurrentChapter = bookChapter;
        }
    }
}
