// Stand-in for KSYun's ImgBeautyProFilter (com.ksyun.media.streamer.filter.imgtex): the "pro"
// beauty filter, whose ruddy ratio the app maps to -1..1. Like ImgFilterBase it only keeps its
// ratios; nothing is rendered.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgFilterBase {

    public ImgBeautyProFilter(GLRender glRender, int type) {
        super(glRender, type);
    }
}
