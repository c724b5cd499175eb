package com.beldavex.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ichinese.live.R;

/**
 * ImageView that shows a picture from its address; no address shows the null picture
 * (setNull_drawable), by default the app's default picture.
 */
public class LoadUrlImageView extends AppCompatImageView {
    private int nullDrawable = R.drawable.default_pic;

    public LoadUrlImageView(Context context) {
        super(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNull_drawable(int resId) {
        this.nullDrawable = resId;
    }

    public void setImageLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(nullDrawable);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }
}
