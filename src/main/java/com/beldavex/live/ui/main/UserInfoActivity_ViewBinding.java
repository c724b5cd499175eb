/*
 * Wires the views of a UserInfoActivity to its fields and click handler with ButterKnife's
 * helpers, and undoes that wiring in unbind. The constructor finds each id inside a source view
 * and casts it to the field's type. For clickable ids it attaches a debouncing listener that
 * forwards the click to the activity's single onViewClicked(View), which must tell the views apart
 * by id. Each clickable view is also kept in a field of this class, so unbind can detach its
 * listener. unbind clears everything once; a second call throws.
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
 * Holds the bound activity until unbind runs; a null target marks a binding that has already been
 * cleared.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity target;

    /**
     * Views that got click listeners are kept here rather than read back from the activity,
     * because several of them (study card, sign out, user back, school class, account security)
     * have no activity field at all.
     */
    public View viewEditInfo;

    public View viewMyLive;

    public View viewFollowing;

    public View viewFans;

    public View viewSchoolClass;

    public View viewDiamonds;

    public View viewCourse;

    public View viewSetting;

    public View viewAbout;

    public View viewOpenCourse;

    public View viewStudyCard;

    public View viewOrder;

    public View viewAttention;

    public View viewAudio;

    public View viewUserBack;

    public View viewSignout;

    public View viewAccountSecurity;

    /**
     * Convenience constructor that searches the whole window's decor view, so ids anywhere in the
     * activity's layout, including the toolbar, are found. The content must already be set, or the
     * required lookups fail.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        // Each lookup below throws IllegalStateException when the id is missing or the view has
        // another type. The quoted string names the field or method, so the message points at the
        // binding that failed.
        this.target = target;

        // Reused for each clickable view: it holds the raw View so the same object can be cast to
        // the field, saved for unbind and given a listener.
        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AvatarView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        // A raw lookup plus castView is used here instead of findRequiredViewAsType because this
        // view also needs a listener. Its description names both the field and the method, for
        // error messages.
        view = Utils.findRequiredView(source, R.id.iv_edit_info, "field 'mIvEditInfo' and method 'onViewClicked'");
        target.mIvEditInfo = Utils.castView(view, R.id.iv_edit_info, "field 'mIvEditInfo'", ImageView.class);
        viewEditInfo = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been re-enabled on the main thread, then calls doClick. Every listener here forwards to
        // the same activity method with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvInfoUFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_info_u_follow_num, "field 'mTvInfoUFollowNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_following, "field 'mLlFollowing' and method 'onViewClicked'");
        target.mLlFollowing = Utils.castView(view, R.id.ll_following, "field 'mLlFollowing'", LinearLayout.class);
        viewFollowing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvInfoUFansNum = Utils.findRequiredViewAsType(source, R.id.tv_info_u_fans_num, "field 'mTvInfoUFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'mLlFans' and method 'onViewClicked'");
        target.mLlFans = Utils.castView(view, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
        viewFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlUserContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_container, "field 'mLlUserContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_cource, "field 'mLlCourse' and method 'onViewClicked'");
        target.mLlCourse = Utils.castView(view, R.id.ll_cource, "field 'mLlCourse'", RelativeLayout.class);
        viewCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_open_class, "field 'myOpenCourse' and method 'onViewClicked'");
        target.myOpenCourse = Utils.castView(view, R.id.rl_my_open_class, "field 'myOpenCourse'", RelativeLayout.class);
        viewOpenCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "field 'mLlOrder' and method 'onViewClicked'");
        target.mLlOrder = Utils.castView(view, R.id.ll_order, "field 'mLlOrder'", RelativeLayout.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diamonds, "field 'mLlDiamonds' and method 'onViewClicked'");
        target.mLlDiamonds = Utils.castView(view, R.id.ll_diamonds, "field 'mLlDiamonds'", RelativeLayout.class);
        viewDiamonds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
        target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", RelativeLayout.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", LinearLayout.class);
        // The element with id aboout_qsky must be an ImageView or a subclass, otherwise castView
        // throws.
        view = Utils.findRequiredView(source, R.id.aboout_qsky, "field 'mAbooutQsky' and method 'onViewClicked'");
        target.mAbooutQsky = Utils.castView(view, R.id.aboout_qsky, "field 'mAbooutQsky'", ImageView.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_audio, "field 'mLlAudio' and method 'onViewClicked'");
        target.mLlAudio = Utils.castView(view, R.id.ll_audio, "field 'mLlAudio'", RelativeLayout.class);
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        target.mTeacherLayout = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'mTeacherLayout'", LinearLayout.class);
        // rl_my_live is stored in mVideo. The field name does not follow the id, so the activity's
        // click handler has to test R.id.rl_my_live.
        view = Utils.findRequiredView(source, R.id.rl_my_live, "field 'mVideo' and method 'onViewClicked'");
        target.mVideo = Utils.castView(view, R.id.rl_my_live, "field 'mVideo'", RelativeLayout.class);
        viewMyLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attention, "field 'mRlMyAttention' and method 'onViewClicked'");
        target.mRlMyAttention = Utils.castView(view, R.id.rl_attention, "field 'mRlMyAttention'", RelativeLayout.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the ids bind only a click handler and no activity field, so the fields of
        // this class are the only references kept to these views.
        view = Utils.findRequiredView(source, R.id.ll_study_card, "method 'onViewClicked'");
        viewStudyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signout, "method 'onViewClicked'");
        viewSignout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_back, "method 'onViewClicked'");
        viewUserBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_school_class, "method 'onViewClicked'");
        viewSchoolClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        viewAccountSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every activity view field and detaches every listener set in the constructor, so the
     * views no longer reach the activity through their listeners. CallSuper makes any overriding
     * subclass call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be nulled before the fields are cleared, so a second
        // call sees null and throws instead of touching released views.
        UserInfoActivity target = this.target;
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mIvLevel = null;
        target.mIvEditInfo = null;
        target.mTvId = null;
        target.mTvInfoUFollowNum = null;
        target.mLlFollowing = null;
        target.mTvInfoUFansNum = null;
        target.mLlFans = null;
        target.mLlUserContainer = null;
        target.mLlCourse = null;
        target.myOpenCourse = null;
        target.mLlOrder = null;
        target.mLlDiamonds = null;
        target.mLlSetting = null;
        target.mRootview = null;
        target.mAbooutQsky = null;
        target.mLlAudio = null;
        target.mTvSetting = null;
        target.mTeacherLayout = null;
        target.mVideo = null;
        target.mRlMyAttention = null;

        // Listeners are removed before the references are dropped. These fields are never null
        // here, because a binding object exists only if its constructor assigned all of them.
        viewEditInfo.setOnClickListener(null);
        viewEditInfo = null;
        viewFollowing.setOnClickListener(null);
        viewFollowing = null;
        viewFans.setOnClickListener(null);
        viewFans = null;
        viewCourse.setOnClickListener(null);
        viewCourse = null;
        viewOpenCourse.setOnClickListener(null);
        viewOpenCourse = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewDiamonds.setOnClickListener(null);
        viewDiamonds = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewMyLive.setOnClickListener(null);
        viewMyLive = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewStudyCard.setOnClickListener(null);
        viewStudyCard = null;
        viewSignout.setOnClickListener(null);
        viewSignout = null;
        viewUserBack.setOnClickListener(null);
        viewUserBack = null;
        viewSchoolClass.setOnClickListener(null);
        viewSchoolClass = null;
        viewAccountSecurity.setOnClickListener(null);
        viewAccountSecurity = null;
    }
}
