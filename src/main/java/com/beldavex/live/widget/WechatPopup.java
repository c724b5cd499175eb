/*
 * A popup built on BasePopupWindow with two share entries and a close button. Each of them reports
 * to a WechatPopupListener and then dismisses the popup. The clickHandled flag ties clicks to
 * dismissal: onClick sets it before dismissing, and onDismiss reports onCloseClick only when the
 * flag is unset. A dismissal without a click therefore still reports a close, while a click is not
 * followed by a second callback. The popup shrinks to its centre as it is dismissed.
 */
package com.beldavex.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ichinese.live.R;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class WechatPopup extends BasePopupWindow 
        implements View.OnClickListener {

    /**
     * 弹框点击回调
     */
    public interface WechatPopupListener {
        /**
         * 关闭
         */
        void onCloseClick();

        /**
         * 微信点击
         */
        void onWechatClick();

        /**
         * 朋友圈点击
         */
        void onFriendClick();

    }

    

    /**
     * Holds the popup only through a weak reference, so queued messages do not keep it reachable;
     * handleMessage does nothing, and the popup clears the queue on dismissal.
     */
    public static class WeakHandler extends Handler {

        public final WeakReference<WechatPopup> popupRef;

        public WeakHandler(Looper looper, WechatPopup popup) {
            super(looper);
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    // 观察者模式
    public WechatPopupListener actionListener;

    // 控件
    public TextView tvClose;
    public LinearLayout llWechat;
    public LinearLayout llWechatFriend;

    // popup状态变化监听
    public class PopupDismissListener extends OnDismissListener {

        public Context context;

        public PopupDismissListener(Context context) {
            this.context = context;
        }

        /**
         * Does nothing; the close notification comes from the popup's own onDismiss override.
         */
        @Override
        public void onDismiss() {
        }
    }

    // 缩小消失动画
    @Override
    public Animation onCreateDismissAnimation() {
        // Scales both axes from 1 to 0 around the view's centre (pivot at half its own size) over
        // 300 ms; fillAfter keeps the shrunk end state applied after the animation ends.
        ScaleAnimation shrink = new ScaleAnimation(1f, 0.0f, 1f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(300);

        shrink.setInterpolator(new AccelerateInterpolator());
        shrink.setFillEnabled(true);
        shrink.setFillAfter(true);

        return shrink;
    }

    // 对外提供观察者模式回调
    public void setActionListener(WechatPopupListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * findViews runs right after super and looks up children of the content layout, so that layout
     * must already exist when super returns.
     */
    public WechatPopup(Activity context) {
        super(context);
        
        // 绑定上下文
        this.popupContext = context;

        // 监听 popup 消失的回调
        setOnDismissListener(new PopupDismissListener(context));

        // 初始化操作，
        findViews();
        // onClick and onDismiss call actionListener without a null check, so setActionListener
        // must be called before the popup is clicked or dismissed.
        bindClickListeners();

        setPopupFadeEnable(true);
    }

    // 弹框内容布局
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wechat);
    }

    // 查找弹框下的视图控件
    public final void findViews() {
        llWechat = (LinearLayout)findViewById(R.id.ll_wechat);
        llWechatFriend = (LinearLayout)findViewById(R.id.ll_wechat_friend);
        tvClose = (TextView)findViewById(R.id.tv_close);
    }

    // 点击事件集合
    public final void bindClickListeners() {
    	llWechat.setOnClickListener(this);
    	llWechatFriend.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }
    
    // 上下文
    public Context popupContext;
    /**
     * As a field initializer it runs after the super constructor and before the constructor body.
     */
    public final WeakHandler popupHandler = new WeakHandler(Looper.getMainLooper(), this);

    // 点击已回调，消失时不再重复回调
    private boolean clickHandled;

    @Override
    public void onClick(View v) {
        // Set before dismissing so that the onDismiss that follows skips the extra onCloseClick.
        clickHandled = true;
        switch (v.getId()) {
            case R.id.ll_wechat:
                actionListener.onWechatClick();
                dismiss();//隐藏弹框
                break;
            case R.id.ll_wechat_friend:
                actionListener.onFriendClick();
                dismiss();
                break;
            case R.id.tv_close:
                actionListener.onCloseClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // 弹框消失时通知关闭
        if (!clickHandled) {
            actionListener.onCloseClick();
        }
        // Cleared so that the next dismissal again reports a close unless a click comes first.
        clickHandled = false;
        
        super.onDismiss();
        // A null token matches everything, so all pending messages and callbacks on the handler
        // are dropped.
        popupHandler.removeCallbacksAndMessages(null);
    }
}
