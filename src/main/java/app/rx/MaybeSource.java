package app.rx;

import io.reactivex.Observable;

/**
 * Implementors supply an Observable through maybe().
 */
public interface MaybeSource<T> {
    Observable<T> maybe();
}
