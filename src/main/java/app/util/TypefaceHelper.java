/*
 * Loads font assets once per path and serves them from a shared cache, with four shortcuts for
 * fixed paths.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceHelper {

    public static final String TAG = "TypefaceHelper";
    public static final androidx.collection.SimpleArrayMap<String,Typeface> typefaceCache = new androidx.collection.SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String assetPath) {
        // The lock covers both lookup and load, so concurrent first requests for a path create
        // only one Typeface.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    typefaceCache.put(assetPath,typeface);
                } catch (Exception e) {
                    // A failed load is not cached, so a missing asset returns null and is retried
                    // on the next call.
                    return null;
                }
            }

            return typefaceCache.get(assetPath);
        }

    }

    public static Typeface getSangDangTypeface(Context context){
        // Each shortcut goes through the same cache as direct calls.
        return getTypeface(context,"fonts/sangdangk.ttf");
    }

    public static Typeface getHanyiTypeface(Context context){
        return getTypeface(context,"fonts/hanyi_2.ttf");
    }

    public static Typeface getKaitiTypeface(Context context){
        return getTypeface(context,"fonts/kaiti_1.ttf");
    }

    public static Typeface getYaheiTypeface(Context context){
        return getTypeface(context,"fonts/yahei_0.ttf");
    }

}
