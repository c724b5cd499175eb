/*
 * Feeds a state-saving pager from a fragment list that can be swapped out as a whole with refresh.
 * Every page reports itself as no longer present, so the pager rebuilds its pages after each
 * notification.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // If the list is null or empty, the pager gets 0 pages instead of a NullPointerException
        // from size().
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }
        return 0;
    }

    /**
     * Swaps in the new list reference and then notifies. The order matters: the pager must read
     * getCount and getItem from the new list.
     */
    public void refresh(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: forces pages to be recreated on refresh
        return -2;
    }
}
