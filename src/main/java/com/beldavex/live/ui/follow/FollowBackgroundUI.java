package com.beldavex.live.ui.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Background panel of the follow-read view in the teacher's live room.
 */
public class FollowBackgroundUI extends FrameLayout {

    public FollowBackgroundUI(Context context) {
        super(context);
    }

    public FollowBackgroundUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowBackgroundUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
