/*
 * Pins both the JDK and Joda default time zones to UTC around each test and restores the saved
 * ones afterwards. This makes the DateUtils, TimeUtils and TimeZoneUtils checks give the same text
 * on any machine.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateTimeUtilsTest {
    /**
     * Default zones saved by utc() and put back by restore(); they are static, process-wide
     * settings.
     */
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    @Test
    public void millisecondAndSecondTimestampsAreFormatted() {
        // 2021-03-05 13:05:09 UTC
        assertEquals("2021-03-05", DateUtils.toDateString("1614949509000"));
        // An empty timestamp gives the all-zero placeholder date rather than an exception.
        assertEquals("0000-00-00", DateUtils.toDateString(""));
        assertEquals("01:05pm", DateUtils.formatTime12h("1614949509000"));
        // Ten digits here: formatDateTime is given seconds, not milliseconds, and yields the same
        // instant as the millisecond form above.
        assertEquals("2021-03-05 13:05:09", DateUtils.formatDateTime("1614949509"));
        assertEquals("", DateUtils.formatDateTime(null));
        assertEquals("2021-03-05 13:05:09", TimeUtils.formatTimestamp("1614949509000"));
        assertEquals(new Date(1614949509000L), DateUtils.parseSecondsToDate("1614949509"));
        assertEquals("05/3月", DateUtils.formatDayMonth(new Date(1614949509000L)));
    }

    @Test
    public void durationsCountHoursPastADayAndTodayIsToldFromYesterday() {
        // 25 h 3 min 7 s after the epoch: hours are not wrapped at 24, and minutes and seconds
        // carry no leading zero.
        assertEquals("25:3:7", TimeUtils.formatDuration(new Date(0), new Date((25 * 3600 + 3 * 60 + 7) * 1000L)));
        assertTrue(DateUtils.isToday(new Date()));
        assertFalse(DateUtils.isYesterday(new Date()));
        assertTrue(DateUtils.isYesterday(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
    }

    @Test
    public void convertTimeZoneMovesByTheOffsetGap() {
        Date noon = new Date(12 * 3600 * 1000L);
        Date moved = TimeZoneUtils.convertTimeZone(noon, TimeZone.getTimeZone("GMT+08"), TimeZone.getTimeZone("GMT"));
        // Noon UTC shifted back by the 8-hour gap between GMT+08 and GMT is 04:00, that is 4 *
        // 3600 * 1000 ms.
        assertEquals(4 * 3600 * 1000L, moved.getTime());
    }
}
