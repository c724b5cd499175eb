package app.rx;

import mi.g0_2;

/**
 * Implementors supply a g0_2 of T through source().
 */
public interface ObservableSourceWrapper<T> {
    g0_2<T> source();
}
