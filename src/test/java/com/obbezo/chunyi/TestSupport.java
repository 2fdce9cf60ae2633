package com.obbezo.chunyi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.widget.floating.RedPacketWindow;
import com.obbezo.chunyi.widget.readview.ReadConfig;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Shared by the Robolectric tests: one stand-in API server for the whole run (ApiClient keeps the
 * service it builds first), and a bounded wait for answers that arrive on RxJava's io threads.
 */
public final class TestSupport {
    public static final ApiStubServer SERVER = ApiStubServer.start(0);

    static {
        System.setProperty("chunyi.api.url", SERVER.baseUrl());
    }

    private TestSupport() {
    }

    /**
     * Call first in each test: drops singletons that hold an earlier test's app (database, event
     * bus, views), re-arms ButterKnife's click debounce, and gives
     * the package the signing certificate that Robolectric leaves out (MainActivity reads it).
     */
    public static void reset() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
        set(GreenDaoManager.class, "instance", null);
        set(ReadConfig.class, "instance", null);
        set(RedPacketWindow.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
