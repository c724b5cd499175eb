/*
 * Binds views from the home page layout to fields of a HomePageActivity and sends clicks on ten of
 * those views to the activity's single onClick method. The two-argument constructor looks up each
 * view by resource id under a source view, casts it where a typed field needs it, and stores it on
 * the target. It also keeps its own reference to each clickable view so that unbind can later
 * detach the listeners. The expected order is to construct once on the UI thread, then call unbind
 * once; after that the target's bound fields are null and a second unbind throws.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.BlackTextView;

public class HomePageActivity_ViewBinding implements Unbinder {
    /**
     * The activity that owns the bound fields; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public HomePageActivity target;
    /**
     * Each clickable view is held here only so unbind can clear its listener; some of them, such
     * as the menu rows and the back arrow, have no field on the target at all.
     */
    public View backView;
    public View followNumView;
    public View fansNumView;
    public View pageIndexBtn;
    public View pageVideoBtn;
    public View liveStatusView;
    public View blackMenuView;
    public View privateChatMenuView;
    public View followMenuView;
    public View liveStatusTextView;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity homePageActivity) {
        // The window's decor view is used as the search root, so any id in the activity's window
        // can be found.
        this(homePageActivity, homePageActivity
.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same reference can be stored, cast and given a
        // listener.
        View view;
                // With ButterKnife's Utils, a missing id throws an IllegalStateException whose
                // message includes the quoted description, so the layout must contain every id
                // listed here.
                target.mUNice = Utils.findRequiredViewAsType(source, R.id.tv_home_page_uname,  "field 'mUNice'",  BlackTextView.class);
        target.mUSex = Utils.findRequiredViewAsType(source, R.id.iv_home_page_sex,  "field 'mUSex'",  ImageView.class);
        target.mULevel = Utils.findRequiredViewAsType(source, R.id.iv_home_page_level,  "field 'mULevel'",  ImageView.class);
        target.mUHead = Utils.findRequiredViewAsType(source, R.id.av_home_page_uhead,  "field 'mUHead'",  AvatarView.class);
        // The plain lookup is followed by castView, rather than findRequiredViewAsType, because
        // the uncast view is also needed as the listener host; the description names both the
        // field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_home_page_follow,  "field 'mUFollowNum' and method 'onClick'");
        target.mUFollowNum = Utils.castView(view, R.id.tv_home_page_follow, "field 'mUFollowNum'", BlackTextView.class);
        followNumView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's re-enable has run on the main thread, so two very fast taps reach onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            // Every listener in this constructor forwards to this same method, so onClick has to
            // tell the views apart by their id.
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_fans,  "field 'mUFansNum' and method 'onClick'");
        target.mUFansNum = Utils.castView(view, R.id.tv_home_page_fans, "field 'mUFansNum'", BlackTextView.class);
        fansNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        target.mUSign = Utils.findRequiredViewAsType(source, R.id.tv_home_page_sign,  "field 'mUSign'",  BlackTextView.class);
        target.mUSign2 = Utils.findRequiredViewAsType(source, R.id.tv_home_page_sign2,  "field 'mUSign2'",  BlackTextView.class);
        target.mUNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_num,  "field 'mUNum'",  BlackTextView.class);
        target.mDefaultVideoBg = Utils.findRequiredViewAsType(source, R.id.ll_default_video,  "field 'mDefaultVideoBg'",  LinearLayout.class);
        target.mHomeIndexPage = Utils.findRequiredViewAsType(source, R.id.ll_home_page_index,  "field 'mHomeIndexPage'",  LinearLayout.class);
        target.mHomeVideoPage = Utils.findRequiredViewAsType(source, R.id.ll_home_page_video,  "field 'mHomeVideoPage'",  LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_page_index_btn,  "field 'mPageIndexBtn' and method 'onClick'");
        target.mPageIndexBtn = Utils.castView(view, R.id.tv_home_page_index_btn, "field 'mPageIndexBtn'", BlackTextView.class);
        pageIndexBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_page_video_btn,  "field 'mPageVideoBtn' and method 'onClick'");
        target.mPageVideoBtn = Utils.castView(view, R.id.tv_home_page_video_btn, "field 'mPageVideoBtn'", BlackTextView.class);
        pageVideoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        target.mFollowState = Utils.findRequiredViewAsType(source, R.id.tv_home_page_menu_follow,  "field 'mFollowState'",  BlackTextView.class);
        target.mTvBlackState = Utils.findRequiredViewAsType(source, R.id.tv_home_page_black_state,  "field 'mTvBlackState'",  BlackTextView.class);
        target.mLLBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_home_page_bottom_menu,  "field 'mLLBottomMenu'",  LinearLayout.class);
        target.mLiveRecordList = Utils.findRequiredViewAsType(source, R.id.lv_live_record,  "field 'mLiveRecordList'",  ListView.class);
        // The two divider views are stored as plain View with no cast.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_1,  "field 'mViewLine1'");
        target.mViewLine2 = Utils.findRequiredView(source, R.id.view_2,  "field 'mViewLine2'");
        // The layout is cast to RelativeLayout, so a change of its type in the layout XML would
        // fail here at bind time.
        view = Utils.findRequiredView(source, R.id.rl_live_status,  "field 'mRlLiveStatusView' and method 'onClick'");
        target.mRlLiveStatusView = Utils.castView(view, R.id.rl_live_status, "field 'mRlLiveStatusView'", RelativeLayout.class);
        liveStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        // This menu row is wired only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_home_page_menu_lahei,  "method 'onClick'");
        blackMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_page_menu_privatechat,  "method 'onClick'");
        privateChatMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_page_menu_follow,  "method 'onClick'");
        followMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_page_back,  "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        // The live status text gets its own listener, separate from the rl_live_status layout, and
        // both call the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_live_status,  "method 'onClick'");
        liveStatusTextView = view;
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
        // The target is copied locally and the field is nulled before any clearing, so a second
        // call fails at the null check instead of clearing twice.
        HomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity must not read any of these fields, because each one is
        // null.
        target.mUNice = null;
        target.mUSex = null;
        target.mULevel = null;
        target.mUHead = null;
        target.mUFollowNum = null;
        target.mUFansNum = null;
        target.mUSign = null;
        target.mUSign2 = null;
        target.mUNum = null;
        target.mDefaultVideoBg = null;
        target.mHomeIndexPage = null;
        target.mHomeVideoPage = null;
        target.mPageIndexBtn = null;
        target.mPageVideoBtn = null;
        target.mFollowState = null;
        target.mTvBlackState = null;
        target.mLLBottomMenu = null;
        target.mLiveRecordList = null;
        target.mViewLine1 = null;
        target.mViewLine2 = null;
        target.mRlLiveStatusView = null;

        // Removing each listener drops the anonymous listener that holds the activity, and then
        // the view reference held here is released too.
        followNumView.setOnClickListener(null);
        followNumView = null;
        fansNumView.setOnClickListener(null);
        fansNumView = null;
        pageIndexBtn.setOnClickListener(null);
        pageIndexBtn = null;
        pageVideoBtn.setOnClickListener(null);
        pageVideoBtn = null;
        liveStatusView.setOnClickListener(null);
        liveStatusView = null;
        blackMenuView.setOnClickListener(null);
        blackMenuView = null;
        privateChatMenuView.setOnClickListener(null);
        privateChatMenuView = null;
        followMenuView.setOnClickListener(null);
        followMenuView = null;
        backView.setOnClickListener(null);
        backView = null;
        liveStatusTextView.setOnClickListener(null);
        liveStatusTextView = null;
    }
}
