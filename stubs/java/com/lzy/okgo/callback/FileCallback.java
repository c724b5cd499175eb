// Stand-in for OkGo 3.x FileCallback (com.lzy.okgo.callback.FileCallback): saves the body to a file, reporting download progress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    /** Saves into the external storage download folder under the name taken from the URL. */
    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir;
        if (dir == null) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        String name = destFileName;
        // Unlike OkGo, whose FileCallback first looks for a file name in the Content-Disposition
        // header, this stub takes the name from the last segment of the URL path only. The name
        // stays percent-encoded, and a path ending in a slash gives download_ followed by the
        // current time in ms.
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        final Progress progress = new Progress();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        long total = body.contentLength();
        byte[] buf = new byte[8192];
        long done = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300 || done == total) {
                    lastReport = now;
                    reportProgress(progress, done, total);
                }
            }
            out.flush();
        } finally {
            response.close();
        }
        reportProgress(progress, done, total <= 0 ? done : total);
        return file;
    }

    private void reportProgress(Progress progress, long done, long total) {
        progress.update(done, total);
        final Progress snapshot = new Progress();
        snapshot.fileName = progress.fileName;
        snapshot.filePath = progress.filePath;
        snapshot.currentSize = progress.currentSize;
        snapshot.totalSize = progress.totalSize;
        snapshot.fraction = progress.fraction;
        snapshot.speed = progress.speed;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(snapshot);
            }
        });
    }
}
