/*
 * Holds a presenter's view, model, context and CompositeDisposable, and starts state at -1. attach
 * sets the view and model before it calls the onAttached hook, and release clears subscriptions
 * while leaving the composite usable.
 */
package app.mvp2;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BaseView, E extends BaseModel> {
    public int state;
    public T view;
    public E model;
    public Context context;
    public CompositeDisposable disposables;

    public BasePresenter() {
        this.disposables = new CompositeDisposable();
        state = -1;
    }

    public void release() {
        disposables.clear();
    }

    public void attach(T view, E model) {
        this.view = view;
        this.model = model;
        onAttached();
    }

    public void onAttached() {
    }
}
