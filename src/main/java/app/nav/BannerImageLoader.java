/*
 * Loads each banner image through Glide from the path's toString value, caches it on disk, and
 * shows a placeholder while it loads and when it fails.
 */
package app.nav;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ichinese.live.R;
import com.beldavex.live.App;

import logger.Logger;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path leaves the ImageView as it was and logs nothing.
        if (path != null) {
            // The application context ties the request to the app's lifetime rather than to the
            // context passed in.
            RequestManager glideRequests = Glide.with(App.getInstance());
            glideRequests.load(path.toString())
                    .placeholder(R.drawable.bg_place)
                    .error(R.drawable.bg_place)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            Logger.debug("pic ==" + path.toString());
        }
    }
}
