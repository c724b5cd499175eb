/*
 * Connects ChangePassActivity to its layout through Butterknife: the constructor looks up the
 * title, toolbar, three password inputs and the change button, and routes button clicks to the
 * activity's onClick. unbind clears all of it and can run only once per binding.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangePassActivity_ViewBinding implements Unbinder {
  public ChangePassActivity target;

  /**
   * Holds the button separately from target.mBtnChangeNow so that unbind can still remove its
   * click listener after the target's fields have been cleared.
   */
  public View btnChangeNowView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the views must already be
    // attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mEtChangeOldpw = Utils.findRequiredViewAsType(source, R.id.et_change_oldpw, "field 'mEtChangeOldpw'", ClearEditText.class);
    // A required lookup fails at once with an exception naming the field and method if the layout
    // lacks this id, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_change_now, "field 'mBtnChangeNow' and method 'onClick'");
    target.mBtnChangeNow = Utils.castView(view, R.id.btn_change_now, "field 'mBtnChangeNow'", Button.class);
    btnChangeNowView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtChangePw = Utils.findRequiredViewAsType(source, R.id.et_change_pw, "field 'mEtChangePw'", ClearEditText.class);
    target.mEtChangePwre = Utils.findRequiredViewAsType(source, R.id.et_change_pwre, "field 'mEtChangePwre'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mEtChangeOldpw = null;
    target.mBtnChangeNow = null;
    target.mEtChangePw = null;
    target.mEtChangePwre = null;

    // Detaches the listener so the button no longer refers to the activity through this binding.
    btnChangeNowView.setOnClickListener(null);
    btnChangeNowView = null;
  }
}
