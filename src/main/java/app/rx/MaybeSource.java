package app.rx;

import mi.b0_2;

/**
 * Implementors supply a b0_2 through maybe().
 */
public interface MaybeSource<T> {
    b0_2<T> maybe();
}
