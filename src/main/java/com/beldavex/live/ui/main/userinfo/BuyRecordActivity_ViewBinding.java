/*
 * Binds BuyRecordActivity's views in the ButterKnife style. The constructors look up each view by
 * id and store it in the activity's fields, and unbind clears those fields again. The fields
 * written here must stay non-private in the activity. After unbind those view fields are null,
 * which handleLoadError checks for.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class BuyRecordActivity_ViewBinding implements Unbinder {
    public BuyRecordActivity target;

    /**
     * Uses the activity window's decor view as the root under which the ids are searched.
     */
    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the quoted field when the id is missing under source
     * or the view has another type. The two underline views are bound as plain View, so any view
     * type is accepted for them.
     */
    @UiThread
    public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRvBuyRecord = Utils.findRequiredViewAsType(source, R.id.rv_BuyRecord, "field 'mRvBuyRecord'", RecyclerView.class);
        target.mDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mDefaultHint'", LinearLayout.class);
        target.mErrorLoad = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mErrorLoad'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
        target.mTvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record, "field 'mTvRechargeRecord'", TextView.class);
        target.mVRechargeRecord = Utils.findRequiredView(source, R.id.v_recharge_record, "field 'mVRechargeRecord'");
        target.mTvExpensesRecord = Utils
                .findRequiredViewAsType(source, R.id.tv_expenses_record, "field 'mTvExpensesRecord'", TextView.class);
        target.mVExpensesRecord = Utils.findRequiredView(source, R.id.v_expenses_record, "field 'mVExpensesRecord'");
    }

    /**
     * Works only once. A second call throws because the first set target to null. Nulling the
     * fields drops the view references the activity holds.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mRvBuyRecord = null;
        target.mDefaultHint = null;
        target.mErrorLoad = null;
        target.mRefresh = null;
        target.mTvNocontent = null;
        target.mTvRechargeRecord = null;
        target.mVRechargeRecord = null;
        target.mTvExpensesRecord = null;
        target.mVExpensesRecord = null;
    }
}
