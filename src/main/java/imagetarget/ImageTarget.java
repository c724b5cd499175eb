package imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide 3's GlideDrawableImageViewTarget(view, maxLoopCount) on Glide 4: shows the drawable in the
 * view and plays a GIF maxLoopCount times (GifDrawable.LOOP_FOREVER or LOOP_INTRINSIC as there).
 */
public class ImageTarget extends DrawableImageViewTarget {
    private final int maxLoopCount;

    public ImageTarget(ImageView view, int maxLoopCount) {
        super(view);
        this.maxLoopCount = maxLoopCount;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(maxLoopCount);
        }
        super.onResourceReady(resource, transition);
    }
}
