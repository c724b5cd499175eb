package com.beldavex.live.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * A search word: a hot word from the server, or a row of the local search history table.
 */
public class HotSearchBean extends DataSupport {
    private String hotId;
    @SerializedName("name_ch")
    private String nameCh;

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public String getNameCh() {
        return nameCh;
    }

    public void setNameCh(String nameCh) {
        this.nameCh = nameCh;
    }
}
