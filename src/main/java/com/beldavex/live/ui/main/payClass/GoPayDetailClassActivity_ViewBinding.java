/*
 * Binds the class-detail activity's layout views to that activity's fields in the Butter Knife
 * style, and clears them on unbind. It follows the same pattern as the payment binding, but also
 * binds the class-series text and container and leaves out the coupon and should-pay fields. Each
 * required lookup fails when its id is missing or its view is of another class. The quoted field
 * names only appear in those failure messages. unbind succeeds only once.
 */
package com.beldavex.live.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.ui.fragment.attention.AttentionView;

public class GoPayDetailClassActivity_ViewBinding implements Unbinder {
  /**
   * target stays non-null until unbind, which sets it to null to mark the binding as cleared.
   */
  public GoPayDetailClassActivity target;

  @UiThread
  public GoPayDetailClassActivity_ViewBinding(GoPayDetailClassActivity target) {
    // The decor view is used as the lookup root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoPayDetailClassActivity_ViewBinding(GoPayDetailClassActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mAvHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'mAvHead'", ImageView.class);
    target.mTvPayClassId = Utils.findRequiredViewAsType(source, R.id.tv_pay_class_id, "field 'mTvPayClassId'", TextView.class);
    // These two series views are bound only here and not in the payment binding, so only this
    // activity's layout has to provide them.
    target.mTvClassSeries = Utils.findRequiredViewAsType(source, R.id.tv_class_series, "field 'mTvClassSeries'", TextView.class);
    target.mLlClassSeries = Utils.findRequiredViewAsType(source, R.id.ll_class_series, "field 'mLlClassSeries'", LinearLayout.class);
    target.mTvClassDescription = Utils.findRequiredViewAsType(source, R.id.tv_class_description, "field 'mTvClassDescription'", TextView.class);
    target.mTvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'mTvMyPoint'", TextView.class);
    target.mTvPointPay = Utils.findRequiredViewAsType(source, R.id.tv_point_pay, "field 'mTvPointPay'", TextView.class);
    target.mTvNameCn = Utils.findRequiredViewAsType(source, R.id.tv_name_cn, "field 'mTvNameCn'", TextView.class);
    target.mTvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'mTvNameEn'", TextView.class);
    target.mRlPayOne = Utils.findRequiredViewAsType(source, R.id.rl_pay_one, "field 'mRlPayOne'", RelativeLayout.class);
    target.mIvPayOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_one, "field 'mIvPayOne'", ImageView.class);
    target.mTvPayOne = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'mTvPayOne'", TextView.class);
    // The field name keeps its unusual capital-I form because the binding assigns to the declared
    // field name exactly.
    target.IvPaySelOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_sel_one, "field 'IvPaySelOne'", ImageView.class);
    // mViewPay is a plain View, so the untyped lookup is used and no cast check takes place.
    target.mViewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'mViewPay'");
    target.mRlPayTwo = Utils.findRequiredViewAsType(source, R.id.rl_pay_two, "field 'mRlPayTwo'", RelativeLayout.class);
    target.mRlNomel = Utils.findRequiredViewAsType(source, R.id.rl_nomel, "field 'mRlNomel'", RelativeLayout.class);
    target.mIvPayTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two, "field 'mIvPayTwo'", ImageView.class);
    target.mTvPayTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_two, "field 'mTvPayTwo'", TextView.class);
    // The id order here is iv_pay_two_sel, which differs from iv_pay_sel_one above; the layout
    // must match it exactly.
    target.IvPaySelTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two_sel, "field 'IvPaySelTwo'", ImageView.class);
    target.mRlLessPay = Utils.findRequiredViewAsType(source, R.id.rl_less_pay, "field 'mRlLessPay'", RelativeLayout.class);
    target.mIvGoToPoint = Utils.findRequiredViewAsType(source, R.id.iv_go_to_point, "field 'mIvGoToPoint'", ImageView.class);
    target.mIvIsUse = Utils.findRequiredViewAsType(source, R.id.iv_is_use, "field 'mIvIsUse'", ImageView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlClassTitle = Utils.findRequiredViewAsType(source, R.id.ll_class_title, "field 'mLlClassTitle'", LinearLayout.class);
    // The av_attention element must be an AttentionView or a subclass, or the typed lookup fails.
    target.avAttention = Utils.findRequiredViewAsType(source, R.id.av_attention, "field 'avAttention'", AttentionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target has been nulled.
    GoPayDetailClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    // After unbind, the activity's view fields are null, so code that runs later must not read
    // them.
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mAvHead = null;
    target.mTvPayClassId = null;
    target.mTvClassSeries = null;
    target.mLlClassSeries = null;
    target.mTvClassDescription = null;
    target.mTvMyPoint = null;
    target.mTvPointPay = null;
    target.mTvNameCn = null;
    target.mTvNameEn = null;
    target.mRlPayOne = null;
    target.mIvPayOne = null;
    target.mTvPayOne = null;
    target.IvPaySelOne = null;
    target.mViewPay = null;
    target.mRlPayTwo = null;
    target.mRlNomel = null;
    target.mIvPayTwo = null;
    target.mTvPayTwo = null;
    target.IvPaySelTwo = null;
    target.mRlLessPay = null;
    target.mIvGoToPoint = null;
    target.mIvIsUse = null;
    target.mTvTotalPrice = null;
    target.mTvPay = null;
    target.mLlClassTitle = null;
    target.avAttention = null;
  }
}
