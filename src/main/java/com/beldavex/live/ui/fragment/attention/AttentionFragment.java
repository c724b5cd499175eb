/*
 * Hosts a two-tab screen whose ViewPager shows the followed-classes page at position 0 and the
 * followed-teachers page at 1. The tab row takes its titles from the pager adapter through
 * setupWithViewPager. initData2 runs initView before initPager.
 */
package com.beldavex.live.ui.fragment.attention;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ichinese.live.R;

import app.mvp.BaseFragment;
import app.util.UiUtils;

import androidx.fragment.app.FragmentPagerAdapter;

public class AttentionFragment extends BaseFragment {
    @BindView(R.id.tl_user_follow_ingo)
    public TabLayout mTlUserFollowIngo;
    @BindView(R.id.nsv_user_follow_info)
    public ViewPager mNsvUserFollowInfo;
    /**
     * Holds the result of getActivity, captured in initData2.
     */
    public Context hostActivity;
    public AttentionClassFragment classFragment;
    public AttentionTeacherFragment teacherFragment;

    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }


    private void initView() {
        mTlUserFollowIngo.setTabMode(TabLayout.MODE_FIXED);
        mTlUserFollowIngo.setupWithViewPager(mNsvUserFollowInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void initData2() {
        hostActivity = getActivity();
        initView();
        initPager();
    }

    public final void initPager() {
        // A limit of 2 keeps both pages alive once created, so switching tabs does not rebuild
        // them.
        mNsvUserFollowInfo.setOffscreenPageLimit(2);
        mNsvUserFollowInfo.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when a page's fragment is not already in
                // the child manager. Each call builds a new fragment, and the field keeps the
                // latest one.
                if (position == 0) {
                    classFragment = new AttentionClassFragment();
                    return classFragment;
                } else {
                    teacherFragment = new AttentionTeacherFragment();
                    return teacherFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow page order: course title at 0, teacher title at 1. The array is
                // rebuilt on each call.
                String pageTitles[] = new String[]{UiUtils.getString(R.string.message_course), UiUtils.getString(R.string.teacher)};
                return pageTitles[position];
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
