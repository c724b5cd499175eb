// Stand-in for OkGo 3.x transfer progress (com.lzy.okgo.model.Progress).
package com.lzy.okgo.model;

public class Progress {
    /** Bytes moved so far. */
    public long currentSize;
    /** Total bytes, or -1 when the length is unknown. */
    public long totalSize;
    /** currentSize / totalSize, 0 to 1. */
    public float fraction;
    /** Bytes per second since the transfer started. */
    public long speed;
    public String fileName;
    public String filePath;

    private final long startTime = System.currentTimeMillis();

    public void update(long current, long total) {
        currentSize = current;
        totalSize = total;
        fraction = total > 0 ? (float) current / total : 0f;
        long elapsed = System.currentTimeMillis() - startTime;
        speed = elapsed > 0 ? current * 1000 / elapsed : current;
    }

    @Override
    public String toString() {
        return "Progress{" + currentSize + "/" + totalSize + ", fraction=" + fraction + "}";
    }
}
