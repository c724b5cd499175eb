/*
 * Fills the seven view fields of AudioBooksFragment from the given root view and nulls them in
 * unbind. That nulling is what lets the fragment's mRefresh null check skip late network
 * callbacks. Each binding can be unbound only once.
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

public class AudioBooksFragment_ViewBinding implements Unbinder {
  public AudioBooksFragment target;

  @UiThread
  public AudioBooksFragment_ViewBinding(AudioBooksFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view's type differs; the
    // quoted string names the field in that message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRvAudioBooks = Utils.findRequiredViewAsType(source, R.id.rv_audio_books, "field 'mRvAudioBooks'", RecyclerView.class);
    // The refresh layout here has the id swipeLayout, unlike the refresh id used by the topics and
    // recorder layouts.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
    target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
    target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioBooksFragment target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled,
    // and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mRvAudioBooks = null;
    target.mRefresh = null;
    target.mTvNocontent = null;
    target.mLlDefaultHint = null;
    target.mLlLoadError = null;
  }
}
