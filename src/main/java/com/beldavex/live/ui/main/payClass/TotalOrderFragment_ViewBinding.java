/*
 * Binds the six annotated view fields of TotalOrderFragment for ButterKnife. The constructor looks
 * each one up by id in the source view and assigns it, and unbind sets them all back to null.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TotalOrderFragment_ViewBinding implements Unbinder {
    private TotalOrderFragment target;

    /**
     * Each lookup requires the view to exist with the given type; the quoted field name is used in
     * the failure message.
     */
    @UiThread
    public TotalOrderFragment_ViewBinding(TotalOrderFragment target, View source) {
        this.target = target;

        target.mIvNocontent = Utils.findRequiredViewAsType(source, R.id.iv_nocontent, "field 'mIvNocontent'", ImageView.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
        target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
        target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
        target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'mOrderListView'", ListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    /**
     * The target is cleared first, so a second unbind throws IllegalStateException; afterwards the
     * fragment's view fields are null, which is why showLoadError checks mRefresh.
     */
    @Override
    @CallSuper
    public void unbind() {
        TotalOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvNocontent = null;
        target.mTvNocontent = null;
        target.mLlDefaultHint = null;
        target.mLlLoadError = null;
        target.mOrderListView = null;
        target.mRefresh = null;
    }
}
