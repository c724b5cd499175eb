/*
 * Connects views found under a root view to fields of a MainMenuActivity and routes clicks on
 * seven views to its onViewClicked, then undoes both in unbind. The constructor looks up each view
 * by id and stores it in the activity's field when one exists. For every view that gets a
 * listener, it also keeps its own reference in a view* field. unbind must run once after the
 * constructor: it nulls the activity fields and removes each listener through those saved
 * references, and a second call throws.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyRecyclerView;

public class MainMenuActivity_ViewBinding implements Unbinder {
    public MainMenuActivity target;

    /**
     * These are the views holding a click listener, kept so unbind can detach the listener even
     * from the three views (back, back_q, help) that have no field on the activity.
     */
    public View viewMenuMe;
    public View viewMenuSchool;
    public View viewMenuOut;
    public View viewMenuLogin;
    public View viewUserBack;
    public View viewUserBackQ;
    public View viewMenuHelp;

    @UiThread
    public MainMenuActivity_ViewBinding(MainMenuActivity target) {
        // The window's decor view is the search root, so ids are looked up across the whole
        // window; the activity's content view must already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainMenuActivity_ViewBinding(final MainMenuActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // another type; the quoted text names the field or method in that error.
        View view;
        target.menu = Utils.findRequiredViewAsType(source, R.id.tv_menu_me, "field 'menu'", TextView.class);
        target.mRvMainScroll = Utils.findRequiredViewAsType(source, R.id.rv_main_scroll, "field 'mRvMainScroll'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu_school, "field 'mRlMenSchool' and method 'onViewClicked'");
        target.mRlMenSchool = Utils.castView(view, R.id.rl_menu_school, "field 'mRlMenSchool'", RelativeLayout.class);
        viewMenuSchool = view;
        // DebouncingOnClickListener drops a click that comes right after another one, across all
        // such listeners, so a double tap calls onViewClicked once; the activity tells the views
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu_out, "field 'mRlMenOut' and method 'onViewClicked'");
        target.mRlMenOut = Utils.castView(view, R.id.rl_menu_out, "field 'mRlMenOut'", RelativeLayout.class);
        viewMenuOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_menu_login, "field 'mLoginImage'", ImageView.class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_menu_login, "field 'mLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu_login, "field 'mLoginLayout' and method 'onViewClicked'");
        target.mLoginLayout = Utils.castView(view, R.id.rl_menu_login, "field 'mLoginLayout'", RelativeLayout.class);
        viewMenuLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu_me, "field 'mUserLayout' and method 'onViewClicked'");
        target.mUserLayout = Utils.castView(view, R.id.rl_menu_me, "field 'mUserLayout'", RelativeLayout.class);
        viewMenuMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only click targets; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_user_back, "method 'onViewClicked'");
        viewUserBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_back_q, "method 'onViewClicked'");
        viewUserBackQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu_help, "method 'onViewClicked'");
        viewMenuHelp = view;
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
        MainMenuActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu = null;
        target.mRvMainScroll = null;
        target.mRlMenSchool = null;
        target.mRlMenOut = null;
        target.mLoginImage = null;
        target.mLogin = null;
        target.mLoginLayout = null;
        target.mUserLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        viewMenuSchool.setOnClickListener(null);
        viewMenuSchool = null;
        viewMenuOut.setOnClickListener(null);
        viewMenuOut = null;
        viewMenuLogin.setOnClickListener(null);
        viewMenuLogin = null;
        viewMenuMe.setOnClickListener(null);
        viewMenuMe = null;
        viewUserBack.setOnClickListener(null);
        viewUserBack = null;
        viewUserBackQ.setOnClickListener(null);
        viewUserBackQ = null;
        viewMenuHelp.setOnClickListener(null);
        viewMenuHelp = null;
    }
}
