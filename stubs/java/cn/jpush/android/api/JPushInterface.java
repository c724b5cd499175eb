// Stand-in for JPush's JPushInterface (cn.jpush.android.api, push SDK). There is no push service
// here: it keeps the state the app sets (stopped or resumed, the alias asked for, whether an
// activity is in the foreground) and never delivers a push. An alias request gets no answer,
// because no push server confirms it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped;
    private static String alias;
    private static boolean inForeground;

    public static void onResume(Context context) {
        inForeground = true;
    }

    public static void onPause(Context context) {
        inForeground = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
    }
}
