/*
 * Binds the user-profile fragment's layout to its view fields and its click handling, and later
 * undoes that binding. The constructor looks up each required view in the given root by id and
 * stores it on the fragment. For the eleven tappable views it also keeps the view in a field of
 * this object and attaches a debouncing listener that passes the tapped view to the fragment's
 * onViewClicked. unbind may run only once after construction: it clears the fragment's view
 * fields, detaches every listener kept here and drops those references.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.AvatarView;

/**
 * Implements the Butterknife Unbinder contract, so the owner can release every binding with a
 * single unbind call.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Target of the bindings, set in the constructor and nulled by unbind, which treats a null
     * value as proof that it has already run.
     */
    public UserInfoFragment fragment;
    /**
     * Tappable views are kept here as well as on the fragment because unbind nulls the fragment's
     * fields before it removes the listeners. The sign-out view has no fragment field, so its
     * field here is the only reference to it.
     */
    public View editInfoView;
    public View liveView;
    public View followingView;
    public View fansView;
    public View courseView;
    public View orderView;
    public View diamondsView;
    public View settingView;
    public View qskyAboutView;
    public View audioView;
    public View signOutView;

    /**
     * Must run on the UI thread, and source must be a root whose subtree holds every id used
     * below. A missing id, or a view of the wrong class, makes the lookup throw with the field or
     * method named in the description string, so a mismatched layout fails here instead of later
     * with a null field.
     */
    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment fragment, View source) {
        this.fragment = fragment;
        // Required fields
        fragment.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        fragment.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        fragment.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AvatarView.class);
        fragment.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        fragment.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        fragment.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        // One scratch variable is reused for each tappable view. The view is looked up untyped
        // first, so the same instance can be cast for the fragment field, stored for unbind and
        // given the listener.
        View temp;
        temp = Utils.findRequiredView(source, R.id.iv_edit_info, "field 'mIvEditInfo' and method 'onViewClicked'");
        fragment.mIvEditInfo = Utils.castView(temp, R.id.iv_edit_info, "field 'mIvEditInfo'", ImageView.class);
        editInfoView = temp;
        // Every listener passes the tapped view itself, so onViewClicked has to tell the targets
        // apart from that view, for example by its id. The debouncing base class drops taps that
        // arrive in quick succession after one it has just dispatched.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        fragment.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        fragment.mTvInfoULiveNum = Utils.findRequiredViewAsType(source, R.id.tv_info_u_live_num, "field 'mTvInfoULiveNum'", TextView.class);
        temp = Utils.findRequiredView(source, R.id.ll_live, "field 'mLlLive' and method 'onViewClicked'");
        fragment.mLlLive = Utils.castView(temp, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
        liveView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        fragment.mTvInfoUFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_info_u_follow_num, "field 'mTvInfoUFollowNum'", TextView.class);
        temp = Utils.findRequiredView(source, R.id.ll_following, "field 'mLlFollowing' and method 'onViewClicked'");
        fragment.mLlFollowing = Utils.castView(temp, R.id.ll_following, "field 'mLlFollowing'", LinearLayout.class);
        followingView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        fragment.mTvInfoUFansNum = Utils.findRequiredViewAsType(source, R.id.tv_info_u_fans_num, "field 'mTvInfoUFansNum'", TextView.class);
        temp = Utils.findRequiredView(source, R.id.ll_fans, "field 'mLlFans' and method 'onViewClicked'");
        fragment.mLlFans = Utils.castView(temp, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
        fansView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // The user container is bound only as a typed field with no listener, so unbind needs no
        // separate reference to it.
        fragment.mLlUserContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_container, "field 'mLlUserContainer'", RelativeLayout.class);
        temp = Utils.findRequiredView(source, R.id.ll_cource, "field 'mLlCource' and method 'onViewClicked'");
        fragment.mLlCource = Utils.castView(temp, R.id.ll_cource, "field 'mLlCource'", RelativeLayout.class);
        courseView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        temp = Utils.findRequiredView(source, R.id.ll_order, "field 'mLlOrder' and method 'onViewClicked'");
        fragment.mLlOrder = Utils.castView(temp, R.id.ll_order, "field 'mLlOrder'", RelativeLayout.class);
        orderView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        temp = Utils.findRequiredView(source, R.id.ll_diamonds, "field 'mLlDiamonds' and method 'onViewClicked'");
        fragment.mLlDiamonds = Utils.castView(temp, R.id.ll_diamonds, "field 'mLlDiamonds'", RelativeLayout.class);
        diamondsView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        temp = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
        fragment.mLlSetting = Utils.castView(temp, R.id.ll_setting, "field 'mLlSetting'", RelativeLayout.class);
        settingView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // Bound as a field only; unlike the rows around it, it gets no click listener.
        fragment.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", LinearLayout.class);
        temp = Utils.findRequiredView(source, R.id.aboout_qsky, "field 'mAbooutQsky' and method 'onViewClicked'");
        fragment.mAbooutQsky = Utils.castView(temp, R.id.aboout_qsky, "field 'mAbooutQsky'", ImageView.class);
        qskyAboutView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        temp = Utils.findRequiredView(source, R.id.ll_audio, "field 'mLlAudio' and method 'onViewClicked'");
        fragment.mLlAudio = Utils.castView(temp, R.id.ll_audio, "field 'mLlAudio'", RelativeLayout.class);
        audioView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        fragment.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        // The sign-out view is bound for its click only. The description names just the method,
        // nothing is stored on the fragment, and signOutView is the only handle unbind has for
        // detaching its listener.
        temp = Utils.findRequiredView(source, R.id.ll_signout, "method 'onViewClicked'");
        signOutView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
    }

    /**
     * Subclasses that override this must call this version, as the annotation marks. A second call
     * finds the target already null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field work, so any later call sees the bindings as
        // released.
        fragment = null;

        // Nulling the fragment's fields lets its views be collected once the hierarchy is gone,
        // and any use of a view after unbind surfaces as a null reference.
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mIvLevel = null;
        target.mIvEditInfo = null;
        target.mTvId = null;
        target.mTvInfoULiveNum = null;
        target.mLlLive = null;
        target.mTvInfoUFollowNum = null;
        target.mLlFollowing = null;
        target.mTvInfoUFansNum = null;
        target.mLlFans = null;
        target.mLlUserContainer = null;
        target.mLlCource = null;
        target.mLlOrder = null;
        target.mLlDiamonds = null;
        target.mLlSetting = null;
        target.mRootview = null;
        target.mAbooutQsky = null;
        target.mLlAudio = null;
        target.mTvSetting = null;

        // Listeners are detached through the views kept in this object, because the fragment's
        // fields are already null at this point. Each anonymous listener captures the fragment, so
        // a listener left attached would keep the fragment reachable from its view.
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        followingView.setOnClickListener(null);
        followingView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        courseView.setOnClickListener(null);
        courseView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        diamondsView.setOnClickListener(null);
        diamondsView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        qskyAboutView.setOnClickListener(null);
        qskyAboutView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
