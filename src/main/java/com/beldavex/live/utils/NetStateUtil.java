/*
 * Keeps one static BroadcastReceiver for connectivity changes and forwards each change, as the
 * network type from NetworkUtil, to a single listener. register reuses that receiver, swaps in the
 * new listener and registers it with the given context. unregister reads receiver, so it depends
 * on an earlier register call, and it should be given a context that register was called with.
 */
package com.beldavex.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.util.NetworkUtil;

public class NetStateUtil {
    public static NetStateBroadcastReceiver receiver;

    public static void register(Context context, NetStateListener listener){
        if (receiver == null){
            receiver = new NetStateBroadcastReceiver();
        }
        // Replaces any earlier listener, so after two registrations only the latest listener hears
        // changes.
        receiver.setListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context){
        // The listener is cleared from the shared receiver when it is this context.
        context.unregisterReceiver(receiver);
        if (receiver.listener == context) {
            receiver.setListener(null);
        }
    }

    public static class NetStateBroadcastReceiver extends BroadcastReceiver {
        public NetStateListener listener;

        public void setListener(NetStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int networkType = NetworkUtil.getNetworkType(context);
                // The listener can be null when unregister has cleared it while another
                // registration is still delivering broadcasts.
                if (listener != null) {
                    listener.onNetStateChanged(networkType);
                }
            }
        }
    }

    public interface NetStateListener {
        void onNetStateChanged(int netState);
    }
}
