/*
 * Reports the device's connection state through ConnectivityManager, either as one of three int
 * codes or as a plain availability flag.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Methods to determine the state of the network.
 */

public class NetworkUtil {
    /**
     * Return codes of getNetworkType; callers should compare against these constants rather than
     * their values.
     */
    public final static int NETWORK_NONE = 997;
    public final static int NETWORK_WIFI = 998;
    public final static int NETWORK_MOBILE = 999;

    public static int getNetworkType(Context context){
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileConnected = networkInfoMobile != null && networkInfoMobile.isConnected();
        // Only exactly one connected transport gives WIFI or MOBILE; both connected or neither
        // connected yield NETWORK_NONE. A missing mobile network info counts as not connected.
        if (networkInfoWifi.isConnected() && !mobileConnected){
            return NETWORK_WIFI;
        } else if (!networkInfoWifi.isConnected() && mobileConnected){
            return NETWORK_MOBILE;
        } else {
            return NETWORK_NONE;
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * active network's isAvailable flag.
     */
    public static boolean isNetworkAvailable(Context context){
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null)
                return activeNetworkInfo.isAvailable();
        }
        return false;
    }
}
