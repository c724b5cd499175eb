package app.rx;

import io.reactivex.Flowable;

/**
 * Implementors supply a Flowable stream through observable().
 */
public interface ObservableSource<T> {
    Flowable<T> observable();
}
