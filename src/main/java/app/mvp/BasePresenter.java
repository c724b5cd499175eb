/*
 * Holds the context, Gson and current view shared by presenters; view is null between detachView
 * and the next attachView.
 */
package app.mvp;

import android.content.Context;

import com.google.gson.Gson;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    public Context context;
    public T view;
    public Gson gson;

    public BasePresenter(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public void attachView(T view) {
        this.view = (T) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


}
