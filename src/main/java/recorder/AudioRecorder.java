package recorder;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into one file (AAC audio, whatever the file's extension). A failure
 * while recording is sent to the error handler as what 22.
 */
public class AudioRecorder {

    private static final int MSG_ERROR = 22;

    private final File file;
    private MediaRecorder mediaRecorder;
    private Handler errorHandler;
    private boolean recording;
    private boolean paused;

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler handler) {
        this.errorHandler = handler;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * @throws IOException when the file can't be opened or the microphone can't be started
     */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(64000);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                stop();
                sendError();
            }
        });
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            throw e;
        } catch (RuntimeException e) {
            // start() fails this way when the microphone is taken or not allowed
            recorder.release();
            throw new IOException("recorder could not start", e);
        }
        mediaRecorder = recorder;
        recording = true;
        paused = false;
    }

    /**
     * Pauses or resumes; a recorder that is not recording ignores it.
     */
    public void setPause(boolean pause) {
        if (!recording || pause == paused || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (pause) {
            mediaRecorder.pause();
        } else {
            mediaRecorder.resume();
        }
        paused = pause;
    }

    /**
     * Ends the recording and closes the file.
     */
    public void stop() {
        MediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        recording = false;
        paused = false;
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio arrived: the file has nothing playable
            file.delete();
        } finally {
            recorder.release();
        }
    }

    private void sendError() {
        if (errorHandler != null) {
            errorHandler.sendEmptyMessage(MSG_ERROR);
        }
    }
}
