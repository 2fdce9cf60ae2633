// Stands in for the Facebook SDK's AppEventsLogger: accepts events and drops them.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final AppEventsLogger INSTANCE = new AppEventsLogger();

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        // One shared logger for every context; the SDK builds a new logger on each call.
        return INSTANCE;
    }

    public void logEvent(String eventName, Bundle parameters) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
    }
}
