package app.rx;

import mi.q_2;

/**
 * A q_2 that also exposes a per-item predicate through test.
 */
public interface FilterableSource<T> extends q_2<T> {
    boolean test(T t);
}
