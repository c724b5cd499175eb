package app.rx;

public interface QueueOperations<T> {

    boolean offer(@ni.f_2 T item);

    /**
     * poll may throw, so callers must handle Exception.
     */
    @ni.g_2
    T poll() throws Exception;

    boolean isEmpty();

    /**
     * Takes two items at once.
     */
    boolean equalsItems(@ni.f_2 T first, @ni.f_2 T second);

    void clear();
}
