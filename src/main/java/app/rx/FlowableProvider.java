package app.rx;

import mi.q0_2;

/**
 * Implementors supply a q0_2 of T through source().
 */
public interface FlowableProvider<T> {
    q0_2<T> source();
}
