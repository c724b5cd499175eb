/*
 * Binds the views of a NowClassInfoPop to its fields and click handler under ButterKnife's
 * Unbinder contract. The constructor looks up each view by id inside the source view and assigns
 * fourteen of them to target fields. It attaches debounced listeners to nine views, all of which
 * call the single target.onViewClicked, so that method has to tell them apart by the view it
 * receives. The nine clicked views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind may run only once; it nulls the target's view fields and these
 * references so the popup no longer holds on to the layout.
 */
package com.beldavex.live.ui.live.classInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

public class NowClassInfoPop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  public NowClassInfoPop target;

  /**
   * Each View field here holds a clicked view only so that unbind can remove its listener; the
   * four rl views have no matching field on the target.
   */
  public View ivNowClassLeftView;

  public View ivNowClassOutView;

  public View tvNowClassOutView;

  public View tvNowClassLeftView;

  public View tvNowGoPayView;

  public View rlTeacherItemView;

  public View rlClassItemView;

  public View rlTabItemView;

  public View rlClassInfoView;

  /**
   * Must run on the UI thread. If any of the eighteen ids looked up here is missing from source,
   * the ButterKnife lookup throws, and the quoted description names the field or method in the
   * error message.
   */
  @UiThread
  public NowClassInfoPop_ViewBinding(NowClassInfoPop target, View source) {
    this.target = target;

    // Reused for every view that needs both a target field and a listener, so each such view is
    // found once and then cast.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_now_class_left, "field 'mIvNowClassLeft' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView, which keeps a layout type
    // change from failing later with a ClassCastException.
    target.mIvNowClassLeft = Utils.castView(view, R.id.iv_now_class_left, "field 'mIvNowClassLeft'", ImageView.class);
    ivNowClassLeftView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNowClassName = Utils.findRequiredViewAsType(source, R.id.tv_now_class_name, "field 'mTvNowClassName'", TextView.class);
    target.mTvNowTpiCn = Utils.findRequiredViewAsType(source, R.id.tv_now_tpi_cn, "field 'mTvNowTpiCn'", TextView.class);
    target.mTvNowTpiEn = Utils.findRequiredViewAsType(source, R.id.tv_now_tpi_en, "field 'mTvNowTpiEn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_now_class_out, "field 'mIvNowClassOut' and method 'onViewClicked'");
    target.mIvNowClassOut = Utils.castView(view, R.id.iv_now_class_out, "field 'mIvNowClassOut'", ImageView.class);
    ivNowClassOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_class_out, "field 'mTvNowClassOut' and method 'onViewClicked'");
    target.mTvNowClassOut = Utils.castView(view, R.id.tv_now_class_out, "field 'mTvNowClassOut'", TextView.class);
    tvNowClassOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as the project's LoadUrlImageView, so the layout must declare that type or a
    // subclass.
    target.mIvNowClassImg = Utils.findRequiredViewAsType(source, R.id.iv_now_class_img, "field 'mIvNowClassImg'", LoadUrlImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_now_class_left, "field 'mTvNowClassLeft' and method 'onViewClicked'");
    target.mTvNowClassLeft = Utils.castView(view, R.id.tv_now_class_left, "field 'mTvNowClassLeft'", TextView.class);
    tvNowClassLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNowClassCn = Utils.findRequiredViewAsType(source, R.id.tv_now_class_cn, "field 'mTvNowClassCn'", TextView.class);
    target.mTvNowClassEn = Utils.findRequiredViewAsType(source, R.id.tv_now_class_en, "field 'mTvNowClassEn'", TextView.class);
    target.mTvClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_class_money, "field 'mTvClassMoney'", TextView.class);
    // The id is tv_now_go_pay but the field is mBtNowGoPay; the cast is to TextView, so the view
    // in the layout only has to be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_now_go_pay, "field 'mBtNowGoPay' and method 'onViewClicked'");
    target.mBtNowGoPay = Utils.castView(view, R.id.tv_now_go_pay, "field 'mBtNowGoPay'", TextView.class);
    tvNowGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvClassInfo = Utils.findRequiredViewAsType(source, R.id.rv_class_info, "field 'mRvClassInfo'", RecyclerView.class);
    target.mRlClassInfoList = Utils.findRequiredViewAsType(source, R.id.rl_class_info_list, "field 'mRlClassInfoList'", RelativeLayout.class);
    // The four rl views only carry a click handler; they are stored here for unbind and are never
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.rl_teacher_item, "method 'onViewClicked'");
    rlTeacherItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_item, "method 'onViewClicked'");
    rlClassItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_item, "method 'onViewClicked'");
    rlTabItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_info, "method 'onViewClicked'");
    rlClassInfoView = view;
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
    NowClassInfoPop target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated unbind hits the check above.
    this.target = null;

    target.mIvNowClassLeft = null;
    target.mTvNowClassName = null;
    target.mTvNowTpiCn = null;
    target.mTvNowTpiEn = null;
    target.mIvNowClassOut = null;
    target.mTvNowClassOut = null;
    target.mIvNowClassImg = null;
    target.mTvNowClassLeft = null;
    target.mTvNowClassCn = null;
    target.mTvNowClassEn = null;
    target.mTvClassMoney = null;
    target.mBtNowGoPay = null;
    target.mRvClassInfo = null;
    target.mRlClassInfoList = null;

    // Each anonymous listener captured the target, so detaching them stops the views from keeping
    // the popup reachable.
    ivNowClassLeftView.setOnClickListener(null);
    ivNowClassLeftView = null;
    ivNowClassOutView.setOnClickListener(null);
    ivNowClassOutView = null;
    tvNowClassOutView.setOnClickListener(null);
    tvNowClassOutView = null;
    tvNowClassLeftView.setOnClickListener(null);
    tvNowClassLeftView = null;
    tvNowGoPayView.setOnClickListener(null);
    tvNowGoPayView = null;
    rlTeacherItemView.setOnClickListener(null);
    rlTeacherItemView = null;
    rlClassItemView.setOnClickListener(null);
    rlClassItemView = null;
    rlTabItemView.setOnClickListener(null);
    rlTabItemView = null;
    rlClassInfoView.setOnClickListener(null);
    rlClassInfoView = null;
  }
}
