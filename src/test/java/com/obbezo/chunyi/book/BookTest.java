/*
 * Drives the book screens through their views against the test server: the book page, the
 * catalogue, opening the reader, and reviews. Screens are opened and lists read with helpers
 * imported from BookCityTest, and next yields the intent a screen started for the expected
 * activity. Clicks idle the main looper so their direct effects show at once, while answers from
 * the io threads are awaited with TestSupport.waitFor. What the screens save is read back through
 * GreenDaoManager.
 */
package com.obbezo.chunyi.book;

import static com.obbezo.chunyi.bookcity.BookCityTest.data;
import static com.obbezo.chunyi.bookcity.BookCityTest.next;
import static com.obbezo.chunyi.bookcity.BookCityTest.open;
import static com.obbezo.chunyi.bookcity.BookCityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.BookEvaluateActivity;
import com.obbezo.chunyi.ui.activity.book.BookEvaluateListActivity;
import com.obbezo.chunyi.ui.activity.book.ChapterActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static void click(View view) {
        // performClick runs the listener at once, and idling then runs whatever it posted to the
        // main looper, but not answers still on io threads.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookPageSavesHistoryShowsSimilarAndReviewsAndTogglesTheShelf() {
        BookActivity book = open(BookActivity.class, new Intent().putExtra("bookId", 2L));
        RecyclerView similar = book.findViewById(R.id.book_similar_rv);
        RecyclerView reviews = book.findViewById(R.id.book_evaluate_rv);
        // Both lists are filled from server answers, so the test waits until each holds two items.
        assertTrue(TestSupport.waitFor(() -> data(similar).size() == 2 && data(reviews).size() == 2));
        assertEquals("Sword of the North", ((TextView) book.findViewById(R.id.book_title)).getText().toString());
        HistoryBookBean saved = GreenDaoManager.getInstance().getHistoryBookBean(2);
        // Opening the book records a history row with 20 chapters, auto-buy on, and the book not
        // yet on the shelf.
        assertEquals(20, saved.getAllchapter());
        assertTrue(saved.getIsAutoBuy());
        assertFalse(saved.getIsInBookShelf());

        // Each click flips shelf membership in the database and switches the button label.
        click(book.findViewById(R.id.book_addbookshelf));
        assertTrue(GreenDaoManager.getInstance().getHistoryBookBean(2).getIsInBookShelf());
        assertEquals(book.getString(R.string.remove_bookshelf), ((TextView) book.findViewById(R.id.book_addbookshelf_tv)).getText().toString());
        click(book.findViewById(R.id.book_addbookshelf));
        assertFalse(GreenDaoManager.getInstance().getHistoryBookBean(2).getIsInBookShelf());

        click(book.findViewById(R.id.book_read));
        assertEquals(2, next(book, ReadActivity.class).getLongExtra("bookId", 0));
        click(book.findViewById(R.id.book_chapter));
        assertEquals(2, next(book, ChapterActivity.class).getLongExtra("bookId", 0));
        // Before a user id is stored, the review entry opens login. Once one is set, the same
        // click opens the review editor.
        click(book.findViewById(R.id.book_evaluate_ll));
        next(book, LoginActivity.class);
        AppGlobals.getPrefs().setUserId("reader");
        click(book.findViewById(R.id.book_evaluate_ll));
        assertEquals(2, next(book, BookEvaluateActivity.class).getLongExtra("bookId", 0));
        click(book.findViewById(R.id.book_evaluate_more));
        assertEquals(2, next(book, BookEvaluateListActivity.class).getLongExtra("bookId", 0));
        // The first similar book is kept so the test can see the refresh replace the list with new
        // items.
        Object first = data(similar).get(0);
        click(book.findViewById(R.id.book_similar_new));
        assertTrue(TestSupport.waitFor(() -> data(similar).get(0) != first && data(similar).size() == 2));
    }

    @Test
    public void aBookThatFailsToLoadStillOpensTheReaderAndItsCatalogueErrorStays() {
        // Book 99 fails to load, so the error view appears. The shelf button then saves nothing,
        // yet the reader still opens for that id.
        BookActivity book = open(BookActivity.class, new Intent().putExtra("bookId", 99L));
        assertTrue(TestSupport.waitFor(book.findViewById(R.id.error_button)::isShown));
        click(book.findViewById(R.id.book_addbookshelf));
        assertFalse(GreenDaoManager.getInstance().isHaveHistoryBookData(99));
        click(book.findViewById(R.id.book_read));
        assertEquals(99, next(book, ReadActivity.class).getLongExtra("bookId", 0));

        // A history row with 5 chapters is inserted before the catalogue opens. Its fetch still
        // ends on the error view, and retrying leaves the error showing.
        HistoryBookBean history = new HistoryBookBean();
        history.setBookId(99L);
        history.setAllchapter(5);
        GreenDaoManager.getInstance().insertHistoryBookData(history);
        ChapterActivity chapters = open(ChapterActivity.class, new Intent().putExtra("bookId", 99L));
        View retry = chapters.findViewById(R.id.error_button);
        assertTrue(TestSupport.waitFor(retry::isShown));
        click(retry);
        assertTrue(retry.isShown());
    }

    @Test
    public void emptyReviewIsRefusedAndAPostedReviewIsListed() {
        AppGlobals.getPrefs().setUserId("critic");
        BookEvaluateActivity write = open(BookEvaluateActivity.class, new Intent().putExtra("bookId", 6L));
        // An empty review is refused with a toast and the editor stays open. After text is
        // entered, posting closes the editor once the answer arrives.
        click(write.findViewById(R.id.bookevaluate_btn));
        assertEquals("请先填写书评", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        ((EditText) write.findViewById(R.id.bookevaluate_input)).setText("Petals everywhere");
        click(write.findViewById(R.id.bookevaluate_btn));
        assertTrue(TestSupport.waitFor(write::isFinishing));

        BookEvaluateListActivity list = open(BookEvaluateListActivity.class, new Intent().putExtra("bookId", 6L));
        RefreshRecyclerView rv = list.findViewById(R.id.bookevaluatelist_rv);
        assertTrue(TestSupport.waitFor(() -> data(rv.getRecyclerView()).size() > 0));
        // The review just posted comes first in book 6's list.
        assertEquals("Petals everywhere", ((BookReviewEntity.DataBean) data(rv.getRecyclerView()).get(0)).getContent());
        assertFalse(rv.getRefresh().autoLoadMore());
    }

    @Test
    public void catalogueIsFetchedInPagesKeptAndShownAHundredAPage() {
        BookActivity book = open(BookActivity.class, new Intent().putExtra("bookId", 3L));
        // The test waits until the book page has saved its history row before opening the
        // catalogue.
        assertTrue(TestSupport.waitFor(() -> GreenDaoManager.getInstance().getHistoryBookBean(3) != null));
        click(book.findViewById(R.id.book_chapter));
        ChapterActivity chapters = open(ChapterActivity.class, next(book, ChapterActivity.class));
        RecyclerView rv = chapters.findViewById(R.id.chapter_rv);
        // All 320 chapters are fetched and stored, but the screen shows 100 per page.
        assertTrue(TestSupport.waitFor(() -> data(rv).size() == 100));
        assertEquals(320, GreenDaoManager.getInstance().getChapterList(3).size());
        ImageView open = row(rv, 0).findViewById(R.id.iv_chapter_status);
        ImageView lock = row(rv, 10).findViewById(R.id.iv_chapter_status);
        // The status icons are checked through the resource each drawable was made from.
        assertEquals(R.mipmap.ic_chapter_open, shadowOf(open.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_chapter_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());

        // Three clicks on next move from page 1 to page 4, which holds the last 20 chapters (301
        // to 320). One click on previous returns to page 3, which starts at chapter 201.
        for (int i = 0; i < 3; i++) click(chapters.findViewById(R.id.chapter_next));
        assertEquals(20, data(rv).size());
        click(chapters.findViewById(R.id.chapter_previous));
        assertEquals("Chapter 201", ((ChapterBean) data(rv).get(0)).getChapterName());
        // Row 5 on page 3 is index 205, and its chapter id is 30206. Tapping it saves both as the
        // last read position before the reader opens.
        click(row(rv, 5));
        HistoryBookBean saved = GreenDaoManager.getInstance().getHistoryBookBean(3);
        assertEquals(205, saved.getLastReadIndex());
        assertEquals(30206, saved.getLastReadId());
        assertEquals(3, next(chapters, ReadActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void catalogueAlreadyInTheDatabaseIsNotFetchedAgain() {
        // Book 4's history row and its 2 chapters are put in the database before the screen opens.
        HistoryBookBean history = new HistoryBookBean();
        history.setBookId(4L);
        history.setAllchapter(2);
        GreenDaoManager.getInstance().insertHistoryBookData(history);
        for (long id = 40001; id <= 40002; id++) {
            ChapterBean chapter = new ChapterBean();
            chapter.setBookId(4L);
            chapter.setChapterId(id);
            chapter.setChapterName("Kept " + id);
            chapter.setIsVip("N");
            GreenDaoManager.getInstance().insertChapterData(chapter);
        }
        ChapterActivity chapters = open(ChapterActivity.class, new Intent().putExtra("bookId", 4L));
        RecyclerView rv = chapters.findViewById(R.id.chapter_rv);
        // The list is filled from the stored rows with no wait, and the stored count stays at 2,
        // so nothing was fetched.
        assertEquals(2, data(rv).size());
        assertEquals("Kept 40001", ((ChapterBean) data(rv).get(0)).getChapterName());
        assertEquals(2, GreenDaoManager.getInstance().getChapterList(4).size());
    }
}
