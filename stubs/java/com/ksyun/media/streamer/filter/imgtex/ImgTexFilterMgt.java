// Stand-in for KSYun's ImgTexFilterMgt (com.ksyun.media.streamer.filter.imgtex): the streamer's
// current image filter. Setting a type creates a stand-in filter of that type, setting null
// removes it; getFilter lists what is set.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {

    private final List<ImgFilterBase> filters = new ArrayList<>();

    public void setFilter(ImgFilterBase filter) {
        filters.clear();
        if (filter != null) {
            filters.add(filter);
        }
    }

    public void setFilter(GLRender glRender, int type) {
        setFilter(new ImgFilterBase(glRender, type));
    }

    public List<ImgFilterBase> getFilter() {
        return new ArrayList<>(filters);
    }
}
