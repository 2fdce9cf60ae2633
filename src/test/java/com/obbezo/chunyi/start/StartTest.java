/*
 * Robolectric tests of app start-up and of MainActivity's start-time behaviour. They cover guest
 * sign-up or a stored user in WelcomActivity, push extras that route to another screen, the tab
 * bar, and the continue-reading bar. They also cover leaving on a second back press, the daily
 * sign-in, the update dialog, the daily recommendation pop, and notifications from the messaging
 * service. welcome runs the launch intent through WelcomActivity and returns the intent it
 * started. main builds MainActivity from that intent without starting it, so a test can seed the
 * database or swap RxJava schedulers first. tearDown resets RxJavaPlugins after every test,
 * because some tests replace the computation or IO scheduler.
 */
package com.obbezo.chunyi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.dialog.UpdateDialog;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.service.MyFirebaseMessagingService;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.WelcomActivity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.topiclist.TopicActivity;
import com.obbezo.chunyi.ui.popwindow.RecommendPop;
import com.obbezo.chunyi.widget.viewpage.NoScrollViewPager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private Intent launcher() {
        // The package's launch intent, the same one a home screen uses to start the app.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the launcher as a phone does and returns the intent it opens once it has finished. */
    private Intent welcome(Intent launch) {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launch).setup().get();
        // The welcome screen may finish only after an asynchronous sign-up, so the test waits; the
        // test fails if it never finishes.
        assertTrue(TestSupport.waitFor(welcome::isFinishing));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * Returns the controller without calling setup, so a test can insert data or install a
     * scheduler before the activity is created.
     */
    private ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class, welcome(launcher()));
    }

    private static int color(Activity activity, int tv) {
        return ((TextView) activity.findViewById(tv)).getCurrentTextColor();
    }

    /**
     * The pop is found among the direct children of the content view; null means it is not shown.
     */
    private static RecommendPop recommendPop(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RecommendPop) return (RecommendPop) content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void guestSignUpOpensMain() {
        // After reset, no user id is stored, so the welcome screen must sign up a guest and store
        // both an id and a nickname.
        assertEquals("", AppGlobals.getPrefs().getUserId());
        Intent next = welcome(launcher());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppGlobals.getPrefs().getUserId().isEmpty());
        assertFalse(AppGlobals.getPrefs().getNickname().isEmpty());
    }

    @Test
    public void storedUserSkipsSignUpAndFollowsPushExtras() {
        AppGlobals.getPrefs().setUserId("42");
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launcher()).setup().get();
        // A stored id needs no sign-up, so the screen has finished without any wait and keeps the
        // id "42".
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("42", AppGlobals.getPrefs().getUserId());

        // Push extras of type "topic" send the user to TopicActivity instead of main; the id
        // arrives as the string "3" and is forwarded as the long 3.
        Intent push = launcher().putExtra("type", "topic").putExtra("id", "3").putExtra("title", "Heroes");
        Intent topic = welcome(push);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(3L, topic.getLongExtra("id", 0));
        assertEquals("Heroes", topic.getStringExtra("title"));
    }

    @Test
    public void mainOpensBookCityFirstAndLoadsEachTab() {
        MainActivity main = main().setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.main_vp);
        int selected = main.getResources().getColor(R.color.color_tab_selected);
        int normal = main.getResources().getColor(R.color.color_tab_normal);
        // Pager pages are 0 bookshelf, 1 book city, 2 my, and main opens on the book city. The
        // first-open flag is cleared once main has opened.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(AppGlobals.getPrefs().isFirstOpen());
        assertEquals(selected, color(main, R.id.main_bookcity_tv));
        // Tab icons are checked by the resource they were created from, since a drawable's pixels
        // can't be compared directly.
        assertEquals(R.mipmap.ic_bookcity_selected, shadowOf(main.findViewById(R.id.main_bookcity_iv).getBackground()).getCreatedFromResId());
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.bookcity_notice_tv).isShown()));

        main.findViewById(R.id.main_bookshelf_ll).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, color(main, R.id.main_bookshelf_tv));
        assertEquals(normal, color(main, R.id.main_bookcity_tv));
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.bookshelf_email_ll).isShown()));

        main.findViewById(R.id.main_my_ll).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_my_selected, shadowOf(main.findViewById(R.id.main_my_iv).getBackground()).getCreatedFromResId());
        assertEquals(normal, color(main, R.id.main_bookshelf_tv));
        // Opening the My tab leads to an "overtime" entry in the "user_prefs" shared preferences.
        assertTrue(TestSupport.waitFor(() -> app.getSharedPreferences("user_prefs", 0).contains("overtime")));
    }

    @Test
    public void continueBarOpensReaderAndBackTwiceLeaves() {
        TestScheduler clock = new TestScheduler();
        // The test scheduler stands in for the computation scheduler before main is built, so the
        // bar's time-based hiding moves only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityController<MainActivity> controller = main();
        HistoryBookBean book = new HistoryBookBean();
        book.setBookId(2L);
        book.setBookTitle("Sword of the North");
        book.setLastReadId(205);
        book.setLastReadTitle("Chapter 5");
        book.setIsInBookShelf(true);
        // The book is stored before setup, so main finds it at start and shows its last-read
        // chapter in the continue bar.
        GreenDaoManager.getInstance().insertHistoryBookData(book);
        MainActivity main = controller.setup().get();

        TextView chapter = main.findViewById(R.id.main_readcontinue_chapter);
        assertTrue(chapter.isShown());
        assertEquals("Chapter 5", chapter.getText().toString());
        main.findViewById(R.id.main_readcontinue_ll).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2L, read.getLongExtra("bookId", 0));
        // The reader is opened at the stored last-read chapter, 205.
        assertEquals(205L, read.getLongExtra("chapterId", 0));
        // After the clock moves on 5 seconds and posted work runs, the continue bar is hidden.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chapter.isShown());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press only shows the prompt toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.prompt_not_back)));
        SecurityManager manager = System.getSecurityManager();
        // checkPermission allows every other check, including putting the old manager back.
        // checkExit throws, so the System.exit call from the second back press surfaces as a
        // SecurityException instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, main::onBackPressed);
        } finally {
            // The previous manager is restored even when the assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(manager);
        }
    }

    @Test
    public void signsInWhenDueOnly() {
        ActivityController<MainActivity> controller = main().setup();
        String tip = app.getString(R.string.tips_sign_success, "20");
        // On the first start, the sign-in toast with 20 coins appears while the signed-in flag is
        // still false.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(tip)));
        assertFalse(AppGlobals.getPrefs().isSignedIn());
        int toasts = ShadowToast.shownToastCount();

        // A pause-stop-start-resume cycle sets the signed-in flag, and no further toast is shown.
        controller.pause().stop().start().resume();
        assertTrue(TestSupport.waitFor(() -> AppGlobals.getPrefs().isSignedIn()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensTheMarket() {
        // A version code of 0 makes the installed app older than the one the server reports, which
        // triggers the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = main().setup().get();
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // "Update now" closes the dialog and opens the store details page for this package, sent
        // to the store app's package.
        dialog.findViewById(R.id.widget_update_now).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.obbezo.chunyi", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void equalVersionShowsNoUpdateDialog() {
        // Requests run on the calling thread, so every answer is in once the main looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With no newer version and requests run on the calling thread, no update dialog appears
        // and the sign-in flag stays false.
        main().setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppGlobals.getPrefs().isSignedIn());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void dailyRecommendationReadOpensReader() {
        ActivityController<MainActivity> controller = main().setup();
        MainActivity main = controller.get();
        assertTrue(TestSupport.waitFor(() -> recommendPop(main) != null));
        RecommendPop pop = recommendPop(main);
        // Showing the pop records today as the last-use date.
        assertEquals(TimeUtils.formatDate(TimeUtils.now()), AppGlobals.getPrefs().getLastUse());
        String title = ((TextView) pop.findViewById(R.id.tvName)).getText().toString();

        // Reading the recommended book opens the reader. It also writes a history row with the
        // same id and title, auto-buy on and not on the shelf.
        pop.findViewById(R.id.ivRead).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        long bookId = read.getLongExtra("bookId", 0);
        HistoryBookBean row = GreenDaoManager.getInstance().queryHistoryBookData(1).get(0);
        assertEquals(bookId, row.getBookId().longValue());
        assertEquals(title, row.getBookTitle());
        assertTrue(row.getIsAutoBuy());
        assertFalse(row.getIsInBookShelf());

        pop.dismiss();
        // Once the pop is dismissed and the activity is resumed again, the pop is not shown a
        // second time.
        controller.pause().stop().start().resume();
        assertTrue(TestSupport.waitFor(() -> AppGlobals.getPrefs().isSignedIn()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recommendPop(main));
    }

    @Test
    public void pushWithNotificationOpensMappedScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("type", "bookhome");
        data.putString("id", "2");
        // A message carrying only data posts no notification.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // The same bundle, now with notification title and body keys, makes the message carry a
        // notification, so one notification is posted.
        data.putString("gcm.notification.title", "New chapter");
        data.putString("gcm.notification.body", "Sword of the North has a new chapter");
        service.onMessageReceived(new RemoteMessage(data));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New chapter", shadowOf(notification).getContentTitle());
        // Tapping it opens BookActivity: type "bookhome" maps to the book page, and the id "2" is
        // forwarded as bookId 2.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BookActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2L, tap.getLongExtra("bookId", 0));
    }
}
