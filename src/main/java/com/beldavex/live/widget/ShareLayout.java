/*
 * A RelativeLayout holding a share button and four icons that fan out to the right of their layout
 * position and fold back when the button is tapped. The layout's measured width is recorded on
 * every measure pass and once more from a posted runnable, and it is split into fifths to space
 * the icons. The button's click handler starts one animator per icon and flips `expanded`. The
 * shared `animating` flag blocks button and icon clicks until an animator ends. Icon taps go to a
 * ShareClickListener set through setShareClick, and setIconImage swaps one icon's picture after
 * restoring all four defaults.
 */
package com.beldavex.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ichinese.live.R;

public class ShareLayout extends RelativeLayout {
    public Context context;
    public View rootView;
    public ImageView shareButton, fbImage, wxImage, qqImage, twitterImage;
    /**
     * Measured width of this layout in pixels; it is 0 until the first measure pass or the posted
     * runnable has run.
     */
    public int storedWidth;
    // Horizontal distance between neighbouring icons: a fifth of the width
    public int itemGap;
    // When true, the next click on the share button fans the icons out; otherwise it pulls them back
    public boolean expanded = false;
    public ShareClickListener shareClickListener;
    /**
     * Set true when any icon animator starts and false when any one of them ends; every click
     * handler here reads it to drop input mid-animation.
     */
    public boolean animating;

    public ShareLayout(Context context) {
        this(context, null);
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Overrides the field's initial false, so the first button tap expands the icons.
        expanded = true;
        // With attachToRoot true, inflate returns this layout itself, so rootView is `this` and
        // the views found below are its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_share_layout, this, true);
        shareButton = rootView.findViewById(R.id.iv_share);
        fbImage = rootView.findViewById(R.id.iv_one);
        wxImage = rootView.findViewById(R.id.iv_two);
        qqImage = rootView.findViewById(R.id.iv_three);
        twitterImage = rootView.findViewById(R.id.iv_foure);
        initListeners();
    }


    /**
     * Restores the default drawable on all four icons; setIconImage calls it first, so after each
     * call at most one icon shows a custom image.
     */
    public final void resetIcons() {
        fbImage.setImageResource(R.drawable.ready_fb);
        wxImage.setImageResource(R.drawable.ready_wx);
        qqImage.setImageResource(R.drawable.ready_qq);
        twitterImage.setImageResource(R.drawable.ready_twitter);
    }

    public final void initListeners() {
        // The runnable runs later on the UI thread, after the view has normally been measured, so
        // getMeasuredWidth gives a real width instead of 0; onMeasure keeps the values current
        // after that.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                storedWidth = getMeasuredWidth();
                // Integer division truncates. Example: a width of 1003 px gives a gap of 200 px,
                // so the icons slide to 200, 400, 600 and 800 px.
                itemGap = storedWidth / 5;
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animating) {
                    return;
                }
                fbImage.setVisibility(VISIBLE);
                wxImage.setVisibility(VISIBLE);
                qqImage.setVisibility(VISIBLE);
                twitterImage.setVisibility(VISIBLE);
                // All four icons are made visible before either branch runs, so a collapse fades
                // them from full view. Clicks are ignored while `animating` is true.
                if (expanded && !animating) {
                    // Icon n slides to n times the gap, spreading the four icons evenly across the
                    // width; each call also sets animating true.
                    animateShowIcon(fbImage, itemGap);
                    animateShowIcon(wxImage, itemGap * 2);
                    animateShowIcon(qqImage, itemGap * 3);
                    animateShowIcon(twitterImage, itemGap * 4);
                } else if (!expanded && !animating) {
                    // Folding back animates translationX to 0, alpha to 0 and rotation from 360 to
                    // 0, returning each icon to its layout position.
                    setAnimationBack(fbImage);
                    setAnimationBack(wxImage);
                    setAnimationBack(qqImage);
                    setAnimationBack(twitterImage);
                }
                // Toggled after either branch starts, so the next accepted tap takes the other
                // branch.
                expanded = !expanded;
            }
        });


        fbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set or an animation is running; the other
                // three icons follow the same rule.
                if (shareClickListener != null && !animating) {
                    shareClickListener.onFbClick();
                }
            }
        });
        wxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null && !animating) {
                    shareClickListener.onWxClick();
                }
            }
        });
        qqImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null && !animating) {
                    shareClickListener.onQqClick();
                }
            }
        });
        twitterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null && !animating) {
                    shareClickListener.onTwitterClick();
                }
            }
        });
    }

    /**
     * Width and gap are recomputed on every measure, so a resize changes where the next expansion
     * sends the icons; icons already expanded keep their old offsets until they are animated
     * again.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        storedWidth = getMeasuredWidth();
        itemGap = storedWidth / 5;
    }

    /**
     * Fades the view in from alpha 0 and spins it a full turn over 500 ms. With only one value
     * given for translationX, ObjectAnimator starts from the property's current value and slides
     * to targX.
     */
    public void animateShowIcon(View view, float targX) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationX", targX);
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 0, 360);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, translationHolder, rotationHolder);
        animator.setDuration(500);
        animating = true;
        animator.start();
        // The start and end callbacks are attached to `animator`, the one started above.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Positions 1 to 4 map to fbImage, wxImage, qqImage and twitterImage in that order; any other
     * position leaves all four on their default images.
     */
    public void setIconImage(int position, int imageId) {
        resetIcons();
        switch (position) {
            case 1:
                fbImage.setImageResource(imageId);
                break;
            case 2:
                wxImage.setImageResource(imageId);
                break;
            case 3:
                qqImage.setImageResource(imageId);
                break;
            case 4:
                twitterImage.setImageResource(imageId);
                break;

        }
    }

    public void setAnimationBack(View view) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat("translationX", 0);
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 360, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, translationHolder, rotationHolder);
        animator.setDuration(500);
        animating = true;
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    /**
     * Replaces any earlier listener; passing null makes icon taps do nothing.
     */
    public void setShareClick(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * One callback per icon, called from the icons' click listeners on the UI thread.
     */
    public interface ShareClickListener {
        void onFbClick();

        void onWxClick();

        void onQqClick();

        void onTwitterClick();
    }
}
