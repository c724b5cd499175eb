/*
 * Contract for objects that supply an RxJava CompletableSource through source(); the name is fully
 * qualified because this interface shares its simple name.
 */
package app.rx;

public interface CompletableSource {
    io.reactivex.CompletableSource source();
}
