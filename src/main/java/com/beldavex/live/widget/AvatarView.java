/*
 * Circular avatar view. setAvatarUrl loads the picture through Glide, or sets a placeholder
 * drawable for a null or empty address. onDraw clips whatever drawable is set to the largest
 * circle centred in the view.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ichinese.live.R;

/**
 * A round head picture: draws its image clipped to a circle and loads it from an address
 * (no address shows the default head).
 */
public class AvatarView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.ic_avatar_place);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        // The radius is half the shorter side. A 100x60 view gets a circle of radius 30 centred at
        // (50,30), so the left and right strips are cut off.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Save and restore confine the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
