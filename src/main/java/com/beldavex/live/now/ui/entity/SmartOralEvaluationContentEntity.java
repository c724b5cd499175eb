/*
 * Holds one item of an oral evaluation: its text fields, an optional RecoderResultEntity set
 * through its own setter, and four boolean flags for local saving, recording and two playback
 * states. ScoreEntity reads the attached result, so an item with no result yields zero scores. No
 * method ties the flags together, so callers must keep them consistent.
 */
package com.beldavex.live.now.ui.entity;

import java.io.Serializable;

public class SmartOralEvaluationContentEntity implements Serializable {

    private String audio;
    private String audioname;
    /**
     * duration, height and width are strings, so they need parsing before use as numbers.
     */
    private String duration;
    private String height;
    private String image;
    private String imagename;
    private String participle;
    private String value;
    private String width;

    /**
     * Null until setRecoderResultEntity is called; ScoreEntity checks for null before reading it.
     */
    private RecoderResultEntity mRecoderResultEntity;

    /**
     * All four flags start false and change only through their own setters. The setters do not
     * clear one another, so for example recording and playing can both read true at once.
     */
    private boolean mIsSaveLocal;

    private boolean mIsStartRecoderAudio;

    private boolean mIsStartPlayerAudiol;

    private boolean mIsStartPlayerRecoderAudiol;

    public String getAudio() {
        return audio;
    }

    public String getAudioname() {
        return audioname;
    }

    public String getDuration() {
        return duration;
    }

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public String getImagename() {
        return imagename;
    }

    public String getParticiple() {
        return participle;
    }

    public RecoderResultEntity getRecoderResultEntity() {
        return mRecoderResultEntity;
    }

    public String getValue() {
        return value;
    }

    public String getWidth() {
        return width;
    }

    public boolean isSaveLocal() {
        return mIsSaveLocal;
    }

    public boolean isStartPlayerAudiol() {
        return mIsStartPlayerAudiol;
    }

    public boolean isStartPlayerRecoderAudiol() {
        return mIsStartPlayerRecoderAudiol;
    }

    public boolean isStartRecoderAudio() {
        return mIsStartRecoderAudio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public void setParticiple(String participle) {
        this.participle = participle;
    }

    /**
     * Replaces any earlier result; ScoreEntity instances built before keep the old values.
     */
    public void setRecoderResultEntity(RecoderResultEntity recoderResultEntity) {
        mRecoderResultEntity = recoderResultEntity;
    }

    public void setSaveLocal(final boolean saveLocal) {
        mIsSaveLocal = saveLocal;
    }

    public void setStartPlayerAudiol(final boolean startPlayerAudiol) {
        mIsStartPlayerAudiol = startPlayerAudiol;
    }

    public void setStartPlayerRecoderAudiol(final boolean startPlayerRecoderAudiol) {
        mIsStartPlayerRecoderAudiol = startPlayerRecoderAudiol;
    }

    public void setStartRecoderAudio(final boolean startRecoderAudio) {
        mIsStartRecoderAudio = startRecoderAudio;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
