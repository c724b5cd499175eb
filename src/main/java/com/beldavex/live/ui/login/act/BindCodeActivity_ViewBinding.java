/*
 * Wires BindCodeActivity's annotated fields to views in its layout and routes clicks on five views
 * to its onViewClicked. The constructor looks up each view by id in the source view and fails fast
 * if a required view is missing or of the wrong type. It keeps the five clickable views so unbind
 * can detach their listeners. unbind clears every field it set on the target and may be called
 * only once.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BindCodeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes this field the guard against a second unbind.
     */
    public BindCodeActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    public View llBackLeftView;
    public View closeNameView;
    public View sendCodeView;
    public View closeInviteView;
    public View registerView;

    @UiThread
    public BindCodeActivity_ViewBinding(BindCodeActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method for that error; castView then checks the type before assignment.
        view = Utils.findRequiredView(source, R.id.ll_back_left, "field 'llBackLeft' and method 'onViewClicked'");
        target.llBackLeft = Utils.castView(view, R.id.ll_back_left, "field 'llBackLeft'", LinearLayout.class);
        llBackLeftView = view;
        // The listener's doClick forwards to onViewClicked, where the switch on the view id picks
        // the action; the other four clickable views repeat this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and type-checked in one call.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRegistRight = Utils.findRequiredViewAsType(source, R.id.ll_regist_right, "field 'llRegistRight'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The layout view for this id must be a TextView, or the cast check throws.
        target.ivChangeHttp = Utils.findRequiredViewAsType(source, R.id.iv_change_http, "field 'ivChangeHttp'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close_name, "field 'ivCloseName' and method 'onViewClicked'");
        target.ivCloseName = Utils.castView(view, R.id.iv_close_name, "field 'ivCloseName'", ImageView.class);
        closeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRegiesterCode = Utils.findRequiredViewAsType(source, R.id.et_regiester_code, "field 'etRegiesterCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close_invite, "field 'ivCloseInvite' and method 'onViewClicked'");
        target.ivCloseInvite = Utils.castView(view, R.id.iv_close_invite, "field 'ivCloseInvite'", ImageView.class);
        closeInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
        target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent, so the order of these bindings does not matter.
        target.tvSendSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendSuccess'", TextView.class);
        target.rlSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindCodeActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the guard holds even if a later step throws.
        this.target = null;

        // After this, activity code touching these fields sees null; CountdownTask relies on
        // tvSendCode being null to stop.
        target.llBackLeft = null;
        target.tvRight = null;
        target.llRegistRight = null;
        target.tvContent = null;
        target.ivChangeHttp = null;
        target.etUserName = null;
        target.ivCloseName = null;
        target.etRegiesterCode = null;
        target.tvSendCode = null;
        target.etInviteCode = null;
        target.ivCloseInvite = null;
        target.tvErrorMsg = null;
        target.tvRegiset = null;
        target.tvSendSuccess = null;
        target.rlSendCodeSuccess = null;

        // Detaching the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        llBackLeftView.setOnClickListener(null);
        llBackLeftView = null;
        closeNameView.setOnClickListener(null);
        closeNameView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        closeInviteView.setOnClickListener(null);
        closeInviteView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
