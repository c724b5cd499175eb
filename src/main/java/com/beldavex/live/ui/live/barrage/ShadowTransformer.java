/*
 * Scales the two ViewPager pages on either side of a swipe by up to 10% in step with swipe
 * progress, and resets scale when a page settles. The constructor registers the object as the
 * pager's page-change listener, and views are fetched by index from the PagerViewProvider.
 * scaleEnabled gates every scale change, and setScaleEnabled animates the current page when the
 * flag flips. lastPositionOffset carries the previous offset between onPageScrolled calls to tell
 * the swipe direction. Each selection is also passed to an optional PageSelectedListener.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import callback.PagerViewProvider;
import app.util.Logger;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    public static final String TAG = "ShadowTransformer";
    public ViewPager viewPager;
    public PagerViewProvider adapter;
    public boolean scaleEnabled;
    /**
     * Starts at 0, so the first scroll callback always counts as not going left.
     */
    public float lastPositionOffset;
    public PageSelectedListener pageSelectedListener;

    public ShadowTransformer(ViewPager viewPager, PagerViewProvider adapter) {
        this.viewPager = viewPager;
        // Registered only as a page-change listener; this constructor does not install it as the
        // pager's page transformer.
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        //position 表示当前第几页,positionOffset 表示滑动的百分比,positionOffsetPixels 表示滑动的像素
        boolean goingLeft = lastPositionOffset > positionOffset;
        //左滑和又滑的时候,要缩放的view是不一样的

        int left;
        int right;
        float realOffset;

        // Going left, the roles flip and the offset is measured from the other side: at position 2
        // with offset 0.3, left is 3, right is 2 and realOffset is 0.7.
        if (goingLeft) {
            realOffset = 1 - positionOffset;//偏移百分比
            left = position + 1;//左边的item position
            right = position;
        } else {
            left = position;
            right = position + 1;
            realOffset = positionOffset;
        }

        // At the last page, position+1 is out of range, so the method returns without scaling and
        // without updating lastPositionOffset.
        if (right > adapter.getCount() - 1 || left > adapter.getCount() - 1) {//超过总数则不作缩放操作
            return;
        }

        View left_view = adapter.getView(left);
        if (left_view != null) {
            if (scaleEnabled) {
                // The left view shrinks from 1.1 toward 1 as the swipe progresses: realOffset 0.3
                // gives 1+0.7*0.1 = 1.07, while the right view gets 1.03.
                left_view.setScaleX((float) (1 + (1 - realOffset) * 0.1));
                left_view.setScaleY((float) (1 + (1 - realOffset) * 0.1));
            }
        }
        View right_view = adapter.getView(right);
        if (right_view != null) {
            if (scaleEnabled) {
                right_view.setScaleX((float) (1 + realOffset * 0.1));
                right_view.setScaleY((float) (1 + realOffset * 0.1));
            }
        }
        // Saved after scaling so the next call can compare offsets to detect direction.
        lastPositionOffset = positionOffset;//记录当前的偏移百分比
    }

    @Override
    public void onPageSelected(int position) {
        //选中页时还原左边 view 的缩放，选中最后一页时当前 view 也还原
        Logger.logMessage(TAG, "onPageSelected:" + position);
        // Page 0 has no left neighbour; otherwise the left neighbour is reset to scale 1.
        if (position != 0) {
            View leftView = adapter.getView(position - 1);
            if (leftView != null) {
                if (scaleEnabled) {
                    leftView.setScaleX(1);
                    leftView.setScaleY(1);
                }
            }
            // onPageScrolled returns early at the last index, so the current view is reset to 1
            // here.
            if (position == adapter.getCount() - 1) {
                View currentView = adapter.getView(position);
                if (currentView != null) {
                    if (scaleEnabled) {
                        currentView.setScaleX(1);
                        currentView.setScaleY(1);
                    }
                }
            }
        }
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setScaleEnabled(boolean isScale) {
        // Only a real change animates; passing the current value just reassigns it. Enabling grows
        // the current page to 1.1, the same size onPageScrolled gives a fully settled left view.
        if (scaleEnabled && !isScale) {
            View currentView = adapter.getView(viewPager.getCurrentItem());
            if (currentView != null) {
                currentView.animate().scaleY(1);
                currentView.animate().scaleX(1);
            }
        } else if (!scaleEnabled && isScale) {
            View currentView = adapter.getView(viewPager.getCurrentItem());
            if (currentView != null) {
                currentView.animate().scaleY(1.1f);
                currentView.animate().scaleX(1.1f);
            }
        }
        scaleEnabled = isScale;
    }


    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    public interface PageSelectedListener {
        void onPageSelected(int pos);
    }
}
