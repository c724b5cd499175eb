/*
 * Connects HomeItemFragment's five view fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind so the fragment stops referring to those views. Each
 * lookup requires the view to exist with the declared type, otherwise binding fails.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
    public HomeItemFragment target;

    @UiThread
    public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
        // The target is kept so unbind can clear the same fragment's fields.
        this.target = target;

        target.tvHomeClassStuta = Utils.findRequiredViewAsType(source, R.id.tv_home_class_stuta, "field 'tvHomeClassStuta'", TextView.class);
        target.ivHomeClassStuta = Utils.findRequiredViewAsType(source, R.id.iv_home_class_stuta, "field 'ivHomeClassStuta'", ImageView.class);
        target.llClassStutaHome = Utils.findRequiredViewAsType(source, R.id.ll_class_stuta_home, "field 'llClassStutaHome'", LinearLayout.class);
        target.mMrvRecommendClass = Utils.findRequiredViewAsType(source, R.id.mrv_recommend_class, "field 'mMrvRecommendClass'", RecyclerView.class);
        target.mTvGoMoreClass = Utils.findRequiredViewAsType(source, R.id.tv_go_more_class, "field 'mTvGoMoreClass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeItemFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any repeated call is caught by the check above.
        this.target = null;

        target.tvHomeClassStuta = null;
        target.ivHomeClassStuta = null;
        target.llClassStutaHome = null;
        target.mMrvRecommendClass = null;
        target.mTvGoMoreClass = null;
    }
}
