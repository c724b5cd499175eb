// Stand-in for KSYun's StatsLogReport (com.ksyun.media.streamer.logstats, streaming SDK): only
// the listener type for its statistics log; the stand-in streamer collects no statistics.
package com.ksyun.media.streamer.logstats;

public class StatsLogReport {

    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }
}
