// Stand-in for JPush (cn.jpush.android): not served by any registry.
package cn.jpush.android.api;

/** A push notification; notificationExtras is the JSON the server sent with it. */
public class NotificationMessage {

    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
