/*
 * Binds the push start/close image button from the fragment's layout into its field, and unbind
 * releases it again. The button gets no listener here, so unbind only clears the field, and it
 * throws if called a second time.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PushManageFragment_ViewBinding implements Unbinder {
    public PushManageFragment target;

    @UiThread
    public PushManageFragment_ViewBinding(PushManageFragment target, View source) {
        this.target = target;

        // Fails with this description if the layout has no such view or the view isn't an
        // ImageButton.
        target.mBtnStartOrClosePush = Utils.findRequiredViewAsType(source, R.id.ib_push_manage_start_or_close, "field 'mBtnStartOrClosePush'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnStartOrClosePush = null;
    }
}
