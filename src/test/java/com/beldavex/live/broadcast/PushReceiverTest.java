/*
 * Sends push broadcasts to the app and checks which ones start a screen. Only the "notification
 * opened" action should open the home activity, and it should do so in a new task. The push helper
 * builds each broadcast with the same extras, delivers it, drains the main looper, and returns the
 * next started activity, or null if none was started.
 */
package com.beldavex.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.beldavex.live.ui.NewHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static Intent push(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the app's own package limits delivery to the app's receivers, so no other
        // package sees the broadcast.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"classid\":\"101\"}")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        app.sendBroadcast(intent);
        // Receivers run on the main looper, so it must be idled before reading the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappingAPushNotificationOpensTheLegacyHome() {
        Intent opened = push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        assertEquals(NewHomeActivity.class.getName(), opened.getComponent().getClassName());
        // Masking keeps the check to the one flag, so other flags the receiver adds do not break
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void otherPushBroadcastsOpenNothing() {
        // Each of these actions must leave the started-activity queue empty.
        assertNull(push("cn.jpush.android.intent.REGISTRATION"));
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        assertNull(push("cn.jpush.android.intent.MESSAGE_RECEIVED"));
    }
}
