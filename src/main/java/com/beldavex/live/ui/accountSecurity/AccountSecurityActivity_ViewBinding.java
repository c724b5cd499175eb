/*
 * Connects the views of the account and security screen to fields of AccountSecurityActivity and
 * sends their taps back to it, using ButterKnife's helpers. The constructor looks up each view by
 * resource id under a source view, casts it to the field's declared type and stores it on the
 * target. Eight clickable views also get a debouncing listener that calls the activity's single
 * onViewClicked with the tapped view. The binding keeps its own references to those eight views so
 * that unbind can detach their listeners after clearing the activity's fields. Construct it only
 * after the layout is set, and call unbind only once.
 */
package com.beldavex.live.ui.accountSecurity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

/**
 * 账号与安全
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind sets this to null, and a second unbind call
     * detects that and throws.
     */
    public AccountSecurityActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners. unbind
     * nulls the activity's own fields for these views before it reaches the listeners, so it
     * cannot use those fields.
     */
    public View change_pwd;
    public View tv_change_phone;
    public View tv_change_email;
    public View tv_change_wx;
    public View tv_change_qq;
    public View tv_change_t;
    public View tv_change_fb;
    public View account_cancellation;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view that contains all the ids. findRequiredView throws when an id is
     * missing, with a message built from the description string naming the field. castView fails
     * when the view is not of the requested class. A layout change that drops or retypes one of
     * these views therefore fails here, not later as a null.
     */
    @UiThread
    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both. The local View is reused for all eight clickable views. Each one is saved
        // into its own binding field before the variable is overwritten.
        View view = Utils.findRequiredView(source, R.id.change_pwd, "field 'changePwd' and method 'onViewClicked'");
        target.changePwd = Utils.castView(view, R.id.change_pwd, "field 'changePwd'", TextView.class);
        change_pwd = view;
        // The debouncing listener drops repeated taps that come in quick succession, so one tap
        // produces one onViewClicked call. The handler tells the views apart only by the View
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_bind_phone, "field 'ivBindPhone'", ImageView.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        target.tvBindPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_name, "field 'tvBindPhoneName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
        target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
        tv_change_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivChangeEmail = Utils.findRequiredViewAsType(source, R.id.iv_change_email, "field 'ivChangeEmail'", ImageView.class);
        target.tvBindEmail = Utils.findRequiredViewAsType(source, R.id.tv_bind_email, "field 'tvBindEmail'", TextView.class);
        target.tvBindEmailName = Utils.findRequiredViewAsType(source, R.id.tv_bind_email_name, "field 'tvBindEmailName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_email, "field 'tvChangeEmail' and method 'onViewClicked'");
        target.tvChangeEmail = Utils.castView(view, R.id.tv_change_email, "field 'tvChangeEmail'", TextView.class);
        tv_change_email = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBindWx = Utils.findRequiredViewAsType(source, R.id.iv_bind_wx, "field 'ivBindWx'", ImageView.class);
        target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_wx, "field 'tvChangeWx' and method 'onViewClicked'");
        target.tvChangeWx = Utils.castView(view, R.id.tv_change_wx, "field 'tvChangeWx'", TextView.class);
        tv_change_wx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBindQq = Utils.findRequiredViewAsType(source, R.id.iv_bind_qq, "field 'ivBindQq'", ImageView.class);
        target.tvBindQq = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_qq, "field 'tvChangeQq' and method 'onViewClicked'");
        target.tvChangeQq = Utils.castView(view, R.id.tv_change_qq, "field 'tvChangeQq'", TextView.class);
        tv_change_qq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBindT = Utils.findRequiredViewAsType(source, R.id.iv_bind_t, "field 'ivBindT'", ImageView.class);
        target.tvBindT = Utils.findRequiredViewAsType(source, R.id.tv_bind_t, "field 'tvBindT'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_t, "field 'tvChangeT' and method 'onViewClicked'");
        target.tvChangeT = Utils.castView(view, R.id.tv_change_t, "field 'tvChangeT'", TextView.class);
        tv_change_t = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBindFb = Utils.findRequiredViewAsType(source, R.id.iv_bind_fb, "field 'ivBindFb'", ImageView.class);
        target.tvBindFb = Utils.findRequiredViewAsType(source, R.id.tv_bind_fb, "field 'tvBindFb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_fb, "field 'tvChangeFb' and method 'onViewClicked'");
        target.tvChangeFb = Utils.castView(view, R.id.tv_change_fb, "field 'tvChangeFb'", TextView.class);
        tv_change_fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the phone, email and social-account rows above, the cancellation entry has no
        // icon or label lookups of its own.
        view = Utils.findRequiredView(source, R.id.account_cancellation, "field 'mTvCancellation' and method 'onViewClicked'");
        target.mTvCancellation = Utils.castView(view, R.id.account_cancellation, "field 'mTvCancellation'", TextView.class);
        account_cancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears it before anything else. A repeated call then hits the null
        // check and throws instead of touching the views twice.
        AccountSecurityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views and their hierarchy be collected even if the
        // activity object outlives its layout.
        target.toolbarTitle = null;
        target.toolBar = null;
        target.tvUserName = null;
        target.changePwd = null;
        target.ivBindPhone = null;
        target.tvBindPhone = null;
        target.tvBindPhoneName = null;
        target.tvChangePhone = null;
        target.ivChangeEmail = null;
        target.tvBindEmail = null;
        target.tvBindEmailName = null;
        target.tvChangeEmail = null;
        target.ivBindWx = null;
        target.tvBindWx = null;
        target.tvChangeWx = null;
        target.ivBindQq = null;
        target.tvBindQq = null;
        target.tvChangeQq = null;
        target.ivBindT = null;
        target.tvBindT = null;
        target.tvChangeT = null;
        target.ivBindFb = null;
        target.tvBindFb = null;
        target.tvChangeFb = null;
        target.mTvCancellation = null;

        // Each anonymous listener holds the final target, so a listener left on a view would keep
        // the activity reachable through that view. Removing the listeners also stops taps after
        // unbind from reaching an activity whose fields are already null.
        change_pwd.setOnClickListener(null);
        change_pwd = null;
        tv_change_phone.setOnClickListener(null);
        tv_change_phone = null;
        tv_change_email.setOnClickListener(null);
        tv_change_email = null;
        tv_change_wx.setOnClickListener(null);
        tv_change_wx = null;
        tv_change_qq.setOnClickListener(null);
        tv_change_qq = null;
        tv_change_t.setOnClickListener(null);
        tv_change_t = null;
        tv_change_fb.setOnClickListener(null);
        tv_change_fb = null;
        account_cancellation.setOnClickListener(null);
        account_cancellation = null;
    }
}
