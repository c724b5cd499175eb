/*
 * Wires an AudioTopicsFragment's view fields to views looked up in a given root view, and later
 * clears them. The constructor runs first, on the UI thread, with the layout that holds every
 * required id; unbind may then succeed once, after which the fragment no longer references those
 * views.
 */
package com.beldavex.live.ui.main.audio;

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

public class AudioTopicsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    public AudioTopicsFragment target;

    @UiThread
    public AudioTopicsFragment_ViewBinding(AudioTopicsFragment target, View source) {
        this.target = target;

        // Butter Knife's required-view helper throws if the id is absent or the view has another
        // type; the quoted text names the field in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mRvAudioTopics = Utils.findRequiredViewAsType(source, R.id.rv_audio_topics, "field 'mRvAudioTopics'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
        target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
        target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioTopicsFragment target = this.target;
        // A second unbind fails here rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views, so they are not held past unbinding.
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mRvAudioTopics = null;
        target.mRefresh = null;
        target.mTvNocontent = null;
        target.mLlDefaultHint = null;
        target.mLlLoadError = null;
    }
}
