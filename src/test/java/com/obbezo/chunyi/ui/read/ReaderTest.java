/*
 * Robolectric tests for the reading screen: splitting chapters into pages, turning pages and
 * chapters, restoring the position, the menu panels, buying paid chapters, and the ways into the
 * reader from the book page, the chapter list and the shelf. page reduces the current screen to
 * one string, either "<title> <number>" or "buy <price> <balance>" when the buy overlay is
 * showing, and every action waits until that string matches. Book content and balances come from
 * the stub server. ticket asks the server directly, so its balance can be compared with the one
 * stored in prefs.
 */
package com.obbezo.chunyi.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.WelcomActivity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.ChapterActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.widget.readview.ContentSwitchView;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // WelcomActivity is run so that a user id is obtained, and the test waits for it before
        // reading starts.
        Robolectric.buildActivity(WelcomActivity.class).setup();
        assertTrue(TestSupport.waitFor(() -> !TextUtils.isEmpty(AppGlobals.getPrefs().getUserId())));
    }

    /**
     * Opens book bookId and returns the controller once the first page string matches, so callers
     * can drive the lifecycle.
     */
    private static ActivityController<ReadActivity> open(long bookId, String first) {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("bookId", bookId)).setup();
        assertTrue(TestSupport.waitFor(() -> page(c.get()).equals(first)));
        return c;
    }

    /**
     * Resolves a view inside the page that ContentSwitchView is showing now. Id 0 returns the page
     * itself, which is used to read its background.
     */
    private static View view(ReadActivity a, int id) {
        View page = ((ContentSwitchView) a.findViewById(R.id.read_bookcontent)).getDurContentView();
        return id == 0 ? page : page.findViewById(id);
    }

    private static String text(ReadActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /**
     * For a normal page this gives, for example, "Chapter 1 2/3": the title, a space, and the page
     * number label.
     */
    private static String page(ReadActivity a) {
        return view(a, R.id.widget_page_buy).getVisibility() == View.VISIBLE ? "buy " + text(a, R.id.widget_page_buy_price) + " " + text(a, R.id.widget_page_buy_balance)
                : text(a, R.id.widget_page_title) + " " + text(a, R.id.widget_page_number);
    }

    /**
     * Taps the content at fraction x of its width and half its height, with down and up at the
     * same time and point. The tests use 0.9 to go forward, 0.1 to go back and 0.5 to open the
     * menu; the current page string is the failure message.
     */
    private static void turn(ReadActivity a, float x, String expected) {
        View v = a.findViewById(R.id.read_bookcontent);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() * x, v.getHeight() / 2f, 0));
        assertTrue(page(a), TestSupport.waitFor(() -> page(a).equals(expected)));
    }

    private static void click(ReadActivity a, int id, String expected) {
        a.findViewById(id).performClick();
        assertTrue(page(a), TestSupport.waitFor(() -> page(a).equals(expected)));
    }

    /** Clicks a menu button and lets the menu slide away; returns the panel it opens. */
    private static View panel(ReadActivity a, int id) {
        a.findViewById(id).performClick();
        // One second of idle time lets the menu animation finish before the latest popup window is
        // read; null means no popup was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null ? null : pop.getContentView();
    }

    /**
     * Drains the application's started-activity queue until an intent for target is found,
     * discarding the ones before it; returns null when the queue runs out.
     */
    private static Intent started(Class<?> target) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(target.getName())) return i;
        }
        return null;
    }

    private static void reads(Intent intent, String first) {
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        assertTrue(page(a), TestSupport.waitFor(() -> page(a).equals(first)));
    }

    /**
     * Blocking call to the stub server's user info, narrowed to int for the assertions.
     */
    private static int ticket() {
        return (int) ApiClient.getService().fetchUserInfo(new HashMap<>()).blockingFirst().getData().getTicket();
    }

    @Test
    public void freeChapterSplitsIntoPagesAndTurnsToTheNextChapterAtItsEnd() {
        // Book 6's chapters each split into three pages. The third forward turn crosses into
        // chapter 2, and a backward turn from its first page lands on the last page of chapter 1.
        ReadActivity a = open(6, "Chapter 1 1/3").get();
        turn(a, 0.9f, "Chapter 1 2/3");
        turn(a, 0.9f, "Chapter 1 3/3");
        turn(a, 0.9f, "Chapter 2 1/3");
        turn(a, 0.1f, "Chapter 1 3/3");
    }

    @Test
    public void positionComesBackOnReopeningFromTheDatabase() {
        ActivityController<ReadActivity> c = open(6, "Chapter 1 1/3");
        click(c.get(), R.id.read_next, "Chapter 2 1/3");
        turn(c.get(), 0.9f, "Chapter 2 2/3");
        // The reader is destroyed and the stub server stopped, so reopening has to rely on the
        // position saved in the database.
        c.pause().stop().destroy();
        int port = TestSupport.SERVER.port();
        TestSupport.SERVER.stop();
        try {
            open(6, "Chapter 2 2/3");
        } finally {
            // The server is restarted on the same port in finally, so the next test can reach it
            // even when this one fails.
            ApiStubServer.start(port);
        }
    }

    @Test
    public void menuCatalogueStyleSwitchesBrightnessAndTheShelfPrompt() {
        ReadActivity a = open(6, "Chapter 1 1/3").get();
        turn(a, 0.5f, "Chapter 1 1/3");
        assertEquals(View.VISIBLE, a.findViewById(R.id.read_menu).getVisibility());
        // The catalogue panel shows the chapter list. After idling, its holders are bound, and
        // position 2 opens chapter 3 and hides the list.
        panel(a, R.id.read_catalog);
        assertEquals(View.VISIBLE, a.findViewById(R.id.read_chapterlist).getVisibility());
        RecyclerView list = a.findViewById(R.id.widget_chapter_rv);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(TestSupport.waitFor(() -> page(a).equals("Chapter 3 1/3")));
        assertEquals(View.GONE, a.findViewById(R.id.read_chapterlist).getVisibility());

        View style = panel(a, R.id.read_font);
        // A smaller font fits chapter 3 into two pages instead of three, which the page string
        // shows as 1/2.
        style.findViewById(R.id.flDecreaseFont).performClick();
        assertTrue(page(a), TestSupport.waitFor(() -> page(a).equals("Chapter 3 1/2")));
        style.findViewById(R.id.rrThemeImage2).performClick();
        // Theme image 2 sets the page background to the read_theme_2 colour.
        assertEquals(a.getResources().getColor(R.color.read_theme_2), ((ColorDrawable) view(a, 0).getBackground()).getColor());

        View switches = panel(a, R.id.read_setting);
        // After both switches are clicked, a volume-down key turns to the next page and the
        // content view keeps the screen on.
        switches.findViewById(R.id.swA).performClick();
        switches.findViewById(R.id.swB).performClick();
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(TestSupport.waitFor(() -> page(a).equals("Chapter 3 2/2")));
        assertTrue(a.findViewById(R.id.read_bookcontent).getKeepScreenOn());

        View light = panel(a, R.id.read_light);
        // With follow-system switched off, a press at the bar's middle sets the window brightness
        // to 0.5, within 0.01.
        light.findViewById(R.id.llFollowSystem).performClick();
        View bar = light.findViewById(R.id.brBar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        assertEquals(0.5f, a.getWindow().getAttributes().screenBrightness, 0.01f);

        // The first back press shows the shelf prompt for this book. After tvCancel the book is
        // recorded on the shelf, and a second back press finishes the activity.
        a.onBackPressed();
        assertEquals("Add \"Palace of Falling Petals\" to your bookshelf?", ((TextView) a.findViewById(R.id.tvMessage)).getText().toString());
        a.findViewById(R.id.tvCancel).performClick();
        assertTrue(GreenDaoManager.getInstance().getHistoryBookBean(6).getIsInBookShelf());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void autoBuyBuysPaidChaptersAsTheyOpenAndAShortBalanceStaysLocked() {
        ReadActivity a = open(2, "Chapter 1 1/3").get();
        // Chapters 1 to 5 of book 2 open without a buy page. Chapter 6 is bought automatically,
        // taking 20 of the 30 tickets and leaving 10 both locally and on the server.
        for (int i = 2; i <= 5; i++) click(a, R.id.read_next, "Chapter " + i + " 1/3");
        click(a, R.id.read_next, "Chapter 6 1/3");
        assertEquals(10, AppGlobals.getPrefs().getTicket());
        assertEquals(10, ticket());
        // Chapter 7 costs 20 against 0 coins and 10 tickets, so it stays locked on its buy page.
        click(a, R.id.read_next, "buy 本章价格：20 书币 余额：0 书币，10 书券");
        // With too little balance, the buy button starts RechargeActivity; the page and the server
        // balance stay as they were.
        view(a, R.id.widget_page_buy_button).performClick();
        Intent[] recharge = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (recharge[0] = started(RechargeActivity.class)) != null));
        assertEquals("buy 本章价格：20 书币 余额：0 书币，10 书券", page(a));
        assertEquals(10, ticket());
        // A server sign-in followed by RESULT_OK from recharge makes the reader open chapter 7,
        // while the ticket balance stays at 10.
        ApiClient.getService().fetchSignin(new HashMap<>()).blockingFirst();
        shadowOf(a).receiveResult(recharge[0], Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> page(a).equals("Chapter 7 1/3")));
        assertEquals(10, ticket());
    }

    @Test
    public void buyingWithEnoughBalanceShowsTheTextAndLowersTheBalanceOnce() {
        ReadActivity a = open(2, "Chapter 1 1/3").get();
        // The more menu's auto-buy entry turns auto-buy off for book 2, so chapter 6 stops on its
        // buy page with 30 tickets.
        a.findViewById(R.id.read_more).performClick();
        a.findViewById(R.id.llAutobuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GreenDaoManager.getInstance().getHistoryBookBean(2).getIsAutoBuy());
        for (int i = 2; i <= 5; i++) click(a, R.id.read_next, "Chapter " + i + " 1/3");
        click(a, R.id.read_next, "buy 本章价格：20 书币 余额：0 书币，30 书券");
        // The buy button takes 20 of the 30 tickets. Going back to chapter 5 and forward again
        // reopens chapter 6 without a second charge, leaving 10 locally and on the server.
        view(a, R.id.widget_page_buy_button).performClick();
        assertTrue(TestSupport.waitFor(() -> page(a).equals("Chapter 6 1/3")));
        click(a, R.id.read_pre, "Chapter 5 1/3");
        click(a, R.id.read_next, "Chapter 6 1/3");
        assertEquals(10, AppGlobals.getPrefs().getTicket());
        assertEquals(10, ticket());
    }

    @Test
    public void aReaderNotLoggedInIsSentToLogin() {
        ReadActivity a = open(2, "Chapter 1 1/3").get();
        for (int i = 2; i <= 5; i++) click(a, R.id.read_next, "Chapter " + i + " 1/3");
        // With the user id cleared before the paid chapter, the buy page still shows and a start
        // of LoginActivity is recorded.
        AppGlobals.getPrefs().setUserId("");
        click(a, R.id.read_next, "buy 本章价格：20 书币 余额：0 书币，30 书券");
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void opensFromTheBookPageTheChapterListAndTheShelf() {
        BookActivity book = Robolectric.buildActivity(BookActivity.class, new Intent().putExtra("bookId", 1L)).setup().get();
        // The book page writes a history row for book 1 once its data has loaded, and the test
        // waits for it before adding the book to the shelf.
        assertTrue(TestSupport.waitFor(() -> GreenDaoManager.getInstance().getHistoryBookBean(1) != null));
        book.findViewById(R.id.book_addbookshelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.book_read).performClick();
        // started drains the queue, so the reader is built from the ReadActivity intent that
        // book_read started.
        reads(started(ReadActivity.class), "Chapter 1 1/3");

        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class, new Intent().putExtra("bookId", 1L)).setup().get();
        RecyclerView rv = chapters.findViewById(R.id.chapter_rv);
        // The chapter list's second item, at position 1, opens the reader at chapter 2.
        assertTrue(TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        reads(started(ReadActivity.class), "Chapter 2 1/3");

        AppGlobals.getPrefs().setFirstOpen(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = ((RefreshRecyclerView) main.findViewById(R.id.bookshelf_rv)).getRecyclerView();
        // The shelf holds book 1 once loaded. A 320 by 470 layout binds its row, and clicking it
        // reopens the reader at chapter 2, where reading last stopped.
        assertTrue(TestSupport.waitFor(() -> shelf.getAdapter().getItemCount() == 1));
        shelf.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 320, 470);
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        reads(started(ReadActivity.class), "Chapter 2 1/3");
    }
}
