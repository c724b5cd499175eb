/*
 * Contract for binding a view to a presenter and later releasing it.
 */
package app.mvp;

public interface Presenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
