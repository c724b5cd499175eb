/*
 * Looks up the four views of MyOrderActivity by id and stores them in its public fields, then
 * clears those fields in unbind. The one-argument constructor searches under the window's decor
 * view, so the content view must already be set. findRequiredViewAsType throws if a view is
 * missing or has another type.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ichinese.live.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    public MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // The decor view is the root of the whole window, so every id set in the activity's layout
        // can be found below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mviewpager, "field 'mViewPager'", ViewPager.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mytabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // Nulling target first means a second unbind call reaches this check and throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mCommonTabLayout = null;
    }
}
