/*
 * Wraps framework calls that need a newer API level than some devices have, so callers can use
 * them without their own version checks. recreateActivity, setLayerTypeCompat and
 * setUiOptionsCompat test Build.VERSION.SDK_INT and do nothing on older releases.
 * getCacheDirectory, overrideTransition and getVideoThumbnail call straight through, and
 * @TargetApi only silences lint for them.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class CompatUtils {
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getCacheDirectory(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, so callers
        // must handle a null directory.
        return context.getExternalCacheDir();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void recreateActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On older releases the activity is left as it is, and the caller gets no sign that
            // nothing happened.
            activity.recreate();
        }
    }


    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public static Bitmap getVideoThumbnail(ContentResolver cr, long origId,
                                           int kind, BitmapFactory.Options options) {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setLayerTypeCompat(View view, int layerType, Paint paint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(layerType, paint);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setUiOptionsCompat(Window window, int uiOption) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            window.setUiOptions(uiOption);
        }
    }
}
