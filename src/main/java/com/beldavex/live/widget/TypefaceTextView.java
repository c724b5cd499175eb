/*
 * A TextView that reads a typefaceName attribute from XML and, for four known names, loads a
 * matching font file from the app's assets and applies it. A missing or unknown name leaves the
 * default typeface.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ichinese.live.R;

import logger.Logger;

/**
 * 支持自定义字体的TextView，运行时从assets动态加载字体库
 */

public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors lead here, so the font is applied whether the view is built in code
     * or inflated from XML.
     */
    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    // 设置字体
    public final void applyTypeface(Context context, AttributeSet attrs) {
        // 获得自定义属性
        TypedArray attr = context.obtainStyledAttributes(
                attrs, R.styleable.TypefaceTextView);

        // 获得应用的字体名称
        String typefaceName = attr.getString(R.styleable.TypefaceTextView_typefaceName);
        if (typefaceName == null) {
            // The TypedArray has to be recycled on this early return as well as at the end of the
            // method.
            attr.recycle();
            return;
        }

        switch (typefaceName) {
            case "YaHei_Light":
                // Each view loads its own Typeface from the asset file, and a missing asset file
                // makes createFromAsset throw.
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/yahei_0.ttf"));
                break;
            case "YaHei_Bold":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/yahei_bold.ttf"));
                Logger.error("加载11111");
                break;
            case "HanYi":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hanyi_2.ttf"));
                break;
            case "KaiTi":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/kaiti_1.ttf"));
                break;
        }
        attr.recycle();
    }
}
