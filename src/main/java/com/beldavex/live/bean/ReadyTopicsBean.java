package com.beldavex.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course book with its topics (info / info.bookInfo). isBuy is "1" when bought.
 */
public class ReadyTopicsBean implements Serializable {
    public String title;
    public String titleEn;
    public String isBuy;
    public List<TocsEntity> tocs;
}
