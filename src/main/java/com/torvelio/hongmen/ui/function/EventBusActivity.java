/*
 * Registers itself with the default EventBus while alive and posts a StringBox when the post
 * button is tapped. It also subscribes to StringBox, so it receives its own event and shows the
 * event's text as a toast; with POSTING mode the handler runs on the click's main thread.
 */
package com.torvelio.hongmen.ui.function;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ncnews.gfjy.R;

import app.model.StringBox;
import toast.ToastUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class EventBusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_eventbus);

        // 注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // 发送事件
        findViewById(R.id.act_eventbus_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new StringBox("发送事件"));
            }
        });
    }

    /**
     * Unregistering in onDestroy pairs with the register in onCreate, so the bus stops delivering
     * events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StringBox event) {
        ToastUtil.show(event.getValue());
    }
}
