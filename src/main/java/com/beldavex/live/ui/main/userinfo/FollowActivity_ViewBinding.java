/*
 * Points FollowActivity's view fields at views of its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup uses Utils.findRequiredViewAsType, which fails when a view
 * is absent or of the wrong type, so the layout must hold all seven ids.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FollowActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    public FollowActivity target;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;
        target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.lv_attentions, "field 'mAttentionView'", ListView.class);
        target.mDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mDefaultHint'", LinearLayout.class);
        target.mErrorLoad = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mErrorLoad'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the activity's callbacks see the null mRefreshLayout and skip
        // any view updates from a late reply.
        target.mAttentionView = null;
        target.mDefaultHint = null;
        target.mErrorLoad = null;
        target.mRefreshLayout = null;
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mTvNocontent = null;
    }
}
