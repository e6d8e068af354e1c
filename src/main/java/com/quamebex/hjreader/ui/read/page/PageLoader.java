/*
 * Base loader for reading: it holds the book, ChapterManager's chapter list and a position into
 * it, and reads the chapter at that position into lines once its text file is on disk.
 * skipToChapter finds a chapter by id and opens it. openChapter reads the file through the
 * subclass's reader and tells the listener. preLoadLastAndNextChapter asks the listener to fetch
 * neighbouring chapters whose text is not yet local.
 */
package com.quamebex.hjreader.ui.read.page;

import com.quamebex.hjreader.model.Book;
import com.quamebex.hjreader.model.BookChapter;
import com.quamebex.hjreader.ui.read.activity.ReadActivity;
import com.quamebex.hjreader.ui.read.manager.ChapterManager;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.ShareUitls;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the chapters of mCollBook one at a time; subclasses say where a chapter's text is and how
 * it is read.
 */
public abstract class PageLoader {
    protected ReadActivity mActivity;
    protected PageView mPageView;
    protected Book mCollBook;
    protected BookChapter bookChapter;
    /**
     * The same list object as ChapterManager's, taken once in the constructor.
     */
    protected List<BookChapter> mChapterList;
    protected boolean mNeedSaveRecord;
    protected ChapterHelper mChapterHelper;
    protected OnPageChangeListener mPageChangeListener;
    protected PageLordInterFace mPageLordInterFace;
    // 当前章节在目录中的位置
    protected int mCurChapterPos;
    /**
     * Lines of the last chapter read in full; replaced as a whole only after a read succeeds.
     */
    protected List<String> mChapterLines = new ArrayList<>();
    private boolean isChapterOpen;

    public PageLoader(ReadActivity activity, PageView pageView, Book collBook) {
        mActivity = activity;
        mPageView = pageView;
        mCollBook = collBook;
        // Takes the shared list object, not a copy, so chapters added to ChapterManager's list
        // later are seen here.
        mChapterList = ChapterManager.getInstance().mChapterList;
        mChapterHelper = new ChapterHelper(this);
    }

    public abstract void openChapter(BookChapter bookChapter);

    protected abstract boolean isExistLocalTxt(BookChapter bookChapter);

    public abstract void refreshChapterList(boolean hasReset);

    public abstract BufferedReader getChapterReader(BookChapter bookChapter) throws Exception;

    void setPageLordInterFace(PageLordInterFace pageLordInterFace) {
        mPageLordInterFace = pageLordInterFace;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public boolean isChapterOpen() {
        return isChapterOpen;
    }

    /**
     * Linear search by chapter_id: with ids 10, 11 and 12 and chapterId 11, the position becomes
     * 1. An id not in the list changes nothing. The open flag is cleared first, so a chapter that
     * cannot be read leaves the loader reporting closed rather than still open on the previous
     * chapter.
     */
    public void skipToChapter(long chapterId) {
        for (int i = 0; i < mChapterList.size(); i++) {
            if (mChapterList.get(i).chapter_id == chapterId) {
                mCurChapterPos = i;
                isChapterOpen = false;
                openChapter();
                return;
            }
        }
    }

    /**
     * Reads the current chapter when its text is local; a chapter that cannot be read stays
     * closed.
     */
    public void openChapter() {
        // An empty list returns before get, which would otherwise throw.
        if (mChapterList.isEmpty()) {
            return;
        }
        BookChapter chapter = mChapterList.get(mCurChapterPos);
        // A chapter whose text is not on disk returns without touching the lines or the open flag.
        if (!isExistLocalTxt(chapter)) {
            return;
        }
        // A fresh list means a read that fails midway leaves the previous chapter's lines in
        // place.
        List<String> lines = new ArrayList<>();
        // The reader is closed whether reading ends normally or throws.
        try (BufferedReader reader = getChapterReader(chapter)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (Exception e) {
            // Any exception, including one from getChapterReader, is only logged, and the chapter
            // stays closed.
            MyToast.Log("read_open", String.valueOf(e));
            return;
        }
        mChapterLines = lines;
        isChapterOpen = true;
        // The listener hears only about chapters whose lines were read in full.
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(chapter);
        }
    }

    private BookChapter getNeighbourChapter(boolean next) {
        // At position 0 the previous position is -1, so the result is null. With three chapters at
        // position 2, the next position is 3, also null.
        int pos = next ? mCurChapterPos + 1 : mCurChapterPos - 1;
        return pos >= 0 && pos < mChapterList.size() ? mChapterList.get(pos) : null;
    }

    boolean hasChapterLoaded(boolean next) {
        BookChapter chapter = getNeighbourChapter(next);
        // True only when the neighbour exists and its text file is already on disk.
        return chapter != null && isExistLocalTxt(chapter);
    }

    boolean needsReload(boolean next) {
        // Also true when there is no neighbour; preLoadLastAndNextChapter checks for null before
        // relying on it.
        return !hasChapterLoaded(next);
    }

    // 预加载前后章节
    void preLoadLastAndNextChapter() {
        List<BookChapter> requestChapters = new ArrayList<>();
        // Previous first, then next, so the requested list keeps that order.
        for (boolean next : new boolean[]{false, true}) {
            BookChapter chapter = getNeighbourChapter(next);
            // Example: at position 1 of 3, with only chapter 0 on disk, only chapter 2 is
            // requested.
            if (chapter != null && needsReload(next)) {
                requestChapters.add(chapter);
            }
        }
        // Nothing is sent when both neighbours are missing or already local.
        if (!requestChapters.isEmpty() && mPageChangeListener != null) {
            mPageChangeListener.requestChapters(requestChapters);
        }
    }

    void saveCurrentChapterPos() {
        // Saved per book under "ChapterPos_" plus the book id, as text, so a reader must parse it
        // back to an int.
        ShareUitls.putString(mActivity, "ChapterPos_" + mCollBook.book_id, String.valueOf(mCurChapterPos));
    }

    /**
     * Subclasses store the record itself.
     */
    public void saveRecord() {
    }

    public interface OnPageChangeListener {
        void onChapterChange(BookChapter chapter);

        void requestChapters(List<BookChapter> requestChapters);

        void onCategoryFinish(List<BookChapter> chapters);

        void onPageCountChange(int count);

        void onPageChange(long pos);
    }
}
