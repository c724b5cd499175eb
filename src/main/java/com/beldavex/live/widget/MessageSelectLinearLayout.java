/*
 * Renders a three-tab header for message, course and follow, each tab being a bold TextView with
 * an indicator line under it. A click or a call to setSelectedItem goes to one select method. That
 * method passes the tab index (0, 1 or 2) to the listener only if the tab was not already
 * selected, then turns the chosen tab on and the other two off. Selection state lives in each
 * TextView's selected flag, and the line colour follows that flag.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ichinese.live.R;

import app.util.UiUtils;

public class MessageSelectLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so the update methods can resolve colour resources.
     */
    public Context context;

    public TextView messageText;
    public View messageLine;

    public TextView courseText;
    public View courseLine;

    public TextView followText;// 关注
    public View followLine;

    public OnMessageTextSelectListener listener;

    public MessageSelectLinearLayout(Context context) {
        this(context, null);
    }

    public MessageSelectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation has to come before initView, because its findViewById calls read the children
        // this inflate adds.
        LayoutInflater.from(context).inflate(R.layout.view_message, this);
        initView();
    }

    private void initView() {
        messageText = (TextView) findViewById(R.id.tv_message_message);
        messageLine = findViewById(R.id.v_message_01);
        messageText.setOnClickListener(this);
        UiUtils.setBold(messageText, true);
        courseText = (TextView) findViewById(R.id.tv_message_course);
        courseLine = findViewById(R.id.v_message_02);
        courseText.setOnClickListener(this);
        UiUtils.setBold(courseText, true);
        followText = (TextView) findViewById(R.id.tv_message_follow);
        followLine = findViewById(R.id.v_message_03);
        followText.setOnClickListener(this);
        UiUtils.setBold(followText, true);
    }

    /**
     * Acts only when the requested state differs from the TextView's current selected flag, so
     * repeated calls change nothing. Selected paints the line in the main colour and unselected
     * paints it white.
     */
    public final void updateCourseTab(boolean isSelected) {
        if (isSelected) {
            if (!courseText.isSelected()) {
                courseText.setSelected(true);
                courseLine.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            }
        } else {
            if (courseText.isSelected()) {
                courseText.setSelected(false);
                courseLine.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    public final void selectCourse() {
        // The listener runs before the tabs are updated, so at that moment the views still show
        // the previous tab. If course is already selected, this only re-applies the three states
        // and sends no callback.
        if (listener != null && !courseText.isSelected()) {
            listener.onItemSelected(1);
        }
        updateMessageTab(false);
        updateCourseTab(true);
        updateFollowTab(false);
    }

    public final void updateFollowTab(boolean isSelected) {
        if (isSelected) {
            if (!followText.isSelected()) {
                followText.setSelected(true);
                followLine.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            }
        } else {
            if (followText.isSelected()) {
                followText.setSelected(false);
                followLine.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    public final void selectFollow() {
        if (listener != null && !followText.isSelected()) {
            listener.onItemSelected(2);
        }
        updateMessageTab(false);
        updateCourseTab(false);
        updateFollowTab(true);
    }


    public final void updateMessageTab(boolean isSelected) {
        if (isSelected) {
            if (!messageText.isSelected()) {
                messageText.setSelected(true);
                messageLine.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            }
        } else {
            if (messageText.isSelected()) {
                messageText.setSelected(false);
                messageLine.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    public final void selectMessage() {
        if (listener != null && !messageText.isSelected()) {
            listener.onItemSelected(0);
        }
        updateMessageTab(true);
        updateCourseTab(false);
        updateFollowTab(false);
    }

    @Override
    public void onClick(View view) {
        // Maps each tab's view id to its select method; clicks from any other view fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.tv_message_course:
                selectCourse();
                break;
            case R.id.tv_message_follow:// 关注
                selectFollow();
                break;
            case R.id.tv_message_message:
                selectMessage();
                break;
        }
    }

    public void setMessageTextSelectListener(OnMessageTextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same indices the listener receives, and any value other than 0, 1 or 2 is ignored.
     * Because the select methods skip the callback for the current tab, choosing the tab already
     * shown does not notify.
     */
    public void setSelectedItem(int selectPosition) {
        switch (selectPosition) {
            case 0:
                selectMessage();
                break;
            case 1:
                selectCourse();
                break;
            case 2:
                selectFollow();
                break;
        }
    }

    public interface OnMessageTextSelectListener {

        /**
         * type is 0 for message, 1 for course and 2 for follow.
         */
        void onItemSelected(int type);
    }
}
