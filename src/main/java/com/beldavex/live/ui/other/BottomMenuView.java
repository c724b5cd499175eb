/*
 * Management menu that inflates a layout of option rows into this FrameLayout and sends every
 * row's click to one handler. Most rows post an Event.DialogEvent carrying a numeric action
 * through EventBusUtils. The cancel row instead calls the OnCancelListener passed to
 * showMenuState. showMenuState and setIsEmcee only change row text and visibility, so the caller
 * decides which options appear.
 */
package com.beldavex.live.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callback.OnCancelListener;

import com.ichinese.live.R;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.widget.BlackTextView;

import app.util.EventBusUtils;

public class BottomMenuView extends FrameLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    public RelativeLayout setManageButton;
    public RelativeLayout shutUpButton;
    public RelativeLayout reportButton;
    public RelativeLayout cancelButton;
    public RelativeLayout manageListButton;
    public RelativeLayout kickButton;
    public RelativeLayout closeLiveButton;
    public RelativeLayout disableButton;
    public OnCancelListener listener;
    public BlackTextView manageText;

    public BottomMenuView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Both constructors inflate the same layout; the two-argument form is the one used when
        // the view is declared in XML.
        initView();
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Attaches the rows directly to this view, so the findViewById calls below search this
        // layout, and each id must exist there or the listener calls hit a null reference.
        inflater.inflate(R.layout.view_manage_menu, this);
        setManageButton = (RelativeLayout) findViewById(R.id.tv_manage_set_manage);
        shutUpButton = (RelativeLayout) findViewById(R.id.tv_manage_shutup);
        cancelButton = (RelativeLayout) findViewById(R.id.tv_manage_cancel);
        manageListButton = (RelativeLayout) findViewById(R.id.tv_manage_manage_list);
        reportButton = (RelativeLayout) findViewById(R.id.tv_manage_set_report);
        manageText = (BlackTextView) findViewById(R.id.tv_set_manage);
        kickButton = (RelativeLayout) findViewById(R.id.tv_manage_kick);
        closeLiveButton = (RelativeLayout) findViewById(R.id.tv_manage_set_close_live);
        disableButton = (RelativeLayout) findViewById(R.id.tv_manage_set_disable);

        setManageButton.setOnClickListener(this);
        shutUpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        manageListButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        kickButton.setOnClickListener(this);
        closeLiveButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
    }

    /**
     * Creates a new event for each click and sets only its action field, so receivers tell the
     * rows apart by that number alone.
     */
    public final void sendDialogEvent(int action) {
        Event.DialogEvent dialogEvent = new Event.DialogEvent();
        dialogEvent.action = action;
        EventBusUtils.post(dialogEvent);
    }

    public void showMenuState(int state, OnCancelListener listener) {
        // Stored on every call, even when it is null, which replaces any earlier listener and
        // makes later cancel clicks do nothing.
        this.listener = listener;

        // Only the values 502 and 60 change any rows, and any other state only updates the
        // listener. The two checks are independent of each other.
        if (state == 502) {
            manageText.setText("删除管理");
        }

        if (state == 60) {
            closeLiveButton.setVisibility(VISIBLE);
            disableButton.setVisibility(VISIBLE);
            kickButton.setVisibility(GONE);
            shutUpButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Action codes by row: set manage 0, shut-up 1, close live 2, kick 3, disable 4, manage
        // list 5. The report row has a click listener but no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.tv_manage_set_manage:
                sendDialogEvent(0);
                break;
            case R.id.tv_manage_shutup:
                sendDialogEvent(1);
                break;
            case R.id.tv_manage_set_close_live:
                sendDialogEvent(2);
                break;
            case R.id.tv_manage_kick:
                sendDialogEvent(3);
                break;
            case R.id.tv_manage_set_disable:
                sendDialogEvent(4);
                break;
            case R.id.tv_manage_manage_list:
                sendDialogEvent(5);
                break;
            case R.id.tv_manage_cancel://取消
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    public void setIsEmcee(boolean isEmcee) {
        // Rows are only ever hidden here, never shown again, so a later call with true does not
        // restore rows hidden by an earlier false. The report row is hidden in both branches.
        if (!isEmcee) {
            setManageButton.setVisibility(GONE);
            manageListButton.setVisibility(GONE);
            reportButton.setVisibility(GONE);
        } else {
            reportButton.setVisibility(GONE);
        }
    }
}
