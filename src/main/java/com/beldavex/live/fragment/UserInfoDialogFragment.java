/*
 * onCreateView reads the three arguments, lays the card out from the passed user through initView,
 * then asks the server for fresh figures through loadUserInfo and redraws them with showUser.
 * initView reads isEmcee and isRecord, so setState must be called before the view is created to
 * change what the card offers. A follow toggle flips isFollowed and adjusts fansCount locally once
 * the server answers with success. The three management actions share ManageCallback, which closes
 * the card. Callbacks check a bound view before drawing, since the card may close before answers
 * arrive.
 */
package com.beldavex.live.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.bean.UserBean;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.StringUtils2;
import app.util.UiUtils;

/**
 * User card of a live room. Arguments: MYUSERINFO (the viewer), TOUSERINFO (the user shown) and
 * ROOMNUM (the room owner's uid). It shows the user's id, place, follows, fans, gifts sent and
 * tickets (Live.getPop) with a follow button (User.setAttent). On one's own card the own menu
 * shows; on others the follow menu. The room owner may manage a user (kick, shut up, make a room
 * manager); everyone else may report the user. setState says whether the viewer owns the room
 * and whether a recording is playing (then nothing can be managed or reported).
 */
public class UserInfoDialogFragment extends DialogFragment {
    public static final String MY_USER_KEY = "MYUSERINFO";
    public static final String TO_USER_KEY = "TOUSERINFO";
    public static final String ROOM_KEY = "ROOMNUM";

    @BindView(R.id.tv_show_dialog_u_fllow_num)
    public TextView mTvFollowNum;
    @BindView(R.id.tv_show_dialog_u_send_num)
    public TextView mTvSendNum;
    @BindView(R.id.tv_show_dialog_u_fans_num)
    public TextView mTvFansNum;
    @BindView(R.id.tv_show_dialog_u_ticket)
    public TextView mTvTicketNum;
    @BindView(R.id.tv_show_dialog_u_follow_btn)
    public TextView mTvFollowBtn;
    @BindView(R.id.tv_live_manage_or_report)
    public TextView mTvReportBtn;
    @BindView(R.id.iv_dialog_setting)
    public ImageView mIbSheZhi;
    @BindView(R.id.tv_user_info_id)
    public TextView mTvId;
    @BindView(R.id.ll_user_info_dialog2)
    public LinearLayout mLLUserInfoDialogBottomMenuOwn;
    @BindView(R.id.ll_user_info_dialog)
    public LinearLayout mLLUserInfoDialogBottomMenu;
    @BindView(R.id.iv_show_dialog_level)
    public ImageView mIvLevel;
    @BindView(R.id.tv_show_dialog_u_address)
    public TextView mTvAddress;

    public UserBean myUser;
    public UserBean toUser;
    public String roomNum;
    /** The viewer owns the room. */
    public boolean isEmcee;
    /** A recording is playing: no one can be managed or reported. */
    public boolean isRecord;
    /**
     * Follow state as last shown: taken from isattention and inverted by each successful follow
     * call.
     */
    public boolean isFollowed;
    /**
     * The fan count as displayed, kept so a follow toggle can adjust it without fetching again.
     */
    public int fansCount;
    public Unbinder unbinder;

    /**
     * @param isEmcee  the viewer owns the room
     * @param isRecord a recording is playing
     */
    public void setState(boolean isEmcee, boolean isRecord) {
        this.isEmcee = isEmcee;
        this.isRecord = isRecord;
    }

