/*
 * Contract for objects that supply a reactive-streams Publisher of T through source().
 */
package app.rx;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {
    Publisher<T> source();
}
