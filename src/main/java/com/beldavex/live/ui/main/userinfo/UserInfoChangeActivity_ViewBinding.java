/*
 * Binds the views of a user-info editing screen to fields of UserInfoChangeActivity and sends
 * clicks from the save button and the clear icon to its onViewClicked method. The constructor
 * looks up each view by id under the source view and fails if any is missing. It keeps the two
 * clickable views so that unbind can later detach their listeners. unbind clears the activity's
 * fields and listeners, and may run only once.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class UserInfoChangeActivity_ViewBinding implements Unbinder {
    public UserInfoChangeActivity target;

    public View saveView;

    public View clearView;

    @UiThread
    public UserInfoChangeActivity_ViewBinding(UserInfoChangeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoChangeActivity_ViewBinding(final UserInfoChangeActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_user_info_edit, "field 'mEditText'", EditText.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_edit_info_message, "field 'mMessage'", TextView.class);
        // The save button both fills mSave and takes a listener, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_edit_save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.btn_edit_save, "field 'mSave'", Button.class);
        saveView = view;
        // The debouncing listener ignores taps that follow in quick succession, so a double tap
        // saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clear icon is needed only for its click, so no activity field holds it.
        view = Utils.findRequiredView(source, R.id.iv_user_info_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoChangeActivity target = this.target;
        // A second unbind call fails here rather than touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mEditText = null;
        target.mMessage = null;
        target.mSave = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
