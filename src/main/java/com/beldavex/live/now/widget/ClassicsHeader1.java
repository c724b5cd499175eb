package com.beldavex.live.now.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app-wide pull-to-refresh header: the classic header, on the primary colours that App's
 * header creator sets on each refresh layout.
 */
public class ClassicsHeader1 extends ClassicsHeader {

    public ClassicsHeader1(Context context) {
        super(context);
    }
}
