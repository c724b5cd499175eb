package app.rx;

import mi.y_2;

/**
 * Implementors supply a y_2 of T through source().
 */
public interface FlowableSource<T> {
    y_2<T> source();
}
