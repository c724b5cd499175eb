/*
 * Finds each view of SNSActivity by id in a root view and stores it in the matching field, and
 * routes clicks on the history text and the account row to onViewClicked. Those two clickable
 * views are also kept in this class, so unbind can remove their listeners after it clears the
 * activity's fields. The one-argument constructor uses the activity's decor view as the root.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

/**
 * @FileName:com.beldavex.live.ui.main.userinfo.SNSActivity_ViewBinding
 */
public class SNSActivity_ViewBinding implements Unbinder {
    public SNSActivity target;

    /**
     * Kept so unbind can remove the click listeners; the activity's own fields are nulled first.
     */
    public View historyView;
    public View accountView;

    @UiThread
    public SNSActivity_ViewBinding(SNSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SNSActivity_ViewBinding(final SNSActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        // Looked up as a plain View first because the same view also gets a listener; castView
        // then checks the type and throws if it does not match.
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
        target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        historyView = view;
        // A debouncing listener drops rapid repeat taps, so one burst of taps cannot open several
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTvSnsAccount = Utils.findRequiredViewAsType(source, R.id.tv_sns_account, "field 'mTvSnsAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sns_account, "field 'mRlSnsAccount' and method 'onViewClicked'");
        target.mRlSnsAccount = Utils.castView(view, R.id.rl_sns_account, "field 'mRlSnsAccount'", RelativeLayout.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mEtSnsNumber = Utils.findRequiredViewAsType(source, R.id.et_sns_number, "field 'mEtSnsNumber'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SNSActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mTvHistory = null;
        target.mToolBar = null;
        target.mTvSnsAccount = null;
        target.mRlSnsAccount = null;
        target.mEtSnsNumber = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes that capture target.
        historyView.setOnClickListener(null);
        historyView = null;
        accountView.setOnClickListener(null);
        accountView = null;
    }
}
