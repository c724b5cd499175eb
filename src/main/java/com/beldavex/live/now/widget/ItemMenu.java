/*
 * A FrameLayout that carries a menu view built on demand: its constructors only pass through to
 * FrameLayout, so menuView stays null until inflateMenu runs.
 */
package com.beldavex.live.now.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ichinese.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMenu extends FrameLayout {

    public View menuView;

    public ItemMenu(@NonNull Context context) {
        super(context);
    }

    public ItemMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void inflateMenu(Context context) {
        // Inflated with no parent and attachToRoot false, so the menu is not added to this layout;
        // a caller must add menuView itself.
        menuView = LayoutInflater.from(context).inflate(R.layout.item_mine_menu, null, false);
    }
}
