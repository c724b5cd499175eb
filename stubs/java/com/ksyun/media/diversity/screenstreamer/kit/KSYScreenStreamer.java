// Stand-in for KSYun's KSYScreenStreamer (com.ksyun.media.diversity.screenstreamer.kit, screen +
// camera push SDK with native code): the app drives it as a KSYStreamer, whose stand-in it
// extends (no capture, no encoding, no connection; see there).
package com.ksyun.media.diversity.screenstreamer.kit;

import android.content.Context;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class KSYScreenStreamer extends KSYStreamer {

    public KSYScreenStreamer(Context context) {
        super(context);
    }
}
