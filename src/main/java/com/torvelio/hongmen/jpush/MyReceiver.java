/*
 * Push receiver that maintains the app badge count and routes opened notifications to screens.
 * Each arriving notification increments the stored "message_num" and updates the badge. Opening
 * any notification resets the count to zero, parses the extras JSON and, by its type, starts the
 * news detail screen for "cloud" and "video" or the message detail screen for "msg". Alias
 * operation results are forwarded to AliasHelper, which pairs them with the requests sent by
 * MyApp's bind and unbind helpers.
 */
package com.torvelio.hongmen.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.mine.MyMessageDetailsActivity;

import log.LogUtils;

import push.AliasHelper;

import prefs.Operator;

import badge.BadgeUtils;

public class MyReceiver extends JPushMessageReceiver {
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // AliasHelper handles the result before the superclass handler runs.
        AliasHelper.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 收到通知时角标数加一
     */
    @Override
    public void onNotifyMessageArrived(final Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        String extras = message.notificationExtras;
        Gson gson = new Gson();
        // The stored count is read, incremented and written back, so a stored 4 becomes 5 and the
        // badge shows 5.
        int num = (Integer) Operator.get("message_num", 0);
        LogUtils.log("peng messageNum:" + num);
        num++;
        LogUtils.log("peng newMessageNum:" + num);
        Operator.put("message_num", num);
        BadgeUtils.updateBadge(context, num);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        //手动取消角标
        Log.e("测试", "peng" + message.toString());
        // Opening any one notification clears the whole count, even if others are still shown.
        Operator.put("message_num", 0);
        BadgeUtils.updateBadge(context, 0);

        String extras = message.notificationExtras;
        Gson gson = new Gson();
        // If the parse yields no bean (for example for null extras) or no type, handling ends
        // without opening a screen.
        MyReceiverBean bean = gson.fromJson(extras, MyReceiverBean.class);
        if (bean == null || bean.getType() == null) {
            return;
        }
        String type = bean.getType();

        // Types other than the three handled here open nothing.
        if (type.equals("cloud")) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            // NEW_TASK is needed because the receiver's context is not an activity; CLEAR_TOP
            // brings back an existing instance and clears the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            // The id is turned into a string by concatenation.
            bundle.putString("NEWS_ID", "" + bean.getId());
            bundle.putString("NEWS_TYPE", "defult");
            bundle.putBoolean("IS_NEWS", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type.equals("video")) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("NEWS_ID", "" + bean.getId());
            // This branch differs from the "cloud" branch only in the NEWS_TYPE value.
            bundle.putString("NEWS_TYPE", "video");
            bundle.putBoolean("IS_NEWS", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type.equals("msg")) {
            Intent intent = new Intent(context, MyMessageDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("msg_id", "" + bean.getId());
            // The status is passed as the string "1", not as a number.
            bundle.putString("msg_status", "1");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
