/*
 * Base receiver whose subclasses register themselves; unregister removes this same instance from
 * the given context.
 */
package com.beldavex.live.now.base;

import android.content.BroadcastReceiver;
import android.content.Context;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    public abstract void register(Context context);

    public void unregister(Context context){
        context.unregisterReceiver(this);
    }
}
