/*
 * Connects a SelectAreaFragment to the views under a root view. The constructor finds the area
 * list, three choice icons, three choice labels and a completion button by resource id, and stores
 * them in the fragment's fields. Clicks on the three icons and the button are sent to the
 * fragment's onClick. The four clickable views are kept here so that unbind can detach their
 * listeners, and unbind succeeds only once.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectAreaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  public SelectAreaFragment target;

  public View viewChoiceFemal;

  public View viewChoiceMale;

  public View viewChoiceAll;

  /**
   * The button has no fragment field, so this is the only reference unbind can use to clear its
   * listener.
   */
  public View viewAreaComplete;

  @UiThread
  public SelectAreaFragment_ViewBinding(final SelectAreaFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from source or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.mLvArea = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'mLvArea'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_femal, "field 'mIconFemal' and method 'onClick'");
    target.mIconFemal = Utils.castView(view, R.id.iv_choice_femal, "field 'mIconFemal'", ImageView.class);
    viewChoiceFemal = view;
    // All four listeners pass the clicked view to the same onClick, so that method can tell the
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_male, "field 'mIconMale' and method 'onClick'");
    target.mIconMale = Utils.castView(view, R.id.iv_choice_male, "field 'mIconMale'", ImageView.class);
    viewChoiceMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_all, "field 'mIconAll' and method 'onClick'");
    target.mIconAll = Utils.castView(view, R.id.iv_choice_all, "field 'mIconAll'", ImageView.class);
    viewChoiceAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextFemal = Utils.findRequiredViewAsType(source, R.id.tv_choice_femal, "field 'mTextFemal'", BlackTextView.class);
    target.mTextMale = Utils.findRequiredViewAsType(source, R.id.tv_choice_male, "field 'mTextMale'", BlackTextView.class);
    target.mTextAll = Utils.findRequiredViewAsType(source, R.id.tv_choice_all, "field 'mTextAll'", BlackTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_area_complete, "method 'onClick'");
    viewAreaComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any other work, so a repeated call fails at the null check
    // instead of clearing the views twice.
    SelectAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvArea = null;
    target.mIconFemal = null;
    target.mIconMale = null;
    target.mIconAll = null;
    target.mTextFemal = null;
    target.mTextMale = null;
    target.mTextAll = null;

    // Removing the listeners drops their references to the fragment, so views that outlive the
    // binding no longer hold it.
    viewChoiceFemal.setOnClickListener(null);
    viewChoiceFemal = null;
    viewChoiceMale.setOnClickListener(null);
    viewChoiceMale = null;
    viewChoiceAll.setOnClickListener(null);
    viewChoiceAll = null;
    viewAreaComplete.setOnClickListener(null);
    viewAreaComplete = null;
  }
}
