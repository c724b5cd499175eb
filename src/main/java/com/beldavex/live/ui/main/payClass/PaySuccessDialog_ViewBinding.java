/*
 * Binds the seven views of PaySuccessDialog into its public fields, searching under the view
 * passed in; the dialog binds it to its inflated content view. The toolbar and both buttons also
 * get debounced click listeners that forward to onViewClicked, so a tap on the toolbar itself
 * dismisses the dialog as well. Each of those views is kept in its own field, so unbind can remove
 * its listener after the fragment's fields have been cleared. There is only the two-argument
 * constructor, because a fragment has no window to search.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class PaySuccessDialog_ViewBinding implements Unbinder {
    public PaySuccessDialog target;

    public View viewToolBar;
    public View viewGoStudy;
    public View viewGoBackOrder;

    @UiThread
    public PaySuccessDialog_ViewBinding(final PaySuccessDialog target, View source) {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // The toolbar is looked up untyped first, because the same view serves as the typed
        // mToolBar field, the listener target and viewToolBar.
        view = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar' and method 'onViewClicked'");
        target.mToolBar = Utils.castView(view, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        viewToolBar = view;
        // DebouncingOnClickListener drops rapid repeat taps, so dismiss is not requested twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mIvPaySuccess = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'mIvPaySuccess'", ImageView.class);

        target.mTvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'mTvPaySuccess'", TextView.class);

        // findRequiredView throws when the id is missing, naming both the field and the click
        // method in its message.
        view = Utils.findRequiredView(source, R.id.bt_go_study, "field 'mBtGoStudy' and method 'onViewClicked'");
        target.mBtGoStudy = Utils.castView(view, R.id.bt_go_study, "field 'mBtGoStudy'", Button.class);
        viewGoStudy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_go_back_order, "field 'mBtGoBackOrder' and method 'onViewClicked'");
        target.mBtGoBackOrder = Utils.castView(view, R.id.bt_go_back_order, "field 'mBtGoBackOrder'", Button.class);
        viewGoBackOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvSuccessText = Utils.findRequiredViewAsType(source, R.id.tv_success_text, "field 'mTvSuccessText'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessDialog target = this.target;
        // Nulling target first makes a second unbind call throw IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mIvPaySuccess = null;
        target.mTvPaySuccess = null;
        target.mBtGoStudy = null;
        target.mBtGoBackOrder = null;
        target.mTvSuccessText = null;


        // Detaching each listener stops clicks on views that are still alive from reaching the
        // fragment after unbind.
        viewToolBar.setOnClickListener(null);
        viewToolBar = null;

        viewGoStudy.setOnClickListener(null);
        viewGoStudy = null;

        viewGoBackOrder.setOnClickListener(null);
        viewGoBackOrder = null;

    }
}
