/*
 * Fills the eight view fields of AudioRecorderFragment from a root view and nulls every one of
 * them in unbind. Seven fields are looked up with a type check. mDialogView is bound as a plain
 * View. Like the other bindings, a second unbind call throws.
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

public class AudioRecorderFragment_ViewBinding implements Unbinder {
  public AudioRecorderFragment target;

  @UiThread
  public AudioRecorderFragment_ViewBinding(AudioRecorderFragment target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mRvAudioRecorder = Utils.findRequiredViewAsType(source, R.id.rv_audio_recorder, "field 'mRvAudioRecorder'", RecyclerView.class);
    // This layout names its refresh container refresh, so it shares the topics screen's id rather
    // than the books screen's swipeLayout.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvNocontent = Utils.findRequiredViewAsType(source, R.id.tv_nocontent, "field 'mTvNocontent'", TextView.class);
    target.mLlDefaultHint = Utils.findRequiredViewAsType(source, R.id.ll_default_hint, "field 'mLlDefaultHint'", LinearLayout.class);
    target.mLlLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'mLlLoadError'", LinearLayout.class);
    // findRequiredView does no type cast, so mDialogView can be any kind of view, but the id must
    // still exist or binding throws.
    target.mDialogView = Utils.findRequiredView(source, R.id.dialogView, "field 'mDialogView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecorderFragment target = this.target;
    // Guards against double unbind; after this point the fragment's view fields are all null, so
    // code touching them later must check first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mRvAudioRecorder = null;
    target.mRefresh = null;
    target.mTvNocontent = null;
    target.mLlDefaultHint = null;
    target.mLlLoadError = null;
    target.mDialogView = null;
  }
}
