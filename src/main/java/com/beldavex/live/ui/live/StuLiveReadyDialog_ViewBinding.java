/*
 * Connects StuLiveReadyDialog's view fields to views in an inflated layout and sends the close
 * icon's clicks to onViewClicked. The constructor looks up each id in the source view and fails if
 * a view is missing or has the wrong type. unbind clears the fields and the click listener. It may
 * run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.beldavex.live.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.AvatarView;

public class StuLiveReadyDialog_ViewBinding implements Unbinder {
  public StuLiveReadyDialog target;

  /**
   * Kept so unbind can remove the click listener after the dialog's ivClose field has been
   * cleared.
   */
  public View viewIvCloseStuReady;

  @UiThread
  public StuLiveReadyDialog_ViewBinding(StuLiveReadyDialog target, View source) {
    this.target = target;

    View view;
    target.tvClassNameCnStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_cn_stu, "field 'tvClassNameCnStu'", TextView.class);
    target.tvClassNameEnStu = Utils.findRequiredViewAsType(source, R.id.tv_class_name_en_stu, "field 'tvClassNameEnStu'", TextView.class);
    target.tvOpenTextTeacherStu = Utils.findRequiredViewAsType(source, R.id.tv_open_text_teacher_stu, "field 'tvOpenTextTeacherStu'", TextView.class);
    target.avHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'avHead'", AvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Looked up in two steps because the same view gets both a field and a click listener; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close_stu_ready, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close_stu_ready, "field 'ivClose'", ImageView.class);
    viewIvCloseStuReady = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so onViewClicked is not
    // triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llLivestop = Utils.findRequiredViewAsType(source, R.id.ll_livestop, "field 'llLivestop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuLiveReadyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    this.target = null;

    target.tvClassNameCnStu = null;
    target.tvClassNameEnStu = null;
    target.tvOpenTextTeacherStu = null;
    target.avHead = null;
    target.tvUserName = null;
    target.ivClose = null;
    target.llLivestop = null;

    viewIvCloseStuReady.setOnClickListener(null);
    viewIvCloseStuReady = null;
  }
}
