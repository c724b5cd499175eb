/*
 * Horizontally scrolling tab row bound to a ViewPager. setViewPager registers a page listener and
 * builds one equal-width TextView per adapter page. During swipes the listener feeds
 * currentPosition and currentPositionOffset, so onDraw slides the indicator between tabs and the
 * strip scrolls to centre the current tab. onPageSelected moves the selected styling. Style
 * setters store their value and then either restyle the tabs or redraw. setViewPager must come
 * before notifyDataSetChanged, because that method reads the pager.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row of a ViewPager: one text tab per page title, an indicator under the current tab that
 * follows the swipe, an underline along the bottom and dividers between tabs. A tap on a tab
 * selects its page. The current tab uses the selected text colour and is enlarged by zoomMax
 * (0 = not enlarged).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The container holds only the tab TextViews in page order, so a child's index equals its page
     * index.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    /**
     * These hold the page the indicator starts from and the fraction of the way to the next page,
     * updated on each scroll frame.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * This is the page whose tab gets the selected colour and zoom. It changes only when a page is
     * selected, not during a swipe.
     */
    private int selectedPosition = 0;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;
    private float zoomMax = 0f;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default. Without this call the indicator, underline
        // and dividers would not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(16);
        // The default is 14sp converted to pixels, so it follows the user's font scale.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager needs its adapter before this call; without one this throws
        // IllegalStateException.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Each call adds a new PageListener without removing any earlier one.
        pager.addOnPageChangeListener(new PageListener());
        // The strip starts on the pager's current page, so a setCurrentItem made earlier shows as
        // selected.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's page titles.
     */
    public void notifyDataSetChanged() {
        // Old tabs are removed first, so a repeat call after the adapter changes does not
        // duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab so tab indexes still match pages.
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container's width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                boolean selected = i == selectedPosition;
                tab.setTextColor(selected ? selectedTextColor : textColor);
                // zoomMax 0.2 scales the selected tab by 1.2. Scaling does not change the tab's
                // layout size.
                float scale = selected ? 1f + zoomMax : 1f;
                tab.setScaleX(scale);
                tab.setScaleY(scale);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        // This centres the tab in the strip. For example, tab left 300, width 100, offset 50 and
        // strip width 400 gives 300 + 50 - 150 = 200.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        // Negative positions clamp to 0; HorizontalScrollView clamps the far end itself.
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // With no tabs there is nothing to measure, so no custom drawing is done. In edit mode the
        // layout editor skips it too.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The indicator edges are interpolated toward the next tab. At offset 0.25 between tabs
        // spanning 0–100 and 100–200, left is 25 and right is 125.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // The underline spans the whole container, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // One divider follows each tab except the last, inset by dividerPadding at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stored on every scroll frame; invalidate then makes onDraw move the indicator with
            // the finger.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The offset is the swiped share of the current tab's width, so the strip keeps
                // scrolling through the swipe.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the swipe settles, the strip snaps to centre the tab of the final page.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Restyling here rather than in onPageScrolled means colour and zoom switch once per
            // page change.
            updateTabStyles();
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * The value is raw pixels; the constructor's default is 3dp.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        // This setter takes a colour resource id, unlike the other colour setters, which take
        // colour values.
        this.underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        // Applied with COMPLEX_UNIT_PX, so the value gets no further scaling.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * How much the current tab is enlarged: 0 = not, 0.2 = by a fifth.
     */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabStyles();
    }
}
