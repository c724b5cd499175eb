package app.rx;

import io.reactivex.MaybeSource;

/**
 * Implementors supply a MaybeSource of T through source().
 */
public interface FlowableSource<T> {
    MaybeSource<T> source();
}
