/*
 * Builds another user's profile from server calls. initView2 reads the uid, hides the bottom menu
 * on one's own page, and starts loadUserHome and loadRecords one after the other without waiting.
 * loadUserHome parses the first reply object into homeUser, the follow and block flags and the
 * optional live room, and showUser then fills the views from them. loadRecords refills records,
 * which RecordAdapter reads directly. Tapping a record calls playRecord, which fetches its url
 * before opening the player. toggleFollow changes isFollowed and the local fan count only after
 * the server accepts the change.
 */
package com.beldavex.live.ui.main.userinfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.PrivateChatUserBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.BlackTextView;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.LiveUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

/**
 * Another user's home page (extra "hp_uid"; "hp_entrace" says where it was opened from): head,
 * name, gender, id, follows and fans (each opens its list), signature, whether the user is live
 * now (a tap enters the room), and two pages: the profile and the user's recordings (a tap plays
 * one). The bottom menu follows / unfollows, opens a private chat and the block list; it is
 * hidden on one's own page. Data: User.getUserHome, the relation list and User.setAttent.
 */
public class HomePageActivity extends SimpleActivity {
    /**
     * Keys of the intent extras; a missing ENTRACE_KEY reads as 0.
     */
    public static final String UID_KEY = "hp_uid";
    public static final String ENTRACE_KEY = "hp_entrace";
    /** Recordings that are public (LiveRecordActivity's FILTER_TYPE_2). */
    public static final String RECORD_TYPE_PUBLIC = "2";

    @BindView(R.id.tv_home_page_uname)
    public BlackTextView mUNice;
    @BindView(R.id.iv_home_page_sex)
    public ImageView mUSex;
    @BindView(R.id.iv_home_page_level)
    public ImageView mULevel;
    @BindView(R.id.av_home_page_uhead)
    public AvatarView mUHead;
    @BindView(R.id.tv_home_page_follow)
    public BlackTextView mUFollowNum;
    @BindView(R.id.tv_home_page_fans)
    public BlackTextView mUFansNum;
    @BindView(R.id.tv_home_page_sign)
    public BlackTextView mUSign;
    @BindView(R.id.tv_home_page_sign2)
    public BlackTextView mUSign2;
    @BindView(R.id.tv_home_page_num)
    public BlackTextView mUNum;
    @BindView(R.id.ll_default_video)
    public LinearLayout mDefaultVideoBg;
    @BindView(R.id.ll_home_page_index)
    public LinearLayout mHomeIndexPage;
    @BindView(R.id.ll_home_page_video)
    public LinearLayout mHomeVideoPage;
    @BindView(R.id.tv_home_page_index_btn)
    public BlackTextView mPageIndexBtn;
    @BindView(R.id.tv_home_page_video_btn)
    public BlackTextView mPageVideoBtn;
    @BindView(R.id.tv_home_page_menu_follow)
    public BlackTextView mFollowState;
    @BindView(R.id.tv_home_page_black_state)
    public BlackTextView mTvBlackState;
    @BindView(R.id.ll_home_page_bottom_menu)
    public LinearLayout mLLBottomMenu;
    @BindView(R.id.lv_live_record)
    public ListView mLiveRecordList;
    @BindView(R.id.rl_live_status)
    public RelativeLayout mRlLiveStatusView;
    @BindView(R.id.view_1)
    public View mViewLine1;
    @BindView(R.id.view_2)
    public View mViewLine2;

