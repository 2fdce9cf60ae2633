// Stand-in for appcompat's ContextThemeWrapper: Glide's placeholder decoding links against it, and appcompat is not on the class path.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
