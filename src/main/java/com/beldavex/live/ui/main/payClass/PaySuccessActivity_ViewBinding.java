/*
 * Binds the five views of PaySuccessActivity into its public fields. The two buttons also get
 * click listeners that forward to onViewClicked, which then tells them apart by view id. The
 * button views are kept in fields of their own, so unbind can remove those listeners after the
 * activity's fields have been cleared. The one-argument constructor searches from the window's
 * decor view.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    public PaySuccessActivity target;
    public View viewGoStudy;
    public View viewGoBackOrder;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        // findRequiredView and then castView are used instead of one typed lookup, because the
        // untyped view is also needed for the listener and for viewGoStudy.
        view = Utils.findRequiredView(source, R.id.bt_go_study, "field 'mBtGoStudy' and method 'onViewClicked'");
        target.mBtGoStudy = Utils.castView(view, R.id.bt_go_study, "field 'mBtGoStudy'", Button.class);
        viewGoStudy = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // cannot navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_go_back_order, "field 'mBtGoBackOrder' and method 'onViewClicked'");
        target.mBtGoBackOrder = Utils.castView(view, R.id.bt_go_back_order, "field 'mBtGoBackOrder'", Button.class);
        viewGoBackOrder = view;
        // Same debounced forwarding as the study button; onViewClicked picks the back-to-orders
        // branch from the view id.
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
        PaySuccessActivity target = this.target;
        // Nulling target first makes a second call throw here instead of failing later on the null
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mBtGoStudy = null;
        target.mBtGoBackOrder = null;
        target.mTvSuccessText = null;


        // Removing the listeners keeps clicks on views that are still alive from calling into the
        // destroyed activity.
        viewGoStudy.setOnClickListener(null);
        viewGoStudy = null;

        viewGoBackOrder.setOnClickListener(null);
        viewGoBackOrder = null;

    }
}
