// Stand-in for AndPermission (com.yanzhenjie.permission.source.ContextSource): a request from a
// Context, usually an Activity.
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class ContextSource extends Source {

    private final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        if (findActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        Activity activity = findActivity();
        return activity != null && activity.shouldShowRequestPermissionRationale(permission);
    }

    private Activity findActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
