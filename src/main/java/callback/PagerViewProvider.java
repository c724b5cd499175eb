package callback;

import android.view.View;

/**
 * What a pager transformer needs of its adapter: the card view of each page.
 */
public interface PagerViewProvider {

    View getView(int position);

    int getCount();
}
