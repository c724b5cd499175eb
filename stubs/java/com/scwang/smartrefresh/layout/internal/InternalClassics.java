// Stand-in for SmartRefreshLayout 1.1.x classic header/footer base: a centred row of an image and a title.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    /**
     * This stub's row holds only the progress image and the title, while the library's classic
     * views also carry an arrow image that turns while pulling; so here setDrawableSize and
     * setDrawableProgressSize both resize the same single image.
     */
    protected final ImageView mProgressView;
    protected final TextView mTitleText;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context) {
        this(context, null);
    }

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View getView() {
        return this;
    }

    /** colors[0] is the background, colors[1] (if given) the text colour. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    /** The image shown (and animated, if it can be) while refreshing or loading. */
    public T setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return (T) this;
    }

    /** Size of the image in dp. */
    public T setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    /** Size of the progress image in dp. */
    public T setDrawableProgressSize(float dp) {
        return setDrawableSize(dp);
    }

    /** How long (ms) the finished state stays shown before the view closes. */
    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return (T) this;
    }

    protected void startProgress() {
        if (mProgressView.getDrawable() != null) {
            mProgressView.setVisibility(VISIBLE);
            if (mProgressView.getDrawable() instanceof Animatable) {
                ((Animatable) mProgressView.getDrawable()).start();
            } else {
                mProgressView.animate().rotationBy(360f * 100).setDuration(100 * 1000L).start();
            }
        }
    }

    protected void stopProgress() {
        if (mProgressView.getDrawable() instanceof Animatable) {
            ((Animatable) mProgressView.getDrawable()).stop();
        }
        mProgressView.animate().cancel();
        mProgressView.setRotation(0f);
        mProgressView.setVisibility(GONE);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startProgress();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopProgress();
        return mFinishDuration;
    }
}
