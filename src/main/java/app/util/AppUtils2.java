package app.util;

import com.beldavex.live.bean.MyBean.DetailsBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lookups, percentages, masking of account names and date formats used by the screens.
 */
public class AppUtils2 {

    /**
     * @return the index in details.reses of the resource with that resid, -1 when there is none
     */
    public static int indexOfResId(DetailsBean details, String resId) {
        if (details == null || details.reses == null || resId == null) {
            return -1;
        }
        for (int i = 0; i < details.reses.size(); i++) {
            DetailsBean.ResesBean res = details.reses.get(i);
            if (res != null && resId.equals(String.valueOf(res.resid))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A fraction as a whole percentage: "0.35" gives 35, "1" gives 100; unreadable gives 0.
     */
    public static int toCents(String fraction) {
        if (fraction == null) {
            return 0;
        }
        try {
            return new BigDecimal(fraction.trim()).multiply(BigDecimal.valueOf(100)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps the first keep characters and stars the rest: (3, "13812345678") gives "138********".
     */
    public static String maskTail(int keep, String s) {
        if (s == null) {
            return "";
        }
        return maskMiddle(keep, s.length(), s);
    }

    /**
     * Keeps the first keep characters and adds four stars, whatever the length:
     * (4, "johnsmith") gives "john****".
     */
    public static String maskTailShort(int keep, String s) {
        if (s == null) {
            return "";
        }
        return s.substring(0, Math.min(keep, s.length())) + "****";
    }

    /**
     * Stars the characters from start (inclusive) to end (exclusive), both clamped to the string.
     */
    public static String maskMiddle(int start, int end, String s) {
        if (s == null) {
            return "";
        }
        int from = Math.max(0, Math.min(start, s.length()));
        int to = Math.max(from, Math.min(end, s.length()));
        StringBuilder builder = new StringBuilder(s.substring(0, from));
        for (int i = from; i < to; i++) {
            builder.append('*');
        }
        return builder.append(s.substring(to)).toString();
    }

    /**
     * Whether the oldest and the newest of the times (in seconds) lie at most range apart.
     */
    public static boolean isWithinRange(List<String> times, int range) {
        if (times == null || times.size() < 2) {
            return false;
        }
        try {
            long first = Long.parseLong(times.get(0).trim());
            long last = Long.parseLong(times.get(times.size() - 1).trim());
            return Math.abs(last - first) <= range;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * e.g. "2024-05-01 09:30:00".
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * e.g. "2024-05-01 09:30".
     */
    public static String formatDateTimeSimple(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }
}
