package com.egee.baselibrary.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's event bus: the default EventBus, built once with the generated subscriber index.
 */
public class EventBusUtils {

    private static boolean sIndexOpened;

    /**
     * Installs the index into the default EventBus; later calls (a new Application in the same
     * process) keep the one already installed.
     */
    public static synchronized void openIndex(boolean debug, SubscriberInfoIndex index) {
        if (sIndexOpened) {
            return;
        }
        EventBus.builder()
                .addIndex(index)
                .logNoSubscriberMessages(debug)
                .logSubscriberExceptions(debug)
                .installDefaultEventBus();
        sIndexOpened = true;
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
