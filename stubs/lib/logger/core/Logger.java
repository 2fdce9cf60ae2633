// Stands in for the app's renamed logger: delegates to orhanobut Logger.
package lib.logger.core;

public final class Logger {
    public static void debug(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void d(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }
}
