/*
 * Pager adapter that builds tab fragments from a list of PageInfo entries. addPage appends an
 * entry, getPageTitle reads its title and getItem creates a new fragment of its class with its
 * arguments. Because the base class is FragmentStatePagerAdapter, off-screen fragments may be
 * destroyed and later rebuilt through getItem.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class PageTabAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<PageInfo> pages = new ArrayList<>();

    public final Context context;

    public PageTabAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        context = pager.getContext();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PageInfo i = pages.get(position);
        return i.title;
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo info = pages.get(position);
        return Fragment.instantiate(context, info.clazz.getName(), info.args);
    }

    /**
     * This does not call notifyDataSetChanged. Pages must be added before the adapter is attached,
     * or the caller must notify afterwards.
     */
    public void addPage(String title, String tag, Class<?> clazz, Bundle args) {
        PageInfo info = new PageInfo(title, tag, clazz, args);
        pages.add(info);
    }

    // -2 is PagerAdapter's POSITION_NONE, so pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

}
