package app.view;

import android.view.View;

/**
 * A screen part that sets up its views, then loads its data.
 */
public interface BaseView {

    void initView(View view);

    void initData();
}
