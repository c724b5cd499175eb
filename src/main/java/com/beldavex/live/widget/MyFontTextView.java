/*
 * A TextView that starts in the yahei asset typeface and can switch to other asset typefaces by
 * method or by string code. setFont maps codes 0 to 3; here code 1 selects times.ttf, whereas
 * MyFontLinearLayout.applyFontCode maps the same code to bold yahei. setGravityPosition pins the
 * text to the top, centre or bottom.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义字体 目前使用相关的字体为
 * hanyi_2.ttf 汉仪
 * kaiti_1.ttf 楷体
 * times.ttf
 * yahei_0.ttf 雅黑(默认)
 */

public class MyFontTextView extends AppCompatTextView {

    public Context context;

    public MyFontTextView(Context context) {
        this(context, null);
    }

    public MyFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initView, which reads assets through it. It is the same context
        // passed to the superclass.
        this.context = context;
        initView();
    }


    private void initView() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/yahei_0.ttf");
        setTypeface(typeface);
    }

    // hanyi
    public void setHanyiFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hanyi_2.ttf");
        setTypeface(typeface);
    }

    // 楷体
    public void setKaitiFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti_1.ttf");
        setTypeface(typeface);
    }

    // times
    public void setTimesFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/times.ttf");
        setTypeface(typeface);
    }

    // 雅黑
    public void setYaheiFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/yahei_0.ttf");
        setTypeface(typeface);
    }

    /**
     * A null code throws NullPointerException from the string switch. Unknown codes leave the
     * current typeface in place.
     */
    public void setFont(String code) {
        switch (code) {
            case "0":// 0微软雅黑 默认
                setYaheiFont();
                break;
            case "1":// 1times
                setTimesFont();
                break;
            case "2":// 2楷体
                setKaitiFont();
                break;
            case "3":// 3汉仪
                setHanyiFont();
                break;
        }
    }

    /**
     * 设置自己的对齐方式
     *
     * @param position 1 上 2 中 3 下
     */
    public void setGravityPosition(int position) {
        // Combining CENTER with TOP or BOTTOM keeps the text centred horizontally while pinning it
        // vertically. Positions other than 1 to 3 leave the gravity unchanged.
        switch (position) {
            case 1:
                setGravity(android.view.Gravity.CENTER | android.view.Gravity.TOP);
                break;
            case 2:
                setGravity(android.view.Gravity.CENTER);
                break;
            case 3:
                setGravity(android.view.Gravity.CENTER | android.view.Gravity.BOTTOM);
                break;
        }
    }
}
