/*
 * Binds the views of the user detail screen to fields of UserInfoDetailActivity, and sends clicks
 * on the avatar, each editable row and the account cancellation view to the activity's single
 * onViewClicked method. The constructor looks up every view by id under one source view and
 * assigns it to the activity. It also keeps each clickable view in a field of its own, so that
 * unbind can later detach that view's listener. unbind clears both the activity's fields and the
 * views held here, and it may run only once; a second call throws.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.AvatarView;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    public UserInfoDetailActivity target;
    /**
     * The clickable views are held here as well as on the activity, because the cancellation view
     * has no activity field and unbind needs a reference to every one of them to clear its
     * listener.
     */
    public View avatarView;
    public View proPLayout;
    public View fullNameLayout;
    public View nickNameLayout;
    public View genderLayout;
    public View teleLayout;
    public View emailLayout;
    public View wechatLayout;
    public View fbLayout;
    public View qqLayout;
    public View countryLayout;
    public View cancellationButton;

    @UiThread
    public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content once its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent or the view has another type. A layout edit that drops or retypes any of
        // these ids therefore fails at bind time, not later at first use.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        // The local variable is reused for each clickable view in turn, so each one must be saved
        // in its own field before the variable is reassigned. Otherwise unbind could not reach it.
        View view = Utils.findRequiredView(source, R.id.iv_userinfo_proP, "field 'mIvUserinfoProP' and method 'onViewClicked'");
        target.mIvUserinfoProP = Utils.castView(view, R.id.iv_userinfo_proP, "field 'mIvUserinfoProP'", AvatarView.class);
        avatarView = view;
        // Every listener forwards to the same handler, which has to tell the views apart by the
        // clicked view's id. The debouncing base class drops a second click that arrives before it
        // has reset, so doClick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar image and its enclosing row are both clickable, so a tap on either one
        // reaches onViewClicked, each with its own id.
        view = Utils.findRequiredView(source, R.id.rl_userinfo_proP, "field 'mRlUserinfoProP' and method 'onViewClicked'");
        target.mRlUserinfoProP = Utils.castView(view, R.id.rl_userinfo_proP, "field 'mRlUserinfoProP'", RelativeLayout.class);
        proPLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text and image views that display values get no listener; only the RelativeLayout
        // rows around them take clicks.
        target.mTvUserinfoFullName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_FullName, "field 'mTvUserinfoFullName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_FullName, "field 'mRlUserinfoFullName' and method 'onViewClicked'");
        target.mRlUserinfoFullName = Utils.castView(view, R.id.rl_userinfo_FullName, "field 'mRlUserinfoFullName'", RelativeLayout.class);
        fullNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_NickName, "field 'mTvUserinfoNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_NickName, "field 'mRlUserinfoNickName' and method 'onViewClicked'");
        target.mRlUserinfoNickName = Utils.castView(view, R.id.rl_userinfo_NickName, "field 'mRlUserinfoNickName'", RelativeLayout.class);
        nickNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvUserinfoGender = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_gender, "field 'mIvUserinfoGender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_gender, "field 'mRlUserinfoGender' and method 'onViewClicked'");
        target.mRlUserinfoGender = Utils.castView(view, R.id.rl_userinfo_gender, "field 'mRlUserinfoGender'", RelativeLayout.class);
        genderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoTele = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tele, "field 'mTvUserinfoTele'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_tele, "field 'mRlUserinfoTele' and method 'onViewClicked'");
        target.mRlUserinfoTele = Utils.castView(view, R.id.rl_userinfo_tele, "field 'mRlUserinfoTele'", RelativeLayout.class);
        teleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_email, "field 'mTvUserinfoEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_email, "field 'mRlUserinfoEmail' and method 'onViewClicked'");
        target.mRlUserinfoEmail = Utils.castView(view, R.id.rl_userinfo_email, "field 'mRlUserinfoEmail'", RelativeLayout.class);
        emailLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoSnsData1 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata1, "field 'mTvUserinfoSnsData1'", TextView.class);
        // The ids are numbered sns1 to sns3 while the fields carry other names. The pairing in
        // these three blocks is the only link between each id and its field.
        view = Utils.findRequiredView(source, R.id.rl_userinfo_sns1, "field 'mRlUserinfoWechat' and method 'onViewClicked'");
        target.mRlUserinfoWechat = Utils.castView(view, R.id.rl_userinfo_sns1, "field 'mRlUserinfoWechat'", RelativeLayout.class);
        wechatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoSnsData2 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata2, "field 'mTvUserinfoSnsData2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_sns2, "field 'mRlUserinfoFb' and method 'onViewClicked'");
        target.mRlUserinfoFb = Utils.castView(view, R.id.rl_userinfo_sns2, "field 'mRlUserinfoFb'", RelativeLayout.class);
        fbLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoSnsData3 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata3, "field 'mTvUserinfoSnsData3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_sns3, "field 'mRlUserinfoQq' and method 'onViewClicked'");
        target.mRlUserinfoQq = Utils.castView(view, R.id.rl_userinfo_sns3, "field 'mRlUserinfoQq'", RelativeLayout.class);
        qqLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserinfoCountry = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_country, "field 'mTvUserinfoCountry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_country, "field 'mRlUserinfoCountry' and method 'onViewClicked'");
        target.mRlUserinfoCountry = Utils.castView(view, R.id.rl_userinfo_country, "field 'mRlUserinfoCountry'", RelativeLayout.class);
        countryLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The created-date view and the three sns label views are display-only and are not kept
        // for unbinding.
        target.mTvUserinfoCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_createDate, "field 'mTvUserinfoCreateDate'", TextView.class);
        target.mTvUserinfoSns1 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns1, "field 'mTvUserinfoSns1'", TextView.class);
        target.mTvUserinfoSns2 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns2, "field 'mTvUserinfoSns2'", TextView.class);
        target.mTvUserinfoSns3 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns3, "field 'mTvUserinfoSns3'", TextView.class);
        // This view has no activity field, only a click binding, so cancellationButton is the only
        // reference through which its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_account_cancellation, "method 'onViewClicked'");
        cancellationButton = view;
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
        // The field is copied to a local and nulled before any clearing, so a second call stops at
        // the exception instead of working on views that are already cleared.
        UserInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets every activity field that the constructor set, so the activity no longer points
        // at the views after unbind. Any new binding needs a matching reset here.
        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mIvUserinfoProP = null;
        target.mRlUserinfoProP = null;
        target.mTvUserinfoFullName = null;
        target.mRlUserinfoFullName = null;
        target.mTvUserinfoNickName = null;
        target.mRlUserinfoNickName = null;
        target.mIvUserinfoGender = null;
        target.mRlUserinfoGender = null;
        target.mTvUserinfoTele = null;
        target.mRlUserinfoTele = null;
        target.mTvUserinfoEmail = null;
        target.mRlUserinfoEmail = null;
        target.mTvUserinfoSnsData1 = null;
        target.mRlUserinfoWechat = null;
        target.mTvUserinfoSnsData2 = null;
        target.mRlUserinfoFb = null;
        target.mTvUserinfoSnsData3 = null;
        target.mRlUserinfoQq = null;
        target.mTvUserinfoCountry = null;
        target.mRlUserinfoCountry = null;
        target.mTvUserinfoCreateDate = null;
        target.mTvUserinfoSns1 = null;
        target.mTvUserinfoSns2 = null;
        target.mTvUserinfoSns3 = null;

        // Removing each listener lets go of the anonymous listener, which captured the activity as
        // its target. The held view reference is then cleared.
        avatarView.setOnClickListener(null);
        avatarView = null;
        proPLayout.setOnClickListener(null);
        proPLayout = null;
        fullNameLayout.setOnClickListener(null);
        fullNameLayout = null;
        nickNameLayout.setOnClickListener(null);
        nickNameLayout = null;
        genderLayout.setOnClickListener(null);
        genderLayout = null;
        teleLayout.setOnClickListener(null);
        teleLayout = null;
        emailLayout.setOnClickListener(null);
        emailLayout = null;
        wechatLayout.setOnClickListener(null);
        wechatLayout = null;
        fbLayout.setOnClickListener(null);
        fbLayout = null;
        qqLayout.setOnClickListener(null);
        qqLayout = null;
        countryLayout.setOnClickListener(null);
        countryLayout = null;
        cancellationButton.setOnClickListener(null);
        cancellationButton = null;
    }
}
