/*
 * Binds the six views of the music search dialog layout to the dialog's fields, casting each to
 * its declared widget type; no click listeners are attached here. unbind clears those fields once
 * and throws on a second call.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchMusicDialog_ViewBinding implements Unbinder {
  public SearchMusicDialog target;

  @UiThread
  public SearchMusicDialog_ViewBinding(SearchMusicDialog target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is absent or the view has
    // another type.
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_music_back, "field 'mSearchBack'", ImageView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'mSearchBtn'", BlackTextView.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.lv_search_music, "field 'mSearchListView'", ListView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mInputEdit'", EditText.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicDialog target = this.target;
    // A null target means unbind already ran, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its view hierarchy.
    target.mSearchBack = null;
    target.mSearchBtn = null;
    target.mSearchListView = null;
    target.mInputEdit = null;
    target.mIvClose = null;
    target.mTvNodata = null;
  }
}
