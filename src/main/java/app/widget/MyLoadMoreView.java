package app.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ichinese.live.R;

/**
 * The lists' last row while more items load: a loading line, a retry line after a failure, and an
 * end line when nothing more comes.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
