/*
 * Connects LiveRecordEditDialog to its layout. The constructor finds the close icon, title field
 * and OK button in the source view, stores them in the dialog's fields, and routes clicks on the
 * icon and the button to onViewClicked. unbind reverses this: it clears the dialog's fields and
 * the listeners, and it can run only once per binding.
 */
package com.beldavex.live.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LiveRecordEditDialog_ViewBinding implements Unbinder {
  public LiveRecordEditDialog target;

  public View closeView;
  public View okView;

  @UiThread
  public LiveRecordEditDialog_ViewBinding(final LiveRecordEditDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the source
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_liveR_dialog_close, "field 'mIvLiveRDialogClose' and method 'onViewClicked'");
    target.mIvLiveRDialogClose = Utils.castView(view, R.id.iv_liveR_dialog_close, "field 'mIvLiveRDialogClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener filters out repeated clicks close together; both views share
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLiveRDialogTitle = Utils.findRequiredViewAsType(source, R.id.et_liveR_dialog_title, "field 'mEtLiveRDialogTitle'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_liveR_dialog_ok, "field 'mBtnLiveRDialogOk' and method 'onViewClicked'");
    target.mBtnLiveRDialogOk = Utils.castView(view, R.id.btn_liveR_dialog_ok, "field 'mBtnLiveRDialogOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordEditDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLiveRDialogClose = null;
    target.mEtLiveRDialogTitle = null;
    target.mBtnLiveRDialogOk = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous click
    // classes.
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
