/*
 * Connects the login activity's widgets from a view tree to the activity's fields, sends clicks on
 * nine of them to target.onViewClicked, and undoes all of it in unbind. The constructor handles
 * one id at a time. It finds the view, casts it to the field's widget type, stores it for later
 * cleanup, and attaches a debouncing click listener. tvAgreeInfo is the one view bound without a
 * listener. unbind clears the target's fields and then detaches every listener; it may run only
 * once per binding.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public LoginMainActivity target;

    /**
     * These fields hold the raw views that received click listeners, so unbind can still detach
     * the listeners after the activity's typed fields are nulled.
     */
    public View llBackLeftView;
    public View llRegistRightView;
    public View ivChangeHttpView;
    public View ivTwitterLogView;
    public View ivFbLogView;
    public View tvOtherLoginView;
    public View llWxLoginView;
    public View llQqLoginView;
    public View tvRequestLinkView;

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target) {
        // Searches the window's decor view, so every id is looked up across the whole window
        // content; the layout must already be set, or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the tree, and the description string names
        // the field and method in that error; castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_back_left, "field 'llBackLeft' and method 'onViewClicked'");
        target.llBackLeft = Utils.castView(view, R.id.ll_back_left, "field 'llBackLeft'", LinearLayout.class);
        llBackLeftView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
        // click is still being handled, so rapid double taps trigger onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_regist_right, "field 'llRegistRight' and method 'onViewClicked'");
        target.llRegistRight = Utils.castView(view, R.id.ll_regist_right, "field 'llRegistRight'", LinearLayout.class);
        llRegistRightView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_http, "field 'ivChangeHttp' and method 'onViewClicked'");
        target.ivChangeHttp = Utils.castView(view, R.id.iv_change_http, "field 'ivChangeHttp'", ImageView.class);
        ivChangeHttpView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_twitter_log, "field 'ivTwitterLog' and method 'onViewClicked'");
        target.ivTwitterLog = Utils.castView(view, R.id.iv_twitter_log, "field 'ivTwitterLog'", ImageView.class);
        ivTwitterLogView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb_log, "field 'ivFbLog' and method 'onViewClicked'");
        target.ivFbLog = Utils.castView(view, R.id.iv_fb_log, "field 'ivFbLog'", ImageView.class);
        ivFbLogView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'onViewClicked'");
        target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
        tvOtherLoginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound by type only, with no listener, so clicks on this view never reach onViewClicked
        // through this binding.
        target.tvAgreeInfo = Utils.findRequiredViewAsType(source, R.id.tv_agree_info, "field 'tvAgreeInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
        target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
        llWxLoginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity field is llQqLog while the stored view is llQqLoginView; both refer to
        // R.id.ll_qq_login.
        view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'llQqLog' and method 'onViewClicked'");
        target.llQqLog = Utils.castView(view, R.id.ll_qq_login, "field 'llQqLog'", LinearLayout.class);
        llQqLoginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_requestLink, "field 'tvRequestLink' and method 'onViewClicked'");
        target.tvRequestLink = Utils.castView(view, R.id.tv_requestLink, "field 'tvRequestLink'", TextView.class);
        tvRequestLinkView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMainActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the state check above fails for any later
        // call even if the rest of this method throws.
        this.target = null;

        target.llBackLeft = null;
        target.llRegistRight = null;
        target.ivChangeHttp = null;
        target.ivTwitterLog = null;
        target.ivFbLog = null;
        target.tvOtherLogin = null;
        target.tvAgreeInfo = null;
        target.llWxLogin = null;
        target.llQqLog = null;
        target.tvRequestLink = null;

        // Removing each listener drops the anonymous listener's reference to target, so views that
        // outlive the activity do not keep it reachable.
        llBackLeftView.setOnClickListener(null);
        llBackLeftView = null;
        llRegistRightView.setOnClickListener(null);
        llRegistRightView = null;
        ivChangeHttpView.setOnClickListener(null);
        ivChangeHttpView = null;
        ivTwitterLogView.setOnClickListener(null);
        ivTwitterLogView = null;
        ivFbLogView.setOnClickListener(null);
        ivFbLogView = null;
        tvOtherLoginView.setOnClickListener(null);
        tvOtherLoginView = null;
        llWxLoginView.setOnClickListener(null);
        llWxLoginView = null;
        llQqLoginView.setOnClickListener(null);
        llQqLoginView = null;
        tvRequestLinkView.setOnClickListener(null);
        tvRequestLinkView = null;
    }
}
