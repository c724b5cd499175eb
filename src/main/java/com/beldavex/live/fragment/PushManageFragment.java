/*
 * Reads the stored push flag into the button's selected state when the view is built, with push
 * counting as on if nothing is stored. Each tap inverts that state, saves it, then resumes or
 * stops JPush to match. The button is the only in-memory copy of the flag, so onClick takes the
 * new value from the button instead of rereading the setting.
 */
package com.beldavex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.ichinese.live.R;

import app.util.SettingsPrefs;
import live.base.BaseFragment;

/**
 * Push on/off page: the button shows whether push messages are received (selected = on) and
 * switches them, under the same setting ("is_push") as the settings screen's switch.
 */
public class PushManageFragment extends BaseFragment {
    public static final String PUSH_KEY = "is_push";

    @BindView(R.id.ib_push_manage_start_or_close)
    public ImageButton mBtnStartOrClosePush;

    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_manage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        mBtnStartOrClosePush.setSelected(SettingsPrefs.getBooleanOr(getActivity(), PUSH_KEY, true));
        mBtnStartOrClosePush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_push_manage_start_or_close) {
            // The new value is the opposite of what the button shows. For example, a selected
            // button (push on) gives push = false, which stops JPush and then deselects the
            // button.
            boolean push = !mBtnStartOrClosePush.isSelected();
            SettingsPrefs.putBooleanGlobal(PUSH_KEY, push);
            if (push) {
                JPushInterface.resumePush(getActivity());
            } else {
                JPushInterface.stopPush(getActivity());
            }
            // The button changes only after the setting and JPush have been updated, so it shows
            // the value just saved.
            mBtnStartOrClosePush.setSelected(push);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs once; with the field nulled, a later onDestroyView skips it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
