/*
 * Looks up the container, emoji container and root layout of SimpleBackActivity by id with a type
 * check and stores them in its fields. unbind nulls them again and throws if it is called a second
 * time. The one-argument constructor searches from the window's decor view.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SimpleBackActivity_ViewBinding implements Unbinder {
  public SimpleBackActivity target;

  @UiThread
  public SimpleBackActivity_ViewBinding(SimpleBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleBackActivity_ViewBinding(SimpleBackActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mEmojiContainer'", FrameLayout.class);
    target.mActivityRoot = Utils.findRequiredViewAsType(source, R.id.activity_root, "field 'mActivityRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null.
    SimpleBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mEmojiContainer = null;
    target.mActivityRoot = null;
  }
}
