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

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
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

    private static volatile int generation;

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
        // Answers to an earlier test's requests are dropped instead of reaching this test's app.
        int test = ++generation;
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (generation == test) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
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
