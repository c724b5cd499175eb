/*
 * Feeds a view pager its pages from two parallel lists stored by setItems. The fragments list
 * gives the pages and their count, and the entities list gives the tab title at each matching
 * position.
 */
package ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldavex.live.now.ui.entity.CommonEntity;

import androidx.annotation.NonNull;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public List<CommonEntity> entities;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // With no entities list every title is empty; otherwise entities needs an entry at each
        // fragment position.
        return entities == null ? "" : entities.get(position).getTitle();
    }

    @Override
    public int getCount() {
        // Before setItems runs, or after it is given a null list, the pager reports zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        } else {
            return fragments.get(position);
        }
    }


    public void setItems(List<Fragment> fragments, List<CommonEntity> entities) {
        this.fragments = fragments;
        this.entities = entities;
    }
}
