/*
 * Connects the school screen's layout to its fields: the constructor looks up each required view
 * in the source view and assigns it to the fragment, and wires the back and top-close icons to
 * onViewClicked through debounced listeners. unbind reverses this, clearing every field and
 * listener, and may run only once per binding.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyRecyclerView;

public class SchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SchoolFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View ivClassView;

  private View ivTopCloseView;

  @UiThread
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with a message naming the field, instead
    // of later as a null or cast error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_school, "field 'mRecyclerView'", MyRecyclerView.class);
    // The view is looked up once, cast into the field, kept for unbind, then given a listener,
    // since it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_class, "field 'backMenu' and method 'onViewClicked'");
    target.backMenu = Utils.castView(view, R.id.iv_class, "field 'backMenu'", ImageView.class);
    ivClassView = view;
    // The debouncing listener drops a rapid second tap, so pop is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_close, "field 'mIvTopClose' and method 'onViewClicked'");
    target.mIvTopClose = Utils.castView(view, R.id.iv_top_close, "field 'mIvTopClose'", ImageView.class);
    ivTopCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTopClose = Utils.findRequiredViewAsType(source, R.id.rl_top_close, "field 'mRlTopClose'", RelativeLayout.class);
    target.cnTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'cnTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.ivTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_title1, "field 'ivTitle1'", LoadUrlImageView.class);
    target.llQTitle = Utils.findRequiredViewAsType(source, R.id.ll_q_title, "field 'llQTitle'", LinearLayout.class);
    target.ivTitle2 = Utils.findRequiredViewAsType(source, R.id.iv_title2, "field 'ivTitle2'", ImageView.class);
    target.llQTitle2 = Utils.findRequiredViewAsType(source, R.id.ll_q_title2, "field 'llQTitle2'", LinearLayout.class);
    target.recyclerSchool2 = Utils.findRequiredViewAsType(source, R.id.recycler_school2, "field 'recyclerSchool2'", MyRecyclerView.class);
    target.mRlAllPlatfrom = Utils.findRequiredViewAsType(source, R.id.rl_all_platfrom, "field 'mRlAllPlatfrom'", RelativeLayout.class);
    target.mLLHomeLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_fragment, "field 'mLLHomeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backMenu = null;
    target.mRlClass = null;
    target.mIvTopClose = null;
    target.mRlTopClose = null;
    target.cnTitle = null;
    target.subTitle = null;
    target.llTitle = null;
    target.ivTitle1 = null;
    target.llQTitle = null;
    target.ivTitle2 = null;
    target.llQTitle2 = null;
    target.recyclerSchool2 = null;
    target.mRlAllPlatfrom = null;
    target.mLLHomeLayout = null;

    // Detaching the listeners drops the last references from these views to the fragment.
    ivClassView.setOnClickListener(null);
    ivClassView = null;
    ivTopCloseView.setOnClickListener(null);
    ivTopCloseView = null;
  }
}
