/*
 * Connects BarrageStoryFullFragment to its inflated layout. The constructor looks up four required
 * views by id and stores them in the fragment's fields, and it routes taps on the story image and
 * the sound icon to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * two listeners; a second call throws.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BarrageStoryFullFragment_ViewBinding implements Unbinder {

    public BarrageStoryFullFragment target;
    /**
     * Kept so that unbind can remove the click listeners set on these two views.
     */
    public View ivStoryView;
    public View ivStorySoundView;

    @UiThread
    public BarrageStoryFullFragment_ViewBinding(final BarrageStoryFullFragment target, View source) {
        this.target = target;
        View view;

        // Throws an exception naming the field if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_barr_story, "field 'mIvBarrStory' and method 'onViewClicked'");
        target.mIvBarrStory = Utils.castView(view, R.id.iv_barr_story, "field 'mIvBarrStory'", PhotoView.class);
        ivStoryView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one.
        ivStoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_barr_story_sound, "field 'mIvBarrStorySound' and method 'onViewClicked'");
        target.mIvBarrStorySound = Utils.castView(view, R.id.iv_barr_story_sound, "field 'mIvBarrStorySound'", ImageView.class);
        ivStorySoundView = view;
        ivStorySoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mTvBarrStory = Utils.findRequiredViewAsType(source, R.id.tv_barr_story, "field 'mTvBarrStory'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarrageStoryFullFragment target = this.target;
        // A second call finds target already null and throws, which guards against unbinding
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this binding no longer refers to the fragment.
        this.target = null;
        target.mIvBarrStory = null;
        target.mIvBarrStorySound = null;
        target.mTvBarrStory = null;
        target.mCardView = null;

        ivStoryView.setOnClickListener(null);
        ivStoryView = null;
        ivStorySoundView.setOnClickListener(null);
        ivStorySoundView = null;
    }
}
