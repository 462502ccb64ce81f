// Stand-in for JPush (cn.jpush.android): not served by any registry.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app's push callbacks. A notification arrives as a broadcast with the action
 * cn.jpush.android.intent.NOTIFICATION_RECEIVED or NOTIFICATION_OPENED and its extras JSON in the
 * string extra cn.jpush.android.EXTRA.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            onNotifyMessageArrived(context, message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onNotifyMessageOpened(context, message);
        }
    }

    /** The notification to show; null keeps the default one. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
