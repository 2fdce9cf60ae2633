// Stands in for the app's renamed toast utility: delegates to ToastHelper.
package lib.toast.util;

import lib.toast.core.ToastHelper;

public final class ToastUtils {
    public static void show(CharSequence text) {
        ToastHelper.show(text);
    }
}
