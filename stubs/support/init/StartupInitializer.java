// Stands in for the app's renamed startup library: a plain hook with nothing to start.
package support.init;

import android.app.Application;

public final class StartupInitializer {
    public static void init(Application application) {
    }
}
