package app.rx;

import mi.s_2;

/**
 * Implementors supply an s_2 through single().
 */
public interface SingleSource<T> {
    s_2<T> single();
}
