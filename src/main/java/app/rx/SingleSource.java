package app.rx;

import io.reactivex.Maybe;

/**
 * Implementors supply a Maybe through single().
 */
public interface SingleSource<T> {
    Maybe<T> single();
}
