package com.beldavex.live.bean.MyBean;

import java.io.Serializable;
import java.util.List;

/**
 * Barrage card list as the server sends it: data.info holds the titles and the content rows.
 * endLive is set locally (not from JSON) when the list is opened after the class has ended.
 */
public class BarrageDataBean implements Serializable {

    private DataBean data;
    private boolean endLive;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isEndLive() {
        return endLive;
    }

    public void setEndLive(boolean endLive) {
        this.endLive = endLive;
    }

    public static class DataBean implements Serializable {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {
            private String id;
            private String title;
            private String titleEn;
            private List<ContentBean> content;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleEn() {
                return titleEn;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * One row: type is "_img", "_text", "_sound", "_video" or "_weblink"; path is the
             * picture/sound/link address; font the size label of a text row.
             */
            public static class ContentBean implements Serializable {
                private String path;
                private String videoURL;
                private String type;
                private String font;
                private String name;
                private String content;
                private boolean display_frame;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getType() {
                    return type;
                }

                public String getFont() {
                    return font;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
