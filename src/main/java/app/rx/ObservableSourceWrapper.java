package app.rx;

import io.reactivex.ObservableSource;

/**
 * Implementors supply an ObservableSource of T through source().
 */
public interface ObservableSourceWrapper<T> {
    ObservableSource<T> source();
}
