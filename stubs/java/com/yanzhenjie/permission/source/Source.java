// Stand-in for AndPermission (com.yanzhenjie.permission.source.Source): where a request comes from.
package com.yanzhenjie.permission.source;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class Source {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    /** Whether the system would show a rationale for this permission (refused once, not for good). */
    public abstract boolean isShowRationalePermission(String permission);

    public final boolean canDrawOverlays() {
        return Settings.canDrawOverlays(getContext());
    }
}
