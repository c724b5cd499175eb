/*
 * Binds CooperationFragment's web_home_right FrameLayout into mWebViewLayout and clears the field
 * again in unbind. The lookup throws when the id is missing from the layout. unbind throws if it
 * is called a second time, because the first call nulls target.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CooperationFragment_ViewBinding implements Unbinder {
    private CooperationFragment target;

    @UiThread
    public CooperationFragment_ViewBinding(CooperationFragment target, View source) {
        this.target = target;

        target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.web_home_right, "field 'mWebViewLayout'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CooperationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewLayout = null;

    }
}
