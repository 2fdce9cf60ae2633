// Stands in for the app's renamed logger: delegates to orhanobut Logger.
package app.logging.core;

public final class Logger {
    public static void log(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }
}
