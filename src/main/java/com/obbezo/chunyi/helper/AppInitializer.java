/*
 * Holds one process-wide Facebook AppEventsLogger and sends analytics events through it.
 * getInstance must be called before any log method; it creates the shared logger once, from the
 * first context passed, and returns a fresh wrapper each time. Each log method reads the user id
 * from AppGlobals.prefs at call time, puts it in the event parameters, and returns this so calls
 * can be chained.
 */
package com.obbezo.chunyi.helper;

import android.content.Context;
import android.os.Bundle;

import com.obbezo.chunyi.config.AppGlobals;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

/** Reports app events to Facebook, tagged with the current user id. */
public class AppInitializer {
    /**
     * Static, so every AppInitializer instance logs through the same logger; it is null until
     * getInstance runs.
     */
    private static AppEventsLogger appEventsLogger = null;

    public static AppInitializer getInstance(Context context) {
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(context);
        }
        return new AppInitializer();
    }

    public AppInitializer logActivateApp() {
        Bundle params = new Bundle();
        params.putString("userId", AppGlobals.prefs.getUserId());
        appEventsLogger.logEvent("fb_mobile_activate_app",params);
        return this;
    }

    public AppInitializer logCompleteRegistration(String registrationMethod) {
        Bundle params = new Bundle();
        params.putString("userId", AppGlobals.prefs.getUserId());
        params.putString("fb_registration_method", registrationMethod);
        appEventsLogger.logEvent("fb_mobile_complete_registration", params);
        return this;
    }
    public AppInitializer logPurchaseCancelled(int amount) {
        Bundle params = new Bundle();
        params.putInt("price", amount);
        params.putString("userId", AppGlobals.prefs.getUserId());
        appEventsLogger.logEvent("PurchaseCancelled",params);
        com.orhanobut.logger.Logger.d("充值取消功埋点"+"======>"+params);
        return this;
    }

    public AppInitializer logLogin() {
        Bundle params = new Bundle();
        params.putString("userId", AppGlobals.prefs.getUserId());
        appEventsLogger.logEvent("login",params);
        return this;
    }

    public AppInitializer logPay(int amount) {
        Bundle params = new Bundle();
        params.putString("userId", AppGlobals.prefs.getUserId());
        // The amount becomes part of the event name, so each amount is a separate event. For
        // example, logPay(30) sends "Pay30".
        appEventsLogger.logEvent("Pay"+amount,params);
        return this;
    }

    public AppInitializer logPurchase(int amount, String orderId) {
        Bundle params = new Bundle();
        params.putInt("price", amount);
        params.putString("userId", AppGlobals.prefs.getUserId());
        params.putString("orderId", orderId);
        com.orhanobut.logger.Logger.d("充值成功埋点"+"======>"+params+Currency.getInstance(Locale.US));
        // The int amount is reported as a US dollar value, so 5 becomes 5.0 USD; the price, user
        // id and order id travel as extra parameters.
        appEventsLogger.logPurchase
                (BigDecimal.valueOf(Double.valueOf(amount)), Currency.getInstance(Locale.US), params);
        return this;
    }
}
