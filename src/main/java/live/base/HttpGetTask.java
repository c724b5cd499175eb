/*
 * Runs one HTTP GET on an AsyncTask worker thread and reports the outcome through ResponseCallback
 * on that same worker thread, not the main thread. The callback receives 200 with the body, any
 * other status with null data, or ERROR_STATUS with null data when an exception occurs.
 */
package live.base;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetTask extends AsyncTask<String, Void, Void> {

    public ResponseCallback callback;
    public static final String logTag = "AuthHttpTask";
    public static final boolean DEBUG = false;
    /**
     * Outside the standard HTTP status ranges, so callers can tell a local failure from a server
     * reply.
     */
    public static final int ERROR_STATUS = 600;

    public HttpGetTask(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... arg) {

        // Gives the worker thread a Looper so the callback can use Handlers. A pool thread that
        // ran this task before already has one. quitSafely() below lets loop() run the messages
        // already due and then return.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        String result = null;
        InputStream is;
        HttpURLConnection urlConnection = null;

        try {

            // Only the first argument is read; executing with no URL throws inside the try and is
            // reported as ERROR_STATUS.
            URL url = new URL(arg[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            int responseCode = urlConnection.getResponseCode();

            if (responseCode == 200) {
                is = urlConnection.getInputStream();
                result = readStream(is);
                callback.onResult(responseCode, result);
            } else {
                callback.onResult(responseCode, null);
            }

        } catch (Exception e) {
            // An exception thrown by the callback itself also lands here, so the callback can then
            // be invoked a second time with ERROR_STATUS.
            callback.onResult(ERROR_STATUS, null);
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        Looper.myLooper().quitSafely();
        Looper.loop();

        return null;
    }

    public String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }

        in.close();
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String data = out.toString();
        out.close();

        return data;
    }

    public interface ResponseCallback {
        void onResult(int responseCode, String data);
    }
}
