package com.beldavex.live.now.ui.entity;

/**
 * Answer to uploading an oral-evaluation score: the id of the stored report.
 */
public class UploadScoreResultEntity {
    private String id;

    public String getId() {
        return id;
    }
}
