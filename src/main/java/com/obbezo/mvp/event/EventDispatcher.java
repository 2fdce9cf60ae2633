/*
 * Static shortcuts to EventBus's default instance for registering, unregistering and posting, so
 * every caller shares that one bus.
 */
package com.obbezo.mvp.event;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
