/*
 * Binds UserChangeSexActivity's two sex-choice images, title and toolbar into its public fields.
 * Both images get debounced listeners that forward to the activity's OnClick. unbind nulls those
 * fields, detaches both listeners and throws if it is called a second time.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserChangeSexActivity_ViewBinding implements Unbinder {
  public UserChangeSexActivity target;

  public View maleView;
  public View femaleView;

  @UiThread
  public UserChangeSexActivity_ViewBinding(UserChangeSexActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangeSexActivity_ViewBinding(final UserChangeSexActivity target, View source) {
    this.target = target;

    View view;
    // Each image is both a field and a click target, so it is looked up once, cast, stored in
    // maleView or femaleView, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_change_sex_male, "field 'mIvMale' and method 'OnClick'");
    target.mIvMale = Utils.castView(view, R.id.iv_change_sex_male, "field 'mIvMale'", ImageView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_sex_female, "field 'mIvFemale' and method 'OnClick'");
    target.mIvFemale = Utils.castView(view, R.id.iv_change_sex_female, "field 'mIvFemale'", ImageView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangeSexActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMale = null;
    target.mIvFemale = null;
    target.mToolbarTitle = null;
    target.mToolBar = null;

    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
