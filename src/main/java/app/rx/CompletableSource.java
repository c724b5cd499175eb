package app.rx;

import mi.i_2;

/**
 * Carries no element type, unlike the other sources.
 */
public interface CompletableSource {
    i_2 source();
}