    public String uid;
    public int entrace;
    /**
     * homeUser stays null until loadUserHome answers; showUser runs only after it is set, and the
     * private chat case checks it for null.
     */
    public UserBean homeUser;
    /** The room the user is live in, null when not live. */
    public LiveJson liveInfo;
    /**
     * isFollowed and fansCount are kept locally, so toggleFollow can update the screen without
     * reloading the home data.
     */
    public boolean isFollowed;
    public boolean isBlack;
    public int fansCount;
    /**
     * RecordAdapter reads this same list object; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the current items.
     */
    public List<LiveJson> records = new ArrayList<>();
    public RecordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void initView2() {
        uid = getIntent().getStringExtra(UID_KEY);
        entrace = getIntent().getIntExtra(ENTRACE_KEY, 0);
        // One's own page has nothing to follow, block or chat with.
        boolean self = uid != null && uid.equals(App.getInstance().getUid());
        mLLBottomMenu.setVisibility(self ? View.GONE : View.VISIBLE);
        // The level icon is never shown, and the live row stays hidden until showUser knows
        // whether a room exists.
        mULevel.setVisibility(View.GONE);
        mRlLiveStatusView.setVisibility(View.GONE);
        // With no uid extra this reads "ID:null".
        mUNum.setText("ID:" + uid);

        recordAdapter = new RecordAdapter();
        mLiveRecordList.setAdapter(recordAdapter);
        mLiveRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes records directly, just as the adapter's getItem does.
                playRecord(records.get(position));
            }
        });
        // The profile page is shown first.
        showPage(true);
        loadUserHome();
        loadRecords();
    }

    public final void loadUserHome() {
        NetRequest.getInstance().getUserHome(App.getInstance().getUid(), uid, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Only the first object is read; an empty reply leaves homeUser null and the views
                // as initView2 set them.
                JSONObject info = result.optJSONObject(0);
                if (info == null) {
                    return;
                }
                Gson gson = new Gson();
                homeUser = gson.fromJson(info.toString(), UserBean.class);
                // Each flag is true only for the string "1"; any other value or a missing key
                // means false.
                isFollowed = "1".equals(info.optString("isattention"));
                isBlack = "1".equals(info.optString("isblack"));
                JSONObject live = info.optJSONObject("liveinfo");
                // A missing liveinfo object means the user isn't live: liveInfo stays null and
                // showUser hides the live row.
                liveInfo = live == null ? null : gson.fromJson(live.toString(), LiveJson.class);
                showUser();
            }
        });
    }

    public final void showUser() {
        mUNice.setText(homeUser.getUser_nicename());
        mUSex.setImageResource(LiveUtils.getGenderIcon(homeUser.getSex()));
        mUHead.setAvatarUrl(homeUser.getAvatar());
        mUFollowNum.setText(getString(R.string.home_page_follows, StringUtils2.toInt(homeUser.getFollows())));
        // The fan count is kept as an int, so toggleFollow can add or subtract one without a
        // reload.
        fansCount = StringUtils2.toInt(homeUser.getFans());
        showFans();
        mUSign.setText(homeUser.getSignature());
        mUSign2.setText(homeUser.getSignature());
        mRlLiveStatusView.setVisibility(liveInfo != null ? View.VISIBLE : View.GONE);
        showFollowState();
        mTvBlackState.setText(isBlack ? R.string.home_page_blacked : R.string.home_page_black);
    }

    public final void showFans() {
        mUFansNum.setText(getString(R.string.home_page_fans, fansCount));
    }

    public final void showFollowState() {
        mFollowState.setText(isFollowed ? R.string.alreadyfollow : R.string.following);
    }

    public final void loadRecords() {
        // "1" and RECORD_TYPE_PUBLIC are passed as they stand; the reply is the whole array of
        // recordings, parsed straight into a list of LiveJson.
        NetRequest.getInstance().getUserRelationList(uid, "1", RECORD_TYPE_PUBLIC, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                List<LiveJson> list = new Gson().fromJson(result.toString(), new TypeToken<List<LiveJson>>() {
                }.getType());
                records.clear();
                // A null parse result is treated as having no recordings.
                if (list != null) {
                    records.addAll(list);
                }
                recordAdapter.notifyDataSetChanged();
                // The default background shows only while the list is empty.
                mDefaultVideoBg.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * index: the profile page, else the recordings page; the line under the chosen button shows.
     */
    public final void showPage(boolean index) {
        mHomeIndexPage.setVisibility(index ? View.VISIBLE : View.GONE);
        mHomeVideoPage.setVisibility(index ? View.GONE : View.VISIBLE);
        mViewLine1.setVisibility(index ? View.VISIBLE : View.INVISIBLE);
        mViewLine2.setVisibility(index ? View.INVISIBLE : View.VISIBLE);
        mPageIndexBtn.setSelected(index);
        mPageVideoBtn.setSelected(!index);
    }

    @OnClick({R.id.tv_home_page_follow, R.id.tv_home_page_fans, R.id.tv_home_page_index_btn, R.id.tv_home_page_video_btn,
            R.id.rl_live_status, R.id.ll_home_page_menu_lahei, R.id.ll_home_page_menu_privatechat,
            R.id.ll_home_page_menu_follow, R.id.iv_home_page_back, R.id.tv_live_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_follow:
                ClassJumper.openFollow(this, uid);
                break;
            case R.id.tv_home_page_fans:
                ClassJumper.openFriends(this, uid);
                break;
            case R.id.tv_home_page_index_btn:
                showPage(true);
                break;
            case R.id.tv_home_page_video_btn:
                showPage(false);
                break;
            case R.id.rl_live_status:
            case R.id.tv_live_status:
                // Before loadUserHome answers, or when the user isn't live, a tap here does
                // nothing; the last argument is true when nobody is logged in.
                if (liveInfo != null) {
                    VideoPlayerActivity.launchLiveIntent(this, liveInfo, !UiUtils.isLogin());
                }
                break;
            case R.id.ll_home_page_menu_lahei:
                ClassJumper.openBlackList(this);
                break;
            case R.id.ll_home_page_menu_privatechat:
                // The chat can open before the home data arrive, and then only the uid is filled
                // in.
                PrivateChatUserBean chatUser = new PrivateChatUserBean();
                chatUser.uid = uid;
                if (homeUser != null) {
                    chatUser.user_nicename = homeUser.getUser_nicename();
                    chatUser.avatar = homeUser.getAvatar();
                }
                ClassJumper.openPrivateMessage(this, chatUser);
                break;
            case R.id.ll_home_page_menu_follow:
                toggleFollow();
                break;
            case R.id.iv_home_page_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * User.setAttent switches following; the state and the fan count change when it succeeds.
     */
    public final void toggleFollow() {
        // Following needs a login; without one the login screen opens and nothing is sent.
        if (!UiUtils.isLogin()) {
            ClassJumper.openLogin(this);
            return;
        }
        // The same request is sent to follow and to unfollow; the local flag is flipped only when
        // it succeeds.
        NetRequest.getInstance().setAttention(App.getInstance().getUid(), uid, App.getInstance().getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                isFollowed = !isFollowed;
                // Example: 10 fans, not yet followed, becomes 11 after a follow. Math.max keeps
                // the count at 0 instead of -1 when an unfollow succeeds while it shows 0.
                fansCount = Math.max(0, fansCount + (isFollowed ? 1 : -1));
                showFollowState();
                showFans();
                UiUtils.showToastById(isFollowed ? R.string.follow_success : R.string.nofollow);
            }
        });
    }

    /**
     * Gets the recording's address (User.getAliCdnRecord), then plays it.
     */
    public final void playRecord(final LiveJson record) {
        // The dialog closes on success, on error and on connection failure alike.
        showProgressDialog(getString(R.string.record_get), false);
        NetRequest.getInstance().getAliCdnRecord(record.id, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                dismissProgressDialog();
                JSONObject first = result.optJSONObject(0);
                // A reply without a url closes the dialog and plays nothing; otherwise the url is
                // stored on the list item itself, and the player opens with false as the last
                // argument whatever the login state.
                if (first != null && !TextUtils.isEmpty(first.optString("url"))) {
                    record.video_url = first.optString("url");
                    VideoPlayerActivity.launchLiveIntent(HomePageActivity.this, record, false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsg1) {
                super.onError(errorCode, errorMsg, errorMsg1);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The recordings: title and start time.
     */
    public class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when the list doesn't hand one back for reuse; text1 and
                // text2 of the platform's two-line item are then refilled.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            LiveJson record = records.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.title);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.show_begin);
            return convertView;
        }
    }
}
