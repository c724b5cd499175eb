/*
 * Wires LiveDetailsFragment to its inflated layout: the constructor finds each required view,
 * casts it into the fragment's fields, and routes clicks on the topics arrow and the error text to
 * onViewClicked; unbind reverses all of this once.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class LiveDetailsFragment_ViewBinding implements Unbinder {
    private LiveDetailsFragment target;

    /**
     * Kept so unbind can detach the click listeners from exactly these views.
     */
    private View viewGoTopics;
    private View viewLoadError;

    @UiThread
    public LiveDetailsFragment_ViewBinding(final LiveDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_liveDetails_go_topics, "field 'mIvLiveDetailsGoTopics' and method 'onViewClicked'");
        target.mIvLiveDetailsGoTopics = Utils.castView(view, R.id.iv_liveDetails_go_topics, "field 'mIvLiveDetailsGoTopics'", ImageView.class);
        viewGoTopics = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so one tap triggers one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLiveTopicsLessonCn = Utils.findRequiredViewAsType(source, R.id.tv_live_topics_lesson_cn, "field 'mTvLiveTopicsLessonCn'", TextView.class);
        target.mTvLiveTopicsLessonEn = Utils.findRequiredViewAsType(source, R.id.tv_live_topics_lesson_en, "field 'mTvLiveTopicsLessonEn'", TextView.class);
        target.mRvLiveDetails = Utils.findRequiredViewAsType(source, R.id.rv_liveDetails, "field 'mRvLiveDetails'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_loaderror, "field 'mTvLoaderror' and method 'onViewClicked'");
        target.mTvLoaderror = Utils.castView(view, R.id.tv_loaderror, "field 'mTvLoaderror'", TextView.class);
        viewLoadError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDetailsFragment target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLiveDetailsGoTopics = null;
        target.mTvLiveTopicsLessonCn = null;
        target.mTvLiveTopicsLessonEn = null;
        target.mRvLiveDetails = null;
        target.mSwipeRefresh = null;
        target.mProgress = null;
        target.mTvLoaderror = null;

        // Removing the listeners releases the references they hold to the fragment.
        viewGoTopics.setOnClickListener(null);
        viewGoTopics = null;
        viewLoadError.setOnClickListener(null);
        viewLoadError = null;
    }
}
