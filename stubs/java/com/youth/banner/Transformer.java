// Stand-in for youth5201314 Banner 1.4.x (com.youth.banner.Transformer).
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** The page animations a Banner can use. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
