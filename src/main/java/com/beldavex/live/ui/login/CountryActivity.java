/*
 * Shows a list of countries for the user to pick one from. initView2 registers the activity on the
 * event bus, sets the toolbar title and fills a fixed two-entry list of localized names paired
 * with area-code strings. A tap on a row posts an AreaCodeEvent carrying that row's name and code,
 * then closes the screen, so whichever screen is subscribed receives the choice. The list is built
 * once per initView2 and is the same list the adapter renders, so adapter positions index it
 * directly.
 */
package com.beldavex.live.ui.login;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.adapter.CountryAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.CountryBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.UiUtils;

/**
 * 选择国家地区
 */

public class CountryActivity extends SimpleActivity {

    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.rv_country)
    public RecyclerView mRvCountry;

    /**
     * Backing data for the adapter; click positions are looked up here, so it must stay in the
     * same order as the rows on screen.
     */
    public List<CountryBean> countryList;
    public CountryAdapter countryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_country;
    }

    @Override
    public void initView2() {
        // Registration comes before the list is built, so the activity is subscribed before any
        // row can be tapped and post an event.
        EventBusUtils.register(this);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.country_region), true);
        setupCountryList();
    }

    private void setupCountryList() {
        mRvCountry.setLayoutManager(new LinearLayoutManager(activity));
        countryList = new ArrayList<>();
        // Each entry pairs a localized display name with its area-code string; adding an entry
        // here adds a row with no other change.
        countryList.add(new CountryBean(UiUtils.getString(R.string.America), "001"));
        countryList.add(new CountryBean(UiUtils.getString(R.string.China), "086"));
        countryAdapter = new CountryAdapter(R.layout.item_country,countryList);
        mRvCountry.setAdapter(countryAdapter);

        // The position is used against countryList rather than the adapter, which works because
        // both hold the same list instance; tapping the second row, for example, sends the second
        // entry's name and code.
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CountryBean countryBean = countryList.get(position);
            Event.AreaCodeEvent event = new Event.AreaCodeEvent();
            event.country = countryBean.country;
            event.areacode = countryBean.areaCode;
            // The event is posted before finish(), so subscribers get the selection while this
            // screen is still alive.
            EventBusUtils.post(event);
            finish();
        });

    }

    /**
     * Delivered on the main thread for every AreaCodeEvent posted while this activity is
     * registered, including the one its own row click posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaCodeEvent(Event.AreaCodeEvent event) {

    }
}
