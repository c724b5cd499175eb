/*
 * Ties four view fields of a BarrageExercisesFragment to views under a root view and later
 * releases them. The constructor fills each field by id, and unbind nulls the fields and forgets
 * the fragment, throwing if called twice.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ExpandLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BarrageExercisesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null.
   */
  public BarrageExercisesFragment barrageFragment;

  @UiThread
  public BarrageExercisesFragment_ViewBinding(BarrageExercisesFragment barrageFragment,
      View source) {
    this.barrageFragment = barrageFragment;
    // Throws if source has no view with this id or it is not of the given class; the quoted field
    // name goes in that message.
    barrageFragment.mCardViewContent = Utils.findRequiredViewAsType(source, R.id.cardView_content, "field 'mCardViewContent'", FrameLayout.class);
    barrageFragment.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
    barrageFragment.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    barrageFragment.mRlExercisesLayout = Utils.findRequiredViewAsType(source, R.id.rl_exercises_layout, "field 'mRlExercisesLayout'", ExpandLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarrageExercisesFragment barrageFragment = this.barrageFragment;
    if (barrageFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind hits the null check above.
    this.barrageFragment = null;

    barrageFragment.mCardViewContent = null;
    barrageFragment.mCardView = null;
    barrageFragment.mTvProgress = null;
    barrageFragment.mRlExercisesLayout = null;
  }
}
