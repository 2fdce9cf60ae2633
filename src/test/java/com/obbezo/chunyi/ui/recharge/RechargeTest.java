/*
 * Drives the recharge screens under Robolectric against the server that ApiClient calls, covering
 * the product list, an unpaid purchase, a paid purchase handed straight to the listener, the
 * recharge error screen and the purchase records. Each test starts from reset(), so the balance
 * read through money() belongs to a guest that no other test touched. Work the screens post to the
 * main looper is awaited with TestSupport.waitFor, whose result every test asserts true, before
 * views or toasts are read. reset(), click() and money() are static package members so
 * RedpacketTest can reuse them.
 */
package com.obbezo.chunyi.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeErrorActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeListActivity;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        reset();
    }

    /** A guest of its own on the server; re-enables ButterKnife's clicks, which an earlier test may have left off. */
    static void reset() throws ReflectiveOperationException {
        TestSupport.reset();
        // The nanoTime suffix gives each call a different id, which the exact 0 and 100 balance
        // checks below depend on.
        AppGlobals.getPrefs().setUserId("g" + System.nanoTime());
        // ButterKnife clears this static flag on each click and sets it again from a posted task,
        // so a test that ends before that task runs leaves every later click ignored; the field is
        // static, hence the null target in set().
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Taps a view and lets the tap's work run, as ButterKnife ignores a second tap until then. */
    static void click(View view) {
        view.performClick();
        // idle() runs every task already due on the paused main looper, including ButterKnife's
        // re-enable, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static double money() {
        // blockingFirst waits for the first emission and rethrows any error, so a failed call
        // fails the calling test instead of returning a balance; the result is compared with a
        // delta of 0, meaning exactly.
        return ApiClient.getService().fetchUserInfo(new HashMap<>()).blockingFirst().getData().getMoney();
    }

    private static RecyclerView list(Activity activity, int id) {
        // The screens hold RefreshRecyclerView wrappers, and the adapter sits on the inner
        // RecyclerView.
        return ((RefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    private static RechargeActivity open(boolean isRead) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("isRead", isRead)).setup().get();
        // The pay list reaching exactly 4 items marks the products as loaded, so a tap that
        // follows acts on a filled screen.
        assertTrue(TestSupport.waitFor(() -> list(activity, R.id.recharge_pay_rv).getAdapter().getItemCount() == 4));
        return activity;
    }

    @Test
    public void productsLoadAndAnUnpaidPurchaseCreditsNothing() {
        RechargeActivity activity = open(false);
        // The BillingClient on this classpath answers any launched flow unpaid, so this submit
        // must end in the cancel toast with nothing credited.
        click(activity.findViewById(R.id.recharge_submit));
        assertTrue(TestSupport.waitFor(() -> "Payment cancelled".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(0, money(), 0);
    }

    @Test
    public void paidPurchaseFromReaderIsVerifiedOnceAndReturnsOk() throws Exception {
        RechargeActivity activity = open(true);
        // The Purchase here only parses this JSON; the nanoTime token makes the purchase new to
        // the server on every run, which matters because a repeated token is refused, as the
        // second delivery below shows.
        Purchase purchase = new Purchase("{\"packageName\":\"com.obbezo.chunyi\",\"productId\":\"coins_100\",\"orderId\":\"GPA.1\","
                + "\"purchaseToken\":\"t" + System.nanoTime() + "\"}", "sig");
        // Response code 0 is BillingResponseCode.OK.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // Calls the listener directly, the way a paid purchase would reach it, since
        // launchBillingFlow here never pays.
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        // Opened with isRead true, the activity finishes with RESULT_OK once the purchase is
        // verified.
        assertTrue(TestSupport.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Same purchase again: it must be refused with the toast, and the balance must be 100
        // after two deliveries of coins_100, showing it was credited once.
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        assertTrue(TestSupport.waitFor(() -> "This purchase is already credited".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(100, money(), 0);
    }

    @Test
    public void rechargeErrorShowsTheServersExplanation() {
        RechargeErrorActivity activity = Robolectric.setupActivity(RechargeErrorActivity.class);
        TextView title = activity.findViewById(R.id.rechargeerror_title);
        // The three texts arrive from the server after setup, so the title is awaited before the
        // other two are read.
        assertTrue(TestSupport.waitFor(() -> "Recharge unavailable".equals(title.getText().toString())));
        assertEquals("Recharge is not available on this device.", ((TextView) activity.findViewById(R.id.rechargeerror_content)).getText().toString());
        assertEquals("Please try again later.", ((TextView) activity.findViewById(R.id.rechargeerror_tips)).getText().toString());
        click(activity.findViewById(R.id.rechargeerror_down));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.rechargeerror_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsShowEmptyStateAndABuyRecordOpensItsBook() {
        Map<String, Object> chapter = new HashMap<>();
        chapter.put("id", 40003);
        chapter.put("isBuy", 1);
        // Buying chapter 40003 first gives this fresh guest exactly one buy record and no recharge
        // record.
        ApiClient.getService().fetchChapterContent(chapter).blockingFirst();
        RechargeListActivity activity = Robolectric.setupActivity(RechargeListActivity.class);
        RecyclerView buys = list(activity, R.id.buyrecord_rv);
        // Both the item count and a laid-out child are awaited, because getChildAt(0) below needs
        // the row view to exist, not just the data.
        assertTrue(TestSupport.waitFor(() -> buys.getAdapter().getItemCount() == 1 && buys.getChildCount() == 1));
        View empty = ((RefreshRecyclerView) activity.findViewById(R.id.recgargelist_rv)).getSwitchview();
        assertTrue(TestSupport.waitFor(() -> visibleText(empty, "No recharge records")));
        assertEquals("Letters to Spring", ((TextView) buys.getChildAt(0).findViewById(R.id.tv_itembuyrecord_title)).getText().toString());
        click(buys.getChildAt(0).findViewById(R.id.iv_itembuyrecord_cancel));
        // Robolectric records the started intent rather than launching it, so it is read back from
        // the shadow.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        // getLongExtra's default of 0 would show up as a failure if the extra were missing or not
        // a long.
        assertEquals(4L, book.getLongExtra("bookId", 0));
    }

    /**
     * Depth-first search for a visible TextView with exactly this text; it stops at the first view
     * that isn't VISIBLE, so a hidden empty-state container hides its whole subtree, e.g. a GONE
     * switch view gives false even if its label matches.
     */
    private static boolean visibleText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (visibleText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
