/*
 * Shows the signed-in user's profile and its entry points, and opens the chosen screen on each
 * click. onStart draws the locally stored user at once. onResume then asks the server for fresh
 * user info, and its callback saves the result, redraws the profile and fills the follow and fan
 * counts. The activity is registered on the event bus from initView2 to onDestroy. A sticky update
 * event can put a badge on the settings label, and opening settings hides it.
 */
package com.beldavex.live.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.ui.main.audio.AudioActivity;
import com.beldavex.live.widget.AvatarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LiveUtils;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

public class UserInfoActivity extends SimpleActivity {
    public static final String TAG = "UserInformationFragment";
    @BindView(R.id.tv_id)
    public TextView mTvId;
    @BindView(R.id.iv_avatar)
    public AvatarView mIvAvatar;
    @BindView(R.id.iv_edit_info)
    public ImageView mIvEditInfo;
    @BindView(R.id.iv_level)
    public ImageView mIvLevel;
    @BindView(R.id.ll_user_container)
    public RelativeLayout mLlUserContainer;
    @BindView(R.id.rl_my_live)
    public RelativeLayout mVideo;
    @BindView(R.id.rl_my_open_class)
    public RelativeLayout myOpenCourse;
    @BindView(R.id.ll_following)
    public LinearLayout mLlFollowing;
    @BindView(R.id.ll_fans)
    public LinearLayout mLlFans;
    @BindView(R.id.ll_diamonds)
    public RelativeLayout mLlDiamonds;
    @BindView(R.id.ll_cource)
    public RelativeLayout mLlCourse;
    @BindView(R.id.ll_audio)
    public RelativeLayout mLlAudio;
    @BindView(R.id.ll_order)
    public RelativeLayout mLlOrder;
    @BindView(R.id.tv_setting)
    public TextView mTvSetting;
    @BindView(R.id.ll_setting)
    public RelativeLayout mLlSetting;
    @BindView(R.id.rootview)
    public LinearLayout mRootview;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.ll_teacher)
    public LinearLayout mTeacherLayout;
    @BindView(R.id.iv_sex)
    public ImageView mIvSex;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.aboout_qsky)
    public ImageView mAbooutQsky;
    @BindView(R.id.tv_info_u_follow_num)
    public TextView mTvInfoUFollowNum;
    @BindView(R.id.tv_info_u_fans_num)
    public TextView mTvInfoUFansNum;
    @BindView(R.id.rl_attention)
    public RelativeLayout mRlMyAttention;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    /**
     * currentUser is replaced on each start from local storage and again when the server reply
     * arrives; the click handlers read its uid.
     */
    public UserBean currentUser, cachedUser;
    /**
     * Set only when an update event reports something new, and hidden when settings is opened.
     */
    public Badge badgeView;

    /**
     * Does nothing when no user is loaded, so the views keep their previous content.
     */
    private void refreshUserView() {
        if (currentUser == null) return;
        mIvAvatar.setAvatarUrl(currentUser.getAvatar());
        mTvName.setText(currentUser.getUser_nicename());
        mTvId.setText("ID:" + currentUser.getUid());
        mIvSex.setImageResource(LiveUtils.getGenderIcon(currentUser.getSex()));
        // The level icon is hidden on every refresh, whatever the user data holds.
        mIvLevel.setVisibility(View.GONE);
        if (currentUser.isTeacher()) {
            mTeacherLayout.setVisibility(View.VISIBLE);
        } else {
            mTeacherLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(Event.CloseMainEvent event) {
        Logger.logMessage(TAG, "closeEvent:" + event.close);
    }

    /**
     * Sticky, so an update event posted before this activity registered is still delivered on
     * registration; each event with isHaveNew builds a new badge and keeps the latest one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(Event.UpdateEvent updateEvent) {
        if (updateEvent.isHaveNew) {
            // The badge is attached to the settings label with empty text and no shadow.
            badgeView = new QBadgeView(activity).bindTarget(mTvSetting).setBadgeText("").setBadgePadding(6, true).setGravityOffset(0, 5, true).setShowShadow(false);
        }
    }

    /**
     * Each of the 17 ids listed here has its own case below; the default branch is reached only
     * for other views.
     */
    @OnClick({R.id.iv_edit_info, R.id.ll_study_card, R.id.ll_school_class, R.id.ll_following,
            R.id.ll_fans, R.id.ll_setting, R.id.ll_signout, R.id.rl_attention, R.id.ll_diamonds, R.id.ll_cource
            , R.id.ll_order, R.id.rl_my_live, R.id.rl_my_open_class, R.id.iv_user_back, R.id.aboout_qsky, R.id.ll_account_security, R.id.ll_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_back:
                finish();
                break;
            case R.id.ll_audio://我的音频
                startActivity(new Intent(activity, AudioActivity.class));
                break;
            case R.id.iv_edit_info://编辑个人信息
                ClassJumper.openUserInfoDetail(activity);
                break;
            case R.id.ll_following://跳转我的关注
                // Following, fans and live record read the uid from currentUser, so they depend on
                // a user having been loaded.
                ClassJumper.openFollow(activity,currentUser.getUid());
                break;
            case R.id.ll_fans://跳转我的粉丝
                ClassJumper.openFriends(activity, currentUser.getUid());
                break;
            case R.id.ll_setting://跳转设置
                // Hides the update badge before settings opens, so the badge is not shown again
                // until a new update event builds another.
                if (null != badgeView) {
                    badgeView.hide(false);
                }
                ClassJumper.openSetting(activity);
                break;
            case R.id.ll_signout://安全退出
                // Signing out logs out to the login screen, posts an event to close the visitor
                // login, and then closes this screen.
                LoginUtils.logoutToLogin(activity);
                EventBusUtils.post(new Event.closeVisitorLogin());
                finish();
                break;
            case R.id.rl_attention://我的直播模块:我的关注
                ClassJumper.openAttention(UserInfoActivity.this);
                break;
            case R.id.ll_diamonds://跳转我的钻石
                ClassJumper.openMyPoints(activity);
                break;
            case R.id.ll_cource://跳转我的课程
                ClassJumper.openMyCoursesStudy(activity);
                break;
            case R.id.ll_order://跳转我的订单
                ClassJumper.openMyOrder(activity);
                break;
            case R.id.ll_study_card://跳转学习激活码
                ClassJumper.openLearningActivation(UserInfoActivity.this);
                break;
            case R.id.ll_school_class://我的校园课
                ClassJumper.openMySchoolClass(activity);
                break;
            case R.id.rl_my_live://跳转我的录像
                ClassJumper.openLiveRecord(activity, currentUser.getUid());
                break;
            case R.id.rl_my_open_class://我的公开课
                ClassJumper.openMyCoursesType(activity);
                break;
            case R.id.aboout_qsky://关于
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.ll_account_security:
                ClassJumper.openAccountSecurity(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView2() {
        // Registration here is matched by unregister in onDestroy, and it also delivers any
        // pending sticky update event.
        EventBusUtils.register(this);
        UiUtils.setBold(mToolbarTitle, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void loadUserInfo() {
        // Requests the user record with the stored uid and token; the reply arrives in
        // UserInfoCallback.
        NetRequest.getInstance().getBaseInfo(App.getInstance().getUid(), App.getInstance().getToken(), this, new UserInfoCallback(activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an edit screen reloads the profile from the
        // server.
        loadUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws the stored user first, so the profile appears before the server reply arrives.
        currentUser = App.getInstance().loadUser();
        refreshUserView();
    }

    /**
     * Inner class, so it writes straight to the activity's fields and views when the reply
     * arrives.
     */
    public class UserInfoCallback extends BaseResultCallback {

        public UserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "UserInfoResult:" + data);
            try {
                // Only the first element of the reply is used; an empty array throws here and the
                // catch leaves the view unchanged.
                JSONObject object = data.getJSONObject(0);
                // The new user is saved, kept in currentUser and shown at once, as are the follow
                // and fan counts.
                currentUser = gson.fromJson(UiUtils.replaceIdWithUid(object.toString()), UserBean.class);
                App.getInstance().updateUser(currentUser);
                refreshUserView();
                // getString turns a numeric count into text, so a value of 12 shows as "12"; a
                // missing key throws after the user has already been saved and redrawn.
                mTvInfoUFollowNum.setText(object.getString("follows"));
                mTvInfoUFansNum.setText(object.getString("fans"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Failures are ignored here without the default handling.
        @Override
        public void onError(int errorCode, String errorMsg, String originObj) {}

        /**
         * A lost connection likewise leaves the view as last drawn from the stored user.
         */
        @Override
        public void onConnectionFailed(String response) {}
    }
}
