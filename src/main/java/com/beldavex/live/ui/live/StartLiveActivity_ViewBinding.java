/*
 * Binds the views of StartLiveActivity's layout to the activity's fields with ButterKnife's Utils
 * helpers, and attaches click listeners that all forward to the activity's single onClick(View)
 * method. The constructor first lets ShowLiveActivityBase_ViewBinding bind what it owns. It then
 * looks up each id in the source view tree and casts the view to the declared widget type. For
 * each clickable id it also keeps the view in one of this class's own fields. unbind reverses the
 * work in the opposite layering: it nulls the activity's fields, removes each stored listener, and
 * only then hands over to the superclass. A binding instance may be unbound at most once, and both
 * the constructor and unbind are meant for the UI thread.
 */
package com.beldavex.live.ui.live;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ichinese.live.R;
import com.lht.paintview.PaintView;
import com.beldavex.live.base.ShowLiveActivityBase_ViewBinding;
import com.beldavex.live.ui.follow.FollowBackgroundUI;
import com.beldavex.live.ui.follow.FollowView;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.ShareLayout;
import com.xw.repo.BubbleSeekBar;

import androidx.annotation.UiThread;

import online.osslab.CircleProgressBar;

/**
 * Extends the base binding so that the superclass binds its own views before anything here and
 * releases them after everything here. This class handles only the views and listeners that
 * StartLiveActivity adds on top.
 */
