// Stand-in for youth5201314 Banner 1.4.x (com.youth.banner.listener.OnBannerListener).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A page was tapped; position counts from 0 in the list given to setImages/update. */
    void OnBannerClick(int position);
}
