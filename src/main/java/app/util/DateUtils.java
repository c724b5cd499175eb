/*
 * Converts epoch time strings and Date values into display strings and same-day checks. It mixes
 * Joda DateTime with SimpleDateFormat and Calendar, all in the device's default time zone. Input
 * units differ: toDateString and formatTime12h read milliseconds, while parseSecondsToDate and
 * formatDateTime read seconds. The empty-string cases return fixed text instead of parsing.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 日期工具类，提供一些通用的日期方法
 */

public class DateUtils
{
    /**
     * 将时间戳转换为日期的字符串
     */
    public static String toDateString(String value)
    {
        if (TextUtils.isEmpty(value))
        {
            // Empty or null input returns this placeholder; any other non-numeric text throws
            // NumberFormatException from parseLong.
            return "0000-00-00";
        }
        return new DateTime(Long.parseLong(value)).toString("yyyy-MM-dd");
    }

    public static Date parseSecondsToDate(String value)
    {
        //format the string value into Date proper
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are scaled to milliseconds, formatted to whole seconds and parsed back; if
        // parsing fails, the method returns null.
        long milliseconds = Long.valueOf(value).longValue() * 1000; //convert to milliseconds
        String dateString = formatter.format(new Long(milliseconds));
        Date theDate = null;

        //parse the string back into Date type
        try
        {
            theDate = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return theDate;
    }

    /**
     * 格式化时间，12小时制
     */
    public static String formatTime12h(String value)
    {
        if (TextUtils.isEmpty(value))
        {
            // Empty input returns the pattern text itself.
            return "hh:mma";
        }
        DateTime dateTime = new DateTime(Long.parseLong(value));
        // The am/pm marker is English and lower-cased, so 14:05 gives "02:05pm".
        return dateTime.toString("hh:mma",Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
    }

    public static String formatDayMonth(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        // Only the day is padded: 5 March gives "05/3月" and 12 November gives "12/11月".
        if (day < 10)
        {
            return "0" + day + "/" + month + "月";
        }
        else
        {
            return day + "/" + month + "月";
        }
    }

    public static String now()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String formatDate(Date date)
    {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static boolean isToday(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String target = format.format(date);
        String today = format.format(new Date());
        if (target.equals(today))
        {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String target = format.format(date);
        Calendar calendar = Calendar.getInstance();
        // Subtracting a calendar day handles month and year edges: on 1 March this yields the last
        // day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = format.format(calendar.getTime());
        if (target.equals(yesterday))
        {
            return true;
        }
        return false;
    }

    public static String formatDateTime(String t)
    {
        if (TextUtils.isEmpty(t))
        {
            return "";
        }
        else
        {
            // Unlike toDateString, the value here is in seconds and is scaled by 1000 before
            // formatting.
            return new DateTime(Long.parseLong(t) * 1000).toString("yyyy-MM-dd HH:mm:ss");
        }
    }
}
