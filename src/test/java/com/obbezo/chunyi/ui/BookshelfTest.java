/*
 * Robolectric UI tests for the bookshelf tab of MainActivity and for the read-history and auto-buy
 * lists, run against a database seeded for each test. Each test inserts HistoryBookBean rows
 * through book, builds the screen, clicks real views, and then checks either the intent recorded
 * as the next started activity or the rows left in the database. MyPageTest also imports the
 * package-visible static helpers find, row, click, next and tab, so both files share their
 * behaviour. Anything that depends on a server reply is polled with TestSupport.waitFor rather
 * than asserted at once.
 */
package com.obbezo.chunyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.ChapterActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.history.ReadHistoryActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.rank.RankActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.setting.AutoBuyActivity;
import com.obbezo.chunyi.ui.fragment.bookshelf.BookshelfFragment;
import com.obbezo.chunyi.ui.popwindow.BookPop;
import com.obbezo.chunyi.ui.popwindow.BookShelfMenu;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    private GreenDaoManager db;

    @Before
    public void setUp() {
        TestSupport.reset();
        AppGlobals.getPrefs().setFirstOpen(false);
        AppGlobals.getPrefs().setLastUse(TimeUtils.formatDate(TimeUtils.now()));
        // The nanoTime suffix gives each test a fresh, non-empty user id. Tests that need the
        // logged-out path later set it to an empty string, which sends the recharge entry to
        // LoginActivity.
        AppGlobals.getPrefs().setUserId("shelf" + System.nanoTime());
        db = GreenDaoManager.getInstance();
    }

    /**
     * Inserts one history row and returns it. The title is built from the id, so id 3 becomes
     * "Book 3". readAt is the last-read timestamp that the shelf and history lists sort by, newest
     * first.
     */
    private HistoryBookBean book(long id, boolean onShelf, boolean autoBuy, long readAt) {
        HistoryBookBean book = new HistoryBookBean();
        book.setBookId(id);
        book.setBookTitle("Book " + id);
        book.setIsInBookShelf(onShelf);
        book.setIsAutoBuy(autoBuy);
        book.setLastReadTimestamp(readAt);
        db.insertHistoryBookData(book);
        return book;
    }

    /**
     * Depth-first search from root, root included, returning the first view of the given type or
     * null. Popups such as BookPop and BookShelfMenu are reached by searching from the activity's
     * content view.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Forces a measure and layout pass at an exact 1080 by 1920 size so the RecyclerView binds
     * holders for the visible positions. A position without a bound holder returns null, and the
     * itemView access then throws a NullPointerException.
     */
    static View row(RefreshRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling the main looper after the click runs any posted work, such as showing a popup, before
     * the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes and removes the next recorded started intent and checks its target class. If nothing
     * was started, the intent is null and the test fails with a NullPointerException. Each call
     * consumes one intent, so calls must match the clicks one for one.
     */
    static Intent next(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first attached support fragment of the given type, or throws an AssertionError
     * naming the class if none is attached.
     */
    static <F extends Fragment> F tab(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type);
    }

    /**
     * The one-element array is an out parameter, giving the caller the built MainActivity
     * alongside the returned fragment.
     */
    private BookshelfFragment shelf(MainActivity[] main) {
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        return tab(main[0], BookshelfFragment.class);
    }

    private RefreshRecyclerView list(BookshelfFragment shelf) {
        return shelf.getView().findViewById(R.id.bookshelf_rv);
    }

    @Test
    public void shelfListsNewestReadFirstMarksUpdatedBooksAndOpensTheReader() {
        // Books 1 and 2 are on the shelf and book 4 is not. Book 2 was read now and book 1 at time
        // 100, so book 2 sorts first.
        book(1, true, true, 100);
        book(2, true, true, System.currentTimeMillis());
        book(4, false, true, System.currentTimeMillis() + 1);
        MainActivity[] main = new MainActivity[1];
        RefreshRecyclerView list = list(shelf(main));
        RecyclerView rv = list.getRecyclerView();
        // Waits until book 1's last chapter id has been updated to 10012 in the database, taken as
        // the sign that the shelf refresh has stored its result.
        assertTrue(TestSupport.waitFor(() -> db.getHistoryBookBean(1).getLastChapterId() == 10012));

        // Two rows, since book 4 is off the shelf. Row 0 is book 2 with its update marker hidden;
        // row 1 is book 1 with the marker shown and its update flag saved as true.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_book_item_red).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_book_item_red).getVisibility());
        assertTrue(db.getHistoryBookBean(1).getBookIsupdata());

        // Clicking a shelf row opens the reader, not the book page, with the row's book id.
        row(list, 0).performClick();
        assertEquals(2L, next(main[0], ReadActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void emptyShelfLeadsToRankings() {
        MainActivity[] main = new MainActivity[1];
        RefreshRecyclerView list = list(shelf(main));
        list.findViewById(R.id.empty_button).performClick();
        next(main[0], RankActivity.class);
    }

    @Test
    public void bookMenuShowsTheRealAutoBuyStateAndRemovingABookRemovesItsChapters() {
        book(3, true, false, 100);
        // Three chapters for book 3, so the removal at the end can check that they go too.
        for (long id = 30001; id <= 30003; id++) {
            ChapterBean chapter = new ChapterBean();
            chapter.setBookId(3L);
            chapter.setChapterId(id);
            db.insertChapterData(chapter);
        }
        MainActivity[] main = new MainActivity[1];
        RefreshRecyclerView list = list(shelf(main));
        // The list loads asynchronously, so the single row is awaited before its menu button is
        // clicked.
        assertTrue(TestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1));
        View content = main[0].findViewById(android.R.id.content);

        row(list, 0).findViewById(R.id.book_item_expend).performClick();
        BookPop pop = find(content, BookPop.class);
        Switch autoBuy = pop.findViewById(R.id.swAutoBuy);
        assertFalse(autoBuy.isChecked());
        assertFalse(db.getHistoryBookBean(3).getIsAutoBuy());
        // The switch writes the flag to the database at once, since the next assertion reads it
        // back without waiting.
        autoBuy.performClick();
        assertTrue(db.getHistoryBookBean(3).getIsAutoBuy());
        pop.findViewById(R.id.llOpenBook).performClick();
        assertEquals(3L, next(main[0], BookActivity.class).getLongExtra("bookId", 0));

        // Reopening the menu must show the saved auto-buy state, now checked.
        row(list, 0).findViewById(R.id.book_item_expend).performClick();
        pop = find(content, BookPop.class);
        assertTrue(((Switch) pop.findViewById(R.id.swAutoBuy)).isChecked());
        pop.findViewById(R.id.llFirstAction).performClick();
        assertEquals(3L, next(main[0], ChapterActivity.class).getLongExtra("bookId", 0));

        row(list, 0).findViewById(R.id.book_item_expend).performClick();
        // The second action deletes the book, its chapter rows and its shelf row, leaving the
        // adapter empty.
        find(content, BookPop.class).findViewById(R.id.llSecondAction).performClick();
        assertNull(db.getHistoryBookBean(3));
        assertEquals(0, db.getChapterList(3L).size());
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void shelfMenuOpensTheAutoBuyListAndTheHistory() {
        MainActivity[] main = new MainActivity[1];
        BookshelfFragment shelf = shelf(main);
        View content = main[0].findViewById(android.R.id.content);
        // click idles the looper so the menu popup is showing before it is searched for; the menu
        // is opened anew for each option.
        click(shelf.getView().findViewById(R.id.bookshelf_menu));
        find(content, BookShelfMenu.class).findViewById(R.id.tvOption1).performClick();
        next(main[0], AutoBuyActivity.class);
        click(shelf.getView().findViewById(R.id.bookshelf_menu));
        find(content, BookShelfMenu.class).findViewById(R.id.tvOption2).performClick();
        next(main[0], ReadHistoryActivity.class);
    }

    @Test
    public void bannerOpensItsTargetEmailPromptChecksTheAddressAndRechargeNeedsLogin() {
        MainActivity[] main = new MainActivity[1];
        View view = shelf(main).getView();
        View banner = view.findViewById(R.id.bookshelf_banner);
        View email = view.findViewById(R.id.bookshelf_email_ll);
        // The banner and the email prompt appear once their server data arrives, so both are
        // awaited.
        assertTrue(TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE && email.getVisibility() == View.VISIBLE));
        click(banner);
        assertEquals(2L, next(main[0], BookActivity.class).getLongExtra("bookId", 0));

        EditText input = view.findViewById(R.id.bookshelf_email_input);
        // This address is rejected with a toast and the prompt stays visible. The same address
        // with a domain ending and surrounding spaces is then accepted, and the prompt is hidden.
        input.setText("reader@example");
        click(view.findViewById(R.id.bookshelf_email_submit));
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("請輸入正確的郵箱")));
        assertEquals(View.VISIBLE, email.getVisibility());
        input.setText(" reader@example.com ");
        click(view.findViewById(R.id.bookshelf_email_submit));
        assertTrue(TestSupport.waitFor(() -> email.getVisibility() == View.GONE));

        // Recharge opens RechargeActivity while a user id is set, and LoginActivity once the id is
        // empty.
        click(view.findViewById(R.id.bookshelf_recharge));
        next(main[0], RechargeActivity.class);
        AppGlobals.getPrefs().setUserId("");
        click(view.findViewById(R.id.bookshelf_recharge));
        next(main[0], LoginActivity.class);
    }

    @Test
    public void historyPagesTwelveNewestFirstTogglesTheShelfDeletesAndOpensTheBook() {
        // Fourteen history books with readAt set to id times 1000, so book 14 is the newest; only
        // book 14 is on the shelf.
        for (long id = 1; id <= 14; id++) {
            book(id, id == 14, false, id * 1000);
        }
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        RefreshRecyclerView list = activity.findViewById(R.id.readhistory_rv);
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        // The first page holds twelve of the fourteen rows; loading more brings in the other two.
        assertEquals(12, adapter.getItemCount());
        list.getRefresh().autoLoadMore();
        assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == 14));

        // Row 0 is book 14, which is on the shelf, and its toggle takes it off. Row 1 is book 13,
        // which is off the shelf, and its toggle puts it on.
        row(list, 0).findViewById(R.id.layout_book_shelf).performClick();
        assertFalse(db.getHistoryBookBean(14).getIsInBookShelf());
        row(list, 1).findViewById(R.id.layout_book_shelf).performClick();
        assertTrue(db.getHistoryBookBean(13).getIsInBookShelf());
        // Deleting book 14 removes its row and its record, so book 13 moves to row 0 and the count
        // drops from 14 to 13.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        assertNull(db.getHistoryBookBean(14));
        assertEquals(13, adapter.getItemCount());

        row(list, 0).performClick();
        assertEquals(13L, next(activity, BookActivity.class).getLongExtra("bookId", 0));
    }

    @Test
    public void autoBuyListShowsTheBooksWithAutoBuyAndItsSwitchSavesTheFlag() {
        book(1, true, true, 100);
        book(2, true, false, 200);
        AutoBuyActivity activity = Robolectric.buildActivity(AutoBuyActivity.class).setup().get();
        RefreshRecyclerView list = activity.findViewById(R.id.autobuy_rv);
        assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());

        // Turning the switch off saves false. The row stays in the list with its switch unchecked
        // and still opens the book page on click.
        row(list, 0).findViewById(R.id.tb_read_item_follow).performClick();
        assertFalse(db.getHistoryBookBean(1).getIsAutoBuy());
        assertFalse(((Switch) row(list, 0).findViewById(R.id.tb_read_item_follow)).isChecked());
        row(list, 0).performClick();
        assertEquals(1L, next(activity, BookActivity.class).getLongExtra("bookId", 0));
    }
}
