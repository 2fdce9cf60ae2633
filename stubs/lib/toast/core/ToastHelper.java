// Stands in for the app's renamed toast library: shows an android.widget.Toast on the main thread.
package lib.toast.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHelper {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(Object style) {
    }

    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
