// Stands in for the app's renamed logger: delegates to orhanobut Logger.
package lib.log.util;

public final class Logger {
    public static void log(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }
}
