/*
 * Checks whether the device's standard offset equals GMT+8, and shifts a Date between two zones.
 */
package app.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtils {

    public static boolean isGmt8Zone() {
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    public static Date convertTimeZone(Date date, TimeZone srcTimeZone, TimeZone destTimeZone) {

        if (date != null) {
            // Uses the offsets at that instant, so DST counts: going from GMT+8 to GMT subtracts 8
            // hours.
            return new Date(date.getTime() - (srcTimeZone.getOffset(date.getTime()) - destTimeZone.getOffset(date.getTime())));
        }

        return null;
    }

}
