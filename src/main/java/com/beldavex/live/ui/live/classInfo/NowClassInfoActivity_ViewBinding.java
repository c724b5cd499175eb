/*
 * Binds the widgets of a class-details screen to fields of a NowClassInfoActivity and routes taps
 * on nine of those widgets to its single onViewClicked method. The constructor looks up each view
 * by resource id under a root view, writes it into the activity's fields, and for clickable views
 * stores the view locally and attaches a debounced listener. unbind later reverses this: it nulls
 * the activity's view fields, then detaches and releases each stored clickable view. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.beldavex.live.ui.live.classInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LoadUrlImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NowClassInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; once null, it marks the bindings as cleared so a
     * second unbind fails.
     */
    public NowClassInfoActivity target;

    /**
     * Each clickable view is kept here, not only on the activity, because unbind must reach it to
     * remove its listener, and four of them have no field on the activity at all.
     */
    public View leftIconView;
    public View outIconView;
    public View outTextView;
    public View leftTextView;
    public View goPayView;
    public View teacherItemView;
    public View classItemView;
    public View tabItemView;
    public View classInfoView;

    @UiThread
    public NowClassInfoActivity_ViewBinding(NowClassInfoActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NowClassInfoActivity_ViewBinding(final NowClassInfoActivity target, View source) {
        this.target = target;

        // Reused for every clickable lookup; its value is copied into the matching field before
        // the next lookup overwrites it.
        View view;
        // Butter Knife's findRequiredView throws when the id is absent under the root. The
        // description string only names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_now_class_left, "field 'mIvNowClassLeft' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView and reports the same field
        // name if it is not.
        target.mIvNowClassLeft = Utils.castView(view, R.id.iv_now_class_left, "field 'mIvNowClassLeft'", ImageView.class);
        leftIconView = view;
        // Every listener forwards to the same onViewClicked, so that method receives the tapped
        // view and must tell the sources apart itself. The debouncing base class drops further
        // taps that arrive before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that only need a field and no click handler are looked up and cast in one call.
        target.mTvNowClassName = Utils.findRequiredViewAsType(source, R.id.tv_now_class_name, "field 'mTvNowClassName'", TextView.class);
        target.mTvNowTpiCn = Utils.findRequiredViewAsType(source, R.id.tv_now_tpi_cn, "field 'mTvNowTpiCn'", TextView.class);
        target.mTvNowTpiEn = Utils.findRequiredViewAsType(source, R.id.tv_now_tpi_en, "field 'mTvNowTpiEn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_now_class_out, "field 'mIvNowClassOut' and method 'onViewClicked'");
        target.mIvNowClassOut = Utils.castView(view, R.id.iv_now_class_out, "field 'mIvNowClassOut'", ImageView.class);
        outIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_class_out, "field 'mTvNowClassOut' and method 'onViewClicked'");
        target.mTvNowClassOut = Utils.castView(view, R.id.tv_now_class_out, "field 'mTvNowClassOut'", TextView.class);
        outTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The image field is typed as the app's LoadUrlImageView, so the cast fails if the layout
        // declares a different widget under this id.
        target.mIvNowClassImg = Utils.findRequiredViewAsType(source, R.id.iv_now_class_img, "field 'mIvNowClassImg'", LoadUrlImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_now_class_left, "field 'mTvNowClassLeft' and method 'onViewClicked'");
        target.mTvNowClassLeft = Utils.castView(view, R.id.tv_now_class_left, "field 'mTvNowClassLeft'", TextView.class);
        leftTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvNowClassCn = Utils.findRequiredViewAsType(source, R.id.tv_now_class_cn, "field 'mTvNowClassCn'", TextView.class);
        target.mTvNowClassEn = Utils.findRequiredViewAsType(source, R.id.tv_now_class_en, "field 'mTvNowClassEn'", TextView.class);
        target.mTvClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_class_money, "field 'mTvClassMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_now_go_pay, "field 'mBtNowGoPay' and method 'onViewClicked'");
        target.mBtNowGoPay = Utils.castView(view, R.id.tv_now_go_pay, "field 'mBtNowGoPay'", TextView.class);
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRvClassInfo = Utils.findRequiredViewAsType(source, R.id.rv_class_info, "field 'mRvClassInfo'", RecyclerView.class);
        target.mRlClassInfoList = Utils.findRequiredViewAsType(source, R.id.rl_class_info_list, "field 'mRlClassInfoList'", RelativeLayout.class);
        // This view and the next three get only a click handler, no field on the activity, so the
        // local field is the only reference that unbind can use.
        view = Utils.findRequiredView(source, R.id.rl_teacher_item, "method 'onViewClicked'");
        teacherItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_class_item, "method 'onViewClicked'");
        classItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tab_item, "method 'onViewClicked'");
        tabItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_class_info, "method 'onViewClicked'");
        classInfoView = view;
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
        NowClassInfoActivity target = this.target;
        // Reading and checking before clearing makes a repeated unbind throw instead of failing
        // later with a NullPointerException on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to its views lets them be released with the layout.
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

        // Each anonymous listener captures the activity, so the listener is removed before the
        // reference is dropped; otherwise a view that lives on would keep the activity reachable.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        outIconView.setOnClickListener(null);
        outIconView = null;
        outTextView.setOnClickListener(null);
        outTextView = null;
        leftTextView.setOnClickListener(null);
        leftTextView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
        teacherItemView.setOnClickListener(null);
        teacherItemView = null;
        classItemView.setOnClickListener(null);
        classItemView = null;
        tabItemView.setOnClickListener(null);
        tabItemView = null;
        classInfoView.setOnClickListener(null);
        classInfoView = null;
    }
}
