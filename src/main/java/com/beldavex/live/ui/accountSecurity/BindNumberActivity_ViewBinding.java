/*
 * Binds the views of the bind-number screen to BindNumberActivity's fields and routes taps on the
 * country row, the clear icon and the send button to its onViewClicked, using ButterKnife helpers.
 * The constructor fills the fields from a source view. unbind clears them, then removes the three
 * listeners through references kept here. The ids and types here mirror the @BindView and @OnClick
 * declarations on the activity, so changing one side without the other breaks the binding.
 */
package com.beldavex.live.ui.accountSecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

/**
 * 绑定手机号
 */
public class BindNumberActivity_ViewBinding implements Unbinder {
    public BindNumberActivity target;


    /**
     * Held only so unbind can remove the listeners. ll_sel_country holds the view whose id is
     * ll_sel_contry.
     */
    public View ll_sel_country;
    public View iv_close_number;
    public View tv_regiset;

    @UiThread
    public BindNumberActivity_ViewBinding(BindNumberActivity target) {
        // Searches from the decor view, so the activity's content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindNumberActivity_ViewBinding(final BindNumberActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvSelContry = Utils.findRequiredViewAsType(source, R.id.tv_sel_contry, "field 'tvSelContry'", TextView.class);
        // One lookup serves both the field and the click route. The view is saved before the local
        // variable is reused for the next clickable view.
        View view = Utils.findRequiredView(source, R.id.ll_sel_contry, "field 'llSelContry' and method 'onViewClicked'");
        target.llSelContry = Utils.castView(view, R.id.ll_sel_contry, "field 'llSelContry'", LinearLayout.class);
        ll_sel_country = view;
        // Debouncing drops rapid repeat taps, so a quick double tap on the send button sends one
        // request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContryCode = Utils.findRequiredViewAsType(source, R.id.tv_contry_code, "field 'tvContryCode'", TextView.class);
        // vContry is declared as a plain View, so the lookup needs no cast.
        target.vContry = Utils.findRequiredView(source, R.id.v_contry, "field 'vContry'");
        target.etRegiesterType = Utils.findRequiredViewAsType(source, R.id.et_regiester_type, "field 'etRegiesterType'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close_number, "field 'ivCloseNumber' and method 'onViewClicked'");
        target.ivCloseNumber = Utils.castView(view, R.id.iv_close_number, "field 'ivCloseNumber'", ImageView.class);
        iv_close_number = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regiset, "field 'tvRegiset' and method 'onViewClicked'");
        target.tvRegiset = Utils.castView(view, R.id.tv_regiset, "field 'tvRegiset'", TextView.class);
        tv_regiset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.tvSendSuccess =Utils.findRequiredViewAsType(
                source, R.id.tv_send_success, "field 'tvSendSuccess'", TextView.class);
        target.rlSendCodeSuccess = Utils.findRequiredViewAsType(
                source, R.id.rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BindNumberActivity target = this.target;
        // A second call throws here, because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolBar = null;
        target.tvInfo = null;
        target.tvSelContry = null;
        target.llSelContry = null;
        target.tvContryCode = null;
        target.vContry = null;
        target.etRegiesterType = null;
        target.ivCloseNumber = null;
        target.tvRegiset = null;
        target.tvErrorMsg = null;
        target.tvSendSuccess = null;
        target.rlSendCodeSuccess = null;

        // The listeners hold the final target. Removing them keeps the views from holding the
        // activity reachable and stops taps after unbind from reaching it.
        ll_sel_country.setOnClickListener(null);
        ll_sel_country = null;
        iv_close_number.setOnClickListener(null);
        iv_close_number = null;
        tv_regiset.setOnClickListener(null);
        tv_regiset = null;
    }
}
