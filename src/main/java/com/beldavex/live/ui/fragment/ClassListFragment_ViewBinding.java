/*
 * Binds the views of a ClassListFragment layout to the fragment's fields and routes clicks on four
 * views to its single onViewClicked handler, then undoes all of it in unbind. The constructor runs
 * once per inflated view. It fills the target's fields from the source view and keeps the four
 * clickable views in its own fields, so that unbind can detach their listeners later. unbind must
 * run at most once after the constructor, and a second call throws.
 */
package com.beldavex.live.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ClassListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ClassListFragment target;

  /**
   * The four views that got click listeners, kept so unbind can remove those listeners. iv_menu
   * and ll_home_fragment have no field on the target, so these fields are the only references to
   * them.
   */
  private View backMenuView;
  private View topCloseView;
  private View menuView;
  private View homeFragmentView;

  @UiThread
  public ClassListFragment_ViewBinding(final ClassListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field or method when the id is
    // missing from the layout or has the wrong type, so the layout must contain every id used
    // here.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_class, "field 'backMenu' and method 'onViewClicked'");
    target.backMenu = Utils.castView(view, R.id.iv_class, "field 'backMenu'", ImageView.class);
    backMenuView = view;
    // The debouncing listener drops rapid repeat clicks. All four listeners pass the clicked view
    // to the same handler, so the view itself is what tells the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_close, "field 'mIvTopClose' and method 'onViewClicked'");
    target.mIvTopClose = Utils.castView(view, R.id.iv_top_close, "field 'mIvTopClose'", ImageView.class);
    topCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTopClose = Utils.findRequiredViewAsType(source, R.id.rl_top_close, "field 'mRlTopClose'", RelativeLayout.class);
    target.cnTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'cnTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitle'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearch'", ImageView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.et_edit_text, "field 'mSearchText'", EditText.class);
    target.mLvSearchTip = Utils.findRequiredViewAsType(source, R.id.rv_seach_tip, "field 'mLvSearchTip'", RecyclerView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_fragment, "method 'onViewClicked'");
    homeFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListFragment target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.backMenu = null;
    target.mRlClass = null;
    target.mIvTopClose = null;
    target.mRlTopClose = null;
    target.cnTitle = null;
    target.subTitle = null;
    target.mSearch = null;
    target.mSearchText = null;
    target.mLvSearchTip = null;
    target.mRlSearchLayout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reference it after unbind.
    backMenuView.setOnClickListener(null);
    backMenuView = null;
    topCloseView.setOnClickListener(null);
    topCloseView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    homeFragmentView.setOnClickListener(null);
    homeFragmentView = null;
  }
}
