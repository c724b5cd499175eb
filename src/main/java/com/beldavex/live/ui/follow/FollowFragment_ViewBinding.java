/*
 * Links the three wave images and the container of FollowFragment to views found by id in a root
 * view, and clears those links on unbind. A missing id or a wrong view type makes the lookup
 * throw. Unbinding twice throws IllegalStateException because the first call sets target to null.
 */
package com.beldavex.live.ui.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FollowFragment_ViewBinding implements Unbinder {
  public FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // Each quoted field name is used only in the exception message when that lookup fails.
    target.wave1 = Utils.findRequiredViewAsType(source, R.id.wave1, "field 'wave1'", ImageView.class);
    target.wave2 = Utils.findRequiredViewAsType(source, R.id.wave2, "field 'wave2'", ImageView.class);
    target.wave3 = Utils.findRequiredViewAsType(source, R.id.wave3, "field 'wave3'", ImageView.class);
    target.llFragmentAnim = Utils.findRequiredViewAsType(source, R.id.ll_fragment_anim, "field 'llFragmentAnim'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed views.
    target.wave1 = null;
    target.wave2 = null;
    target.wave3 = null;
    target.llFragmentAnim = null;
  }
}
