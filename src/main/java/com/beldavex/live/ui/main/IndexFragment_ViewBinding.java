/*
 * Assigns IndexFragment's tab bar, pager, search and login views from a root view and wires three
 * clicks. Both search icons go to onViewClicked(View), and the login text goes to the no-argument
 * onViewClicked(). There is only the root-view constructor, so the caller must supply the
 * fragment's inflated view. unbind nulls the fragment's fields and detaches the three listeners,
 * and a second call throws IllegalStateException.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ichinese.live.R;
import com.beldavex.live.widget.NoScrollViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
  public IndexFragment target;

  /**
   * The three view holders exist only so that unbind can detach their listeners.
   */
  public View viewSearchWhite;

  public View viewSearchGray;

  public View viewIndexLogin;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'mTabLayout'", CommonTabLayout.class);
    target.mIvHotPrivateChat = Utils.findRequiredViewAsType(source, R.id.iv_hot_private_chat, "field 'mIvHotPrivateChat'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewpager'", NoScrollViewPager.class);
    // Found as a plain View so that one reference feeds both the field cast and the listener. The
    // quoted text appears in the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_index_search_white, "field 'mIvIndexSearchWhite' and method 'onViewClicked'");
    target.mIvIndexSearchWhite = Utils.castView(view, R.id.iv_index_search_white, "field 'mIvIndexSearchWhite'", ImageView.class);
    viewSearchWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view so that the handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_index_search_gray, "field 'mIvIndexSearchGray' and method 'onViewClicked'");
    target.mIvIndexSearchGray = Utils.castView(view, R.id.iv_index_search_gray, "field 'mIvIndexSearchGray'", ImageView.class);
    viewSearchGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtIndexSearch = Utils.findRequiredViewAsType(source, R.id.et_index_search, "field 'mEtIndexSearch'", EditText.class);
    target.mRlSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'mRlSearchContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_index_login, "field 'mTvIndexLogin' and method 'onViewClicked'");
    target.mTvIndexLogin = Utils.castView(view, R.id.tv_index_login, "field 'mTvIndexLogin'", TextView.class);
    viewIndexLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, since the login text needs no id dispatch.
        target.onViewClicked();
      }
    });
    target.mRlIndexSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_index_search_content, "field 'mRlIndexSearchContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mIvHotPrivateChat = null;
    target.mViewpager = null;
    target.mIvIndexSearchWhite = null;
    target.mIvIndexSearchGray = null;
    target.mEtIndexSearch = null;
    target.mRlSearchContent = null;
    target.mTvIndexLogin = null;
    target.mRlIndexSearchContent = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    viewSearchWhite.setOnClickListener(null);
    viewSearchWhite = null;
    viewSearchGray.setOnClickListener(null);
    viewSearchGray = null;
    viewIndexLogin.setOnClickListener(null);
    viewIndexLogin = null;
  }
}
