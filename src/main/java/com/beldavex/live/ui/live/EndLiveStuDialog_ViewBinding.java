/*
 * Looks up the follow and back buttons of the end-live dialog and stores them in its fields.
 * unbind clears them and throws if it is called a second time.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EndLiveStuDialog_ViewBinding implements Unbinder {
  public EndLiveStuDialog target;

  @UiThread
  public EndLiveStuDialog_ViewBinding(EndLiveStuDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not a Button.
    target.mFollowEmcee = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mFollowEmcee'", Button.class);
    target.mBtnBackIndex = Utils.findRequiredViewAsType(source, R.id.btn_back_index, "field 'mBtnBackIndex'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndLiveStuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowEmcee = null;
    target.mBtnBackIndex = null;
  }
}
