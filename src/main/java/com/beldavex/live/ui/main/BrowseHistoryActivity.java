/*
 * Shows the recently browsed list in a page with only a toolbar and one content slot. All setup
 * happens in initView2, which looks up the toolbar views, titles them "浏览记录" and fills fl_content;
 * the class holds no other state.
 */
package com.beldavex.live.ui.main;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.ui.fragment.RecentlyBrowseFragment;

/**
 * 功能描述：最近浏览
 */

public class BrowseHistoryActivity extends SimpleActivity {
    public Toolbar toolbar;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_history;
    }

    /**
     * Each call sets the toolbar title and places a RecentlyBrowseFragment into fl_content unless
     * one was restored.
     */
    @Override
    public void initView2() {
        toolbar = findViewById(R.id.tool_bar);
        titleView = findViewById(R.id.toolbar_title);
        initToolbar(toolbar, titleView, "浏览记录", false);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, RecentlyBrowseFragment.newInstance());
            transaction.commit();
        }
    }
}
