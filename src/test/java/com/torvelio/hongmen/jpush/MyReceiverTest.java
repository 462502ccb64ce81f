/*
 * Feeds MyReceiver intents shaped like push broadcasts, with the payload as a JSON string in one
 * extra, and checks which screen an opened notification starts and the message_num count kept
 * through Operator. An arrival never starts a screen and counts up even with an empty payload. Any
 * opening, routed or not, resets the count to 0.
 */
package com.torvelio.hongmen.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.mine.MyMessageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Operator;

/** A notification's extras pick the screen it opens; arrivals count up the badge, opening clears it. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls onReceive directly with the application as context and returns the next activity the
     * application started, or null.
     */
    private Intent deliver(String action, String extras) {
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent." + action)
                .putExtra("cn.jpush.android.EXTRA", extras));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByType() {
        Intent article = deliver("NOTIFICATION_OPENED", "{\"type\":\"cloud\",\"id\":1001}");
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("NEWS_ID"));
        // The numeric id 1001 arrives as the string "1001", and a cloud item opens with the type
        // value "defult" exactly as written.
        assertEquals("defult", article.getStringExtra("NEWS_TYPE"));

        assertEquals("video", deliver("NOTIFICATION_OPENED", "{\"type\":\"video\",\"id\":\"1086\"}").getStringExtra("NEWS_TYPE"));

        Intent message = deliver("NOTIFICATION_OPENED", "{\"type\":\"msg\",\"id\":\"7\"}");
        assertEquals(MyMessageDetailsActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("7", message.getStringExtra("msg_id"));
        // A message opens with msg_status "1" as well as its id.
        assertEquals("1", message.getStringExtra("msg_status"));
    }

    @Test
    public void arrivalsCountUpAndAnyOpeningClearsTheCountEvenWithoutARoute() {
        assertNull(deliver("NOTIFICATION_RECEIVED", "{\"type\":\"msg\",\"id\":\"7\"}"));
        deliver("NOTIFICATION_RECEIVED", "");
        // Two arrivals give 2, counting from this test's fresh store.
        assertEquals(2, Operator.get("message_num", 0));

        assertNull(deliver("NOTIFICATION_OPENED", "{\"type\":\"other\",\"id\":\"7\"}"));
        assertEquals(0, Operator.get("message_num", 0));
        // An empty payload on opening starts nothing and does not throw.
        assertNull(deliver("NOTIFICATION_OPENED", ""));
    }
}
