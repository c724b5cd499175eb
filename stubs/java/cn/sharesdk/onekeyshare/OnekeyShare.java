// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, MobTech share SDK). show() lets
// the app fill the share parameters for the chosen platform, then, since no platform client is
// installed here, reports an error to the callback on the main thread; with no known platform
// chosen the share sheet has nothing to offer and reports a cancel. Nothing is ever shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform target = ShareSDK.getPlatform(platform);
        if (target != null && customizeCallback != null) {
            customizeCallback.onShare(target, new Platform.ShareParams());
        }
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    l.onCancel(null, Platform.ACTION_SHARE);
                } else {
                    l.onError(target, Platform.ACTION_SHARE,
                            new IllegalStateException(target.getName() + ": no client installed to share with"));
                }
            }
        });
    }
}
