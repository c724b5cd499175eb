package app.rx;

import io.reactivex.SingleSource;

/**
 * Implementors supply a SingleSource of T through source().
 */
public interface FlowableProvider<T> {
    SingleSource<T> source();
}
