/*
 * Tabbed fragment base: it inflates a fixed layout holding a tab strip and a ViewPager, lets the
 * subclass fill a PageTabAdapter, then binds and styles the tab strip.
 */
package live.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ichinese.live.R;
import com.beldavex.live.widget.PagerSlidingTabStrip;

import app.adapter.PageTabAdapter;
import app.util.UiUtils;

public abstract class BaseViewPagerFragment extends BaseFragment {

    public PageTabAdapter pagerAdapter;

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the supplied inflater instead of getLayoutId, so the inherited inflater field stays
        // null and inflateLayout cannot be used.
        return inflater.inflate(R.layout.base_viewpage_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        // The child fragment manager makes fragments this adapter manages nested inside this
        // fragment.
        pagerAdapter = new PageTabAdapter(getChildFragmentManager(), viewPager);

        onBeforeSetup();

        setupPages(view, pagerAdapter, viewPager);

        // Bound only after setupPages, so the strip builds its tabs from the pages the subclass
        // has just added.
        tabStrip.setViewPager(viewPager);
        tabStrip.setDividerColor(getResources().getColor(R.color.graywhite));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.black));
        tabStrip.setTextColor(getResources().getColor(R.color.black));
        tabStrip.setTextSize(UiUtils.dpToPx(15));
        tabStrip.setIndicatorHeight(2);
        tabStrip.setSelectedTextColor(Color.BLACK);
        tabStrip.setZoomMax(0);
        tabStrip.setUnderlineColorResource(R.color.graywhite);
    }

    public abstract void setupPages(View view, PageTabAdapter mAdapter, ViewPager mPager);

    public void onBeforeSetup() {

    }
}
