/*
 * Serves two roles. It holds a paged category response (count, current page, number and a list of
 * index types), and it is one item of a multi-type list whose row kind comes from itemType. An
 * item can also carry a LiveJson through its own setter; the class does not tie that value to the
 * other fields.
 */
package com.beldavex.live.now.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldavex.live.bean.LiveJson;

import java.io.Serializable;
import java.util.List;

public class MultipleCategorizeEntity implements Serializable, MultiItemEntity {
    public static final int TYPE_SCHOOL = 1;
    public static final int TYPE_ALL = 2;
    public static final int TYPE_EMPTY = 3;

    /**
     * Counts and page values are kept as strings, so callers must parse them before any
     * arithmetic.
     */
    private String count;
    private String page_now;
    private String num;
    private List<IndexTypeBean> index_type;

    private LiveJson mLiveJson;

    /**
     * Set only through setItemType. Until then it stays 0, which matches none of TYPE_SCHOOL,
     * TYPE_ALL or TYPE_EMPTY.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getCount() {
        return count;
    }

    public String getPage_now() {
        return page_now;
    }

    public String getNum() {
        return num;
    }

    public List<IndexTypeBean> getIndex_type() {
        return index_type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPage_now(String page_now) {
        this.page_now = page_now;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setIndex_type(List<IndexTypeBean> index_type) {
        this.index_type = index_type;
    }

    public LiveJson getLiveJson() {
        return mLiveJson;
    }

    public void setLiveJson(LiveJson liveJson) {
        mLiveJson = liveJson;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class IndexTypeBean {

        private String id;
        private String name_ch;
        private String name_en;

        public String getId() {
            return id;
        }

        public String getName_ch() {
            return name_ch;
        }

        public String getName_en() {
            return name_en;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName_ch(String name_ch) {
            this.name_ch = name_ch;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }
    }
}
