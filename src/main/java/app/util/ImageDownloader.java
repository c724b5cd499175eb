/*
 * Downloads an image from a URL as a 250 by 250 bitmap, stores it as a JPEG in a fixed folder on
 * external storage, and reports the outcome through DownloadCallback. run fetches the bitmap with
 * Glide and passes it to saveBitmap, which writes fileName.jpg under PORTRAIT_DIR and records the
 * path in currentFile. run then checks that file to choose between onBitmapLoaded and
 * onLoadFailed. Because the fetch blocks, run belongs on a background thread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ichinese.live.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.bumptech.glide.Glide;

/**
 * 下载图片
 */
public class ImageDownloader implements Runnable {
    public static final String TAG = "DownLoadImageService";
    // 存储图片的目录
    public static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhoneLive/Portrait/";
    public File currentFile;
    public Context context;
    public String url;
    public String fileName;
    public DownloadCallback callback;

    public ImageDownloader(Context context, String url, String fileName, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
        this.fileName = fileName;
    }

    public void saveBitmap(Context context, Bitmap b) {
        // Without mounted external storage the method returns before currentFile is set. On a
        // first run, run's final check then finds no file and reports onLoadFailed.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UiUtils.showToast(UiUtils.getString(R.string.checkSD));
            return;
        }
        File dirFile = new File(PORTRAIT_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String jpegName = fileName + ".jpg";
        currentFile = new File(PORTRAIT_DIR, jpegName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(currentFile);
            // Quality 50 of 100 trades image detail for a smaller file.
            b.compress(Bitmap.CompressFormat.JPEG, 50, fout);
            fout.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (currentFile != null) {
                    Logger.logMessage(TAG,"currentFile.length():"+currentFile.length());
                    callback.onFileSaved(currentFile);
                } else {
                    callback.onLoadFailed();
                }

                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide has loaded and decoded the image at 250 by 250. Load
            // failures surface as exceptions, which are caught below.
            bitmap = Glide.with(context).asBitmap().load(url).submit(250, 250).get();
            if(bitmap!=null){
                saveBitmap(context,bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and a saved file that exists on disk. Any other outcome,
            // including an exception during the fetch, ends in onLoadFailed.
            if (bitmap != null&&currentFile != null&&currentFile.exists()) {
                // 通知接口完成图片下载
                callback.onBitmapLoaded(bitmap);
            } else {
                callback.onLoadFailed();
            }
        }
    }

    public interface DownloadCallback {
        void onBitmapLoaded(Bitmap bitmap);
        void onLoadFailed();
        void onFileSaved(File file);
    }

}
