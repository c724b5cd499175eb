/*
 * Plays short effects from one static SoundPool, created at class load with up to 10 streams on
 * the system stream. Each call to init records the context and queues the comin sample for
 * loading.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ichinese.live.R;

/**
 * desc   : 音效播放工具
 */
public class SoundUtils
{
    public static SoundPool soundPool;
    public static SoundUtils instance;
    public static Context context;

    static
    {
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    }

    public static SoundUtils init(Context c)
    {

        if (instance == null)
        {
            instance = new SoundUtils();
        }
        context = c;

        soundPool.load(context, R.raw.comin, 1);

        return instance;
    }

    public static void play(int soundId)
    {
        if (soundPool != null)
        {
            // Full volume on both channels, priority 1000, no loop, normal rate.
            soundPool.play(
                    soundId,    // sound id
                    1, 1,   //音量 left,right
                    1000,   // 优先级
                    0,     // 循环次数   0 不循环
                    1);      //回放速度 最0.5-2.0   1代表正常速度

        }
    }
}
