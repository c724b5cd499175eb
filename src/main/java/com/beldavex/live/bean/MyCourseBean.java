/*
 * Course progress record that Gson fills from JSON and Android passes between components as a
 * Parcelable, with nested LastInfo and NextInfo entries for two topics. writeToParcel writes the
 * fields in a fixed order and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order; both nested types follow the same pattern. A Parcel carries no field
 * names, so any field added, removed or reordered must be changed in both places at once.
 */
package com.beldavex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyCourseBean implements Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is passed on to the nested writeParcelable calls so they see the same
     * write context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is changeAt, classId, endTime, hasLearnTopicCount, joinAt, nameCh,
        // topicCount, uid, url, lastInfo, nextInfo, lastShowAt; it differs from declaration order,
        // and the constructor must mirror it exactly or values land in the wrong fields.
        parcel.writeString(changeAt);
        parcel.writeString(classId);
        parcel.writeString(endTime);
        parcel.writeString(hasLearnTopicCount);
        parcel.writeString(joinAt);
        parcel.writeString(nameCh);
        parcel.writeString(topicCount);
        parcel.writeString(uid);
        parcel.writeString(url);
        // writeParcelable records the class name before the contents, and a null lastInfo or
        // nextInfo is written as a null marker and read back as null.
        parcel.writeParcelable(lastInfo, i);
        parcel.writeParcelable(nextInfo, i);
        // lastShowAt is written last even though it is declared first; moving this line without
        // moving the matching read would shift every later value.
        parcel.writeString(lastShowAt);

    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild this class from a Parcel, so
     * it must stay public static final.
     */
    public static final Creator<MyCourseBean> CREATOR = new Creator<MyCourseBean>() {
        @Override
        public MyCourseBean createFromParcel(Parcel parcel) {
            return new MyCourseBean(parcel);
        }

        @Override
        public MyCourseBean[] newArray(int i) {
            // Allocates an array of i null slots; it builds no objects.
            return new MyCourseBean[i];
        }
    };

    /**
     * Private, so outside this class a Parcel-based instance comes only through CREATOR; the class
     * declares no public constructor.
     */
    private MyCourseBean(Parcel parcel) {
        this.changeAt = parcel.readString();
        this.classId = parcel.readString();
        this.endTime = parcel.readString();
        this.hasLearnTopicCount = parcel.readString();
        this.joinAt = parcel.readString();
        this.nameCh = parcel.readString();
        this.topicCount = parcel.readString();
        this.uid = parcel.readString();
        this.url = parcel.readString();
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored before the contents.
        this.lastInfo = parcel.readParcelable(LastInfo.class.getClassLoader());
        this.nextInfo = parcel.readParcelable(NextInfo.class.getClassLoader());
        this.lastShowAt = parcel.readString();
    }

    /**
     * Gson maps these fields from snake_case keys through SerializedName; uid and url carry no
     * annotation and keep their own names as keys.
     */
    @SerializedName("last_show_at")
    private String lastShowAt;
    @SerializedName("change_at")
    private String changeAt;
    @SerializedName("class_id")
    private String classId;
    /**
     * The key is endtime, all lower case, with no underscore.
     */
    @SerializedName("endtime")
    private String endTime;
    /**
     * Both counts are Strings, so a progress ratio needs parsing first; for 3 learned of 10
     * topics, int division 3/10 gives 0, so convert to floating point to get 0.3.
     */
    @SerializedName("has_learn_topic_count")
    private String hasLearnTopicCount;
    @SerializedName("join_at")
    private String joinAt;
    @SerializedName("name_ch")
    private String nameCh;
    @SerializedName("topic_count")
    private String topicCount;
    @SerializedName("last_info")
    private LastInfo lastInfo;
    @SerializedName("next_info")
    private NextInfo nextInfo;
    private String uid;
    private String url;

    public String getChangeAt() {
        return changeAt;
    }

    public void setChangeAt(String changeAt) {
        this.changeAt = changeAt;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHasLearnTopicCount() {
        return hasLearnTopicCount;
    }

    public void setHasLearnTopicCount(String hasLearnTopicCount) {
        this.hasLearnTopicCount = hasLearnTopicCount;
    }

    public String getJoinAt() {
        return joinAt;
    }

    public void setJoinAt(String joinAt) {
        this.joinAt = joinAt;
    }

    public String getNameCh() {
        return nameCh;
    }

    public void setNameCh(String nameCh) {
        this.nameCh = nameCh;
    }

    public String getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(String topicCount) {
        this.topicCount = topicCount;
    }

    public LastInfo getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(LastInfo lastInfo) {
        this.lastInfo = lastInfo;
    }

    public NextInfo getNextInfo() {
        return nextInfo;
    }

    public void setNextInfo(NextInfo nextInfo) {
        this.nextInfo = nextInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastShowAt() {
        return lastShowAt;
    }

    public void setLastShowAt(String lastShowAt) {
        this.lastShowAt = lastShowAt;
    }

    /**
     * Static nested Parcelable for the last topic entry; its six strings are written and read in
     * the order id, indexId, level, no, title, titleEn.
     */
    public static class LastInfo implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The reads in the private constructor below must keep this exact order.
            parcel.writeString(id);
            parcel.writeString(indexId);
            parcel.writeString(level);
            parcel.writeString(no);
            parcel.writeString(title);
            parcel.writeString(titleEn);

        }

        /**
         * CREATOR rebuilds a LastInfo through the private constructor, and it is what
         * MyCourseBean's readParcelable call reaches.
         */
        public static final Creator<LastInfo> CREATOR = new Creator<LastInfo>() {
            @Override
            public LastInfo createFromParcel(Parcel parcel) {
                return new LastInfo(parcel);
            }

            @Override
            public LastInfo[] newArray(int i) {
                return new LastInfo[i];
            }
        };

        /**
         * Private, so outside this class a LastInfo is rebuilt from a parcel only through CREATOR.
         */
        private LastInfo(Parcel parcel) {
            this.id = parcel.readString();
            this.indexId = parcel.readString();
            this.level = parcel.readString();
            this.no = parcel.readString();
            this.title = parcel.readString();
            this.titleEn = parcel.readString();
        }

        private String id;
        @SerializedName("index_id")
        private String indexId;
        private String level;
        private String no;
        private String title;
        @SerializedName("title_en")
        private String titleEn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndexId() {
            return indexId;
        }

        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }
    }

    /**
     * Same fields, keys and parcel order as LastInfo, but a separate type, so a change made to one
     * is not applied to the other.
     */
    public static class NextInfo implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Matches the read order in the NextInfo constructor; keep both in step.
            parcel.writeString(id);
            parcel.writeString(indexId);
            parcel.writeString(level);
            parcel.writeString(no);
            parcel.writeString(title);
            parcel.writeString(titleEn);

        }

        public static final Creator<NextInfo> CREATOR = new Creator<NextInfo>() {
            @Override
            public NextInfo createFromParcel(Parcel parcel) {
                return new NextInfo(parcel);
            }

            @Override
            public NextInfo[] newArray(int i) {
                return new NextInfo[i];
            }
        };

        /**
         * Private constructor reached only through this class's CREATOR.
         */
        private NextInfo(Parcel parcel) {
            this.id = parcel.readString();
            this.indexId = parcel.readString();
            this.level = parcel.readString();
            this.no = parcel.readString();
            this.title = parcel.readString();
            this.titleEn = parcel.readString();
        }


        private String id;
        @SerializedName("index_id")
        private String indexId;
        private String level;
        private String no;
        private String title;
        @SerializedName("title_en")
        private String titleEn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndexId() {
            return indexId;
        }

        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }
    }
}
