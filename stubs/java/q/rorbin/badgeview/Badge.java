// Stand-in for BadgeView (q.rorbin.badgeview.Badge) by qstumn.
package q.rorbin.badgeview;

import android.view.View;

/** A badge drawn over a target view. */
public interface Badge {

    Badge bindTarget(View view);

    /** null hides the badge, "" shows a dot. */
    Badge setBadgeText(String badgeText);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    void hide(boolean animate);
}
