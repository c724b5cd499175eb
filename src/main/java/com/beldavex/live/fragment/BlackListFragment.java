/*
 * Shows the current user's blocked users in a ListView, reloading them from the server on every
 * onResume. The users list is the one instance the adapter wraps, so a reload only has to clear
 * and refill it and then notify the adapter. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroyView.
 */
package com.beldavex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;

import net.NetRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UserListAdapter;
import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import live.base.BaseFragment;

/**
 * The users the current user has blocked (User.getBlackList). A tap opens that user's home page;
 * the list reloads each time the page shows.
 */
public class BlackListFragment extends BaseFragment {
    @BindView(R.id.lv_black_list)
    public ListView mLvBlackList;

    /**
     * The same list object is handed to the adapter; replacing it rather than changing its
     * contents would leave the adapter showing the old rows.
     */
    public List<UserBean> users = new ArrayList<>();
    public UserListAdapter adapter;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_black_list;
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
        // Built in initView, which runs before any onResume, so the callback below always finds a
        // non-null adapter.
        adapter = new UserListAdapter(users, getLayoutInflater());
        mLvBlackList.setAdapter(adapter);
        mLvBlackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into users, which matches the adapter's rows
                // because both share one list.
                ClassJumper.openHomePage(getActivity(), users.get(position).getUid(), 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here and not in onCreateView means that a user unblocked on the home page drops
        // off the list when the page comes back.
        initData();
    }

    @Override
    public void initData() {
        // Passes this fragment along with the request; the result comes back through the callback,
        // which decodes the JSON array.
        NetRequest.getInstance().getBlackList(App.getInstance().getUid(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Decodes the whole array at once into a list of UserBean.
                List<UserBean> list = new Gson().fromJson(result.toString(), new TypeToken<List<UserBean>>() {
                }.getType());
                // Clearing first keeps repeated resumes from adding the same users twice.
                users.clear();
                // If decoding yields null, the list stays empty and the page shows no rows.
                if (list != null) {
                    users.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
