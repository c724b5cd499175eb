/*
 * Shows course search results in a grid inside a pull-to-refresh layout. initView2 takes the
 * starting keyword from the "CLASS" bundle of the intent, puts it in the input box and runs
 * search. search reads the box text and sends it with the course, group and level positions from
 * TypeSettings. It turns the reply into ClassBean objects in the results list, which also backs
 * the grid adapter. The reply decides whether the empty view, the loading view or the grid is
 * shown. Pressing search or Enter in the box runs the query again, and tapping a cell opens that
 * course.
 */
package com.beldavex.live.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.widget.HeaderGridView;

import app.adapter.ClassGridAdapter;
import app.net.callback.BaseResultCallback;
import app.util.ClassJumper;
import app.util.TypeSettings;
import app.util.UiUtils;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.newest_fensi)
    public LinearLayout mFensi;
    @BindView(R.id.newest_load)
    public LinearLayout mLoad;
    @BindView(R.id.et_focus_input)
    public EditText mSearchInput;
    @BindView(R.id.sl_newest)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.gv_newest)
    public HeaderGridView mSearchList;

    public String keyword;
    /**
     * Latest query text, overwritten from the input box at the start of every search.
     */
    public String searchKey;
    /**
     * Shared by reference with the grid adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<ClassBean> results = new ArrayList<>();
    public ClassGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.search_activty;
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.search_result), true);
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(this);
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event may be null for IME actions, so it is checked before its key code is
                // read; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the ClassBean at the tapped position in results; 400 is passed through
                // unchanged to ClassJumper.
                ClassJumper.openClassDetail(SearchActivity.this, results.get(position), 400);
            }
        });
        Bundle bundleExtra = getIntent().getBundleExtra("CLASS");
        // The intent must carry the "CLASS" bundle; when the extra is absent, getBundleExtra
        // returns null and this line throws.
        searchKey = bundleExtra.getString("keyword");
        mSearchInput.setText(searchKey);
        search();
        adapter = new ClassGridAdapter(this, results, getLayoutInflater());
        mSearchList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pulling down only stops the spinner and sends no new request; the null check covers
        // calls made after the view fields are cleared.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Used after a failed request: it stops the spinner, hides the empty view and the grid, and
     * shows mLoad. Nothing changes when mRefresh is already null.
     */
    public final void showLoadingView() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mFensi.setVisibility(View.GONE);
            mLoad.setVisibility(View.VISIBLE);
            mSearchList.setVisibility(View.INVISIBLE);
        }
    }

    public final void search() {
        searchKey = mSearchInput.getText().toString();
        // The three TypeSettings positions are sent along with the text, and this activity is
        // passed both to the request and to the callback.
        NetRequest.getInstance().searchClasses(TypeSettings.getCoursePositionCourse(), TypeSettings.getGroupPositionCourse(), TypeSettings.getLevelPositionCourse(), searchKey, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray allData) {
                super.onSuccess(allData);
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                try {
                    results.clear();
                    // Expects an array whose first element is an object holding a "list" array. An
                    // empty reply or a missing key throws JSONException, which leaves results
                    // cleared while the grid has not yet been notified.
                    JSONArray list = allData.getJSONObject(0).getJSONArray("list");
                    Gson gson = new Gson();
                    if (list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            // Each entry is read back as a JSON string and mapped by Gson onto
                            // ClassBean.
                            results.add(gson.fromJson(list.getString(i), ClassBean.class));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Zero results shows the empty view. A list of three entries instead hides
                    // both the empty and loading views and shows the grid.
                    if (results.size() == 0) {
                        mFensi.setVisibility(View.VISIBLE);
                        mLoad.setVisibility(View.GONE);
                        mSearchList.setVisibility(View.INVISIBLE);
                    } else {
                        mFensi.setVisibility(View.GONE);
                        mLoad.setVisibility(View.GONE);
                        mSearchList.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int status, String message, String url) {
                super.onError(status, message, url);
                showLoadingView();
            }

            @Override
            public void onConnectionFailed(String url) {
                super.onConnectionFailed(url);
                showLoadingView();
            }
        });
    }

}
