/*
 * Holds an event record in public String fields and sorts by its start value.
 */
package com.beldavex.live.bean.MyBean;

import androidx.annotation.NonNull;

public class RecorEvenBean implements Comparable<RecorEvenBean> {

    public String createAt;
    public String changeAt;
    public String eventContent;
    public String eventId;
    public String eventName;
    public String eventTime;
    public String eventTimeStart;
    public String id;
    public String showId;
    public String startTime;
    public String uid;

    @Override
    public int compareTo(@NonNull RecorEvenBean o) {

        // Parses eventTimeStart as an int on both sides and subtracts, so "10" against "25" gives
        // -15 and earlier starts sort first. Null or non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(this.eventTimeStart)-Integer.parseInt(o.eventTimeStart);
    }
}
