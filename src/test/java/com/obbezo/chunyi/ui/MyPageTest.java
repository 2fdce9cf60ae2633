/*
 * Robolectric tests for the "my" tab of MainActivity and the screens it opens: messages, welfare
 * rewards, ad playback, settings, about, and the login and logout flows. Each test starts from
 * TestSupport.reset with a fresh user id and reuses the click, find, next, row and tab helpers
 * from BookshelfTest. Anything that depends on server replies is polled with TestSupport.waitFor.
 * The login helper runs a full sign-in round trip: LoginActivity launches the sign-in activity for
 * a result, a provider button is clicked there, and the result is handed back to LoginActivity,
 * which stores the account in UserPrefs.
 */
package com.obbezo.chunyi.ui;

import static com.obbezo.chunyi.ui.BookshelfTest.click;
import static com.obbezo.chunyi.ui.BookshelfTest.find;
import static com.obbezo.chunyi.ui.BookshelfTest.next;
import static com.obbezo.chunyi.ui.BookshelfTest.row;
import static com.obbezo.chunyi.ui.BookshelfTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.obbezo.chunyi.App;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.dialog.UpdateDialog;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.prefs.UserPrefs;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.history.ReadHistoryActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.my.AdpalyActivity;
import com.obbezo.chunyi.ui.activity.my.MessageActivity;
import com.obbezo.chunyi.ui.activity.my.WelfareActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeListActivity;
import com.obbezo.chunyi.ui.activity.setting.AboutActivity;
import com.obbezo.chunyi.ui.activity.setting.AgreementActivity;
import com.obbezo.chunyi.ui.activity.setting.AutoBuyActivity;
import com.obbezo.chunyi.ui.activity.setting.SettingActivity;
import com.obbezo.chunyi.ui.activity.setting.WebActivity;
import com.obbezo.chunyi.ui.fragment.my.MyFragment;
import com.obbezo.chunyi.ui.popwindow.TipsPop;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.mvp.router.ActivityRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * Preferences instance read after the reset. Tests both seed it and assert the account and
     * ticket values that the screens write into it.
     */
    private UserPrefs prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = AppGlobals.getPrefs();
        prefs.setFirstOpen(false);
        prefs.setLastUse(TimeUtils.formatDate(TimeUtils.now()));
        prefs.setUserId("my" + System.nanoTime());
    }

    /**
     * Reads a view's text; the view must be a TextView or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The bottom-bar entry is clicked first so that MyFragment is attached by the time tab looks
     * for it.
     */
    private View myPage(MainActivity main) {
        click(main.findViewById(R.id.main_my_ll));
        return tab(main, MyFragment.class).getView();
    }

    /** Signs in through the FirebaseUI stand-in with the given provider button. */
    private void login(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setting up LoginActivity starts the sign-in activity for a result. Its intent is copied
        // into a new Intent so KickoffActivity can be built from it.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, new Intent(signIn)).setup().get();
        kickoff.findViewById(button).performClick();
        // The kickoff activity's result code and data are delivered to LoginActivity as if it had
        // returned, and LoginActivity is expected to finish once it has handled them.
        shadowOf(login).receiveResult(signIn, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
        assertTrue(TestSupport.waitFor(login::isFinishing));
    }

    @Test
    public void myPageShowsTheGuestAccountAndItsEntriesHonourTheLoginGate() {
        String userId = prefs.getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myPage(main);
        // The ticket balance is filled in asynchronously, so the test waits until it is at least
        // 30 and the voucher label shows exactly that number.
        assertTrue(TestSupport.waitFor(() -> prefs.getTicket() >= 30 && text(my, R.id.my_voucher).equals(String.valueOf(prefs.getTicket()))));
        assertEquals("ID:" + userId, text(my, R.id.my_id));
        assertEquals("0", text(my, R.id.my_ticket));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_login).getVisibility());
        assertEquals(View.INVISIBLE, my.findViewById(R.id.my_head_vip).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_selfare_ll).getVisibility());

        // Parallel arrays: the entry id at index i must open the activity at the same index,
        // checked one click at a time.
        int[] entries = {R.id.my_message, R.id.my_recharge_ll, R.id.my_readhistory_ll, R.id.my_selfare_ll, R.id.my_setting_ll};
        Class<?>[] targets = {MessageActivity.class, RechargeActivity.class, ReadHistoryActivity.class, WelfareActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(my.findViewById(entries[i]));
            next(main, targets[i]);
        }
        click(my.findViewById(R.id.my_feedback_ll));
        Intent[] feedback = new Intent[1];
        // The feedback intent may start after the click returns, so it is polled and kept in a
        // one-element array for the checks that follow.
        assertTrue(TestSupport.waitFor(() -> (feedback[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, feedback[0].getAction());
        assertEquals("https://www.facebook.com/", feedback[0].getDataString());

        // With an empty user id, the message and recharge entries send the user to LoginActivity
        // instead.
        prefs.setUserId("");
        click(my.findViewById(R.id.my_message));
        next(main, LoginActivity.class);
        click(my.findViewById(R.id.my_recharge_ll));
        next(main, LoginActivity.class);
    }

    @Test
    public void loginFromTheMyTabStoresTheAccountAndTheTabShowsItOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View my = myPage(main.get());
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_login).getVisibility());
        click(my.findViewById(R.id.my_login));
        next(main.get(), LoginActivity.class);
        // The main activity is paused and stopped while login runs, then restarted afterwards so
        // the tab is shown again with the new account.
        main.pause().stop();
        login(R.id.login_google);
        // After sign-in, the bind flag is 1 and the nickname is the string that the chosen
        // provider button yields.
        assertEquals(1, prefs.getBind());
        assertEquals("google", prefs.getNickname());

        main.restart().start().resume();
        // The name label is refreshed asynchronously after the resume, so it is polled; the login
        // button is gone by then.
        assertTrue(TestSupport.waitFor(() -> text(my, R.id.my_name).equals("google")));
        assertEquals(View.GONE, my.findViewById(R.id.my_login).getVisibility());
    }

    @Test
    public void messagesArriveAPageAtATime() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RefreshRecyclerView list = activity.findViewById(R.id.message_rv);
        // The first page of messages holds two items, the first titled "Welcome".
        assertTrue(TestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 2));
        assertEquals("Welcome", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void watchingAdsCreditsTicketsAndFromTheTenthWatchAsksFirst() {
        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        View banner = activity.findViewById(R.id.welfare_ll);
        RecyclerView hot = activity.findViewById(R.id.welfare_recommend_rv);
        // Waits for the welfare screen's initial data: a voucher of 30, some recommended books and
        // the banner title.
        assertTrue(TestSupport.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.welfare_voucher).equals("30")
                && hot.getAdapter().getItemCount() > 0 && text(banner, R.id.welfare_ll_title).equals("Watch ads for coins")));

        // Each watch is awaited before the next click, so the presenter count rises by exactly one
        // per click, from 1 to 10.
        for (int watched = 1; watched <= 10; watched++) {
            click(banner);
            int count = watched;
            assertTrue(TestSupport.waitFor(() -> activity.getPresenter().getCount() == count));
        }
        // Ten watches starting from 30 leave the balance at 80 or more, and the label must match
        // the stored value.
        assertTrue(TestSupport.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.welfare_voucher)
                .equals(String.valueOf(prefs.getTicket())) && prefs.getTicket() >= 80));
        // The eleventh click shows a confirmation popup instead of counting. The count stays at 10
        // until tvConfirm is clicked, then becomes 11, and the balance rises above the value read
        // before the click.
        click(banner);
        TipsPop confirm = find(activity.findViewById(android.R.id.content), TipsPop.class);
        assertEquals(10, activity.getPresenter().getCount());
        long tickets = prefs.getTicket();
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(TestSupport.waitFor(() -> activity.getPresenter().getCount() == 11 && prefs.getTicket() > tickets));
    }

    @Test
    public void aVideoAdPlayedToTheEndCreditsTicketsThroughWatchAdvertising() {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> text(welfare.getWindow().getDecorView(), R.id.welfare_voucher).equals("30")
                && welfare.getPresenter().getAdvertising().getAdList() != null));
        String url = TestSupport.SERVER.baseUrl() + "ad.mp4";
        // Registers the ad URL with the media player shadow as a clip lasting 1000 ms with no
        // preparation delay, so playback can end within the one-second idle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Starts the ad screen through the router with request code 1000. The recorded intent is
        // then used to build AdpalyActivity.
        ActivityRouter.with(welfare).to(AdpalyActivity.class).putExtra("adUrl", url).requestCode(1000).start();
        Intent play = shadowOf(welfare).getNextStartedActivityForResult().intent;

        AdpalyActivity ad = Robolectric.buildActivity(AdpalyActivity.class, play).setup().get();
        // Advancing the main looper by one second plays the 1000 ms clip to its end. The ad screen
        // then finishes with RESULT_OK and an islook extra of true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        assertTrue(shadowOf(ad).getResultIntent().getBooleanExtra("islook", false));
        // Handing that result back to the welfare screen credits the ad: the balance goes from 30
        // to 35, both on screen and in prefs.
        shadowOf(welfare).receiveResult(play, Activity.RESULT_OK, shadowOf(ad).getResultIntent());
        assertTrue(TestSupport.waitFor(() -> text(welfare.getWindow().getDecorView(), R.id.welfare_voucher).equals("35")));
        assertEquals(35, prefs.getTicket());
    }

    @Test
    public void settingsClearTheCachesAndOpenTheirEntries() {
        // A chapter row and a response-cache entry are seeded so the clean action has something to
        // clear in each store.
        ChapterBean chapter = new ChapterBean();
        chapter.setBookId(3L);
        chapter.setChapterId(30001L);
        GreenDaoManager.getInstance().insertChapterData(chapter);
        App.responseCache.save("answer", "cached", String.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A guest account shows the login string on the account entry.
        assertEquals(settings.getString(R.string.login), text(settings.getWindow().getDecorView(), R.id.setting_login));

        click(settings.findViewById(R.id.setttingCleanLl));
        // Clearing needs confirmation in a TipsPop. After tvConfirm, both the cached response and
        // book 3's chapters are gone.
        find(settings.findViewById(android.R.id.content), TipsPop.class).findViewById(R.id.tvConfirm).performClick();
        assertNull(App.responseCache.load("answer", String.class));
        assertEquals(0, GreenDaoManager.getInstance().getChapterList(3L).size());

        int[] entries = {R.id.setttingSubscriptionLl, R.id.setttingRechargerecordLl, R.id.setttingAboutLl, R.id.setting_login};
        Class<?>[] targets = {AutoBuyActivity.class, RechargeListActivity.class, AboutActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(settings.findViewById(entries[i]));
            next(settings, targets[i]);
        }
    }

    @Test
    public void logoutSignsUpANewGuest() {
        // Signs in with the mail button first, so the settings screen starts with a bound account
        // that shows the logout string.
        login(R.id.login_mail);
        String account = prefs.getUserId();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = settings.findViewById(R.id.setting_login);
        assertEquals(settings.getString(R.string.logout), label.getText().toString());

        click(label);
        // Logout replaces the account with a new guest. The test waits for bind 0 and a non-empty
        // user id, then checks that the id differs from the signed-in one.
        assertTrue(TestSupport.waitFor(() -> prefs.getBind() == 0 && !prefs.getUserId().isEmpty()));
        assertNotEquals(account, prefs.getUserId());
        assertEquals(settings.getString(R.string.login), label.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreementsAndWebPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0", text(about.getWindow().getDecorView(), R.id.about_version));
        click(about.findViewById(R.id.about_update));
        // Waits for the latest dialog to close and checks that it is not an UpdateDialog, so no
        // update is offered.
        assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        click(about.findViewById(R.id.about_serviceagreement));
        Intent terms = next(about, AgreementActivity.class);
        // The two agreement entries open AgreementActivity with type "shiyong" and "yinsi"
        // respectively.
        assertEquals("shiyong", terms.getStringExtra("type"));
        click(about.findViewById(R.id.about_privacyagreement));
        assertEquals("yinsi", next(about, AgreementActivity.class).getStringExtra("type"));
        // The terms intent is reused to build AgreementActivity. Its WebView receives the text
        // through loadData, which is awaited because it arrives after setup.
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, terms).setup().get();
        WebView text = agreement.findViewById(R.id.agreement_content);
        assertTrue(TestSupport.waitFor(() -> shadowOf(text).getLastLoadData() != null));
        assertTrue(shadowOf(text).getLastLoadData().data.contains("Terms of service"));

        // WebActivity takes its title and page address from the intent extras. The WebView is
        // searched for under web_web with find, which also matches web_web itself.
        Intent page = new Intent().putExtra("title", "Help").putExtra("url", "https://example.com/help");
        Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("Help", text(web.getWindow().getDecorView(), R.id.web_title));
        WebView view = find(web.findViewById(R.id.web_web), WebView.class);
        assertEquals("https://example.com/help", shadowOf(view).getLastLoadedUrl());
    }
}
