/*
 * Shows one subtitle line at a time in one of three stacked slots (top, centre and bottom), each a
 * LinearLayout wrapping a TextView. showSubtitle fills the chosen slot's text, colour, typeface
 * and size, then empties and hides the other two, and clearSubtitles empties all three. Font codes
 * go through applyFontCode, which loads a typeface from the app's assets into the given TextView
 * on every call. initView must run before either method, because both read the fields it fills.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ichinese.live.R;

public class MyFontLinearLayout extends LinearLayout {


    public LinearLayout topLayout;
    public TextView topText;
    public LinearLayout centerLayout;
    public TextView centerText;
    public LinearLayout bottomLayout;
    public TextView bottomText;

    /**
     * Used to reach the asset manager when loading typefaces.
     */
    public Context context;

    public MyFontLinearLayout(Context context) {
        this(context, null);
    }

    public MyFontLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_video_font, this);
        initView();
    }

    private void initView() {
        topLayout = (LinearLayout) findViewById(R.id.ll_video_font_top);
        centerLayout = (LinearLayout) findViewById(R.id.ll_video_font_center);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_video_font_bottom);
        topText = (TextView) findViewById(R.id.tv_video_srt_top);
        centerText = (TextView) findViewById(R.id.tv_video_srt_center);
        bottomText = (TextView) findViewById(R.id.tv_video_srt_bottom);
    }

    /**
     * Hides with GONE, so the slots give up their space. showSubtitle instead hides unused slots
     * with INVISIBLE, which keeps their space in the layout.
     */
    public void clearSubtitles() {
        topText.setText("");
        centerText.setText("");
        bottomText.setText("");
        topLayout.setVisibility(View.GONE);
        centerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    public void applyFontCode(String code, TextView textView) {
        // A null code throws NullPointerException from the string switch. A code outside 0 to 4
        // leaves the TextView's current typeface unchanged.
        switch (code) {
            case "0":// 0微软雅黑 非粗体 默认
                setYaheiFont(textView, false);
                break;
            case "1":// 1微软雅黑 粗体
                setYaheiFont(textView, true);
                break;
            case "2":// 2楷体
                setKaiTi(textView);
                break;
            case "3":// 3汉仪
                setHanYi(textView);
                break;
            case "4":// 代玉
                setDaiyu(textView);
                break;
        }
    }

    /**
     * @param text
     * @param fontCode // 字体  0微软雅黑 非粗体 默认 1微软雅黑 粗体 2楷体 3汉仪 4代玉
     * @param size
     * @param position // 位置编码 1上 2中 3下
     * @param color    // 字体颜色
     */
    public void showSubtitle(String text, String fontCode, String size, int position, String color) {
        // A position other than 1, 2 or 3 changes nothing. For example, showSubtitle("hi", "2",
        // "18", 3, "") shows only the bottom slot, with hi in kaiti at 18sp; its colour stays
        // whatever that TextView last had, because the colour string is empty.
        switch (position) {
            case 1:
                topLayout.setVisibility(VISIBLE);
                topText.setText(text);
                // A null or empty colour keeps the colour set by an earlier call. Any other string
                // must be accepted by Color.parseColor, or it throws IllegalArgumentException.
                if (!TextUtils.isEmpty(color)) {
                    topText.setTextColor(Color.parseColor(color));
                }
                applyFontCode(fontCode, topText);
                // size is a whole number of scaled pixels written as a decimal string. A null or
                // empty size keeps the earlier size, and a non-integer string throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(size)) {
                    topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size));
                }
                centerLayout.setVisibility(INVISIBLE);
                centerText.setText("");
                bottomLayout.setVisibility(INVISIBLE);
                bottomText.setText("");
                break;
            case 2:
                centerLayout.setVisibility(VISIBLE);
                centerText.setText(text);
                if (!TextUtils.isEmpty(color)) {
                    centerText.setTextColor(Color.parseColor(color));
                }
                applyFontCode(fontCode, centerText);
                if (!TextUtils.isEmpty(size)) {
                    centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size));
                }
                topLayout.setVisibility(INVISIBLE);
                topText.setText("");
                bottomLayout.setVisibility(INVISIBLE);
                bottomText.setText("");
                break;
            case 3:
                bottomLayout.setVisibility(VISIBLE);
                bottomText.setText(text);
                if (!TextUtils.isEmpty(color)) {
                    bottomText.setTextColor(Color.parseColor(color));
                }
                applyFontCode(fontCode, bottomText);
                if (!TextUtils.isEmpty(size)) {
                    bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(size));
                }
                topLayout.setVisibility(INVISIBLE);
                topText.setText("");
                centerLayout.setVisibility(INVISIBLE);
                centerText.setText("");
                break;
        }
    }

    /**
     * Both weights load the same asset file, and BOLD asks the platform to embolden it. A new
     * Typeface is created from the asset on each call.
     */
    public void setYaheiFont(TextView textView, boolean bold) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/yahei_0.ttf");
        if (bold) {
            textView.setTypeface(typeface, Typeface.BOLD);
        } else {
            textView.setTypeface(typeface, Typeface.NORMAL);
        }
    }

    // daiyu
    public void setDaiyu(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sangdangk.ttf");
        textView.setTypeface(typeface);
    }

    public void setHanYi(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hanyi_2.ttf");
        textView.setTypeface(typeface);
    }

    public void setKaiTi(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti_1.ttf");
        textView.setTypeface(typeface);
    }

    public void setTimes(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/times.ttf");
        textView.setTypeface(typeface);
    }
}
