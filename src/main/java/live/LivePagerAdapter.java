/*
 * Fragment adapter for three pages: position 0 is a topics fragment, 1 a details fragment, and any
 * other position a web fragment built from the constructor's flags. Each getItem call stores the
 * new fragment in its field, so the host reaches it through the getters or updateWebFragment.
 */
package live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.beldavex.live.ui.live.LiveDetailsFragment;
import com.beldavex.live.ui.live.LiveTopicsFragment;
import com.beldavex.live.ui.live.LiveWebFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class LivePagerAdapter extends FragmentPagerAdapter {

    public boolean withChat;
    public boolean showDetails;
    public int webPosition;
    public LiveTopicsFragment topicsFragment;
    public LiveDetailsFragment detailsFragment;
    public LiveWebFragment webFragment;


    public LivePagerAdapter(FragmentManager fragmentManager, boolean withChat, boolean showDetails, int webPosition) {
        super(fragmentManager);
        this.withChat = withChat;
        this.showDetails = showDetails;
        this.webPosition = webPosition;
    }

    public void updateWebFragment(boolean loading) {
        // Does nothing until getItem has created the web fragment.
        if (webFragment != null) {
            webFragment.onLoadingChanged(loading);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            topicsFragment = LiveTopicsFragment.newInstance();
            return topicsFragment;
        } else if (position == 1) {
            detailsFragment = LiveDetailsFragment.newInstance(showDetails);
            return detailsFragment;
        }
        // Every position other than 0 and 1 ends here; with getCount at 3 that is only position 2.
        webFragment = LiveWebFragment.newInstance(withChat, showDetails, false, webPosition);
        return webFragment;
    }

    public LiveTopicsFragment getTopicsFragment() {
        return topicsFragment;
    }

    public LiveWebFragment getWebFragment() {
        return webFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
