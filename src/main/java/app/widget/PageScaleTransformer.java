package app.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Installed as a page transformer, this leaves every page unchanged.
 */
public class PageScaleTransformer implements ViewPager.PageTransformer {

    public float minScale = 0.5f;

    // Pages are left as they are; no transformation is applied.
    @Override
    public void transformPage(View page, float position) {
    }

}
