/*
 * Binds EditInfoActivity's five view fields to its layout through Butterknife and fails at
 * construction if any id is missing. It wires no clicks, because the activity sets the save
 * listener itself. unbind nulls the fields once.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditInfoActivity_ViewBinding implements Unbinder {
  public EditInfoActivity target;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Looks views up under the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditInput'", ClearEditText.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", BlackTextView.class);
    target.mBtnEditSave = Utils.findRequiredViewAsType(source, R.id.btn_edit_save, "field 'mBtnEditSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // Throws on a repeated unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mEditInput = null;
    target.mTvPrompt = null;
    target.mBtnEditSave = null;
  }
}
