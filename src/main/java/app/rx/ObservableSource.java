package app.rx;

import mi.l_2;

/**
 * Implementors supply an l_2 stream through observable().
 */
public interface ObservableSource<T> {
    l_2<T> observable();
}
