/*
 * Checks NetPageLoader under Robolectric against three chapters whose text files sit in a
 * temporary folder, with only the first two written. setUp puts the chapter list into the
 * ChapterManager singleton before it builds the loader on a set-up ReadActivity, so the loader
 * works on that shared state. The tests then call refreshChapterList, openChapter and saveRecord
 * in that order. They inspect the loaded lines, the Book stored in the app's box store, a
 * RefreshShelfCurrent event caught by this class and a shared preference.
 */
package com.quamebex.hjreader.ui.read.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quamebex.hjreader.TestApp;
import com.quamebex.hjreader.base.BWNApplication;
import com.quamebex.hjreader.eventbus.RefreshShelfCurrent;
import com.quamebex.hjreader.model.Book;
import com.quamebex.hjreader.model.BookChapter;
import com.quamebex.hjreader.ui.read.activity.ReadActivity;
import com.quamebex.hjreader.ui.read.manager.ChapterManager;
import com.quamebex.hjreader.utils.ShareUitls;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetPageLoaderTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * This same list object is handed to ChapterManager in setUp, so chapters.get(n) is exactly
     * the chapter the loader holds.
     */
    private final List<BookChapter> chapters = new ArrayList<>();
    private final Book book = new Book();
    private BWNApplication app;
    private NetPageLoader loader;
    /**
     * Filled by onRefreshShelf only while this instance is registered on the default EventBus, so
     * it stays null in tests that never register.
     */
    private RefreshShelfCurrent shelfEvent;

    // Chapters 100 and 101 are downloaded, 102 is not.
    @Before
    public void setUp() throws Exception {
        app = TestApp.startWithConsent();
        for (int i = 0; i < 3; i++) {
            BookChapter chapter = new BookChapter();
            chapter.chapter_id = 100 + i;
            chapter.display_order = i;
            chapter.chapter_path = new File(folder.getRoot(), i + ".txt").getPath();
            chapters.add(chapter);
            if (i < 2) {
                Files.write(new File(chapter.chapter_path).toPath(), ("chapter " + i).getBytes());
            }
        }
        // Set before the loader exists, so anything the loader reads from ChapterManager is this
        // fixture list.
        ChapterManager.getInstance().mChapterList = chapters;
        book.book_id = 7;
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class).setup().get();
        loader = new NetPageLoader(activity, new PageView(activity), book);
    }

    @Test
    public void opensADownloadedChapterAndSavesTheRecord() {
        EventBus.getDefault().register(this);
        try {
            // With false, the refresh leaves the first chapter open, and its lines come from
            // 0.txt.
            loader.refreshChapterList(false);
            assertEquals(List.of("chapter 0"), loader.mChapterLines);
            loader.openChapter(chapters.get(1));
            assertEquals(List.of("chapter 1"), loader.mChapterLines);
            // Chapter 101 has index 1 and display_order 1, so 1 is the expected skip progress
            // either way.
            assertEquals(1, loader.mChapterHelper.skipProgress);

            loader.saveRecord();
            Book saved = app.getBoxStore().boxFor(Book.class).get(7);
            assertEquals(1, saved.is_read);
            assertEquals(101, saved.current_chapter_id);
            assertEquals(1, saved.current_chapter_displayOrder);
            assertSame(book, shelfEvent.book);
            // The key is built from book_id 7, and the value is position 1 stored as a string.
            assertEquals("1", ShareUitls.getString(app, "ChapterPos_7", null));
            assertSame(chapters.get(1), ChapterManager.getInstance().mCurrentChapter);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance on the
            // process-wide default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onRefreshShelf(RefreshShelfCurrent event) {
        shelfEvent = event;
    }

    @Test
    public void aResetLeavesTheRecordUnsaved() {
        // Passing true is the only step that differs from the first test, and it makes the later
        // saveRecord store nothing in the Book box.
        loader.refreshChapterList(true);
        loader.openChapter(chapters.get(1));
        loader.saveRecord();
        assertEquals(0, app.getBoxStore().boxFor(Book.class).count());
    }

    @Test
    public void aChapterWithoutItsFileIsNotOpened() {
        loader.refreshChapterList(false);
        assertTrue(loader.isChapterOpen());
        // Chapter 102's file was never written, so the chapter opened by the refresh is left and
        // isChapterOpen turns false.
        loader.openChapter(chapters.get(2));
        assertFalse(loader.isChapterOpen());
    }
}