public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind treats a
     * null value as proof that the bindings were already cleared.
     */
    public StartLiveActivity target;

    /**
     * Each view* field holds a view that received a click listener in the constructor, so that
     * unbind can remove the listener and drop the reference. Views that are only read into
     * activity fields have no entry here.
     */
    public View viewCameraPreview;
    public View viewLiveRoomInfo;
    public View viewStartliveSwitch;
    public View viewStartliveJump;
    public View viewTopicTitle;
    public View viewLiveChat;
    public View viewLiveMeiyan;
    public View viewLiveClear;
    public View viewLiveSwitchCamera;
    public View viewLiveCameraControl;
    public View viewLiveMusic;
    public View viewClose;
    public View viewLiveEmceeHeadHide;
    public View viewClickReturn;
    public View viewSyncLock;
    public View viewSyncRefresh;
    public View viewSyncOut;
    public View viewStartliveLock;
    public View viewStartliveEndSync;
    public View viewLiveMStop;
    public View viewLiveMPlay;
    public View viewOverTimeCacel;
    public View viewLiveOpenLookClass;
    public View viewOpenLiveHide;
    public View viewOpenLiveSeeStu;
    public View viewOpenLive;
    public View viewCloseTeacherOpen;
    public View viewCloseTeacherOpenCv;
    public View viewMainClose;
    public View viewSaveIdentify;
    public View viewNoSaveIdentify;
    /**
     * The last three entries belong to views that are bound only for their click listener and have
     * no matching activity field. These fields are the only references the binding keeps to them.
     */
    public View viewLiveEmceeHead;
    public View viewReturnLive;
    public View viewLiveRtc;

    /**
     * Convenience constructor for an activity. It searches the window's decor view, so the layout
     * ids can only be found after the content view has been set. If it is called earlier, the
     * first required lookup throws.
     */
    @UiThread
    public StartLiveActivity_ViewBinding(StartLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor. source may be any view whose subtree contains every id used below, which
     * allows binding against a view other than the decor view. The UiThread annotation marks it
     * for the main thread, since it reads and changes views.
     */
    @UiThread
    public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
        // The superclass binds first. If one of its lookups throws, the exception leaves this
        // constructor before any field here is assigned.
        super(target, source);

        // Stored before any lookup. If a later lookup throws, construction fails and the
        // half-built binding is never handed to a caller, so unbind never sees it.
        this.target = target;

        // Reused scratch reference. Each clickable block assigns it, copies it into the activity
        // field when there is one and into a view* field, then attaches the listener.
        View view;
        // findRequiredView throws IllegalStateException when source has no view with this id, and
        // the quoted description goes into that message. castView then checks the view is a
        // GLSurfaceView and throws the same kind of exception when it is not.
        view = Utils.findRequiredView(source, R.id.camera_preview, "field 'mCameraPreview' and method 'onClick'");
        target.mCameraPreview = Utils.castView(view, R.id.camera_preview, "field 'mCameraPreview'", GLSurfaceView.class);
        viewCameraPreview = view;
        // ButterKnife's DebouncingOnClickListener runs doClick only while a flag shared by all
        // such listeners is set. It clears the flag and posts a re-enable to the view's
        // main-thread queue, so any second tap on any debounced view before that post runs is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClick(View). The activity
                // therefore has to tell the clicks apart by the view it is passed, for example by
                // its id.
                target.onClick(v);
            }
        });
        // A read-only binding. findRequiredViewAsType combines the lookup and the type check, and
        // no listener is attached, so nothing for this id is kept in a view* field.
        target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
        // The room-info row is a LinearLayout that is both stored on the activity and made
        // clickable. The cast checks only the class, so changing the XML element type means
        // changing the field type and this class argument together.
        view = Utils.findRequiredView(source, R.id.ll_live_room_info, "field 'mLlLiveRoomInfo' and method 'onClick'");
        target.mLlLiveRoomInfo = Utils.castView(view, R.id.ll_live_room_info, "field 'mLlLiveRoomInfo'", LinearLayout.class);
        viewLiveRoomInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The top menu container and the course title are bound without listeners. Their content
        // and visibility are left to the activity.
        target.mLlTopMenu = Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'mLlTopMenu'", LinearLayout.class);
        target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
        // If this id is removed from or renamed in the layout without updating this line,
        // construction throws instead of leaving mIvStartliveSwitch null.
        view = Utils.findRequiredView(source, R.id.iv_startlive_switch, "field 'mIvStartliveSwitch' and method 'onClick'");
        target.mIvStartliveSwitch = Utils.castView(view, R.id.iv_startlive_switch, "field 'mIvStartliveSwitch'", ImageView.class);
        viewStartliveSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The jump icon follows the same lookup, cast, remember and listen sequence. It is told
        // apart from the switch icon only by the id onClick receives.
        view = Utils.findRequiredView(source, R.id.iv_startlive_jump, "field 'mIvStartliveJump' and method 'onClick'");
        target.mIvStartliveJump = Utils.castView(view, R.id.iv_startlive_jump, "field 'mIvStartliveJump'", ImageView.class);
        viewStartliveJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A TextView receives a click listener here. View.setOnClickListener makes a view
        // clickable if it was not already, so no clickable attribute is needed in the layout.
        view = Utils.findRequiredView(source, R.id.tv_topic_title, "field 'mTvTopicTitle' and method 'onClick'");
        target.mTvTopicTitle = Utils.castView(view, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        viewTopicTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here up to the chat icon, views are bound without listeners. The activity reads and
        // updates them, and a missing id among them still aborts the whole binding.
        target.mLlMeiyan = Utils.findRequiredViewAsType(source, R.id.ll_meiyan, "field 'mLlMeiyan'", LinearLayout.class);
        target.mGrindText = Utils.findRequiredViewAsType(source, R.id.grind_text, "field 'mGrindText'", TextView.class);
        target.mWhitenText = Utils.findRequiredViewAsType(source, R.id.whiten_text, "field 'mWhitenText'", TextView.class);
        target.mRuddyText = Utils.findRequiredViewAsType(source, R.id.ruddy_text, "field 'mRuddyText'", TextView.class);
        // Cast to RecyclerView only. No adapter or layout manager is set in this class, so the
        // list stays empty until the activity supplies them.
        target.mLvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'mLvLiveRoom'", RecyclerView.class);
        target.mLlShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'mLlShowGiftAnimator'", LinearLayout.class);
        // The chat icon and the icons after it are separate views, each with its own debounced
        // listener. Because of the shared flag, though, a quick tap on one can swallow a tap on
        // another.
        view = Utils.findRequiredView(source, R.id.iv_live_chat, "field 'mIvLiveChat' and method 'onClick'");
        target.mIvLiveChat = Utils.castView(view, R.id.iv_live_chat, "field 'mIvLiveChat'", ImageView.class);
        viewLiveChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_meiyan, "field 'mIvLiveMeiyan' and method 'onClick'");
        target.mIvLiveMeiyan = Utils.castView(view, R.id.iv_live_meiyan, "field 'mIvLiveMeiyan'", ImageView.class);
        viewLiveMeiyan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The clear icon is bound like its neighbours. What clearing does is decided in the
        // activity's onClick, not here.
        view = Utils.findRequiredView(source, R.id.iv_live_clear, "field 'mIvLiveClear' and method 'onClick'");
        target.mIvLiveClear = Utils.castView(view, R.id.iv_live_clear, "field 'mIvLiveClear'", ImageView.class);
        viewLiveClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity field is named mIvLiveCamera while the id is iv_live_switch_camera and the
        // listener field is viewLiveSwitchCamera. Only this code links the three names, so
        // renaming one means checking the others.
        view = Utils.findRequiredView(source, R.id.iv_live_switch_camera, "field 'mIvLiveCamera' and method 'onClick'");
        target.mIvLiveCamera = Utils.castView(view, R.id.iv_live_switch_camera, "field 'mIvLiveCamera'", ImageView.class);
        viewLiveSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The camera-control icon shares onClick with the switch-camera icon above. The two ids
        // must stay distinct for the activity to tell them apart.
        view = Utils.findRequiredView(source, R.id.iv_live_camera_control, "field 'mIvLiveCameraControl' and method 'onClick'");
        target.mIvLiveCameraControl = Utils.castView(view, R.id.iv_live_camera_control, "field 'mIvLiveCameraControl'", ImageView.class);
        viewLiveCameraControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The music icon is remembered in viewLiveMusic so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_live_music, "field 'mIvLiveMusic' and method 'onClick'");
        target.mIvLiveMusic = Utils.castView(view, R.id.iv_live_music, "field 'mIvLiveMusic'", ImageView.class);
        viewLiveMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mLlBottomMenu is declared as a RelativeLayout despite its ll_ prefix. The cast follows
        // the actual layout class, not the name.
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", RelativeLayout.class);
        // iv_close and iv_main_close, further down, are different ids with different listener
        // fields. Both end up in the same onClick.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cast to the project's AvatarView rather than ImageView, so the XML element for this id
        // must be an AvatarView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.iv_live_emcee_head_hide, "field 'mIvLiveEmceeHeadHide' and method 'onClick'");
        target.mIvLiveEmceeHeadHide = Utils.castView(view, R.id.iv_live_emcee_head_hide, "field 'mIvLiveEmceeHeadHide'", AvatarView.class);
        viewLiveEmceeHeadHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_hide1 to rl_hide3 are three independent RelativeLayouts bound without listeners.
        target.mRlHide1 = Utils.findRequiredViewAsType(source, R.id.rl_hide1, "field 'mRlHide1'", RelativeLayout.class);
        target.mRlHide2 = Utils.findRequiredViewAsType(source, R.id.rl_hide2, "field 'mRlHide2'", RelativeLayout.class);
        target.mRlHide3 = Utils.findRequiredViewAsType(source, R.id.rl_hide3, "field 'mRlHide3'", RelativeLayout.class);
        target.mLlCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'mLlCourseContent'", LinearLayout.class);
        target.mTvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'mTvSync'", TextView.class);
        target.mRlDetailContent = Utils.findRequiredViewAsType(source, R.id.rl_detail_content, "field 'mRlDetailContent'", RelativeLayout.class);
        // view_click_return is stored as a plain View with no cast, so any widget type is accepted
        // for this id.
        view = Utils.findRequiredView(source, R.id.view_click_return, "field 'mViewClickReturn' and method 'onClick'");
        // The same object is kept twice. The activity field is for the activity's own use, and
        // viewClickReturn lets unbind remove the listener after the activity field has been
        // nulled.
        target.mViewClickReturn = view;
        viewClickReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The sync lock and refresh icons below each get a listener. The mute icon between them
        // does not.
        view = Utils.findRequiredView(source, R.id.iv_sync_lock, "field 'mIvSyncLock' and method 'onClick'");
        target.mIvSyncLock = Utils.castView(view, R.id.iv_sync_lock, "field 'mIvSyncLock'", ImageView.class);
        viewSyncLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sync_refresh, "field 'mIvSyncRefresh' and method 'onClick'");
        target.mIvSyncRefresh = Utils.castView(view, R.id.iv_sync_refresh, "field 'mIvSyncRefresh'", ImageView.class);
        viewSyncRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mIvSyncMute sits among clickable sync icons but is bound without a listener. Taps on it
        // reach onClick only if the activity attaches a listener itself.
        target.mIvSyncMute = Utils.findRequiredViewAsType(source, R.id.iv_sync_mute, "field 'mIvSyncMute'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sync_out, "field 'mIvSyncOut' and method 'onClick'");
        target.mIvSyncOut = Utils.castView(view, R.id.iv_sync_out, "field 'mIvSyncOut'", ImageView.class);
        viewSyncOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The start-live lock and end-sync icons are clickable and remembered for unbind, like the
        // sync icons above.
        view = Utils.findRequiredView(source, R.id.iv_startlive_lock, "field 'mIvStartliveLock' and method 'onClick'");
        target.mIvStartliveLock = Utils.castView(view, R.id.iv_startlive_lock, "field 'mIvStartliveLock'", ImageView.class);
        viewStartliveLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_startlive_end_sync, "field 'mIvStartliveEndSync' and method 'onClick'");
        target.mIvStartliveEndSync = Utils.castView(view, R.id.iv_startlive_end_sync, "field 'mIvStartliveEndSync'", ImageView.class);
        viewStartliveEndSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three containers and the title image are bound without listeners. Only the stop
        // and play icons that follow are clickable.
        target.mLlLiveRightBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_live_right_bottom_menu, "field 'mLlLiveRightBottomMenu'", LinearLayout.class);
        target.mRlLiveMContent = Utils.findRequiredViewAsType(source, R.id.rl_liveM_content, "field 'mRlLiveMContent'", RelativeLayout.class);
        target.mIvLiveMTitle = Utils.findRequiredViewAsType(source, R.id.iv_liveM_title, "field 'mIvLiveMTitle'", ImageView.class);
        // The stop and play icons forward to onClick separately. Any state linking them, such as
        // which one shows, is kept by the activity.
        view = Utils.findRequiredView(source, R.id.iv_liveM_stop, "field 'mIvLiveMStop' and method 'onClick'");
        target.mIvLiveMStop = Utils.castView(view, R.id.iv_liveM_stop, "field 'mIvLiveMStop'", ImageView.class);
        viewLiveMStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_liveM_play, "field 'mIvLiveMPlay' and method 'onClick'");
        target.mIvLiveMPlay = Utils.castView(view, R.id.iv_liveM_play, "field 'mIvLiveMPlay'", ImageView.class);
        viewLiveMPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // BubbleSeekBar from the xw.repo library. No progress listener is installed here, so the
        // activity has to register one itself to react to seeking.
        target.mSeekBarLiveM = Utils.findRequiredViewAsType(source, R.id.seekBar_liveM, "field 'mSeekBarLiveM'", BubbleSeekBar.class);
        // Bound as a Chronometer although the name follows the TextView pattern. Chronometer
        // extends TextView, so text methods still work, and its base time and start and stop are
        // not touched here.
        target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", Chronometer.class);
        // btn_over_time_cacel is cast to LinearLayout, not Button. It still receives clicks
        // because attaching a listener makes any view clickable.
        view = Utils.findRequiredView(source, R.id.btn_over_time_cacel, "field 'mBtnOverTimeCacel' and method 'onClick'");
        target.mBtnOverTimeCacel = Utils.castView(view, R.id.btn_over_time_cacel, "field 'mBtnOverTimeCacel'", LinearLayout.class);
        viewOverTimeCacel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPlOverTime = Utils.findRequiredViewAsType(source, R.id.pl_over_time, "field 'mPlOverTime'", LinearLayout.class);
        // viewCustomCN and viewCustomEN are activity fields, despite sharing the view prefix with
        // this class's listener fields. They are TextViews with no listener, cleared with the
        // other activity fields in unbind.
        target.viewCustomCN = Utils.findRequiredViewAsType(source, R.id.view_custom_toast_cn, "field 'viewCustomCN'", TextView.class);
        target.viewCustomEN = Utils.findRequiredViewAsType(source, R.id.view_custom_toast_en, "field 'viewCustomEN'", TextView.class);
        target.mTvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'mTvOverTime'", TextView.class);
        // The id is referenced as R.id.NumberProgressBar, capitalised, exactly as declared in the
        // layout resources.
        target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.NumberProgressBar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        // NoScrollViewPager is a project widget. Its adapter is not set here, so the pager shows
        // nothing until the activity provides one.
        target.mLiveViewPager = Utils.findRequiredViewAsType(source, R.id.liveViewPager, "field 'mLiveViewPager'", NoScrollViewPager.class);
        // FollowView and FollowBackgroundUI are project widgets from the follow package, bound
        // only as fields with no listeners.
        target.fvFollowSound = Utils.findRequiredViewAsType(source, R.id.fv_follow_sound, "field 'fvFollowSound'", FollowView.class);
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", RelativeLayout.class);
        target.mRlFollowWaite = Utils.findRequiredViewAsType(source, R.id.rl_follow_waite, "field 'mRlFollowWaite'", RelativeLayout.class);
        target.mFbBgUI = Utils.findRequiredViewAsType(source, R.id.fb_bg_ui, "field 'mFbBgUI'", FollowBackgroundUI.class);
        target.mIvFollowWaite = Utils.findRequiredViewAsType(source, R.id.iv_follow_waite, "field 'mIvFollowWaite'", ImageView.class);
        // CircleProgressBar from the osslab library. Its progress value is left to the activity.
        target.mCpbFollowWaite = Utils.findRequiredViewAsType(source, R.id.cpb_follow_waite, "field 'mCpbFollowWaite'", CircleProgressBar.class);
        // wave1 to wave3 are three separate ImageViews. Nothing here groups or animates them.
        target.wave1 = Utils.findRequiredViewAsType(source, R.id.wave1, "field 'wave1'", ImageView.class);
        target.wave2 = Utils.findRequiredViewAsType(source, R.id.wave2, "field 'wave2'", ImageView.class);
        target.wave3 = Utils.findRequiredViewAsType(source, R.id.wave3, "field 'wave3'", ImageView.class);
        target.llFragmentAnim = Utils.findRequiredViewAsType(source, R.id.ll_fragment_anim, "field 'llFragmentAnim'", RelativeLayout.class);
        // The popup and bottom-menu frames are FrameLayouts bound as containers with no listeners.
        target.mFlStartLivePopup = Utils.findRequiredViewAsType(source, R.id.fl_startLive_popup, "field 'mFlStartLivePopup'", FrameLayout.class);
        target.mFlBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'mFlBottomMenu'", FrameLayout.class);
        target.tvOpenText = Utils.findRequiredViewAsType(source, R.id.tv_open_text, "field 'tvOpenText'", TextView.class);
        // CardView comes from AndroidX, so this cast needs the androidx.cardview dependency on the
        // compile classpath.
        target.cvOpenText = Utils.findRequiredViewAsType(source, R.id.cv_open_text, "field 'cvOpenText'", CardView.class);
        // The menu containers are looked up in the order llMenu2, llMenu, llMenu1, llMenu3. Each
        // lookup is independent, so the order changes nothing except which missing id is reported
        // first.
        target.llMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu_2, "field 'llMenu2'", LinearLayout.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        target.llMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'llMenu1'", LinearLayout.class);
        target.llMenu3 = Utils.findRequiredViewAsType(source, R.id.ll_menu_3, "field 'llMenu3'", LinearLayout.class);
        target.rlMenu1 = Utils.findRequiredViewAsType(source, R.id.rl_menu1, "field 'rlMenu1'", RelativeLayout.class);
        target.rlMenu2 = Utils.findRequiredViewAsType(source, R.id.rl_menu2, "field 'rlMenu2'", RelativeLayout.class);
        target.rlMenu3 = Utils.findRequiredViewAsType(source, R.id.rl_menu3, "field 'rlMenu3'", RelativeLayout.class);
        target.ivClassTitle = Utils.findRequiredViewAsType(source, R.id.iv_class_title, "field 'ivClassTitle'", ImageView.class);
        target.ivClassTable = Utils.findRequiredViewAsType(source, R.id.iv_class_table, "field 'ivClassTable'", ImageView.class);
        target.ivClassNote = Utils.findRequiredViewAsType(source, R.id.iv_class_note, "field 'ivClassNote'", ImageView.class);
        target.tvClassNameCn = Utils.findRequiredViewAsType(source, R.id.tv_class_name_cn, "field 'tvClassNameCn'", TextView.class);
        target.tvClassNameEn = Utils.findRequiredViewAsType(source, R.id.tv_class_name_en, "field 'tvClassNameEn'", TextView.class);
        target.tvOpenTextTeacher = Utils.findRequiredViewAsType(source, R.id.tv_open_text_teacher, "field 'tvOpenTextTeacher'", TextView.class);
        target.cvOpenTextTeacher = Utils.findRequiredViewAsType(source, R.id.cv_open_text_teacher, "field 'cvOpenTextTeacher'", CardView.class);
        target.ivOpenImgTeacher = Utils.findRequiredViewAsType(source, R.id.iv_open_img_teacher, "field 'ivOpenImgTeacher'", ImageView.class);
        target.llLiveOpenContent = Utils.findRequiredViewAsType(source, R.id.ll_live_open_content, "field 'llLiveOpenContent'", LinearLayout.class);
        // The class title, table and notes each come as a CN and EN TextView pair inside a
        // LinearLayout, which in turn sits in a HorizontalScrollView, all bound without listeners.
        target.tvLiveOpenClassTitleCN = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_title_cn, "field 'tvLiveOpenClassTitleCN'", TextView.class);
        target.tvLiveOpenClassTitleEN = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_title_en, "field 'tvLiveOpenClassTitleEN'", TextView.class);
        target.mLLTvLiveOpenClassTitle = Utils.findRequiredViewAsType(source, R.id.ll_tv_live_open_class_title, "field 'mLLTvLiveOpenClassTitle'", LinearLayout.class);
        // Bound as HorizontalScrollView. Scroll position is not set here, and any scrolling to
        // show new text is up to the activity.
        target.svLiveOpenClassTitle = Utils.findRequiredViewAsType(source, R.id.sv_live_open_class_title, "field 'svLiveOpenClassTitle'", HorizontalScrollView.class);
        target.svLiveOpenClassTable = Utils.findRequiredViewAsType(source, R.id.sv_live_open_class_table, "field 'svLiveOpenClassTable'", HorizontalScrollView.class);
        target.tvLiveOpenClassTableCn = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_table_cn, "field 'tvLiveOpenClassTableCn'", TextView.class);
        target.tvLiveOpenClassTableEn = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_table_en, "field 'tvLiveOpenClassTableEn'", TextView.class);
        target.mLlLiveOpenClassTable = Utils.findRequiredViewAsType(source, R.id.ll_live_open_class_table, "field 'mLlLiveOpenClassTable'", LinearLayout.class);
        target.tvLiveOpenClassNotesCn = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_notes_cn, "field 'tvLiveOpenClassNotesCn'", TextView.class);
        target.tvLiveOpenClassNotesEn = Utils.findRequiredViewAsType(source, R.id.tv_live_open_class_notes_en, "field 'tvLiveOpenClassNotesEn'", TextView.class);
        target.mLlLiveOpenClassNotes = Utils.findRequiredViewAsType(source, R.id.ll_live_open_class_notes, "field 'mLlLiveOpenClassNotes'", LinearLayout.class);
        target.svLiveOpenClassNotes = Utils.findRequiredViewAsType(source, R.id.sv_live_open_class_notes, "field 'svLiveOpenClassNotes'", HorizontalScrollView.class);
        // ivLiveOpenLookClass is the only clickable view in the open-class group above. The
        // titles, tables and notes are display only.
        view = Utils.findRequiredView(source, R.id.iv_live_open_look_class, "field 'ivLiveOpenLookClass' and method 'onClick'");
        target.ivLiveOpenLookClass = Utils.castView(view, R.id.iv_live_open_look_class, "field 'ivLiveOpenLookClass'", ImageView.class);
        viewLiveOpenLookClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ShareLayout is a project widget bound without a listener.
        target.slSharp = Utils.findRequiredViewAsType(source, R.id.sl_sharp, "field 'slSharp'", ShareLayout.class);
        // The hide and see-student icons are separate clickable views, each remembered in its own
        // view* field.
        view = Utils.findRequiredView(source, R.id.iv_open_live_hide, "field 'ivOpenLiveHide' and method 'onClick'");
        target.ivOpenLiveHide = Utils.castView(view, R.id.iv_open_live_hide, "field 'ivOpenLiveHide'", ImageView.class);
        viewOpenLiveHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_live_see_stu, "field 'ivOpenLiveSeeStu' and method 'onClick'");
        target.ivOpenLiveSeeStu = Utils.castView(view, R.id.iv_open_live_see_stu, "field 'ivOpenLiveSeeStu'", ImageView.class);
        viewOpenLiveSeeStu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The open-live time text is a plain TextView. Any timing is done by the activity, unlike
        // mTvLiveTime, which is a Chronometer.
        target.tvOpenLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_open_live_time, "field 'tvOpenLiveTime'", TextView.class);
        // findRequiredView is used with no type argument, so tvOpenLiveView is typed as View and
        // the layout may use any view class for this id.
        target.tvOpenLiveView = Utils.findRequiredView(source, R.id.tv_open_live_view, "field 'tvOpenLiveView'");
        target.tvLiveOpen = Utils.findRequiredViewAsType(source, R.id.tv_live_open, "field 'tvLiveOpen'", TextView.class);
        // ll_open_live is a clickable LinearLayout row, stored both on the activity and in
        // viewOpenLive.
        view = Utils.findRequiredView(source, R.id.ll_open_live, "field 'llOpenLive' and method 'onClick'");
        target.llOpenLive = Utils.castView(view, R.id.ll_open_live, "field 'llOpenLive'", LinearLayout.class);
        viewOpenLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two teacher-open close icons, plain and Cv, are distinct ids with their own
        // listeners. onClick must handle both ids to close either variant.
        view = Utils.findRequiredView(source, R.id.iv_close_teacher_open, "field 'ivCloseTeacherOpen' and method 'onClick'");
        target.ivCloseTeacherOpen = Utils.castView(view, R.id.iv_close_teacher_open, "field 'ivCloseTeacherOpen'", ImageView.class);
        viewCloseTeacherOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_teacher_open_cv, "field 'ivCloseTeacherOpenCv' and method 'onClick'");
        target.ivCloseTeacherOpenCv = Utils.castView(view, R.id.iv_close_teacher_open_cv, "field 'ivCloseTeacherOpenCv'", ImageView.class);
        viewCloseTeacherOpenCv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mIvPaintClose is bound without a listener, unlike iv_main_close further down. Any click
        // handling for it has to be added by the activity.
        target.mIvPaintClose = Utils.findRequiredViewAsType(source, R.id.iv_paint_close, "field 'mIvPaintClose'", ImageView.class);
        target.mRlPaintView = Utils.findRequiredViewAsType(source, R.id.rl_paint_view, "field 'mRlPaintView'", RelativeLayout.class);
        // PaintView from the lht library is only stored here. Brush colour and undo are not wired
        // by this class.
        target.mPaintview = Utils.findRequiredViewAsType(source, R.id.paintview, "field 'mPaintview'", PaintView.class);
        // The colour swatches v_paint_* are plain Views. Red, yellow and green also have an
        // ImageView companion, iv_paint_*, while black and blue have none.
        target.mVPaintBlack = Utils.findRequiredView(source, R.id.v_paint_black, "field 'mVPaintBlack'");
        target.mVPaintRed = Utils.findRequiredView(source, R.id.v_paint_red, "field 'mVPaintRed'");
        target.mIVPaintRed = Utils.findRequiredViewAsType(source, R.id.iv_paint_red, "field 'mIVPaintRed'", ImageView.class);
        target.mVPaintYellow = Utils.findRequiredView(source, R.id.v_paint_yellow, "field 'mVPaintYellow'");
        target.mIVPaintYellow = Utils.findRequiredViewAsType(source, R.id.iv_paint_yellow, "field 'mIVPaintYellow'", ImageView.class);
        target.mVPaintBlue = Utils.findRequiredView(source, R.id.v_paint_blue, "field 'mVPaintBlue'");
        target.mVPaintGreen = Utils.findRequiredView(source, R.id.v_paint_green, "field 'mVPaintGreen'");
        target.mIVPaintGreen = Utils.findRequiredViewAsType(source, R.id.iv_paint_green, "field 'mIVPaintGreen'", ImageView.class);
        // The undo icon, paint-close container and colour strip are bound without listeners, so
        // none of them reaches onClick through this class.
        target.mIvPaintUndo = Utils.findRequiredViewAsType(source, R.id.iv_paint_undo, "field 'mIvPaintUndo'", ImageView.class);
        target.mLlPaintClose = Utils.findRequiredViewAsType(source, R.id.ll_paint_close, "field 'mLlPaintClose'", LinearLayout.class);
        target.mLlGraffitiColorView = Utils.findRequiredViewAsType(source, R.id.ll_graffiti_color_view, "field 'mLlGraffitiColorView'", LinearLayout.class);
        // iv_main_close is the clickable close icon in this region, remembered in viewMainClose.
        view = Utils.findRequiredView(source, R.id.iv_main_close, "field 'mIvMainClose' and method 'onClick'");
        target.mIvMainClose = Utils.castView(view, R.id.iv_main_close, "field 'mIvMainClose'", ImageView.class);
        viewMainClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field mLlGraffitiDrwa is bound from id ll_graffiti_draw and cast to RelativeLayout.
        // Searching for one name will not find the other, so check both when changing either.
        target.mLlGraffitiDrwa = Utils.findRequiredViewAsType(source, R.id.ll_graffiti_draw, "field 'mLlGraffitiDrwa'", RelativeLayout.class);
        target.mIvPopupDraw = Utils.findRequiredViewAsType(source, R.id.iv_popup_draw, "field 'mIvPopupDraw'", ImageView.class);
        // mRvDrawFollow is cast to RelativeLayout, not RecyclerView, from id rl_draw_follow.
        target.mRvDrawFollow = Utils.findRequiredViewAsType(source, R.id.rl_draw_follow, "field 'mRvDrawFollow'", RelativeLayout.class);
        target.mLlIdentifyLayout = Utils.findRequiredViewAsType(source, R.id.ll_identify_layout, "field 'mLlIdentifyLayout'", LinearLayout.class);
        target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
        // Save and no-save are two clickable TextViews next to mTvIdentify. onClick tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.tv_save_identify, "field 'mTvSaveIdentify' and method 'onClick'");
        target.mTvSaveIdentify = Utils.castView(view, R.id.tv_save_identify, "field 'mTvSaveIdentify'", TextView.class);
        viewSaveIdentify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The no-save view has its own listener field, viewNoSaveIdentify, released separately in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_nosave_identify, "field 'mTvNoSaveIdentify' and method 'onClick'");
        target.mTvNoSaveIdentify = Utils.castView(view, R.id.tv_nosave_identify, "field 'mTvNoSaveIdentify'", TextView.class);
        viewNoSaveIdentify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A click-only binding. The description names only the method, there is no castView and no
        // activity field, so after this the view is reachable only through viewLiveEmceeHead.
        view = Utils.findRequiredView(source, R.id.iv_live_emcee_head, "method 'onClick'");
        viewLiveEmceeHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The return-live icon is also bound for its click alone. Its class is never checked
        // because no cast is done.
        view = Utils.findRequiredView(source, R.id.iv_returnlive, "method 'onClick'");
        viewReturnLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last click-only view. Its listener is removed near the end of unbind.
        view = Utils.findRequiredView(source, R.id.iv_live_rtc, "method 'onClick'");
        viewLiveRtc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases this binding. A second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    public void unbind() {
        // Copied into a local so that the field can be nulled right away while the rest of the
        // method still reaches the activity.
        StartLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so if a later step throws, another unbind call fails on
        // the check above instead of running the clearing again.
        this.target = null;

        // Nulling the activity fields in the order they were bound drops the activity's references
        // to its views. Activity code that runs after unbind and reads these fields will find
        // null.
        target.mCameraPreview = null;
        target.mIvAttention = null;
        target.mLlLiveRoomInfo = null;
        target.mLlTopMenu = null;
        target.mTvCourseTitle = null;
        target.mIvStartliveSwitch = null;
        target.mIvStartliveJump = null;
        target.mTvTopicTitle = null;
        target.mLlMeiyan = null;
        target.mGrindText = null;
        target.mWhitenText = null;
        target.mRuddyText = null;
        target.mLvLiveRoom = null;
        target.mLlShowGiftAnimator = null;
        target.mIvLiveChat = null;
        target.mIvLiveMeiyan = null;
        target.mIvLiveClear = null;
        target.mIvLiveCamera = null;
        target.mIvLiveCameraControl = null;
        target.mIvLiveMusic = null;
        target.mLlBottomMenu = null;
        target.mIvClose = null;
        target.mIvLiveEmceeHeadHide = null;
        target.mRlHide1 = null;
        target.mRlHide2 = null;
        target.mRlHide3 = null;
        target.mLlCourseContent = null;
        target.mTvSync = null;
        target.mRlDetailContent = null;
        target.mViewClickReturn = null;
        target.mIvSyncLock = null;
        target.mIvSyncRefresh = null;
        target.mIvSyncMute = null;
        target.mIvSyncOut = null;
        target.mIvStartliveLock = null;
        target.mIvStartliveEndSync = null;
        target.mLlLiveRightBottomMenu = null;
        target.mRlLiveMContent = null;
        target.mIvLiveMTitle = null;
        target.mIvLiveMStop = null;
        target.mIvLiveMPlay = null;
        target.mSeekBarLiveM = null;
        target.mTvLiveTime = null;
        target.mBtnOverTimeCacel = null;
        target.mPlOverTime = null;
        target.viewCustomCN = null;
        target.viewCustomEN = null;
        target.mTvOverTime = null;
        target.mNumberProgressBar = null;
        target.mLiveViewPager = null;
        target.fvFollowSound = null;
        target.llFollow = null;
        target.mRlFollowWaite = null;
        target.mFbBgUI = null;
        target.mIvFollowWaite = null;
        target.mCpbFollowWaite = null;
        target.wave1 = null;
        target.wave2 = null;
        target.wave3 = null;
        target.llFragmentAnim = null;
        target.mFlStartLivePopup = null;
        target.mFlBottomMenu = null;
        target.tvOpenText = null;
        target.cvOpenText = null;
        target.llMenu2 = null;
        target.llMenu = null;
        target.llMenu1 = null;
        target.llMenu3 = null;
        target.rlMenu1 = null;
        target.rlMenu2 = null;
        target.rlMenu3 = null;
        target.ivClassTitle = null;
        target.ivClassTable = null;
        target.ivClassNote = null;
        target.tvClassNameCn = null;
        target.tvClassNameEn = null;
        target.tvOpenTextTeacher = null;
        target.cvOpenTextTeacher = null;
        target.ivOpenImgTeacher = null;
        target.llLiveOpenContent = null;
        target.tvLiveOpenClassTitleCN = null;
        target.tvLiveOpenClassTitleEN = null;
        target.mLLTvLiveOpenClassTitle = null;
        target.svLiveOpenClassTitle = null;
        target.svLiveOpenClassTable = null;
        target.tvLiveOpenClassTableCn = null;
        target.tvLiveOpenClassTableEn = null;
        target.mLlLiveOpenClassTable = null;
        target.tvLiveOpenClassNotesCn = null;
        target.tvLiveOpenClassNotesEn = null;
        target.mLlLiveOpenClassNotes = null;
        target.svLiveOpenClassNotes = null;
        target.ivLiveOpenLookClass = null;
        target.slSharp = null;
        target.ivOpenLiveHide = null;
        target.ivOpenLiveSeeStu = null;
        target.tvOpenLiveTime = null;
        target.tvOpenLiveView = null;
        target.tvLiveOpen = null;
        target.llOpenLive = null;
        target.ivCloseTeacherOpen = null;
        target.ivCloseTeacherOpenCv = null;
        target.mIvPaintClose = null;
        target.mRlPaintView = null;
        target.mPaintview = null;
        target.mVPaintBlack = null;
        target.mVPaintRed = null;
        target.mIVPaintRed = null;
        target.mVPaintYellow = null;
        target.mIVPaintYellow = null;
        target.mVPaintBlue = null;
        target.mVPaintGreen = null;
        target.mIVPaintGreen = null;
        target.mIvPaintUndo = null;
        target.mLlPaintClose = null;
        target.mLlGraffitiColorView = null;
        target.mIvMainClose = null;
        target.mLlGraffitiDrwa = null;
        target.mIvPopupDraw = null;
        target.mRvDrawFollow = null;
        target.mLlIdentifyLayout = null;
        target.mTvIdentify = null;
        target.mTvSaveIdentify = null;
        target.mTvNoSaveIdentify = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the activity reachable through
        // any view that outlives it.
        viewCameraPreview.setOnClickListener(null);
        viewCameraPreview = null;
        viewLiveRoomInfo.setOnClickListener(null);
        viewLiveRoomInfo = null;
        viewStartliveSwitch.setOnClickListener(null);
        viewStartliveSwitch = null;
        viewStartliveJump.setOnClickListener(null);
        viewStartliveJump = null;
        viewTopicTitle.setOnClickListener(null);
        viewTopicTitle = null;
        viewLiveChat.setOnClickListener(null);
        viewLiveChat = null;
        viewLiveMeiyan.setOnClickListener(null);
        viewLiveMeiyan = null;
        viewLiveClear.setOnClickListener(null);
        viewLiveClear = null;
        viewLiveSwitchCamera.setOnClickListener(null);
        viewLiveSwitchCamera = null;
        viewLiveCameraControl.setOnClickListener(null);
        viewLiveCameraControl = null;
        viewLiveMusic.setOnClickListener(null);
        viewLiveMusic = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewLiveEmceeHeadHide.setOnClickListener(null);
        viewLiveEmceeHeadHide = null;
        viewClickReturn.setOnClickListener(null);
        viewClickReturn = null;
        viewSyncLock.setOnClickListener(null);
        viewSyncLock = null;
        viewSyncRefresh.setOnClickListener(null);
        viewSyncRefresh = null;
        viewSyncOut.setOnClickListener(null);
        viewSyncOut = null;
        viewStartliveLock.setOnClickListener(null);
        viewStartliveLock = null;
        viewStartliveEndSync.setOnClickListener(null);
        viewStartliveEndSync = null;
        viewLiveMStop.setOnClickListener(null);
        viewLiveMStop = null;
        viewLiveMPlay.setOnClickListener(null);
        viewLiveMPlay = null;
        viewOverTimeCacel.setOnClickListener(null);
        viewOverTimeCacel = null;
        viewLiveOpenLookClass.setOnClickListener(null);
        viewLiveOpenLookClass = null;
        viewOpenLiveHide.setOnClickListener(null);
        viewOpenLiveHide = null;
        viewOpenLiveSeeStu.setOnClickListener(null);
        viewOpenLiveSeeStu = null;
        viewOpenLive.setOnClickListener(null);
        viewOpenLive = null;
        viewCloseTeacherOpen.setOnClickListener(null);
        viewCloseTeacherOpen = null;
        viewCloseTeacherOpenCv.setOnClickListener(null);
        viewCloseTeacherOpenCv = null;
        viewMainClose.setOnClickListener(null);
        viewMainClose = null;
        viewSaveIdentify.setOnClickListener(null);
        viewSaveIdentify = null;
        viewNoSaveIdentify.setOnClickListener(null);
        viewNoSaveIdentify = null;
        // The click-only views are released here as well. They had no activity field to null in
        // the block above.
        viewLiveEmceeHead.setOnClickListener(null);
        viewLiveEmceeHead = null;
        viewReturnLive.setOnClickListener(null);
        viewReturnLive = null;
        viewLiveRtc.setOnClickListener(null);
        viewLiveRtc = null;

        // The superclass is released last, mirroring the constructor, where it bound first.
        super.unbind();
    }
}
