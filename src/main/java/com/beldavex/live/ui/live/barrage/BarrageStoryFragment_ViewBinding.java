/*
 * Connects a BarrageStoryFragment to its inflated views. Each annotated view field is assigned
 * from the source view, and the image, sound icon and line view get a click listener that forwards
 * to onViewClicked. Those three views are also kept here, so unbind can detach their listeners
 * after the fragment fields are nulled. unbind may run only once, and a second call throws.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BarrageStoryFragment_ViewBinding implements Unbinder {
    public BarrageStoryFragment target;

    public View viewIvBarrStory;
    public View viewIvBarrStorySound;
    public View viewLine;

    @UiThread
    public BarrageStoryFragment_ViewBinding(final BarrageStoryFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when the id is missing or the view has another type, using
        // the quoted description to name the field.
        target.mTvBarrStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_barr_story_title, "field 'mTvBarrStoryTitle'", TextView.class);
        target.mTvBarrStoryIndex = Utils.findRequiredViewAsType(source, R.id.tv_barr_story_index, "field 'mTvBarrStoryIndex'", TextView.class);
        // For clickable views the lookup and the cast are split, so the same View can be stored in
        // a field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_barr_story, "field 'mIvBarrStory' and method 'onViewClicked'");
        target.mIvBarrStory = Utils.castView(view, R.id.iv_barr_story, "field 'mIvBarrStory'", ImageView.class);
        viewIvBarrStory = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_barr_story_sound, "field 'mIvBarrStorySound' and method 'onViewClicked'");
        target.mIvBarrStorySound = Utils.castView(view, R.id.iv_barr_story_sound, "field 'mIvBarrStorySound'", ImageView.class);
        viewIvBarrStorySound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvBarrStory = Utils.findRequiredViewAsType(source, R.id.tv_barr_story, "field 'mTvBarrStory'", TextView.class);
        target.mLlBarrStoryContent = Utils.findRequiredViewAsType(source, R.id.ll_barr_story_content, "field 'mLlBarrStoryContent'", LinearLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.line, "field 'mLine' and method 'onViewClicked'");
        target.mLine = Utils.castView(view, R.id.line,"field 'mLine'", ImageView.class);
        viewLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target before anything else, so a second unbind finds null and throws
        // instead of clearing again.
        BarrageStoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBarrStoryTitle = null;
        target.mTvBarrStoryIndex = null;
        target.mIvBarrStory = null;
        target.mIvBarrStorySound = null;
        target.mTvBarrStory = null;
        target.mLlBarrStoryContent = null;
        target.mCardView = null;
        target.mLine = null;


        // Removing the listeners drops the anonymous classes, which hold the fragment through the
        // final target parameter.
        viewIvBarrStory.setOnClickListener(null);
        viewIvBarrStory = null;
        viewIvBarrStorySound.setOnClickListener(null);
        viewIvBarrStorySound = null;
        viewLine.setOnClickListener(null);
        viewLine = null;
    }
}
