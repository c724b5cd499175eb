/*
 * The keyboard's search action and the search button both lead to search(). search() posts the
 * keyword with the current uid. Its callback refills the users list in place. The adapter holds
 * that same list object, so notifyDataSetChanged is enough to redraw the rows. Item taps index the
 * same list, so a row and the user it opens always match.
 */
package com.beldavex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.BlackEditText;
import com.beldavex.live.widget.BlackTextView;

import net.NetRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UserListAdapter;
import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.UiUtils;
import live.base.BaseFragment;

/**
 * Searches users by a keyword (Home.search) and lists them; a tap opens the user's home page. The
 * empty picture shows when a search finds nobody.
 */
public class SearchFragment extends BaseFragment {
    @BindView(R.id.et_search_input)
    public BlackEditText mSearchKey;
    @BindView(R.id.lv_search)
    public ListView mLvSearch;
    @BindView(R.id.tv_search_btn)
    public BlackTextView mTvSearchBtn;
    @BindView(R.id.ll_title)
    public RelativeLayout mLlTitle;
    @BindView(R.id.iv_empty)
    public ImageView mIvEmpty;

    /**
     * The adapter is built around this list object, so results must be cleared and added into it,
     * never assigned as a new list.
     */
    public List<UserBean> users = new ArrayList<>();
    public UserListAdapter adapter;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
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
        adapter = new UserListAdapter(users, getLayoutInflater());
        mLvSearch.setAdapter(adapter);
        // The empty picture stays hidden until a search has answered.
        mIvEmpty.setVisibility(View.GONE);
        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes users, the adapter's own list, so the tapped row's uid is the
                // one opened.
                ClassJumper.openHomePage(getActivity(), users.get(position).getUid(), 0);
            }
        });
        mSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.tv_search_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_btn) {
            search();
        }
    }

    /**
     * Searches the trimmed keyword; an empty keyword only shows a hint.
     */
    public final void search() {
        // Trimming makes a keyword of only spaces count as empty. For example, "  " becomes "",
        // which shows the hint and sends no request.
        String key = mSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            UiUtils.showToastById(R.string.search_hint);
            return;
        }
        // The keyboard closes before the request so the result list is not covered.
        UiUtils.hideSoftInput(getActivity(), mSearchKey);
        NetRequest.getInstance().search(key, App.getInstance().getUid(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                List<UserBean> list = new Gson().fromJson(result.toString(), new TypeToken<List<UserBean>>() {
                }.getType());
                // New results replace the previous ones rather than adding to them. A null parse
                // leaves the list empty, so the empty picture shows.
                users.clear();
                if (list != null) {
                    users.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The picture shows only when this search found nobody; otherwise it is hidden
                // again.
                mIvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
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
