/*
 * Queue contract: offer adds a non-null item, poll may return null or throw, and there are an
 * emptiness check, item comparison through equalsItems, and clear.
 */
package app.rx;

public interface QueueOperations<T> {

    boolean offer(@io.reactivex.annotations.NonNull T item);

    @io.reactivex.annotations.Nullable
    T poll() throws Exception;

    boolean isEmpty();

    boolean equalsItems(@io.reactivex.annotations.NonNull T first, @io.reactivex.annotations.NonNull T second);

    void clear();
}
