/*
 * Holds one recording message as strings, with the nested interfaces listing the accepted codes
 * for op, isTeacher, recordStaus and playStaus. Because these fields are strings, they must be
 * compared with equals, not ==.
 */
package com.beldavex.live.bean.MyBean;

/**
 * 直播回放的录音对象
 */
public class LiveWebRecordHyBirdBean {// 示例{"op":"startRecord","recordStaus":"1", "no":"101", "isTeacher":"1",
// "fileName":"c0100.dat",  "recordTime":1516958797238}

    /**
     * op : startRecord/stopRecord/playRecord/stopPlayRecord
     * isTeacher : 1老师，0 学生
     * no:题号
     * recordStaus : 0录音失败1录音成功
     * playStaus : 0播放失败1播放成功
     * fileName : xxx.dat
     * recordTime : 录音开始时间
     */

    public String op;
    public String no;
    public String isTeacher;
    public String recordStaus;
    public String playStaus;
    public String fileName;
    /**
     * The only numeric field, a long, since start times like the example's 1516958797238 exceed
     * the int limit of 2147483647.
     */
    public long recordTime;

    public interface opAction {
        String startRecord = "startRecord";
        String stopRecord = "stopRecord";
        String playRecord = "playRecord";
        String stopPlayRecord = "stopPlayRecord";
    }

    public interface isTeac {
        String teacher = "1";
        String student = "0";
    }

    public interface ReStaus {
        String recordStart = "1";
        String recordError = "0";
    }

    public interface PlayStaus {
        String playStart = "1";
        String playError = "0";
    }

}
