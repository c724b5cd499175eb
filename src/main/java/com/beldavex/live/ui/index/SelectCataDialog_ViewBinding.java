/*
 * Looks up the rv_cata RecyclerView in the dialog's inflated view and stores it in
 * SelectCataDialog.mRvCata; unbind clears it again.
 */
package com.beldavex.live.ui.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectCataDialog_ViewBinding implements Unbinder {
  public SelectCataDialog target;

  @UiThread
  public SelectCataDialog_ViewBinding(SelectCataDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is absent or of another type.
    target.mRvCata = Utils.findRequiredViewAsType(source, R.id.rv_cata, "field 'mRvCata'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCataDialog target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCata = null;
  }
}
