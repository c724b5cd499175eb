// Stand-in for KSYun's DeviceInfoTools (com.ksyun.media.streamer.util.device). The SDK looks the
// device up in KSYun's online device table; here the description is read from the device itself
// (android.os.Build and MediaCodecList) when init is called. Before init there is none (null).
package com.ksyun.media.streamer.util.device;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class DeviceInfoTools {

    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();

    private DeviceInfo deviceInfo;

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.model = Build.MODEL;
        info.manufacturer = Build.MANUFACTURER;
        info.sdkInt = Build.VERSION.SDK_INT;
        info.encode_h264 = hasH264Encoder() ? 1 : 0;
        deviceInfo = info;
    }

    public synchronized DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    private static boolean hasH264Encoder() {
        try {
            for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!codec.isEncoder()) {
                    continue;
                }
                for (String type : codec.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            // A platform without a readable codec list has no encoder to offer.
        }
        return false;
    }
}
