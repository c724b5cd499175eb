package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils
{
    /**
     * 格式化两个时间之间的时长，格式为 时:分:秒
     *
     * @param start
     * @param end
     * @return
     */
    public static String formatDuration(Date start, Date end)
    {
        long startTime = start.getTime();
        long endTime = end.getTime();
        long difference = endTime - startTime;
        // Hours are not capped at 24 and fields are not padded: 25 h 3 m 7 s gives "25:3:7". If end is before
        // start, the fields are negative.
        long second = difference / 1000 % 60;
        long minute = difference / 1000 / 60 % 60;
        long hour = difference / 1000 / 3600;
        return hour + ":" + minute + ":" + second;
    }

    public static String formatTimestamp(String timestamp)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // timestamp is in milliseconds. Non-numeric text throws NumberFormatException.
        return dateFormat.format(new Date(new Long(timestamp)));
    }
}
