/*
 * Dialog that lists a room's managers. onCreateView binds the views, wires the adapter to the
 * shared managers list, shows a count of 0, and then starts the request. When the answer arrives,
 * the list is refilled and, if the view still exists, the rows and the title count are refreshed.
 * The room number comes from the fragment arguments under ROOM_KEY.
 */
package com.beldavex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.bean.ManageListBean;
import com.beldavex.live.widget.BlackTextView;

import net.NetRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FansListAdapter;
import app.net.callback.BaseResultCallback;

/**
 * The managers of a live room (Live.getAdminList for the argument "ROOMNUM"); the title shows
 * how many there are.
 */
public class ManageListDialogFragment extends DialogFragment {
    /**
     * Argument key under which the caller stores the room number before showing the dialog.
     */
    public static final String ROOM_KEY = "ROOMNUM";

    @BindView(R.id.lv_manage_list)
    public ListView mListViewManageList;
    @BindView(R.id.tv_manage_title)
    public BlackTextView mTvManageTitle;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;

    public List<ManageListBean> managers = new ArrayList<>();
    public FansListAdapter adapter;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_manage_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter keeps the managers list itself, so refilling that list and notifying the
        // adapter is enough to update the rows.
        adapter = new FansListAdapter(managers, inflater);
        mListViewManageList.setAdapter(adapter);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called before loading, so the title first shows a count of 0 until the answer arrives.
        showCount();
        loadManagers();
        return view;
    }

    public final void loadManagers() {
        // Without arguments the request goes out with a null room number; nothing here stops it.
        String roomNum = getArguments() == null ? null : getArguments().getString(ROOM_KEY);
        NetRequest.getInstance().getAdminList(roomNum, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Decodes the JSON array into manager rows.
                List<ManageListBean> list = new Gson().fromJson(result.toString(), new TypeToken<List<ManageListBean>>() {
                }.getType());
                // Cleared before refilling, so a second load replaces the rows instead of
                // appending to them.
                managers.clear();
                if (list != null) {
                    managers.addAll(list);
                }
                // ButterKnife's unbind sets the bound views to null, so after onDestroyView this
                // check skips the view updates while the data list is still refreshed.
                if (mListViewManageList != null) {
                    adapter.notifyDataSetChanged();
                    showCount();
                }
            }
        });
    }

    public final void showCount() {
        // The list size fills the format argument of the title string; for example, three managers
        // give the title its count of 3.
        mTvManageTitle.setText(getString(R.string.manage_list_title, managers.size()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded and reset, so the unbind runs at most once per created view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
