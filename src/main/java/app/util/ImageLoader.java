package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ichinese.live.R;

/**
 * Loads pictures from a URL into image views.
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.default_pic).into(imageView);
    }

    /**
     * A user's head picture, cropped to the view.
     */
    public static void loadAvatar(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.default_pic).centerCrop().into(imageView);
    }
}
