/*
 * Thin wrappers over EventBus.getDefault(). register throws if the subscriber has no @Subscribe
 * method, and post delivers to every registered subscriber for the event type.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public class EventBusUtils {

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
