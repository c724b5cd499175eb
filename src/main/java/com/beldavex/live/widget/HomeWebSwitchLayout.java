/*
 * Inflates a two-button toggle into this LinearLayout and keeps one side selected and the other
 * not. Clicks on the side that is not selected swap the selection and then notify the
 * SwitchListener set through setItemOnclickListener. setSelect changes the selection from code in
 * the same way but without notifying the listener. The left button starts selected.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ichinese.live.R;

import androidx.annotation.Nullable;

/**
 * 首页webview上的切换按钮
 */

public class HomeWebSwitchLayout extends LinearLayout {
    public Context context;
    public TextView leftSwitch,rightSwitch;

    public  SwitchListener switchListener;

    public HomeWebSwitchLayout(Context context) {
        this(context,null);
    }

    public HomeWebSwitchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Passing this as the root attaches the inflated views to this layout, so initView can
        // find the two TextViews with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_home_switch,this);

        initView();
    }

    private void initView() {
        leftSwitch=findViewById(R.id.tv_switch_left);
        // The left side starts selected; the right side keeps the default unselected state, so
        // from here on one side is selected.
        leftSwitch.setSelected(true);
        rightSwitch=findViewById(R.id.tv_switch_right);
        leftSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the side that is already selected does nothing, so the listener only
                // hears about real changes.
                if (!leftSwitch.isSelected()){
                    leftSwitch.setSelected(true);
                    rightSwitch.setSelected(false);
                    // The listener is optional; without one, the selection still changes.
                    if (switchListener!=null){
                        switchListener.onLeftSelected();
                    }

                }
            }
        });
        rightSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightSwitch.isSelected()){
                    rightSwitch.setSelected(true);
                    leftSwitch.setSelected(false);
                    if (switchListener!=null){
                        switchListener.onRightSelected();
                    }


                }
            }
        });

    }

    public void setItemOnclickListener(SwitchListener switchListener){
        this.switchListener=switchListener;
    }

    /**
     * true selects the left side and false selects the right side; nothing happens if that side is
     * already selected, and no listener is called here.
     */
    public void setSelect(boolean selected){
        if (selected){
            if (!leftSwitch.isSelected()){
                leftSwitch.setSelected(true);
                rightSwitch.setSelected(false);

            }
        }else {
            if (!rightSwitch.isSelected()){
                rightSwitch.setSelected(true);
                leftSwitch.setSelected(false);

            }
        }
    }
    public interface  SwitchListener{
        void onLeftSelected();
        void onRightSelected();
    }

}
