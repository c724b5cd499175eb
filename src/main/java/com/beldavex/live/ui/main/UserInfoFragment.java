/*
 * Shows the signed-in user's profile tab. On start, and whenever it becomes visible, it reads the
 * cached user from App and fills the header views. On resume and on becoming visible it also
 * requests fresh base info; the callback replaces userBean, writes it back to App and fills the
 * live, follow and fan counts. onViewClicked sends each bound entry to another screen or to
 * logout. An EventBus update notice attaches a badge to the settings label, which is hidden on the
 * next settings click.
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
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.ui.main.audio.AudioActivity;
import com.beldavex.live.widget.AvatarView;

import app.net.callback.BaseResultCallback;
import app.mvp.BaseFragment;
import net.NetRequest;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LiveUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.UiUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 用户信息界面 Fragment
 */

public class UserInfoFragment extends BaseFragment {


    public static final String TAG = "UserInformationFragment";
    /**
     * Current user; it is null until onStart or onHiddenChanged loads it and is replaced by each
     * successful request. The fans, following and live click cases read its uid, so they rely on
     * it having been loaded.
     */
    public UserBean userBean;
    @BindView(R.id.tv_info_u_fans_num)
    public TextView mTvInfoUFansNum;
    @BindView(R.id.tv_info_u_follow_num)
    public TextView mTvInfoUFollowNum;
    @BindView(R.id.tv_info_u_live_num)
    public TextView mTvInfoULiveNum;
    @BindView(R.id.ll_following)
    public LinearLayout mLlFollowing;
    @BindView(R.id.ll_fans)
    public LinearLayout mLlFans;
    @BindView(R.id.aboout_qsky)
    public ImageView mAbooutQsky;
    @BindView(R.id.ll_audio)
    public RelativeLayout mLlAudio;
    @BindView(R.id.iv_avatar)
    public AvatarView mIvAvatar;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_sex)
    public ImageView mIvSex;
    @BindView(R.id.iv_level)
    public ImageView mIvLevel;
    @BindView(R.id.iv_edit_info)
    public ImageView mIvEditInfo;
    @BindView(R.id.tv_id)
    public TextView mTvId;
    @BindView(R.id.ll_user_container)
    public RelativeLayout mLlUserContainer;
    @BindView(R.id.ll_cource)
    public RelativeLayout mLlCource;
    @BindView(R.id.ll_live)
    public LinearLayout mLlLive;
    @BindView(R.id.ll_diamonds)
    public RelativeLayout mLlDiamonds;
    @BindView(R.id.ll_setting)
    public RelativeLayout mLlSetting;
    @BindView(R.id.ll_order)
    public RelativeLayout mLlOrder;
    @BindView(R.id.rootview)
    public LinearLayout mRootview;
    @BindView(R.id.tv_setting)
    public TextView mTvSetting;
    /**
     * Set only when an update notice reports something new; otherwise it stays null, which is why
     * the settings click checks it.
     */
    public Badge badgeView;


    /**
     * Only logs the close flag and changes no state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(Event.CloseMainEvent closeEvent) {
        Logger.logMessage(TAG, "closeEvent:" + closeEvent.close);
    }

    /**
     * Sticky, so a notice posted before registration in initData2 is still delivered once
     * registered. Each notice with isHaveNew builds another QBadgeView bound to mTvSetting and
     * replaces badgeView. The empty text gives a badge without a number.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(Event.UpdateEvent updateEvent) {
        if (updateEvent.isHaveNew) {
            badgeView = new QBadgeView(context)
                    .bindTarget(mTvSetting)
                    .setBadgeText("")
                    .setBadgeTextSize(6, true)
                    .setGravityOffset(0, 5, true)
                    .setShowShadow(false);
        }
    }

    @Override
    public void initData2() {
        // Registers for EventBus here; both subscribers run on the main thread, so they can touch
        // views directly.
        EventBusUtils.register(this);
        //title 加粗
        UiUtils.setBold(mToolbarTitle, true);

    }

    /**
     * Requests base info with App's uid and token, passing this fragment along with the callback.
     * The result arrives in UserInfoCallback.onSuccess, which fills the count views.
     */
    private void loadUserInfo() {
        NetRequest.getInstance().getBaseInfo(
                App.getInstance().getUid()
                , App.getInstance().getToken()
                , this
                , new UserInfoCallback(context)
        );
    }

    private void bindUserInfo() {

        // Returns early when no user is cached, leaving the header as it was.
        if (userBean == null) return;
        mIvAvatar.setAvatarUrl(userBean.getAvatar());
        mTvName.setText(userBean.getUser_nicename());
        // A uid of 123 is shown as ID:123.
        mTvId.setText("ID:" + userBean.getUid());
        mIvSex.setImageResource(LiveUtils.getGenderIcon(userBean.getSex()));
        // The level icon is always hidden, whatever the user data says.
        mIvLevel.setVisibility(View.GONE);
        // The live entry is shown only for teachers.
        if (userBean.isTeacher()) {
            //老师 -显示我的直播
            mLlLive.setVisibility(View.VISIBLE);
        } else {
            mLlLive.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.ll_setting,
            R.id.ll_order,
            R.id.ll_live,
            R.id.ll_cource,
            R.id.ll_diamonds,
            R.id.ll_following,
            R.id.ll_fans,
            R.id.aboout_qsky,
            R.id.ll_audio,
            R.id.iv_edit_info,
            R.id.ll_signout
    })
    public void onViewClicked(View view) {
        // Dispatches by view id. Each of the 11 bound ids has its own case; any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.ll_signout:
                //退出登录
                LoginUtils.logoutToLogin(context);
                // Finishes the hosting activity after logout has opened the login flow, so this
                // screen is removed from the back stack.
                getActivity().finish();
                break;
            case R.id.ll_audio:
                // intent is declared in this case and reused by the next one, which works because
                // all switch cases share one scope.
                Intent intent = new Intent(context, AudioActivity.class);
                startActivity(intent);
                break;
            case R.id.aboout_qsky:
                //关于
                intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                //粉丝
                ClassJumper.openFriends(context, userBean.getUid());
                break;
            case R.id.ll_following:
                //关注
                ClassJumper.openFollow(context, userBean.getUid());
                break;
            case R.id.ll_setting:
                //设置
                if (badgeView != null) {
                    badgeView.hide(false);
                }
                ClassJumper.openSetting(context);
                break;
            case R.id.ll_order:
                //我的订单
                ClassJumper.openMyOrder(context);
                break;
            case R.id.iv_edit_info:
                //修改用户的基本信息
                ClassJumper.openUserInfoDetail(context);
                break;
            case R.id.ll_cource:
                //我的课程
                ClassJumper.openMyCourses(context);
                break;
            case R.id.ll_diamonds:
                //我的积分
                ClassJumper.openMyPoints(context);
                break;
            case R.id.ll_live:
                //我的直播
                ClassJumper.openLiveRecord(context, userBean.getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onStart again. So when the
     * fragment becomes visible, it reloads the cached user and requests fresh data here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            userBean = App.getInstance().loadUser();
            bindUserInfo();
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so returning from another screen refreshes the counts.
        loadUserInfo();
    }

    @Override
    public void onStart() {
        // Shows cached data at once, before the request started in onResume returns.
        super.onStart();
        //加载用户
        userBean = App.getInstance().loadUser();
        bindUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_information;
    }


    /**
     * An inner (non-static) class, so it writes the fragment's userBean and views directly.
     */
    public class UserInfoCallback extends BaseResultCallback {

        public UserInfoCallback(Context context) {
            super(context);
        }

        /**
         * Errors and connection failures are ignored, and the views keep the cached values.
         */
        @Override
        public void onError(int code, String msg, String json) {

        }

        @Override
        public void onConnectionFailed(String json) {

        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "UserInfoResult:" + data);
            try {
                //解析用户信息
                JSONObject resultObj = data.getJSONObject(0);
                // The JSON passes through replaceIdWithUid before Gson maps it to UserBean, and
                // the cached user in App is then replaced with the result.
                userBean = UserInfoFragment.this.gson.fromJson(UiUtils.replaceIdWithUid(resultObj.toString()), UserBean.class);
                App.getInstance().updateUser(userBean);
                //直播次数
                mTvInfoULiveNum.setText(resultObj.getString("lives"));
                //关注次数
                mTvInfoUFollowNum.setText(resultObj.getString("follows"));
                //粉丝数
                mTvInfoUFansNum.setText(resultObj.getString("fans"));
                //老师
                if (userBean.isTeacher()) {
                    mLlAudio.setVisibility(View.VISIBLE);
                } else {
                    mLlAudio.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
