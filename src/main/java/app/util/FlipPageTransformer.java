/*
 * Flips ViewPager pages about their vertical centre line, turning each page 180 degrees per page
 * of offset from the centre.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlipPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View view, float position) {
        float rotation = 180f * position;
        UiUtils.setCameraDistance(view);
        // Pages more than half a page away (beyond 90 degrees) are hidden, so a page's back face
        // is never seen.
        view.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(rotation);
    }
}
