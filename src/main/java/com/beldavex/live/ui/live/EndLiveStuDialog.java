/*
 * Shows an end-of-live dialog with a follow button and a back button, for a room number read from
 * the fragment arguments. On creation it binds and wires the buttons. It then asks the server
 * whether the current user follows the room and sets the follow button's text from the answer.
 * Each follow click sends a request and flips that text on success. Dismissing the dialog cancels
 * requests tagged with it and finishes the host activity.
 */
package com.beldavex.live.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class EndLiveStuDialog extends DialogFragment {
    public static final String TAG = "LiveEndFragmentDialog";
    @BindView(R.id.btn_follow)
    public Button mFollowEmcee;
    @BindView(R.id.btn_back_index)
    public Button mBtnBackIndex;

    /**
     * Read from the "roomnum" argument in initData; null until onCreateDialog runs.
     */
    public String roomNum;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_stu_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_endlive);
        // Binding must come before bindClickListeners, which dereferences both buttons.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        bindClickListeners(view);
        initData();
        return dialog;
    }


    private void initData() {
        // Arguments must be set before the dialog is shown; a null getArguments() throws here.
        roomNum = getArguments().getString("roomnum");
        requestFollowState();
    }

    public final void requestFollowState() {
        String userId = App.getInstance().getUid();
        // The dialog itself is passed with the request, the same object later handed to OkGo's
        // cancelTag.
        NetRequest.getInstance().isAttention(userId, roomNum, this, new FollowStateCallback(getActivity()));
    }

    public class FollowStateCallback extends BaseResultCallback {
        public FollowStateCallback(Context context) {
            super(context);
        }

        @Override
        public void onConnectionFailed(String message) {
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "GetIsFollowResult:" + data);
            try {
                // Only the first array element is read: isattent 0 shows the following string, and
                // any other value shows alreadyfollow. An empty array or a missing key throws
                // JSONException, which is printed and leaves the text as it was.
                if (data.getJSONObject(0).getInt("isattent") == 0) {
                    mFollowEmcee.setText(getString(R.string.following));
                } else {
                    mFollowEmcee.setText(getString(R.string.alreadyfollow));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void bindClickListeners(View view) {
        mFollowEmcee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns a null room number into the text "null".
                followFromDialog(EndLiveStuDialog.this, App.getInstance().getUid(),
                        String.valueOf(getRoomNum(EndLiveStuDialog.this)));
            }
        });

        mBtnBackIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished before dismiss; onDismiss then calls finish again if
                // the fragment is still added.
                getActivity().finish();
                dismiss();
            }
        });
    }


    public static String getRoomNum(EndLiveStuDialog endLiveFragmentDialog) {
        return endLiveFragmentDialog.roomNum;
    }

    public static void followFromDialog(EndLiveStuDialog liveEndFragmentDialog, String userId, String roomNum) {
        liveEndFragmentDialog.toggleAttention(userId, roomNum);
    }

    /**
     * 处理关注按钮点击事件
     *
     * @param userId  人员id
     * @param roomNum 房间号
     */
    public final void toggleAttention(String userId, String roomNum) {
        NetRequest.getInstance().setAttention(userId, roomNum, App.getInstance().getToken(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);

                // The new state comes from the button's current text, not from the response. Text
                // equal to following becomes alreadyfollow; any other text becomes following.
                if (mFollowEmcee.getText().toString().equals(getResources().getString(R.string.following))) {
                    mFollowEmcee.setText(getResources().getString(R.string.alreadyfollow));
                } else {
                    mFollowEmcee.setText(getResources().getString(R.string.following));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels requests tagged with this dialog, so pending follow requests are dropped after
        // dismissal as well as in onDestroy.
        OkGo.getInstance().cancelTag(this);
        // isAdded guards getActivity(), which returns null once the fragment is detached.
        if (isAdded()) {
            getActivity().finish();
        }
    }
}
