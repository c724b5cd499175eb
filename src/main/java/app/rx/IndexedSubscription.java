/*
 * Joins the IndexedQueue operations and mode flags with a reactive-streams Subscription in one
 * type.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface IndexedSubscription<T> extends IndexedQueue<T>, Subscription {
}
