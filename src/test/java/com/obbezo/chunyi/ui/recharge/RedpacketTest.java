/*
 * Exercises the red-packet offer under Robolectric: opening it, its countdown window driven by
 * RedpacketService, buying it unpaid, and the countdown running out on another screen. Instead of
 * waiting real minutes, the tests move the stored open time back in prefs and advance the paused
 * main looper with idleFor so the service's ticks run. setUp reuses RechargeTest.reset for a fresh
 * guest and working clicks, then drops two static singletons so each test gets its own event bus
 * and window.
 */
package com.obbezo.chunyi.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.TestSupport;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.service.RedpacketService;
import com.obbezo.chunyi.ui.activity.recharge.RechargeErrorActivity;
import com.obbezo.chunyi.ui.activity.redpacket.RedpacketActivity;
import com.obbezo.chunyi.widget.floating.RedPacketWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RedpacketTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        RechargeTest.reset();
        // Earlier tests' activities stay registered on the bus and hold the window.
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), RedPacketWindow.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            // With defaultInstance null, EventBus.getDefault() builds a new bus, so only this
            // test's activities are registered.
            field.set(null, null);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started() {
        // Pops the next service start recorded on the application's shadow; if none was started,
        // getComponent() is called on null and the test fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
    }

    private static RedpacketActivity offer() {
        RedpacketActivity activity = Robolectric.setupActivity(RedpacketActivity.class);
        // The offer text comes from the server, so it is awaited before the tip is checked.
        assertTrue(TestSupport.waitFor(() -> "Red packet".equals(text(activity, R.id.redpacket_content))));
        assertEquals("700 coins for $2", text(activity, R.id.redpacket_tip));
        return activity;
    }

    @Test
    public void openingTheOfferStartsTheCountdownWindow() {
        RedpacketActivity activity = offer();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redpacket_view1).getVisibility());
        RechargeTest.click(activity.findViewById(R.id.redpacket_view1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redpacket_view2).getVisibility());
        // The stored open time is set by opening the offer; the last test shows it back at -1 once
        // the countdown ends.
        assertNotEquals(-1L, AppGlobals.getPrefs().getOpenRedPacketTime());
        // Robolectric records startService without running the service, so it is created by hand
        // next.
        assertEquals(RedpacketService.class.getName(), started());
        Robolectric.buildService(RedpacketService.class).create();
        // One second on the paused clock lets the countdown tick; counting down from ten minutes,
        // that reads 09:59 or 09:58, and the pattern accepts any 09:5x so a little timing slack
        // doesn't fail it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = activity.findViewById(R.id.widget_red_packet_time);
        assertTrue(time.getText().toString().matches("09:5\\d"));
        assertTrue(time.isShown());
        ((View) time.getParent()).performClick();
        assertEquals(RedpacketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingTheOfferUnpaidCreditsNothing() {
        RedpacketActivity activity = offer();
        RechargeTest.click(activity.findViewById(R.id.redpacket_view1));
        // The buy button goes through the BillingClient on this classpath, which never pays, so
        // the balance must stay at exactly 0.
        RechargeTest.click(activity.findViewById(R.id.redpacket_btn));
        assertTrue(TestSupport.waitFor(() -> "Payment cancelled".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(0, RechargeTest.money(), 0);
    }

    @Test
    public void timerRestartsOnAnyScreenAndEndsAtZero() {
        // 540000 ms back leaves about one minute of a ten-minute countdown, so setting up any
        // screen, here the error screen, must start the service.
        AppGlobals.getPrefs().setOpenRedPacketTime(TimeUtils.now() - 540000);
        Activity screen = Robolectric.setupActivity(RechargeErrorActivity.class);
        assertEquals(RedpacketService.class.getName(), started());
        // 597000 ms back leaves about 600000 − 597000 = 3000 ms, so after 0.5 s the window still
        // shows, and after 4 s more the countdown has ended.
        AppGlobals.getPrefs().setOpenRedPacketTime(TimeUtils.now() - 597000);
        Robolectric.buildService(RedpacketService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.findViewById(R.id.widget_red_packet_time).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(RedPacketWindow.getInstance().isShowing());
        assertFalse(screen.findViewById(R.id.widget_red_packet_time).isShown());
        // When the countdown ends, the service is stopped through the screen and the stored open
        // time returns to -1.
        assertEquals(RedpacketService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1L, AppGlobals.getPrefs().getOpenRedPacketTime());
        assertEquals(2, AppGlobals.getPrefs().getOpenRedPacketNum());
    }
}
