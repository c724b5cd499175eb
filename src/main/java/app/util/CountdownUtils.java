/*
 * Holds small static helpers: a formatter that shortens large counts to tens of thousands, a
 * countdown that drives a TextView label through CountDownTimer, and a Glide image loader. The
 * countdown holds its view only through a WeakReference and reports its end to the one static
 * listener. A listener must be registered with setListener before a countdown finishes, because
 * the finish callback calls it without a check.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时工具类
 */
public class CountdownUtils
{
    /**
     * Shared by every countdown, so whichever listener was set last receives each finish.
     */
    public static OnCountdownFinishListener listener;

    public interface OnCountdownFinishListener
    {
        void onCountdownFinished(boolean isCountdownFinished);
    }

    public static OnCountdownFinishListener getListener()
    {
        return listener;
    }

    public static void setListener(OnCountdownFinishListener listener)
    {
        CountdownUtils.listener = listener;
    }

    //格式化数量 de 方法
    public static String formatCount(int count)
    {
        String str;
        if(count>=10000)
        {
            // Truncates to one decimal of 万 rather than rounding: 12345 gives "1.2万", 19999 gives
            // "1.9万", and 123456 gives "12.3万".
            str=(count/10000)+"."+(count%10000/1000)+"万";
        }
        else
        {
           str=String.valueOf(count);
        }
        return str;
    }
    /**
     * 倒计时期间禁用按钮并显示剩余秒数，结束后恢复文字并通知监听器
     *
     * @param textView 显示倒计时的控件
     * @param text 倒计时结束后显示的文字
     * @param second 倒计时总秒数
     * @param interval 刷新间隔秒数
     * @param isTimerTaskFinished 结束时传给监听器的值
     */
    public static void startCountdown(final WeakReference<TextView> textView, final String text, int second, int interval, final boolean isTimerTaskFinished)
    {
        textView.get().setEnabled(false);
        // The tick period is 10 ms shorter than the interval: with second 60 and interval 1, the
        // timer runs 60000 ms and ticks every 990 ms.
        new CountDownTimer(second * 1000, interval * 1000 - 10)
        {
            @Override
            public void onFinish()
            {
                // Once the view has been collected, the timer stops and the listener is not
                // called.
                if (textView.get() == null)
                {
                    this.cancel();
                    return;
                }
                textView.get().setEnabled(true);
                textView.get().setText(text);
                getListener().onCountdownFinished(isTimerTaskFinished);
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                if (textView.get() == null)
                {
                    this.cancel();
                }
                else
                {
                    // The extra 15 ms lifts readings just under a whole second, so 58990 ms shows
                    // "59s" instead of "58s".
                    textView.get().setText(((millisUntilFinished + 15) / 1000) + "s");
                }
            }
        }.start();
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param defaultImgId 占位图资源 id，为 0 时不设置
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultImgId)
    {
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(context).load(url).centerCrop();
        if (defaultImgId != 0)
        {
            request.placeholder(defaultImgId).into(imageView);
        }
        else
        {
            request.into(imageView);
        }
    }

}
