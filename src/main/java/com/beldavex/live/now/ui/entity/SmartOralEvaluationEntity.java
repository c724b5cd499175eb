/*
 * Describes one oral evaluation set: ids, title and English title, content, a published value and
 * a quantity, all kept as strings. It also holds the list of SmartOralEvaluationContentEntity
 * items that make up the set, each with its own result and flags.
 */
package com.beldavex.live.now.ui.entity;

import java.io.Serializable;
import java.util.List;

public class SmartOralEvaluationEntity implements Serializable {

    private String alterId;
    private String content;
    private String create_date;
    private String id;
    private String published;
    /**
     * Quantity is text and nothing ties it to the list, so it need not equal the list size;
     * compare the two only after parsing.
     */
    private String quantity;
    private String title;
    private String title_en;
    private String type_id;

    /**
     * Null until the setter runs. The getter returns this same list object, so changes made
     * through it affect this entity.
     */
    private List<SmartOralEvaluationContentEntity> mSmartOralEvaluationContentEntityList;

    public String getAlterId() {
        return alterId;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getId() {
        return id;
    }

    public String getPublished() {
        return published;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<SmartOralEvaluationContentEntity> getSmartOralEvaluationContentEntityList() {
        return mSmartOralEvaluationContentEntityList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getType_id() {
        return type_id;
    }

    public void setAlterId(String alterId) {
        this.alterId = alterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Stores the given list as is, without copying it.
     */
    public void setSmartOralEvaluationContentEntityList(List<SmartOralEvaluationContentEntity> smartOralEvaluationContentEntityList) {
        mSmartOralEvaluationContentEntityList = smartOralEvaluationContentEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
