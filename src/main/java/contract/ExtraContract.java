package contract;

import app.mvp.BaseView;

/**
 * The extra step after signing in.
 */
public interface ExtraContract {

    interface View extends BaseView {
    }

    interface Presenter {
        void init();
    }
}
