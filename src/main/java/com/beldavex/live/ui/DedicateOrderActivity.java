/*
 * Ranking list screen. initView2 sets a fixed toolbar title and makes a tapped row open that row's
 * user home page with request code 400. Rows come from orders, which setupAdapter wraps in an
 * OrderRankAdapter only when the list is non-empty.
 */
package com.beldavex.live.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.OrderBean;

import app.adapter.OrderRankAdapter;
import app.util.ClassJumper;

import java.util.ArrayList;

public class DedicateOrderActivity extends SimpleActivity {
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.lv_order)
    public ListView mLvOrder;
    public ArrayList<OrderBean> orders = new ArrayList<OrderBean>();

    public final void setupAdapter() {
        // With an empty list no adapter is set, so the ListView shows nothing.
        if (this.orders.size() > 0) {
            mLvOrder.setAdapter(new OrderRankAdapter(orders, getLayoutInflater(),
                    this, getLayoutInflater()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, "贡献版", true);
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orders directly, so the adapter must show rows in the same
                // order as this list.
                ClassJumper.openHomePage(DedicateOrderActivity.this, orders.get(position).getUid(), 400);
            }
        });
        initListeners();
    }

    public final void initListeners() {

    }
}
