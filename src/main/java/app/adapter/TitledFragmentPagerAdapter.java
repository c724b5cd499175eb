/*
 * Feeds a pager with fragments added through addFragment, in order, with a tab title for each page
 * taken from the list passed in. Page count comes from the fragment list only.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public List<Fragment> fragments;


    public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the titles list needs at least as many entries
        // as fragments added. Otherwise, asking for a later page's title fails.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * This does not notify the pager, so a pager that is already attached will not show the new
     * page until it is notified.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
