/*
 * initView attaches the messages list to the list view. initData then finds the other user and
 * sets the title, either from a name that is already known or from a getPmUserInfo request. Lines
 * exist only in this fragment's messages list: sendMessage appends to it locally, and no request
 * here sends or loads lines. The user button and the title depend on toUser, which stays null if
 * neither the arguments nor the intent carry one.
 */
package com.beldavex.live.ui.index.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.PrivateChatUserBean;
import com.beldavex.live.widget.BlackEditText;
import com.beldavex.live.widget.BlackTextView;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.UiUtils;
import live.base.BaseFragment;

/**
 * Private chat with one user (argument or intent extra "user", a PrivateChatUserBean): the
 * title is the user's name (User.getPmUserInfo when it is not known), the list holds the lines
 * written in this conversation, send adds the input as a line of the current user, the user
 * button opens the other user's home page and back closes the page.
 */
public class MessageDetailFragment extends BaseFragment {
    public static final String USER_KEY = "user";

    @BindView(R.id.tv_private_chat_title)
    public BlackTextView mTitle;
    @BindView(R.id.et_private_chat_message)
    public BlackEditText mMessageInput;
    @BindView(R.id.lv_message)
    public ListView mChatMessageListView;

    public PrivateChatUserBean toUser;
    /**
     * The lines shown, each as "name: text". The adapter wraps this list object, so lines are
     * added to it in place.
     */
    public List<String> messages = new ArrayList<>();
    public ArrayAdapter<String> messageAdapter;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        messageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        mChatMessageListView.setAdapter(messageAdapter);
    }

    @Override
    public void initData() {
        // Arguments take precedence; the activity's intent extra is read only when the arguments
        // give no user.
        if (getArguments() != null) {
            toUser = (PrivateChatUserBean) getArguments().getSerializable(USER_KEY);
        }
        if (toUser == null && getActivity() != null) {
            toUser = (PrivateChatUserBean) getActivity().getIntent().getSerializableExtra(USER_KEY);
        }
        // With no user, the title keeps the layout's text and the user button does nothing.
        if (toUser == null) {
            return;
        }
        // A name that is already known avoids the request entirely.
        if (!TextUtils.isEmpty(toUser.user_nicename)) {
            mTitle.setText(toUser.user_nicename);
            return;
        }
        NetRequest.getInstance().getPmUserInfo(App.getInstance().getUid(), toUser.uid, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                JSONObject info = result.optJSONObject(0);
                // A null mTitle means the view was unbound before the answer arrived, so nothing
                // is drawn.
                if (info != null && mTitle != null) {
                    // The fetched name and avatar are written into toUser itself, so later uses of
                    // toUser see them. optString yields "" for a missing key.
                    toUser.user_nicename = info.optString("user_nicename");
                    toUser.avatar = info.optString("avatar");
                    mTitle.setText(toUser.user_nicename);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.et_private_chat_message, R.id.iv_private_chat_send, R.id.iv_private_chat_back, R.id.iv_private_chat_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_private_chat_message:
                // Tapping the input scrolls to the newest line.
                if (!messages.isEmpty()) {
                    mChatMessageListView.setSelection(messages.size() - 1);
                }
                break;
            case R.id.iv_private_chat_send:
                sendMessage();
                break;
            case R.id.iv_private_chat_back:
                UiUtils.hideSoftInput(getActivity(), mMessageInput);
                getActivity().onBackPressed();
                break;
            case R.id.iv_private_chat_user:
                if (toUser != null) {
                    ClassJumper.openHomePage(getActivity(), toUser.uid, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the trimmed input as the current user's line; empty input is not sent.
     */
    public final void sendMessage() {
        String text = mMessageInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String name = App.getInstance().getUserName();
        // For example, name "Ann" and input " hi " give "Ann: hi". With no user name the line is
        // just "hi".
        messages.add((TextUtils.isEmpty(name) ? "" : name + ": ") + text);
        messageAdapter.notifyDataSetChanged();
        // Scrolls so the line just added is visible.
        mChatMessageListView.setSelection(messages.size() - 1);
        // Clearing the input means a second tap on send adds nothing, since empty input returns
        // early.
        mMessageInput.setText("");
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
