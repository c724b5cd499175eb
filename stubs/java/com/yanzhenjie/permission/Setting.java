// Stand-in for AndPermission (com.yanzhenjie.permission.Setting): opens the app's page in the
// system settings, where permissions refused for good can be granted, and tells when the user
// comes back.
package com.yanzhenjie.permission;

import com.yanzhenjie.permission.source.Source;

public class Setting implements PermissionActivity.RequestListener {

    /** Told when the user comes back from the settings page. */
    public interface Action {
        void onAction();
    }

    private final Source source;
    private Action comeback;

    public Setting(Source source) {
        this.source = source;
    }

    public Setting onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

    public void start() {
        PermissionActivity.permissionSetting(source.getContext(), this);
    }

    /** Goes to the settings page (the user agreed). */
    public void execute() {
        start();
    }

    /** The user declined to go to the settings page: nothing will be told on coming back. */
    public void cancel() {
        comeback = null;
    }

    @Override
    public void onRequestCallback() {
        if (comeback != null) {
            comeback.onAction();
        }
    }
}
