/*
 * Holds one stored evaluation score record: ids, an audio url, timestamps and a delete marker, all
 * as strings with plain getters and setters and no checks.
 */
package com.beldavex.live.now.ui.entity;

public class SmartOralEvaluationScoreEntity {
    private String audio_url;

    private String create_time;

    private String id;

    /**
     * Kept as raw text; nothing here turns it into a boolean, so callers compare the value
     * themselves.
     */
    private String is_delete;

    private String res_id;

    /**
     * A string, unlike the double scores in RecoderResultEntity, so it must be parsed before any
     * numeric use.
     */
    private String score;

    private String toc_id;

    private String uid;

    private String update_time;

    public String getAudio_url() {
        return audio_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getRes_id() {
        return res_id;
    }

    public String getScore() {
        return score;
    }

    public String getToc_id() {
        return toc_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
