/*
 * Inflates a row with two text views and fills them with the two strings passed to the
 * constructor; with no AttributeSet constructor, it is built from code.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ichinese.live.R;

public class MyLinnearlayout extends LinearLayout {

    public MyLinnearlayout(Context context, String class1, String class2) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_linear, this, true);
        TextView left = (TextView) findViewById(R.id.tv_class1);
        TextView right = (TextView) findViewById(R.id.tv_class2);

        left.setText(class1);
        right.setText(class2);
    }

}
