/*
 * Robolectric test of GreenDaoManager's reading-history and chapter storage. It inserts history
 * books with shelf flags and read times, plus chapter rows. It then checks the shelf query, the
 * paged and full history queries, chapter paging, and that deleting a book also removes its
 * chapters. The plain Application in the Config keeps the app's own startup code out of the test,
 * so AppGlobals is initialised by hand before the manager is used.
 */
package com.obbezo.chunyi.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoManagerTest {

    /**
     * Builds a history row whose title comes from the id; readAt becomes the last-read timestamp
     * that the queries sort on.
     */
    private static HistoryBookBean book(long id, boolean onShelf, long readAt) {
        HistoryBookBean book = new HistoryBookBean();
        book.setBookId(id);
        book.setBookTitle("Book " + id);
        book.setIsInBookShelf(onShelf);
        book.setLastReadTimestamp(readAt);
        return book;
    }

    /**
     * Builds a chapter row belonging to bookId, marked as not VIP.
     */
    private static ChapterBean chapter(long bookId, long id) {
        ChapterBean chapter = new ChapterBean();
        chapter.setBookId(bookId);
        chapter.setChapterId(id);
        chapter.setChapterName("Chapter " + id);
        chapter.setIsVip("N");
        return chapter;
    }

    @Test
    public void savesBooksAndChaptersAndReadsThemBackInPages() {
        TestSupport.reset();
        // Needed because the plain Application does not set up AppGlobals itself.
        AppGlobals.init(RuntimeEnvironment.getApplication());
        GreenDaoManager db = GreenDaoManager.getInstance();
        db.insertHistoryBookData(book(1, true, 100));
        db.insertHistoryBookData(book(2, false, 300));
        db.insertHistoryBookData(book(3, true, 200));
        for (long id = 1000; id < 1150; id++) {
            db.insertChapterData(chapter(3, id));
        }
        db.insertChapterData(chapter(1, 5000));

        List<HistoryBookBean> shelf = db.queryAllBookShelfData();
        // Only books 1 and 3 are on the shelf. They come back newest read first: book 3 read at
        // 200, before book 1 read at 100.
        assertEquals(2, shelf.size());
        assertEquals(3L, (long) shelf.get(0).getBookId());
        assertEquals(1L, (long) shelf.get(1).getBookId());

        // Adds twelve history rows read at 10 to 21, which makes fifteen history rows in all.
        for (long id = 10; id < 22; id++) {
            db.insertHistoryBookData(book(id, false, id));
        }
        List<HistoryBookBean> firstPage = db.queryHistoryBookData(1);
        // Pages hold twelve rows: page 1 has 12 rows, starting with book 2 (read at 300, the
        // newest), and page 2 has the remaining 3 of the 15.
        assertEquals(12, firstPage.size());
        assertEquals(2L, (long) firstPage.get(0).getBookId());
        assertEquals(3, db.queryHistoryBookData(2).size());
        List<HistoryBookBean> all = db.queryAllHistoryBookData();
        // The full history comes back in the opposite order to the pages, oldest first: book 10
        // (read at 10) first and book 2 (read at 300) last.
        assertEquals(10L, (long) all.get(0).getBookId());
        assertEquals(2L, (long) all.get(all.size() - 1).getBookId());

        List<ChapterBean> chapters = db.getChapterList(3, 2);
        // Page 2 of book 3's 150 chapters has 50 rows starting at 1100, an offset of 100 from the
        // first id 1000.
        assertEquals(50, chapters.size());
        assertEquals(1100L, chapters.get(0).getChapterId());
        // The chapter list reached through the history bean is not paged and holds all 150
        // chapters.
        assertEquals(150, db.getHistoryBookBean(3).getChapterBeanList().size());

        // Deleting book 3 removes its history row and its chapters, while chapter 5000 of book 1
        // stays.
        db.deleteHistoryBookData(3L);
        assertFalse(db.isHaveHistoryBookData(3));
        assertTrue(db.getChapterList(3, 1).isEmpty());
        assertTrue(db.isHaveChapter(5000));
    }
}
