/*
 * Extends QueueOperations with bit-flag mode constants, BOUNDARY being SYNC | ASYNC (1 | 2 = 3),
 * plus an inspect(mode) call.
 */
package app.rx;

public interface IndexedQueue<T> extends QueueOperations<T> {

    int NONE      = 0B0 << 0;

    int SYNC      = 0B1 << 0;

    int ASYNC     = 0B1 << 1;

    int BOUNDARY  = 0B11;

    int BARRIER   = 0B1 << 2;

    int inspect(int mode);
}
