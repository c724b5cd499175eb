package app.rx;

import io.reactivex.FlowableSubscriber;

/**
 * A FlowableSubscriber that also exposes a per-item predicate through test.
 */
public interface FilterableSource<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}
