/*
 * Pager adapter over a list of ready-made views, where each page is the view itself. A page is
 * added to the pager when needed and removed when the pager drops it, so the same view objects are
 * reused rather than rebuilt.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter2 extends androidx.viewpager.widget.PagerAdapter {

    public List<View> views = new ArrayList<>();

    public ViewPagerAdapter2(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // detach the page from any previous parent before adding it again
        if (views.get(position).getParent() != null) {
            ((ViewGroup) views.get(position).getParent()).removeView(views.get(position));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
