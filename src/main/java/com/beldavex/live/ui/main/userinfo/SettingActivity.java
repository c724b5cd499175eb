/*
 * Builds the settings screen. initView2 registers for EventBus, sets the toolbar and version text,
 * and shows the popup-setting and camera-switch rows only when the loaded user's isTeacher() is
 * true. The push and camera switches load their state from SettingsPrefs, defaulting to true, and
 * write it back on each toggle; the push switch also stops or resumes JPush. Every click target
 * goes through one onClick switch, which opens other screens, clears cache, checks for updates or
 * logs out. The EventBus registration in initView2 is paired with the unregister in onDestroy.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ichinese.live.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.barrage.BarrageSettingActivity;
import com.beldavex.live.widget.BlackTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.UiUtils;
import app.util.UpdateChecker;

public class SettingActivity extends SimpleActivity {
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_check_update)
    public TextView mTvCheckUpdate;
    @BindView(R.id.tv_login_out)
    public BlackTextView mTvLoginOut;
    @BindView(R.id.rl_popup_setting)
    public RelativeLayout mRlPopupSetting;
    @BindView(R.id.tv_update_badge)
    public TextView mTvUpdateBadge;//更新提示
    @BindView(R.id.switchBtn)
    public SwitchButton mSwitchBtn;
    @BindView(R.id.sb_camera_switch)
    public SwitchButton mSbCameraSwitch;
    @BindView(R.id.rl_camera_switch)
    public RelativeLayout mRlCameraSwitch;
    /**
     * Loaded once in initView2; here it only decides whether the teacher-only rows are shown.
     */
    public UserBean mUser;
    public static final String TAG = "SettingActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView2() {
        // Paired with the unregister in onDestroy, so onCloseMainEvent receives events only while
        // this screen exists.
        EventBusUtils.register(this);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.settings), false);
        initVersionInfo();
        mUser = App.getInstance().loadUser();
        // Both teacher-only rows always share one visibility; GONE also removes them from the
        // layout, so the rows below move up.
        if (mUser.isTeacher()) {
            mRlPopupSetting.setVisibility(View.VISIBLE);
            mRlCameraSwitch.setVisibility(View.VISIBLE);
        } else {
            mRlPopupSetting.setVisibility(View.GONE);
            mRlCameraSwitch.setVisibility(View.GONE);
        }
        // Each switch gets its saved state before its listener is attached, so loading the screen
        // never writes a preference.
        initPushSwitch();
        initCameraSwitch();
    }

    public final void checkForUpdate() {
        UpdateChecker updateChecker = new UpdateChecker(SettingActivity.this, UpdateChecker.CHECK_MODE);
        updateChecker.check();
    }

    /**
     * 清理缓存
     */
    public final void clearCache() {
        App.getInstance().cleanTempPreferences();
        UiUtils.showToast("\u7f13\u5b58\u6e05\u7406\u6210\u529f");
    }


    /**
     * 初始化摄像头切换
     */
    public final void initCameraSwitch() {
        // With no stored value, camera switching reads as on, because the default is true.
        boolean is_open_camera_intelligent_switching = SettingsPrefs.getBooleanOr(activity, "is_open_camera_intelligent_switching", true);
        // Sets the saved state without firing a change callback, so the preference isn't rewritten
        // on load.
        mSbCameraSwitch.setCheckedImmediatelyNoEvent(is_open_camera_intelligent_switching);
        mSbCameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored flag always ends up equal to isChecked.
                if (isChecked) {
                    SettingsPrefs.putBooleanGlobal("is_open_camera_intelligent_switching", true);
                } else {
                    SettingsPrefs.putBooleanGlobal("is_open_camera_intelligent_switching", false);
                }
            }
        });
    }

    /**
     * 初始化推送是否开启
     */
    public final void initPushSwitch() {
        // Push also defaults to on when nothing is stored.
        boolean is_push = SettingsPrefs.getBooleanOr(activity, "is_push", true);
        mSwitchBtn.setCheckedImmediatelyNoEvent(is_push);
        mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SettingsPrefs.putBooleanGlobal("is_push", true);
                    // Each toggle changes the saved flag and the JPush state together, so the two
                    // stay in step.
                    JPushInterface.resumePush(activity);// 恢复推送
                } else {
                    SettingsPrefs.putBooleanGlobal("is_push", false);
                    JPushInterface.stopPush(activity);// 停止推送
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * One handler serves seven ids; SettingActivity_ViewBinding attaches a debounced listener to
     * each one and forwards it here.
     */
    @OnClick({R.id.ll_clearCache, R.id.ll_check_update, R.id.tv_login_out, R.id.ll_push_manage, R.id.ll_blank_list, R.id.rl_change_pass, R.id.rl_popup_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_pass:
                ClassJumper.openChangePass(SettingActivity.this);
                break;
            case R.id.ll_blank_list:
                ClassJumper.openBlackList(SettingActivity.this);
                break;
            case R.id.ll_clearCache:
                clearCache();
                break;
            case R.id.ll_check_update:
                checkForUpdate();
                break;
            case R.id.tv_login_out:
                // Disabled first so a repeated tap can't start a second logout while this one
                // runs.
                mTvLoginOut.setEnabled(false);
                // Posted before logoutToLogin and finish; this activity's own subscriber only logs
                // it.
                Event.CloseMainEvent closeMainEvent = new Event.CloseMainEvent();
                closeMainEvent.close=true;
                EventBusUtils.post(closeMainEvent);
                LoginUtils.logoutToLogin(this);
                finish();
                break;
            case R.id.rl_popup_setting:
                startActivity(new Intent(this, BarrageSettingActivity.class));
                break;
            case R.id.ll_push_manage:
                ClassJumper.openPushManage(SettingActivity.this);
                break;

        }
    }

    public final void initVersionInfo() {
        // Wraps the version label and version name in parentheses, e.g. versionName "2.1" gives
        // "(" + label + "2.1)".
        mTvCheckUpdate.setText("(" + UiUtils.getString(R.string.version) + UiUtils.getVersionName() + ")");
        // The badge is attached only when this flag is true; nothing on this screen clears the
        // flag.
        boolean haveNew = SettingsPrefs.getBooleanGlobal("have_new_verson");
        if (haveNew) {
            // Draws a "NEW" badge over mTvUpdateBadge; the true arguments give padding and offset
            // in dp.
            new QBadgeView(activity)
                    .bindTarget(mTvUpdateBadge)
                    .setBadgeText("NEW")
                    .setBadgePadding(8, true)
                    .setGravityOffset(0, 10, true)
                    .setShowShadow(false);
        }
    }

    /**
     * Delivered on the main thread; it only logs the close flag and changes no state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(Event.CloseMainEvent closeEvent) {
        Logger.logMessage(TAG, "closeEvent:"+closeEvent.close);
    }
}
