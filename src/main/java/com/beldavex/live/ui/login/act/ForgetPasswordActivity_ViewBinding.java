/*
 * Connects the forgot-password activity's fields to views in its layout and sends taps on four of
 * those views to the activity's single onViewClicked method. The constructor looks up each id
 * under a root view, casts it to the field's type and stores it in the activity. It also keeps the
 * four clickable views itself. unbind undoes this by nulling every activity field and detaching
 * the listeners, and it may run only once per binding.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after it has cleared
     * the activity's fields.
     */
    public View llBackLeftView;
    public View ivCloseNumberView;
    public View tvSendCodeView;
    public View tvRegisetView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The window's decor view is the search root, so every bound id must lie inside the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and puts the quoted description in the
        // message. The view it returns serves both as the activity field and as the owner of the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_back_left, "field 'llBackLeft' and method 'onViewClicked'");
        target.llBackLeft = Utils.castView(view, R.id.ll_back_left, "field 'llBackLeft'", LinearLayout.class);
        this.llBackLeftView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // reset on the main looper, so a double tap calls onViewClicked once. All four listeners
        // call the same method, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRegistRight = Utils.findRequiredViewAsType(source, R.id.ll_regist_right, "field 'llRegistRight'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivChangeHttp = Utils.findRequiredViewAsType(source, R.id.iv_change_http, "field 'ivChangeHttp'", ImageView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close_number, "field 'ivCloseNumber' and method 'onViewClicked'");
        target.ivCloseNumber = Utils.castView(view, R.id.iv_close_number, "field 'ivCloseNumber'", ImageView.class);
        this.ivCloseNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRegiesterCode = Utils.findRequiredViewAsType(source, R.id.et_regiester_code, "field 'etRegiesterCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        this.tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
        target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
        this.tvRegisetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
        target.tvSendCodeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendCodeSuccess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding on to views after unbinding.
        target.llBackLeft = null;
        target.tvRight = null;
        target.llRegistRight = null;
        target.tvContent = null;
        target.ivChangeHttp = null;
        target.etUserName = null;
        target.ivCloseNumber = null;
        target.etRegiesterCode = null;
        target.tvSendCode = null;
        target.tvErrorMsg = null;
        target.tvRegiset = null;
        target.rlSendCodeSuccess = null;
        target.tvSendCodeSuccess = null;

        // Each listener captures target, so detaching them removes the references to the activity
        // that these views would otherwise keep.
        this.llBackLeftView.setOnClickListener(null);
        this.llBackLeftView = null;
        this.ivCloseNumberView.setOnClickListener(null);
        this.ivCloseNumberView = null;
        this.tvSendCodeView.setOnClickListener(null);
        this.tvSendCodeView = null;
        this.tvRegisetView.setOnClickListener(null);
        this.tvRegisetView = null;
    }
}
