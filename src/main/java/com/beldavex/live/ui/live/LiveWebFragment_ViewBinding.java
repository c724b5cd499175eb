/*
 * Binds the web fragment's views by id and sends clicks from four views to that fragment's single
 * onViewClicked(View) handler: the go-details icon, next, last and the buy row. Each clickable
 * view is also kept in a field here, so unbind can remove its listener after the fragment's fields
 * are nulled. The constructor needs an inflated layout that contains every id it looks up. unbind
 * clears the target and may be called only once.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;

public class LiveWebFragment_ViewBinding implements Unbinder {
    public LiveWebFragment target;

    /**
     * The four stored click targets are set in the constructor and nulled in unbind once their
     * listeners are removed.
     */
    public View viewIvLiveWebGoDetails;
    public View viewIvLiveWebNext;
    public View viewIvLiveWebLast;
    public View viewLlGotobuy;

    @UiThread
    public LiveWebFragment_ViewBinding(final LiveWebFragment target, View source) {
        this.target = target;

        View view;
        // Each click target is fetched as a View first, so the same reference can be cast for the
        // field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_liveWeb_go_details, "field 'mIvLiveWebGoDetails' and method 'onViewClicked'");
        target.mIvLiveWebGoDetails = Utils.castView(view, R.id.iv_liveWeb_go_details, "field 'mIvLiveWebGoDetails'", ImageView.class);
        viewIvLiveWebGoDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, so one handler serves all four targets and can
                // tell them apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_liveWeb_next, "field 'mIvLiveWebNext' and method 'onViewClicked'");
        target.mIvLiveWebNext = Utils.castView(view, R.id.iv_liveWeb_next, "field 'mIvLiveWebNext'", ImageView.class);
        viewIvLiveWebNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_liveWeb_last, "field 'mIvLiveWebLast' and method 'onViewClicked'");
        target.mIvLiveWebLast = Utils.castView(view, R.id.iv_liveWeb_last, "field 'mIvLiveWebLast'", ImageView.class);
        viewIvLiveWebLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are fetched and cast in one step; a missing id fails here at
        // bind time, not on first use.
        target.mTvLiveDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveDetail_title, "field 'mTvLiveDetailTitle'", TextView.class);
        target.mTvLiveDetailTitleEn = Utils.findRequiredViewAsType(source, R.id.tv_liveDetail_title_en, "field 'mTvLiveDetailTitleEn'", TextView.class);
        // Two separate MyWebViewForHome fields come from two ids, wv_liveWeb and refresh_WebView, and the
        // layout must contain both.
        target.mWvLiveWeb = Utils.findRequiredViewAsType(source, R.id.wv_liveWeb, "field 'mWvLiveWeb'", MyWebViewForHome.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.refresh_WebView, "field 'mWebView'", MyWebViewForHome.class);
        view = Utils.findRequiredView(source, R.id.ll_gotobuy, "field 'mLlGotobuy' and method 'onViewClicked'");
        target.mLlGotobuy = Utils.castView(view, R.id.ll_gotobuy, "field 'mLlGotobuy'", LinearLayout.class);
        viewLlGotobuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlNopayContent = Utils.findRequiredViewAsType(source, R.id.ll_nopay_content, "field 'mLlNopayContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveWebFragment target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLiveWebGoDetails = null;
        target.mIvLiveWebNext = null;
        target.mIvLiveWebLast = null;
        target.mTvLiveDetailTitle = null;
        target.mTvLiveDetailTitleEn = null;
        target.mWvLiveWeb = null;
        target.mTvProgress = null;
        target.mToolbar = null;
        target.mWebView = null;
        target.mLlGotobuy = null;
        target.mLlNopayContent = null;

        // Listeners are removed through the views stored here, because the fragment's fields were
        // nulled just above.
        viewIvLiveWebGoDetails.setOnClickListener(null);
        viewIvLiveWebGoDetails = null;
        viewIvLiveWebNext.setOnClickListener(null);
        viewIvLiveWebNext = null;
        viewIvLiveWebLast.setOnClickListener(null);
        viewIvLiveWebLast = null;
        viewLlGotobuy.setOnClickListener(null);
        viewLlGotobuy = null;
    }
}
