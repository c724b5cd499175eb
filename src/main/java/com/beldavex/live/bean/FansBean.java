/*
 * Holds the contribution ranking as nested lists with no logic; every field stays null unless the
 * parsed data fills it, so readers must check data, info and corpse level by level.
 */
package com.beldavex.live.bean;

import java.util.List;

/**
 * Contribution ranking of a room: data.info[].corpse[] are the contributors.
 */
public class FansBean {
    public DataBean data;

    public static class DataBean {
        public List<InfoBean> info;

        public static class InfoBean {
            public List<CorpseBean> corpse;

            public static class CorpseBean {
                public String id;
                public String name;
                public String image;
                public String level;
                public String time;
            }
        }
    }
}
