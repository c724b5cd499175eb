/*
 * Holds, in final fields, one pager tab's title, a tag, the Fragment class to build and the
 * argument Bundle given to each new instance.
 */
package app.adapter;

import android.os.Bundle;

public final class PageInfo {

        public final Class<?> clazz;
        public final String title;
        public final String tag;
        public final Bundle args;

        public PageInfo(String title, String tag, Class<?> clazz, Bundle args) {
            this.title = title;
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }
