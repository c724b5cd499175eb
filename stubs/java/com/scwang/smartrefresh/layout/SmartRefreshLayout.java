// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not on Maven Central):
// a ViewGroup that wraps one content view, shows a header on pull-down and a footer on pull-up, and calls the
// refresh / load-more listeners until finishRefresh / finishLoadMore close them again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    /**
     * Nothing in this stub ever sets this flag to true, whereas the library sets it through
     * setNoMoreData and finishLoadMoreWithNoMoreData.
     */
    private boolean mNoMoreData = false;

    private int mState = STATE_NONE;
    /** Positive while the header shows, negative while the footer shows. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupChildren();
    }

    /** Takes the first plain child as content and adds the header and footer made by the creators. */
    private void setupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                continue;
            }
            if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                continue;
            }
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader == null) {
            // With no creator set, this stub falls back to ClassicsHeader, whereas
            // SmartRefreshLayout 1.1 defaults to a BezierRadarHeader.
            mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null) {
            // With no creator set, this stub falls back to ClassicsFooter, whereas
            // SmartRefreshLayout 1.1 defaults to a BallPulseFooter.
            mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        mRefreshFooter.setNoMoreData(mNoMoreData);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean edge = isEdgeView(child);
            LayoutParams lp = child.getLayoutParams();
            int cw = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int ch = edge ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(cw, ch);
            if (!edge) {
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = contentHeight + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private boolean isEdgeView(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int y = top - h + Math.max(mSpinner, 0);
                child.layout(left, y, left + w, y + h);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int y = bottom + Math.min(mSpinner, 0);
                child.layout(left, y, left + w, y + h);
            } else {
                int y = top + mSpinner;
                child.layout(left, y, left + w, y + h);
            }
        }
    }

    private int headerHeight() {
        View v = mRefreshHeader == null ? null : mRefreshHeader.getView();
        return v == null || v.getMeasuredHeight() == 0 ? dp(60) : v.getMeasuredHeight();
    }

    private int footerHeight() {
        View v = mRefreshFooter == null ? null : mRefreshFooter.getView();
        return v == null || v.getMeasuredHeight() == 0 ? dp(60) : v.getMeasuredHeight();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (spinner >= 0 && mRefreshHeader != null) {
            int h = headerHeight();
            mRefreshHeader.onMoving(dragging, (float) spinner / h, spinner, h, h * 2);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int h = footerHeight();
            mRefreshFooter.onMoving(dragging, (float) -spinner / h, -spinner, h, h * 2);
        }
        requestLayout();
        invalidate();
    }

    private void animateSpinner(int to, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == STATE_NONE && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mState == STATE_NONE && mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mState = STATE_PULL_DOWN;
                    mDragging = true;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mState = STATE_PULL_UP;
                    mDragging = true;
                }
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Content scrolled to its end by the finger: with auto load-more the next page starts at once.
                if (!mDragging && mEnableAutoLoadMore && ev.getY() - mDownY < -mTouchSlop && canPullUp()) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return mState == STATE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && canPullDown()) {
                        mState = STATE_PULL_DOWN;
                        mDragging = true;
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        mState = STATE_PULL_UP;
                        mDragging = true;
                    }
                }
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                    if (mState == STATE_PULL_DOWN) {
                        moveSpinner(Math.max(0, Math.min(offset, headerHeight() * 2)), true);
                    } else if (mState == STATE_PULL_UP) {
                        moveSpinner(Math.min(0, Math.max(offset, -footerHeight() * 2)), true);
                    }
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragging = false;
                if (mState == STATE_PULL_DOWN) {
                    if (released && mSpinner >= headerHeight()) {
                        startRefresh();
                    } else {
                        mState = STATE_NONE;
                        animateSpinner(0, null);
                    }
                } else if (mState == STATE_PULL_UP) {
                    if (released && -mSpinner >= footerHeight()) {
                        startLoadMore();
                    } else {
                        mState = STATE_NONE;
                        animateSpinner(0, null);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        final int h = headerHeight();
        animateSpinner(h, null);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, h, h * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        final int h = footerHeight();
        animateSpinner(-h, null);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, h, h * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Colour resource ids: the first colours the header/footer background, the second their text. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** When on, load-more starts as soon as the list is scrolled to its end, without pulling the footer. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on unless setEnableLoadMore was called before. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the header's onFinish delay is used here, whereas the library also keeps the header
        // open until at least 300 ms have passed since the refresh started.
        if (mState == STATE_REFRESHING) {
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_REFRESHING) {
                        mState = STATE_NONE;
                        animateSpinner(0, null);
                    }
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only the footer's onFinish delay is used here, whereas the library also keeps the footer
        // open until at least 300 ms have passed since loading started.
        if (mState == STATE_LOADING) {
            int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_LOADING) {
                        mState = STATE_NONE;
                        animateSpinner(0, null);
                    }
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    /** Clears the "no more data" state so that load-more works again. */
    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(false);
        }
        return this;
    }

    /** Opens the header and starts refreshing as if pulled; false when refresh is off or busy. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        if (mRefreshHeader == null) {
            setupChildren();
        }
        startRefresh();
        return true;
    }
}
