/*
 * Connects UserSelectAvatarActivity to its layout. The header image and toolbar views are assigned
 * to the activity's fields, and the back, album and camera buttons each send clicks to onClick,
 * which tells them apart by id. The button views are kept here so that unbind can remove their
 * listeners. unbind clears everything and throws if called a second time.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

public class UserSelectAvatarActivity_ViewBinding implements Unbinder {
    public UserSelectAvatarActivity target;
    public View backButton;
    public View albumButton;
    public View photographButton;

    @UiThread
    public UserSelectAvatarActivity_ViewBinding(UserSelectAvatarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectAvatarActivity_ViewBinding(final UserSelectAvatarActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing from the layout or the view has another type.
        target.mUHead = Utils.findRequiredViewAsType(source, R.id.av_edit_head, "field 'mUHead'", LoadUrlImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        // The buttons have no activity field, so these fields are the only references unbind has
        // for removing their listeners.
        View view = Utils.findRequiredView(source, R.id.iv_select_avatar_back, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_avator_from_album, "method 'onClick'");
        albumButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_avator_photograph, "method 'onClick'");
        photographButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSelectAvatarActivity target = this.target;
        // target was nulled by the first call, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUHead = null;
        target.mToolbarTitle = null;
        target.mToolBar = null;

        // Removing the listeners lets go of the anonymous listeners, which captured the activity.
        backButton.setOnClickListener(null);
        backButton = null;
        albumButton.setOnClickListener(null);
        albumButton = null;
        photographButton.setOnClickListener(null);
        photographButton = null;
    }
}