    /**
     * The same as setState, under the name the player screen uses.
     */
    public void updateUserInfo(boolean isEmcee, boolean isRecord) {
        setState(isEmcee, isRecord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments both users stay null, so initView and loadUserInfo return early and
        // the card keeps the layout's defaults.
        if (args != null) {
            myUser = (UserBean) args.getSerializable(MY_USER_KEY);
            toUser = (UserBean) args.getSerializable(TO_USER_KEY);
            roomNum = args.getString(ROOM_KEY);
        }
        initView();
        loadUserInfo();
        return view;
    }

    public final void initView() {
        // The level icon is hidden whatever the user.
        mIvLevel.setVisibility(View.GONE);
        if (toUser == null) {
            return;
        }
        // Own card means equal uids. If the viewer is unknown or the shown uid is null, the card
        // is treated as someone else's.
        boolean self = myUser != null && toUser.getUid() != null && toUser.getUid().equals(myUser.getUid());
        mLLUserInfoDialogBottomMenuOwn.setVisibility(self ? View.VISIBLE : View.GONE);
        mLLUserInfoDialogBottomMenu.setVisibility(self ? View.GONE : View.VISIBLE);
        // Managing is for the room owner looking at someone else; reporting for everyone else.
        boolean canManage = isEmcee && !self && !isRecord;
        mIbSheZhi.setVisibility(canManage ? View.VISIBLE : View.GONE);
        // Example: the room owner viewing another user during a live show sees both the settings
        // icon and a "manage" button, and both open the manage menu. A plain viewer sees only a
        // "report" button. On one's own card, or during a recording, the button is hidden.
        mTvReportBtn.setVisibility(self || isRecord ? View.GONE : View.VISIBLE);
        mTvReportBtn.setText(isEmcee ? R.string.user_card_manage : R.string.jubao);
        mTvId.setText("ID:" + toUser.getUid());
        showUser(toUser);

        mTvFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        View.OnClickListener manageOrReport = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmcee) {
                    showManageMenu();
                } else {
                    reportUser();
                }
            }
        };
        mTvReportBtn.setOnClickListener(manageOrReport);
        mIbSheZhi.setOnClickListener(manageOrReport);
    }

    public final void showUser(UserBean user) {
        // Province and city are joined with a space only when the province exists. Province "P"
        // with an empty city gives "P ", trimmed to "P"; both empty give "".
        String place = (TextUtils.isEmpty(user.getProvince()) ? "" : user.getProvince() + " ")
                + (TextUtils.isEmpty(user.getCity()) ? "" : user.getCity());
        mTvAddress.setText(place.trim());
        mTvFollowNum.setText(String.valueOf(StringUtils2.toInt(user.getFollows())));
        fansCount = StringUtils2.toInt(user.getFans());
        mTvFansNum.setText(String.valueOf(fansCount));
        mTvSendNum.setText(String.valueOf(StringUtils2.toInt(user.getConsumption())));
        mTvTicketNum.setText(String.valueOf(StringUtils2.toInt(user.getVotestotal())));
        // Only the exact string "1" counts as following. Anything else, including null, shows the
        // follow label.
        isFollowed = "1".equals(user.getIsattention());
        showFollowState();
    }

    public final void showFollowState() {
        mTvFollowBtn.setText(isFollowed ? R.string.alreadyfollow : R.string.following);
    }

    public final void loadUserInfo() {
        if (toUser == null) {
            return;
        }
        NetRequest.getInstance().getPop(myUid(), toUser.getUid(), roomNum, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Only the first object of the answer is used. If it is missing, the card keeps
                // the figures from the argument.
                JSONObject info = result.optJSONObject(0);
                // A null mTvId means the view was unbound, because the card closed before the
                // answer came.
                if (info != null && mTvId != null) {
                    showUser(new Gson().fromJson(info.toString(), UserBean.class));
                }
            }
        });
    }

    public final String myUid() {
        return myUser == null ? null : myUser.getUid();
    }

    public final String myToken() {
        return myUser == null ? null : myUser.getToken();
    }

    public final void toggleFollow() {
        // A viewer who is not logged in is sent to login, and no follow request is made.
        if (!UiUtils.isLogin()) {
            ClassJumper.openLogin(getActivity());
            return;
        }
        NetRequest.getInstance().setAttention(myUid(), toUser.getUid(), myToken(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                if (mTvFollowBtn == null) {
                    return;
                }
                // The state is inverted locally rather than read from the answer. For example,
                // with 10 fans and not following, success gives following and 11 fans. Math.max
                // keeps an unfollow from 0 at 0.
                isFollowed = !isFollowed;
                fansCount = Math.max(0, fansCount + (isFollowed ? 1 : -1));
                mTvFansNum.setText(String.valueOf(fansCount));
                showFollowState();
            }
        });
    }

    /**
     * The room owner's choices for the user: kick out, shut up, make a room manager.
     */
    public final void showManageMenu() {
        // Item order matches the switch below: 0 kick, 1 shut up, and any other index (2) make
        // manager.
        String[] items = {getString(R.string.kickout_room), getString(R.string.user_card_shut_up), getString(R.string.user_card_set_manager)};
        new AlertDialog.Builder(requireContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each choice gets its own callback, and each callback closes the card on
                        // success.
                        ManageCallback callback = new ManageCallback();
                        switch (which) {
                            case 0:
                                NetRequest.getInstance().kickUser(roomNum, toUser.getUid(), myUid(), myToken(), UserInfoDialogFragment.this, callback);
                                break;
                            case 1:
                                NetRequest.getInstance().setShutUp(roomNum, toUser.getUid(), myUid(), myToken(), UserInfoDialogFragment.this, callback);
                                break;
                            default:
                                NetRequest.getInstance().setAdmin(roomNum, toUser.getUid(), myToken(), myUid(), UserInfoDialogFragment.this, callback);
                                break;
                        }
                    }
                })
                .show();
    }

    public final void reportUser() {
        NetRequest.getInstance().reportUser(myUid(), myToken(), toUser.getUid(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // A report only shows a toast; the card stays open.
                UiUtils.showToastById(R.string.jubaoSuccess);
            }
        });
    }

    /**
     * A management step that succeeded closes the card.
     */
    public class ManageCallback extends BaseResultCallback {
        public ManageCallback() {
            super(getActivity());
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            UiUtils.showToastById(R.string.editsuccess);
            // Dismissing is skipped when the card is no longer attached. The state-loss variant
            // lets it run even after the activity has saved its state.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs once; the nulled field makes later calls skip it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
