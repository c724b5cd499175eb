/*
 * Binds LoginActivity's views by id, writing each one into the matching public field of the
 * activity. It also attaches click listeners that route ten views into the single onViewClicked
 * handler. Each clickable view is also kept in a field here, so unbind can later detach its
 * listener. unbind clears every injected field and listener and may run only once per binding. The
 * toolbar, main layout, both input fields, the title and the request link get no listener here;
 * the title and link get theirs in LoginActivity.initData.
 */
package com.beldavex.live.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a null here means the bindings were
     * already cleared.
     */
    public LoginActivity target;

    /**
     * Kept only so unbind can remove each view's listener. There is one field per id in the
     * activity's OnClick list.
     */
    public View viewLoginClose;
    public View viewLoginRegister;
    public View viewLoginForgetpass;
    public View viewBtnLogin;
    public View viewLoginFb;
    public View viewLoginTw;
    public View viewLoginQq;
    public View viewLoginWechat;
    public View viewLoginDetail;
    public View viewChangeLang;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the view and casts it in one step. The description
        // string names the field in the error raised when the id is missing or the view has the
        // wrong type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // Clickable views are first found untyped, so the same View can be cast into the field and
        // also kept for unbind. Here the description names both the field and the handler method.
        View view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'mIvLoginClose' and method 'onViewClicked'");
        target.mIvLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'mIvLoginClose'", ImageView.class);
        viewLoginClose = view;
        // DebouncingOnClickListener sends a rapid burst of clicks through to doClick only once, so
        // a quick double tap reaches onViewClicked a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister' and method 'onViewClicked'");
        target.mTvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
        viewLoginRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forgetpass, "field 'mTvLoginForgetpass' and method 'onViewClicked'");
        target.mTvLoginForgetpass = Utils.castView(view, R.id.tv_login_forgetpass, "field 'mTvLoginForgetpass'", TextView.class);
        viewLoginForgetpass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mEtLoginUsername'", ClearEditText.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_fb, "field 'mIvLoginFb' and method 'onViewClicked'");
        target.mIvLoginFb = Utils.castView(view, R.id.iv_login_fb, "field 'mIvLoginFb'", ImageView.class);
        viewLoginFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_tw, "field 'mIvLoginTw' and method 'onViewClicked'");
        target.mIvLoginTw = Utils.castView(view, R.id.iv_login_tw, "field 'mIvLoginTw'", ImageView.class);
        viewLoginTw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
        target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mIvLoginWechat' and method 'onViewClicked'");
        target.mIvLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mIvLoginWechat'", ImageView.class);
        viewLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_detail, "field 'mTvLoginDetail' and method 'onViewClicked'");
        target.mTvLoginDetail = Utils.castView(view, R.id.tv_login_detail, "field 'mTvLoginDetail'", TextView.class);
        viewLoginDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_changeLang, "field 'mIvChangeLang' and method 'onViewClicked'");
        target.mIvChangeLang = Utils.castView(view, R.id.iv_changeLang, "field 'mIvChangeLang'", ImageView.class);
        viewChangeLang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mMainlayout'", LinearLayout.class);
        target.mTvRequestLink = Utils.findRequiredViewAsType(source, R.id.tv_requestLink, "field 'mTvRequestLink'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call fails at once instead of clearing fields for a binding that no
        // longer has a target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so any later call hits the check above even if one of
        // the steps below throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the old view hierarchy; code
        // that reads them afterwards gets null.
        target.mToolbarTitle = null;
        target.mIvLoginClose = null;
        target.mToolBar = null;
        target.mTvLoginRegister = null;
        target.mTvLoginForgetpass = null;
        target.mEtLoginUsername = null;
        target.mEtLoginPassword = null;
        target.mBtnLogin = null;
        target.mIvLoginFb = null;
        target.mIvLoginTw = null;
        target.mIvLoginQq = null;
        target.mIvLoginWechat = null;
        target.mTvLoginDetail = null;
        target.mIvChangeLang = null;
        target.mMainlayout = null;
        target.mTvRequestLink = null;

        // Listeners are removed through the views kept here, because the activity's fields were
        // already nulled above. Each kept view field is then cleared as well.
        viewLoginClose.setOnClickListener(null);
        viewLoginClose = null;
        viewLoginRegister.setOnClickListener(null);
        viewLoginRegister = null;
        viewLoginForgetpass.setOnClickListener(null);
        viewLoginForgetpass = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewLoginFb.setOnClickListener(null);
        viewLoginFb = null;
        viewLoginTw.setOnClickListener(null);
        viewLoginTw = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;
        viewLoginDetail.setOnClickListener(null);
        viewLoginDetail = null;
        viewChangeLang.setOnClickListener(null);
        viewChangeLang = null;
    }
}
