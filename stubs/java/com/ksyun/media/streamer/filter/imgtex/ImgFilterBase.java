// Stand-in for KSYun's ImgFilterBase (com.ksyun.media.streamer.filter.imgtex, GPU image filters
// of the streamer): a filter of the given type that keeps its grind (smoothing), whiten and ruddy
// ratios as set; nothing is rendered.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgFilterBase {

    private final GLRender glRender;
    private final int type;
    private float grindRatio;
    private float whitenRatio;
    private float ruddyRatio;

    public ImgFilterBase(GLRender glRender, int type) {
        this.glRender = glRender;
        this.type = type;
    }

    public boolean isGrindRatioSupported() {
        return true;
    }

    public boolean isWhitenRatioSupported() {
        return true;
    }

    public boolean isRuddyRatioSupported() {
        return true;
    }

    public float getGrindRatio() {
        return grindRatio;
    }

    public void setGrindRatio(float ratio) {
        grindRatio = ratio;
    }

    public float getWhitenRatio() {
        return whitenRatio;
    }

    public void setWhitenRatio(float ratio) {
        whitenRatio = ratio;
    }

    public float getRuddyRatio() {
        return ruddyRatio;
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = ratio;
    }
}
