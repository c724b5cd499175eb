// Stand-in for KSYun's GLRender (com.ksyun.media.streamer.util.gles, the streamer's OpenGL
// renderer): a handle the filters are created against; nothing is rendered.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
