/*
 * Shows two tabs, my courses and recently browsed, as pages of a ViewPager whose titles appear in
 * a linked TabLayout. initData2 builds the adapter on the child fragment manager, because the
 * pages live inside this fragment. The title list is filled in the same order in which the
 * fragments are added.
 */
package com.beldavex.live.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ichinese.live.R;

import app.adapter.TitledFragmentPagerAdapter;
import app.mvp.BaseFragment;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment {

    @BindView(R.id.vp_course_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tb_course_tab)
    TabLayout mTabLayout;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData2() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.my_courses));
        titles.add(getString(R.string.recently_browse));
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), titles);
        adapter.addFragment(MyCourseFragment.newInstance());
        adapter.addFragment(RecentlyBrowseFragment.newInstance());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both page fragments alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
