/*
 * Checks whether a bitmask shares at least one set bit with a flag.
 */
package app.payment.util;

public class BitMask {

    public static boolean hasFlag(int bitmask, int flag){
        return (bitmask & flag) != 0;
    }

}
