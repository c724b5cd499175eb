// Stand-in for KSYun's DeviceInfo (com.ksyun.media.streamer.util.device, the streaming SDK's
// device description): model and maker from android.os.Build, and whether an H.264 hardware
// encoder is present (encode_h264 1) as the platform's codec list reports it.
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {

    public String model;
    public String manufacturer;
    public int sdkInt;
    public int encode_h264;

    public String printDeviceInfo() {
        return model + " (" + manufacturer + ", API " + sdkInt + ") encode_h264=" + encode_h264;
    }
}
