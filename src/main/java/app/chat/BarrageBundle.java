/*
 * Mutable holder of a barrage bundle: id, type and a list of items, each with author, text, time
 * and a nested style, every leaf value a public String.
 */
package app.chat;

import java.util.List;

/**
 * 弹幕数据
 */
public class BarrageBundle {

    public String id;

    public String type;

    public List<BarrageItem> items;

    public static class BarrageItem {
        public String author;

        public String text;

        public BarrageStyle style;

        public String time;

        public static class BarrageStyle{
            public String color;

            public String font;

            public String fontSize;

            public String position;

            public String border;
        }
    }
}
