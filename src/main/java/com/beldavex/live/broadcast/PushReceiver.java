/*
 * Receives push-service broadcasts, logs each one together with its extras, and branches on the
 * intent action. Registration, notification-received, rich-push and connection actions are only
 * logged. Custom messages are handed to processMessage. Opening a notification brings the user to
 * the home screen. printBundle turns the extras into the log text, reading known keys with their
 * typed getters and expanding the JSON extra into one line per key.
 */
package com.beldavex.live.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beldavex.live.ui.NewHomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ClassJumper;
import app.util.UiUtils;

/**
 * 自定义接收器
 *
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {


        Bundle bundle = intent.getExtras();
        // printBundle runs before any branch, so every action, including unhandled ones, has its
        // extras logged.
        logger.Logger.debug("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            logger.Logger.debug("[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logger.Logger.debug("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logger.Logger.debug("[MyReceiver] 接收到推送下来的通知");

            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            logger.Logger.debug("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            logger.Logger.debug(bundle.getString("cn.jpush.android.EXTRA"));

            try {
                // When the app process is already running, the home activity is started with
                // notifyGo=true. Otherwise ClassJumper opens the home screen with a clear-top
                // launch.
                if (UiUtils.isProcessRunning(context, context.getPackageName())) {
                    Intent homeIntent = new Intent();
                    // A receiver's Context is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.setClass(context, NewHomeActivity.class);
                    homeIntent.putExtra("notifyGo", true);
                    context.startActivity(homeIntent);
                } else {
                    ClassJumper.openNewHomeClearTop(context);
                }
            } catch (Exception e) {
                // Any exception from the process check or the launch is printed and swallowed, so
                // onReceive still returns normally.
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            app.util.Logger.logMessage(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Falls back to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            app.util.Logger.logMessage(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            app.util.Logger.logMessage(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    public final void processMessage(Context context, Bundle bundle) {
    }

    /**
     * 将 bundle 中的数据拼接成字符串
     *
     * @param bundle
     * @return
     */

    public static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Bundle.getString returns null for a non-String value. That is why the int notification
        // ID and the boolean connection flag are read with getInt and getBoolean.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the output; it only writes an info log and moves
                // on to the next key.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own entry. For example, an extra of
                    // {"a":1} appends "\nkey:cn.jpush.android.EXTRA, value: [a - 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only this key's entries; anything appended for earlier
                    // keys remains.
                    app.util.Logger.logMessage(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Every entry begins with a newline, so the text starts with "\n", and an empty bundle
        // gives an empty string.
        return sb.toString();
    }


}
