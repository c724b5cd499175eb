/*
 * Binds the search activity's search box, hot and history sections and three lists to its fields,
 * and routes clicks on the clear-history button to the activity's onViewClicked. The views are
 * found under the given source view, which defaults to the window's decor view. The clear-history
 * button is the only view kept here, so unbind can detach its listener. unbind works once and then
 * throws.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.SearchAllLayout;

public class SearchAllActivity_ViewBinding implements Unbinder {
  public SearchAllActivity target;

  /**
   * The only clickable view; it has no activity field, so this reference is what unbind uses to
   * remove its listener.
   */
  public View clearHistoryView;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type.
    target.mSearchAllLayout = Utils.findRequiredViewAsType(source, R.id.sv_search_all, "field 'mSearchAllLayout'", SearchAllLayout.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'hotText'", TextView.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'hotRecyclerView'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'historyLayout'", RelativeLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'historyRecyclerView'", RecyclerView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'contentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onViewClicked'");
    clearHistoryView = view;
    // Debounced so a quick double tap on clear history reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchAllLayout = null;
    target.hotText = null;
    target.hotRecyclerView = null;
    target.historyLayout = null;
    target.historyRecyclerView = null;
    target.contentRecyclerView = null;

    // Removing the listener drops the captured activity reference held by the button.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
