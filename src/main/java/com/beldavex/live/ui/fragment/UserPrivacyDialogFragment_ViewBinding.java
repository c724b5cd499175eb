/*
 * Connects the consent dialog's layout to its fragment: the constructor assigns the text view
 * field and routes the cancel and agree buttons to click through debounced listeners. unbind,
 * allowed once, clears the field and detaches both listeners.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class UserPrivacyDialogFragment_ViewBinding implements Unbinder {
  private UserPrivacyDialogFragment target;

  private View cancelView;

  private View agreeView;

  @UiThread
  public UserPrivacyDialogFragment_ViewBinding(final UserPrivacyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.idTvUserPrivacy = Utils.findRequiredViewAsType(source, R.id.id_tv_user_privacy, "field 'idTvUserPrivacy'", TextView.class);
    // These buttons bind only a method, not a field, so the view is kept just to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.id_cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_agreen, "method 'click'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyDialogFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvUserPrivacy = null;

    // Detaching the listeners removes the buttons' references to the dialog fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
