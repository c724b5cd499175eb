/*
 * Drives a touch remote-control screen. Buttons, swipes and drags become console commands sent
 * through chatClient.sendConsole, and events arriving on the same chat connection update local
 * style state and the visible controls. initView2 fixes the order: initData reads the intent
 * extras and picks the starting style, initChatClient connects using those extras, initListeners
 * binds the follow and move-ready touch handlers, and initView places the hidden exit panel once
 * layout has run. Every outgoing command goes through the one shared socketBean. The string
 * liveStyle.style chooses which command each control sends and which views applyStyleLayout shows.
 * Most listener callbacks that change views wrap that work in runOnUiThread, and the delayed
 * follow tasks run on messageHandler until onDestroy clears it.
 */
package com.beldavex.live.ui.console;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.ViewAnimator;
import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.ConsoleBean;
import com.beldavex.live.bean.ConsoleSocketBean;
import com.beldavex.live.bean.LiveStyle;
import com.beldavex.live.bean.SendGiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.follow.FollowView;

import app.net.callback.BaseResultCallback;
import app.login.LoginPresenter;
import net.NetRequest;
import app.chat.ChatMessage;
import app.chat.ChatSocketClient;
import app.chat.LiveChatListener;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

import org.json.JSONObject;

import app.util.DialogUtils;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.UiUtils;
import app.util.ViewAnimations;

/**
 * State lives in the public fields below and in liveStyle. Gesture code, the click handler, the
 * listener callbacks and the layout methods all read and write these same fields directly.
 */
public class ConsoleActivity extends SimpleActivity {
    /**
     * Deserialized from the intent in initData. Its liveInfo supplies the chat server, stream and
     * uid for the connection, plus the classid and show_begin values that choose the first style.
     */
    public ConsoleBean consoleBean;
    public String consoleName;
    public String consolePass;
    /**
     * Created in initChatClient and stays null if that constructor throws; every command send goes
     * through it.
     */
    public ChatSocketClient chatClient;
    public UserBean userBean;
    public static String TAG = "ConsoleActivity";
    /**
     * Last event parsed in setAllowChat. dispatchMessageType reads its fields for codes "85" and
     * "99", so it must be set before that call.
     */
    public ChatMessage chatMessage;
    /**
     * Display size in pixels, read in initData and used to keep the dragged follow view inside the
     * screen.
     */
    public int screenWidth, screenHeight;
    /**
     * Used as a timer for the follow Runnables through postDelayed and removeCallbacks; onDestroy
     * clears it and sets it to null.
     */
    public MessageHandler messageHandler = new MessageHandler(this);
    /**
     * The one outgoing command object. Each send overwrites type and sendBy and usually position.
     * A send that sets no position, such as the exit and OK commands, carries whatever position
     * was assigned last. initData replaces this instance with a fresh one.
     */
    public ConsoleSocketBean socketBean = new ConsoleSocketBean();
    /**
     * Current console state: the style string, the isGraffit flag and the barrage fields copied
     * from pushes. It is built in initData before any layout call.
     */
    public LiveStyle liveStyle;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * Static nested handler that holds the activity only through a WeakReference. handleMessage
     * adds nothing to the base behaviour; here the class is used through postDelayed and the
     * remove calls.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<ConsoleActivity> activityRef;

        public MessageHandler(ConsoleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Mirror flags for style "1006", changed only by teacher "1006" console messages with
     * positions 19/20 and 22/23. Both start true, and several style "1006" commands are sent only
     * while both are true.
     */
    public boolean editEnabled = true;
    public boolean seeEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_console;
    }

    /**
     * View fields injected by ButterKnife from these layout ids. The layout methods below toggle
     * their visibility, images and enabled state.
     */
    @BindView(R.id.iv_bottem)
    public ImageView mIvBottem;
    @BindView(R.id.iv_console_edit)
    public ImageView mIvConsoleEdit;
    @BindView(R.id.iv_console_exit)
    public ImageView mIvConsoleExit;
    @BindView(R.id.iv_console_see)
    public ImageView mIvConsoleSee;
    @BindView(R.id.iv_content)
    public ImageView mIvContent;
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    @BindView(R.id.iv_mov_ready)
    public ImageView mIvMovReady;
    @BindView(R.id.iv_ok)
    public ImageView mIvOk;
    @BindView(R.id.iv_open_live)
    public TextView mIvOpenLive;

    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @BindView(R.id.iv_top)
    public ImageView mIvTop;
    @BindView(R.id.iv_top_center)
    public ImageView mIvTopCenter;
    @BindView(R.id.iv_top_left)
    public ImageView mIvTopLeft;
    @BindView(R.id.iv_top_right)
    public ImageView mIvTopRight;

    @BindView(R.id.ll_cardvp)
    public LinearLayout mLlCardVP;

    @BindView(R.id.ll_follow)
    public RelativeLayout mLlFollow;
    @BindView(R.id.ll_top_msg)
    public LinearLayout mLlTopMsg;
    @BindView(R.id.rl_console)
    public RelativeLayout mRlConsole;

    @BindView(R.id.rl_console_exit)
    public RelativeLayout mRlConsoleExit;
    @BindView(R.id.rl_content)
    public RelativeLayout mRlContent;

    @BindView(R.id.tv_console_exit)
    public TextView mTvConsoleExit;
    @BindView(R.id.v_console_exit)
    public View mViewConsoleExit;

    @BindView(R.id.bt_cardvp_D)
    public Button mBtCardVpD;
    @BindView(R.id.bt_cardvp_S)
    public Button mBtCardVpS;
    @BindView(R.id.bt_cardvp_P)
    public Button mBtCardVpP;
    @BindView(R.id.fv_follow_sound)
    public FollowView mFvFollowSound;

    /**
     * Order matters here. initChatClient reads consoleBean and userBean, so initData must run
     * first, and initData already calls applyStyleLayout on the bound views. initView runs last
     * and only queues its work with post.
     */
    @Override
    public void initView2() {
        initData();
        initChatClient();
        initListeners();
        initView();
    }

    /**
     * Difference between the mRlConsole and exit panel heights, set in initView's posted callback
     * and 0 until it runs. The drag code uses it to scale how far mViewConsoleExit moves for each
     * pixel the panel moves.
     */
    public int slideRatio;

    private void initView() {
        UiUtils.setBold(mTvConsoleExit, true);
        // Posted so it runs after the first layout pass, when measured sizes are known. A top
        // margin of minus the panel's own height puts the exit panel fully above its container,
        // the closed position that exitPanelClosed = true describes.
        mRlConsoleExit.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getMeasuredWidth(), mRlConsoleExit.getMeasuredHeight());
                params.setMargins(0, -mRlConsoleExit.getMeasuredHeight(), 0, 0);
                mRlConsoleExit.setLayoutParams(params);
            }
        });
        // Pushes mViewConsoleExit down by the full console height, its resting place while the
        // panel is closed. Example: a 1200 px console and a 400 px panel give slideRatio 800.
        mViewConsoleExit.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mViewConsoleExit.getMeasuredWidth(), mViewConsoleExit.getMeasuredHeight());
                params.setMargins(0, mRlConsole.getHeight(), 0, 0);
                mViewConsoleExit.setLayoutParams(params);
                //两者的高度差
                slideRatio = mRlConsole.getHeight() - mRlConsoleExit.getHeight();
            }
        });

        // A 0 spec is MeasureSpec.UNSPECIFIED, so each card button computes its natural size even
        // though its strip was set GONE in initData. The card mode methods read getWidth later,
        // inside post.
        mBtCardVpD.measure(0, 0);
        mBtCardVpS.measure(0, 0);
        mBtCardVpP.measure(0, 0);
    }

    /**
     * True while a teacher "94" follow with position 1 is running, cleared by position 2. While it
     * is true the follow view skips its ACTION_UP handling.
     */
    public boolean followActive;
    /**
     * IsHide value from the last pushed exercise. "0" and "1" choose the show/hide icon and the
     * content visibility in the style "85" layout.
     */
    public String hideFlag;

    /**
     * Ends the console's own follow press. It clears followPressed, loads the elapsed time into
     * the follow view, restarts it, and sends type "94" position 2 with the view's follow text. It
     * is called from ACTION_UP with the press length in milliseconds and from followTimeoutTask
     * with 60.
     */
    public final void startFollow(final long followTime) {
        followPressed = false;
        // A value outside int range makes parseInt throw. The exception is swallowed and the view
        // keeps its previous follow time; for example, 1500 ms parses to 1500.
        if (!TextUtils.isEmpty(followTime + ""))
            try {
                mFvFollowSound.setFollowTime(Integer.parseInt(followTime + ""));
            } catch (Exception e) {
            }
        mFvFollowSound.start();
        socketBean.type = "94";
        socketBean.position = CODE_2;
        socketBean.followTime = mFvFollowSound.getFollowText() + "";
        socketBean.sendBy = "CONSOLE";
        chatClient.sendConsole(socketBean);
    }

    /**
     * touchActive arms a gesture at ACTION_DOWN. lastX/lastY hold the previous move point for
     * per-step deltas, while startX/startY keep the down point for the total distance measured at
     * ACTION_UP.
     */
    public boolean touchActive;
    public int lastX = 0;
    public int lastY = 0;
    public int startX = 0;
    public int startY = 0;
    /**
     * Held true by the move-ready view's listener from its down to its up, which makes
     * onTouchEvent ignore the whole stream.
     */
    public boolean touchLocked;

    /**
     * Activity-level handler, so it only sees touches that no view consumed. In style "1000" a
     * vertical drag moves the exit panel, and a mostly horizontal move marks a swipe. ACTION_UP
     * either sends the swipe command or snaps the panel open or closed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchLocked) {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX = lastX;
                    startY = lastY;
                    // Both branches set touchActive, so every unlocked down arms the gesture
                    // whatever the panel state.
                    if (exitPanelClosed) {
                        touchActive = true;
                    } else {
                        if (!exitPanelClosed) {
                            touchActive = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive && !touchLocked) {
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    //偏移量
                    int dxx = Math.abs(moveX - lastX);
                    // dy keeps its sign for the panel move. dxx and dyy are magnitudes that decide
                    // between vertical drag and horizontal swipe; a tie goes to the drag branch
                    // when its style condition holds.
                    int dy = moveY - lastY;
                    int dyy = Math.abs(moveY - lastY);

                    // The panel drag runs only in style "1000" without isGraffit, and only before
                    // a horizontal swipe has been flagged in this gesture. Once it starts,
                    // exitDragging stops later moves from becoming swipes.
                    if (dxx - dyy <= 0 && "1000".equals(liveStyle.style) && !liveStyle.isGraffit) {
                        if (!swipeRight && !swipeLeft) {
                            exitDragging = true;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getWidth(), mRlConsoleExit.getHeight());
                            // The panel follows the finger while mViewConsoleExit moves the other
                            // way, scaled by slideRatio over the panel height. Multiplication
                            // comes before division, so small steps can truncate to 0. Example:
                            // panel 400, slideRatio 800 and dy 20 give exitTop +20 and consoleTop
                            // -40; dy 1 with slideRatio 300 gives 300/400 = 0.
                            int exitTop = mRlConsoleExit.getTop() + dy;
                            int consoleTop = mViewConsoleExit.getTop() - (dy * slideRatio / mRlConsoleExit.getHeight());
                            // Clamps to the two rest positions used elsewhere. Fully shown is top
                            // 0 with the view at the panel height; fully hidden is minus the panel
                            // height with the view at the console height.
                            if (exitTop > 0) {
                                exitTop = 0;
                                consoleTop = mRlConsoleExit.getHeight();
                            } else if (exitTop + mRlConsoleExit.getHeight() < 0) {
                                exitTop = -mRlConsoleExit.getHeight();
                                consoleTop = mRlConsole.getHeight();
                            }
                            params.setMargins(0, exitTop, 0, 0);
                            mRlConsoleExit.setLayoutParams(params);

                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mViewConsoleExit.getWidth(), mViewConsoleExit.getHeight());
                            params2.setMargins(0, consoleTop, 0, 0);
                            mViewConsoleExit.setLayoutParams(params2);

                            // The reference point advances only when the panel actually moved, so
                            // drag steps stay incremental.
                            lastX = moveX;
                            lastY = moveY;
                        }
                    } else if (moveX - lastX >= 0 && dxx - dyy >= 0) {//向右滑
                        // A swipe flag is set only while no panel drag is in progress, and at
                        // ACTION_UP it takes precedence over panel snapping.
                        if (!exitDragging) {
                            swipeRight = true;
                            lastX = moveX;
                            lastY = moveY;
                        }
                    } else if (moveX - lastX < 0 && dxx - dyy >= 0) {//向左滑
                        if (!exitDragging) {
                            swipeLeft = true;
                            lastX = moveX;
                            lastY = moveY;
                        }
                    } else {
                        // Moves that match no branch, such as vertical moves in other styles, only
                        // advance the reference point.
                        lastX = moveX;
                        lastY = moveY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchActive && !touchLocked) {
                    // dy here is the whole gesture's vertical distance from startY, not the last
                    // step.
                    int moveY = (int) event.getRawY();
                    int dy = moveY - startY;

                    // Direction flags are cleared before sending so the next gesture starts clean.
                    // A rightward swipe sends the same command as the left arrow button, and a
                    // leftward swipe the same as the right one.
                    if (swipeRight) {//向右滑
                        swipeRight = false;
                        sendLeftSwipe();
                    } else if (swipeLeft) {//向左滑
                        swipeLeft = false;
                        sendRightSwipe();
                    } else {
                        // The panel was closed when this gesture began. It opens only if the
                        // finger travelled down more than half the panel height, otherwise it
                        // snaps back closed. Example: with a 400 px panel, dy 250 opens it, while
                        // dy 150 or any upward move leaves it closed.
                        if (exitPanelClosed && "1000".equals(liveStyle.style) && !liveStyle.isGraffit) {
                            exitDragging = false;
                            if (dy <= mRlConsoleExit.getHeight() / 2) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getWidth(), mRlConsoleExit.getHeight());
                                params.setMargins(0, -mRlConsoleExit.getHeight(), 0, 0);
                                mRlConsoleExit.setLayoutParams(params);

                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mViewConsoleExit.getWidth(), mViewConsoleExit.getHeight());
                                params2.setMargins(0, mRlConsole.getHeight(), 0, 0);
                                mViewConsoleExit.setLayoutParams(params2);
                                exitPanelClosed = true;
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getWidth(), mRlConsoleExit.getHeight());
                                params.setMargins(0, 0, 0, 0);
                                mRlConsoleExit.setLayoutParams(params);

                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mViewConsoleExit.getWidth(), mViewConsoleExit.getHeight());
                                params2.setMargins(0, mRlConsoleExit.getHeight(), 0, 0);
                                mViewConsoleExit.setLayoutParams(params2);
                                exitPanelClosed = false;

                            }
                        } else if ("1000".equals(liveStyle.style) && !liveStyle.isGraffit) {

                            // The panel was open. It closes only on an upward travel of at least
                            // half its height: with a 400 px panel, dy -250 closes it, while dy
                            // -150 or any downward move keeps it open. The unary minus applies
                            // before the division, which truncates toward zero.
                            exitDragging = false;
                            if (dy < 0 && dy <= -mRlConsoleExit.getHeight() / 2) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getWidth(), mRlConsoleExit.getHeight());
                                params.setMargins(0, -mRlConsoleExit.getHeight(), 0, 0);
                                mRlConsoleExit.setLayoutParams(params);

                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mViewConsoleExit.getWidth(), mViewConsoleExit.getHeight());
                                params2.setMargins(0, mRlConsole.getHeight(), 0, 0);
                                mViewConsoleExit.setLayoutParams(params2);
                                exitPanelClosed = true;
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mRlConsoleExit.getWidth(), mRlConsoleExit.getHeight());
                                params.setMargins(0, 0, 0, 0);
                                mRlConsoleExit.setLayoutParams(params);

                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mViewConsoleExit.getWidth(), mViewConsoleExit.getHeight());
                                params2.setMargins(0, mRlConsoleExit.getHeight(), 0, 0);
                                mViewConsoleExit.setLayoutParams(params2);
                                exitPanelClosed = false;

                            }
                        }
                    }
                    // Disarms the gesture, so the next ACTION_DOWN must arm it again.
                    touchActive = false;
                }
                break;
        }
        // While locked, the event is reported as unhandled instead of going to the default
        // Activity handling.
        if (touchLocked)
            return false;
        else
            return super.onTouchEvent(event);
    }

    /**
     * True from the first vertical panel-drag step until the style "1000" branch of ACTION_UP
     * resets it. While it is true, horizontal moves set no swipe flag.
     */
    public boolean exitDragging;

    /**
     * Position strings placed in socketBean.position; each CODE constant's value is the digit
     * string of its own number.
     */
    public static final String VALUE_ZERO = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    public static final String CODE_29 = "29";
    /**
     * Set during ACTION_MOVE, then consumed and cleared at ACTION_UP.
     */
    public boolean swipeRight, swipeLeft;

    /**
     * Single click handler for all listed views. What a button sends depends on liveStyle.style,
     * liveStyle.barrageType, the "1006" mirror flags and cardMode. Many branches do nothing in
     * styles they do not name.
     */
    @OnClick({R.id.iv_top_left, R.id.iv_top_center, R.id.iv_top_right,
            R.id.iv_open_live, R.id.iv_console_see, R.id.iv_ok, R.id.iv_console_edit,
            R.id.iv_console_exit, R.id.iv_left, R.id.iv_right, R.id.iv_top, R.id.iv_bottem,
            R.id.bt_cardvp_D, R.id.bt_cardvp_S, R.id.bt_cardvp_P, R.id.rl_content,
    })
    public void onViewClicked(View view) {
        // While the exit panel is open, every button except the exit button is ignored.
        if (!exitPanelClosed && view.getId() != R.id.iv_console_exit) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top_left:

                // Top-left sends type "85" position 1 in style "85", or top bar command 1 in style
                // "1006" when both mirror flags are true. Every other style toggles between "1000"
                // and "1001" through toggleStyle1001.
                if ("85".equals(liveStyle.style)) {
                    sendDefaultPanel();
                } else if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        sendTopBarCommand(1);
                    }
                } else {
                    toggleStyle1001();
                }
                break;

            case R.id.iv_top_center:
                // Top-centre acts only in style "1006", sending top bar command 2.
                if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        sendTopBarCommand(2);
                    }
                }
                break;
            case R.id.iv_top_right:
                // Top-right closes the panel in styles "85", "1005" and "1004", or sends top bar
                // command 3 in style "1006".
                if ("85".equals(liveStyle.style) || "1005".equals(liveStyle.style) || "1004".equals(liveStyle.style)) {
                    sendClosePanel();
                } else if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        sendTopBarCommand(3);
                    }
                }
                break;

            case R.id.iv_open_live:
                // Sends type "1006" position 21 in any style, but only while seeEnabled.
                if (seeEnabled) {
                    socketBean.type = "1006";
                    socketBean.sendBy = "CONSOLE";
                    socketBean.position = CODE_21;
                    chatClient.sendConsole(socketBean);
                }
                break;
            case R.id.iv_console_see:
                // In style "1006" this only requests a change: it sends 23 while seeEnabled and 22
                // otherwise. seeEnabled itself flips when the teacher's matching "1006" message
                // reaches onConsoleMessage. isGraffit is checked before styles "85" and "1004".
                if ("1006".equals(liveStyle.style)) {
                    socketBean.type = "1006";
                    socketBean.sendBy = "CONSOLE";
                    if (seeEnabled) {
                        socketBean.position = CODE_23;
                    } else {
                        socketBean.position = CODE_22;
                    }
                    chatClient.sendConsole(socketBean);
                } else if (liveStyle.isGraffit) {
                    socketBean.type = "98";
                    socketBean.sendBy = "CONSOLE";
                    socketBean.position = CODE_8;
                    chatClient.sendConsole(socketBean);
                } else if ("85".equals(liveStyle.style) || "1004".equals(liveStyle.style)) {
                    // hideFlag "0" sends position 4; any other value, null included, sends 5.
                    socketBean.type = "85";
                    if (VALUE_ZERO.equals(hideFlag)) {
                        socketBean.position = CODE_4;
                    } else {
                        socketBean.position = CODE_5;
                    }
                    socketBean.sendBy = "CONSOLE";
                    chatClient.sendConsole(socketBean);
                }
                break;
            case R.id.iv_ok:
                // In style "85" the OK button sends nothing. Style "1001" sends type "1003", and
                // style "1006" sends position 18 when both mirror flags are true.
                if ("85".equals(liveStyle.style)) {
                } else if ("1001".equals(liveStyle.style)) {
                    sendOkCommand();
                } else if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        socketBean.type = "1006";
                        socketBean.sendBy = "CONSOLE";
                        socketBean.position = CODE_18;
                        chatClient.sendConsole(socketBean);
                    }
                }
                break;
            case R.id.iv_console_edit:
                // Style "1006" requests an edit flip the same way as the see button: 19 while
                // editEnabled, 20 otherwise, and only while seeEnabled.
                if ("1006".equals(liveStyle.style)) {
                    socketBean.type = "1006";
                    socketBean.sendBy = "CONSOLE";
                    if (seeEnabled) {
                        if (editEnabled) {
                            socketBean.position = CODE_19;
                        } else {
                            socketBean.position = CODE_20;
                        }
                        chatClient.sendConsole(socketBean);
                    }
                } else {
                    // Outside "1006", the isGraffit flag flips locally before type "98" is sent:
                    // position 9 when turning on, 10 when turning off. The layout is not reapplied
                    // here; it changes on the next applyStyleLayout, for example from onDoodle.
                    if (!liveStyle.isGraffit) {
                        liveStyle.isGraffit = true;
                        socketBean.type = "98";
                        socketBean.sendBy = "CONSOLE";
                        socketBean.position = CODE_9;
                        chatClient.sendConsole(socketBean);
                    } else {
                        liveStyle.isGraffit = false;
                        socketBean.type = "98";
                        socketBean.sendBy = "CONSOLE";
                        socketBean.position = CODE_10;
                        chatClient.sendConsole(socketBean);
                    }

                }
                break;
            case R.id.iv_console_exit:
                // On OK this sends type "1007", with the position left by the previous command,
                // and finishes the activity. Cancel only dismisses the dialog.
                DialogUtils.createMessageBuilder(ConsoleActivity.this, UiUtils.getString(R.string.iscloselive), false)
                        .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                socketBean.type = "1007";
                                socketBean.sendBy = "CONSOLE";
                                chatClient.sendConsole(socketBean);
                                finish();
                            }
                        })
                        .setNegativeButton(UiUtils.getString((R.string.cancel)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;


            case R.id.iv_left:
                sendLeftSwipe();
                break;

            case R.id.iv_right:
                sendRightSwipe();
                break;
            case R.id.iv_top:
                // Barrage types "220" and "221" take priority over the style and send position 7;
                // the return skips the style checks below.
                if ("220".equals(liveStyle.barrageType) || "221".equals(liveStyle.barrageType)) {
                    socketBean.type = "85";
                    socketBean.position = CODE_7;
                    socketBean.sendBy = "CONSOLE";
                    chatClient.sendConsole(socketBean);
                    return;
                }
                // Otherwise style "85" sends position 2, "1001" sends switch flag 2, and "1006"
                // sends 16 when both mirror flags are true.
                if ("85".equals(liveStyle.style)) {
                    socketBean.type = "85";
                    socketBean.position = CODE_2;
                    socketBean.sendBy = "CONSOLE";
                    chatClient.sendConsole(socketBean);
                } else if ("1001".equals(liveStyle.style)) {
                    sendStyleSwitch(CODE_2);
                } else if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        socketBean.type = "1006";
                        socketBean.sendBy = "CONSOLE";
                        socketBean.position = CODE_16;
                        chatClient.sendConsole(socketBean);

                    }
                }
                break;
            case R.id.iv_bottem:
                // Mirrors the top button. "220"/"221" send 6, style "85" sends 3, "1001" sends
                // switch flag 1, and "1006" sends 17 when both flags are true.
                if ("220".equals(liveStyle.barrageType) || "221".equals(liveStyle.barrageType)) {
                    socketBean.type = "85";
                    socketBean.position = CODE_6;
                    socketBean.sendBy = "CONSOLE";
                    chatClient.sendConsole(socketBean);
                } else if ("85".equals(liveStyle.style)) {
                    socketBean.type = "85";
                    socketBean.position = CODE_3;
                    socketBean.sendBy = "CONSOLE";
                    chatClient.sendConsole(socketBean);
                } else if ("1001".equals(liveStyle.style)) {
                    sendStyleSwitch(CODE_1);
                } else if ("1006".equals(liveStyle.style)) {
                    if (editEnabled && seeEnabled) {
                        socketBean.type = "1006";
                        socketBean.sendBy = "CONSOLE";
                        socketBean.position = CODE_17;
                        chatClient.sendConsole(socketBean);
                    }
                }
                break;
            case R.id.bt_cardvp_D:
                // Each card button sends 29 when cardMode equals its own mode (1, 2 or 3 for D, S,
                // P), and its own code 26, 27 or 28 otherwise. Example: with cardMode 2, S sends
                // 29 while D sends 26.
                socketBean.type = "85";
                socketBean.sendBy = "CONSOLE";
                if (cardMode == 1) {
                    socketBean.position = CODE_29;
                } else {
                    socketBean.position = CODE_26;
                }
                chatClient.sendConsole(socketBean);
                break;
            case R.id.bt_cardvp_S:
                socketBean.type = "85";
                socketBean.sendBy = "CONSOLE";
                if (cardMode == 2) {
                    socketBean.position = CODE_29;
                } else {
                    socketBean.position = CODE_27;
                }
                chatClient.sendConsole(socketBean);
                break;
            case R.id.bt_cardvp_P:
                socketBean.type = "85";
                socketBean.sendBy = "CONSOLE";
                if (cardMode == 3) {
                    socketBean.position = CODE_29;
                } else {
                    socketBean.position = CODE_28;
                }
                chatClient.sendConsole(socketBean);
                break;

        }
    }

    /**
     * Cleared by the teacher's "94" position 2 and set again by recordingTask. While it is false,
     * the follow view ignores all touches.
     */
    public boolean followReady = true;

    /**
     * Connects with the chat server, stream and uid from consoleBean and the user read in
     * initData. If the server string is not a valid URI, the exception is only printed, connect is
     * never called and chatClient stays null.
     */
    public final void initChatClient() {
        try {
            chatClient = new ChatSocketClient(new SocketEventListener(), this, consoleBean.liveInfo.chatserver);
            chatClient.connect(userBean, consoleBean.liveInfo.stream, consoleBean.liveInfo.uid);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives events from chatClient. Many callbacks only log; those that change state update
     * liveStyle or the flags and then reapply a layout, mostly inside runOnUiThread.
     */
    public class SocketEventListener implements LiveChatListener {

        @Override
        public void onBarrageAdded(ChatMessage barragemessage) {
            Logger.logObject("123", "收到socket");
        }

        @Override
        public void onBarrageUpdated(ChatMessage barrage, int position, ChatBean chatBean) {
            Logger.logObject(TAG, "收到socket");
        }

        @Override
        public void onZombieFans(ChatMessage msg) {
            Logger.logObject(TAG, "僵尸粉推送");
        }

        @Override
        public void onLight(ChatMessage barragemessage) {
            Logger.logObject(TAG, "点亮");
        }

        @Override
        public void onGiftBarrage(SendGiftBean sendGiftBean, ChatBean chatBean) {
            Logger.logObject(TAG, "收到礼物");
        }

        @Override
        public void onUserJoined(ChatMessage barrage, UserBean userBean, boolean isScrollBottom) {
            Logger.logObject(TAG, "进入直播间观众上下线");
        }

        @Override
        public void onLiveEnded(int endCode) {
            // Any live-end event closes this screen, whatever the value.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * When chatting is allowed, this fetches the stream's last event and replays its code
         * through dispatchMessageType, so the console takes on the state the stream is already in.
         */
        @Override
        public void setAllowChat(boolean allowMsg) {
            Logger.logObject(TAG, "连接成功");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (consoleBean.liveInfo != null) {
                        NetRequest.getInstance().getLiveLastEvent(consoleBean.liveInfo.stream, activity, new BaseResultCallback(activity) {
                            @Override
                            public void onError(int code, String message, String data) {
                                Logger.logMessage(TAG, "getLiveLastEvent:" + message);
                            }

                            @Override
                            public void onSuccess(JSONObject object) {
                                super.onSuccess(object);
                                Logger.logMessage(TAG, "getLiveLastEvent:" + object);
                                try {
                                    // Expects the payload under info.eventContent; a missing key
                                    // or unparsable content throws and is only printed.
                                    // chatMessage is stored before the dispatch because the "85"
                                    // and "99" branches read their fields from it.
                                    JSONObject info = object.getJSONObject("info");
                                    chatMessage = ChatMessage.parse(info.getString("eventContent"));
                                    dispatchMessageType(ConsoleActivity.this, chatMessage.getCode());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onCloseGroupPopup() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "关闭弹幕");
                    liveStyle.style = "1000";
                    applyStyleLayout();
                }
            });
        }

        /**
         * Disconnects and shows a toast only when the device has no network; with a network
         * available, the error is only logged.
         */
        @Override
        public void onConnectionError() {
            Log.d(TAG, "服务器连接错误");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtil.isNetworkAvailable(ConsoleActivity.this)) {
                        chatClient.disconnect();
                        UiUtils.showToastById(R.string.connet_error);
                    }
                }
            });
        }

        /**
         * A topicCount of "0" switches to style "85". Any other value, including null, closes the console.
         */
        @Override
        public void onDefaultBarrageStyle(String type, String topicNameCn, String topicNameEn, String topicCount) {
            if ("0".equals(topicCount)) {
                liveStyle.style = "85";
                applyStyleLayout();
            } else {
                finish();
            }
        }

        @Override
        public void onPushDetail(String hybridData, String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
            Logger.logObject(TAG, "混合开发js交互");
        }

        /**
         * Text pushes here and picture pushes in onPushPicture only switch the style to "1004" and
         * reapply the layout; their pushed values are not used.
         */
        @Override
        public void onPushText(String text, String textSize, String textFace, String borderColor, String borderStyle, String popGravity, String isHide) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "群发板书");
                    liveStyle.style = "1004";
                    applyStyleLayout();
                }
            });
        }

        /**
         * Only the exact string "ISGRAFFITIOPEN" turns isGraffit on; any other value, null
         * included, turns it off. The style is unchanged, but while the flag is true, styles "85",
         * "1000", "1001", "94" and "1004" route to applyGraffitiLayout.
         */
        @Override
        public void onDoodle(final String isOpen) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("ISGRAFFITIOPEN".equals(isOpen)) {
                        liveStyle.isGraffit = true;
                        applyStyleLayout();
                    } else {
                        liveStyle.isGraffit = false;
                        applyStyleLayout();
                    }
                }
            });
        }

        /**
         * Calls applyLiveLayout directly, so liveStyle.style keeps its previous value and a later
         * applyStyleLayout redraws according to that style.
         */
        @Override
        public void onClassStarted(String resId, String classCn, String classEn) {
            Logger.logObject(TAG, "直播推流成功,开始直播");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyLiveLayout();
                }
            });
        }

        @Override
        public void onPushWeb(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "群发跳转网址");
                }
            });
        }

        @Override
        public void onDisconnected(final String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onCourseChanged(String classId) {
            Logger.logObject(TAG, "老师改变课程");
        }

        /**
         * Copies the pushed exercise into liveStyle and hideFlag before switching to style "85".
         * applyStyle85Layout reads barrageType, barrageAction, cardSelect and hideFlag, so they
         * must be set first.
         */
        @Override
        public void onPushExercise(String action, String resId, String urlId, String dataType, String pager, String isHide, String exercisesCount, String hybirdData, final String cardSelect) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "群发弹幕资料列表");
                    liveStyle.style = "85";
                    liveStyle.barrageType = dataType;
                    liveStyle.cardSelect = cardSelect;
                    liveStyle.barrageAction = action;
                    liveStyle.hybirdData = exercisesCount;

                    hideFlag = isHide;

                    applyStyleLayout();
                }
            });

        }

        @Override
        public void onFollowReading(String followTime, String clickCount) {
            Logger.logObject(TAG, "跟读");
        }

        @Override
        public void onPushPicture(String livePicUrl, String isHide) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "一起观看图片");
                    liveStyle.style = "1004";
                    applyStyleLayout();
                }
            });
        }

        @Override
        public void onMusicPlay(String position, String isAnima, String source) {
            Logger.logObject(TAG, "播放声音是否做动画");
        }

        @Override
        public void onJumpCourse(String courseId, String detailsId, String detailTitle, String detailTitleEn, String url, String currSelectPosition, String topicNameCn, String topicNameEn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "一起跳转资料");
                }
            });
        }

        @Override
        public void onPushPager(String detailTitle, String detailTitleEn, String jumpDetailUrl, String currSelectPosition, String detailsId, String jumpTopicsUrl, String topicNameCn, String topicNameEn, String courseTitleEn, String courseTitleCn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "刷新");
                }
            });
        }

        @Override
        public void onLockStudents(String isLock) {
            Logger.logObject(TAG, "锁定");
        }

        @Override
        public void onBarrageHidden(ChatMessage barrage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onConnectionFailed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }


        @Override
        public void onBarrageChat(ChatMessage barrage, ChatBean chatBean) {
            Logger.logObject(TAG, "系统消息");
        }

        /**
         * Only messages whose sendBy is "TEACHER" are acted on. Messages marked "CONSOLE", the
         * value this screen sends, are ignored like any other sender.
         */
        @Override
        public void onConsoleMessage(final ConsoleSocketBean consoleInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!"TEACHER".equals(consoleInfo.sendBy)) {
                        return;
                    }

                    switch (consoleInfo.type) {
                        case "94"://跟读
                            // Position 1 cancels a pending countTask, marks the follow active, and
                            // starts the view only if its down count is 0.
                            if (CODE_1.equals(consoleInfo.position)) {
                                if (countTask != null) {
                                    messageHandler.removeCallbacks(countTask);
                                }
                                followActive = true;
                                if (mFvFollowSound.getDownCount() == 0) {
                                    mFvFollowSound.start();
                                }
                            } else if (CODE_2.equals(consoleInfo.position)) {
                                // Position 2 loads the teacher's follow time and starts the view
                                // if its down count is 1. It then blocks follow touches and shows
                                // the recording image until recordingTask runs.
                                mFvFollowSound.setFollowTime(Integer.parseInt(consoleInfo.followTime));
                                if (mFvFollowSound.getDownCount() == 1) {
                                    mFvFollowSound.start();
                                }
                                followActive = false;
                                followReady = false;
                                mFvFollowSound.setFollowImg(R.drawable.follow_recording2);
                                // The delay in ms is ((time + 10) / 10) * 2500 with integer
                                // division; followTime must be a decimal integer string for
                                // parseInt. Example: "35" gives 45/10 = 4 and 10000 ms, and "0"
                                // gives 2500 ms.
                                long followTime = (Integer.parseInt(consoleInfo.followTime) + 10) / 10;
                                messageHandler.postDelayed(recordingTask, followTime * 25 * 100);
                            }
                            break;
                        // Applies the teacher's answer to the console's requests. 19/20 set
                        // editEnabled and its icon; 22/23 set seeEnabled and rotate the see icon
                        // between 180 and 0 degrees over 500 ms.
                        case "1006":
                            if (CODE_19.equals(consoleInfo.position)) {
                                editEnabled = true;
                                mIvConsoleEdit.setImageResource(R.drawable.live_popup_hide_pic);

                            } else if (CODE_20.equals(consoleInfo.position)) {
                                editEnabled = false;
                                mIvConsoleEdit.setImageResource(R.drawable.live_popup_show_pic);
                            } else if (CODE_22.equals(consoleInfo.position)) {
                                seeEnabled = true;
                                ViewAnimator.animate(mIvConsoleSee)
                                        .rotation(180, 0)
                                        .duration(500)
                                        .start();
                            } else if (CODE_23.equals(consoleInfo.position)) {
                                seeEnabled = false;
                                ViewAnimator.animate(mIvConsoleSee)
                                        .rotation(0, 180)
                                        .duration(500)
                                        .start();
                            }
                            break;
                        // Ignored while in style "85". Position "-1" returns to "1000", and any
                        // other position enters "1001".
                        case "1001":
                            if ("85".equals(liveStyle.style)) {
                                return;
                            }
                            if ("-1".equals(consoleInfo.position)) {
                                liveStyle.style = "1000";
                                applyStyleLayout();
                            } else {
                                liveStyle.style = "1001";
                                applyStyleLayout();
                            }

                            break;
                    }
                }
            });
        }

        @Override
        public void onReturnLive(String courseId) {
            Log.d(TAG, "一起返回直播");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logObject(TAG, "一起返回直播");
                }
            });
        }

        @Override
        public void onStreamChange(String type, String time) {

        }
    }

    /**
     * followPressed marks a press that may still start or finish a follow, and a drag or
     * startFollow clears it. followDragged records that the current press has moved the view.
     */
    public boolean followPressed = false;
    public boolean followDragged = false;

    /**
     * Dragging moves the follow view within screen margins. A press without dragging starts or
     * finishes a follow, depending on the view's down count. The empty click listener makes the
     * view clickable.
     */
    public final void bindFollowTouch() {
        mFvFollowSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //跟读点击监听
        mFvFollowSound.setOnTouchListener(new View.OnTouchListener() {
            private int downX;
            private int downY;
            private boolean skipMove;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the event to the view's own handling. Touches are ignored
                // while the exit panel is open, or until recordingTask sets followReady again.
                if (!exitPanelClosed)
                    return false;
                if (!followReady)
                    return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The first ACTION_MOVE after each down is always skipped.
                        skipMove = true;
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        downTime = System.currentTimeMillis();
                        followPressed = true;
                        followDragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX() - downX;
                        int moveY = (int) event.getRawY() - downY;
                        // Parsed as (small move && not yet dragging) || skipMove. Moves under 15
                        // px on both axes are ignored until dragging starts; after that every move
                        // counts. Example: offsets (10, 5) are ignored, while (20, 0) begins a
                        // drag and cancels the press.
                        if ((Math.abs(moveX) < 15 && Math.abs(moveY) < 15) && !followDragged || skipMove) {
                            skipMove = false;
                            break;
                        }
                        followPressed = false;
                        followDragged = true;
                        int followLeft = v.getLeft() + moveX;
                        int followTop = v.getTop() + moveY;
                        int followRight = v.getRight() + moveX;
                        int followBottom = v.getBottom() + moveY;
                        // Keeps a 15 px side margin and a 35 px top and bottom margin; only left
                        // and top feed the margins below. Example: screen width 1080, view width
                        // 200 and followRight 1100 move left to 1080 - 15 - 200 = 865.
                        if (followLeft < 15) {
                            followRight = v.getWidth() + 15;
                            followLeft = 15;
                        }


                        if (followRight > screenWidth - 15) {
                            followLeft = screenWidth - 15 - v.getWidth();
                        }

                        if (followTop < 35) {
                            followBottom = v.getHeight() + 35;
                            followTop = 35;
                        }
                        if (followBottom > screenHeight - 35) {
                            followTop = screenHeight - 35 - v.getHeight();
                        }

                        // Fresh RelativeLayout params carry no layout rules, so the view is placed
                        // purely by its left and top margins. downX/downY then reset, making each
                        // move's offset relative to the last applied one.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                        params.setMargins(followLeft, followTop, 0, 0);
                        v.setLayoutParams(params);
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Skipped while the teacher's follow is active. The press length is up
                        // time minus down time in ms. A plain press with down count 1 finishes
                        // through startFollow. With count 0, it starts the view, sends type "94"
                        // position 1 and schedules followTimeoutTask for 6 seconds.
                        if (!followActive) {
                            skipMove = false;
                            if (followDragged)
                                followDragged = false;
                            upTime = System.currentTimeMillis();
                            long followTime = upTime - downTime;
                            if (followPressed && mFvFollowSound.getDownCount() == 1) {
                                startFollow(followTime);
                            } else if (followPressed && mFvFollowSound.getDownCount() == 0 && !followActive) {
                                messageHandler.postDelayed(followTimeoutTask, 6000);
                                mFvFollowSound.start();
                                socketBean.type = "94";
                                socketBean.position = CODE_1;
                                socketBean.sendBy = "CONSOLE";
                                chatClient.sendConsole(socketBean);
                            }
                        }
                        break;
                }
                // Always false, so the view's own touch handling still runs after this listener.
                return false;
            }
        });

        mFvFollowSound.setOnFollowCountRun(new FollowView.FollowCountListener() {
            @Override
            public void onCountStarted() {

            }

            @Override
            public void onCountCancel() {
            }

            @Override
            public void onCountFinished() {

            }
        });
    }

    public long upTime;

    /**
     * Removed from messageHandler when the teacher's follow starts; its body only reads the down
     * count.
     */
    public Runnable countTask = new Runnable() {
        @Override
        public void run() {
            mFvFollowSound.getDownCount();
        }
    };
    /**
     * Runs 6 s after the console started a follow. If the press is still marked and the down count
     * is 1, it finishes through startFollow(60); otherwise it removes any queued copy of itself.
     */
    public Runnable followTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (followPressed && mFvFollowSound.getDownCount() == 1) {
                startFollow(60);
            } else {
                messageHandler.removeCallbacks(followTimeoutTask);
            }
        }
    };
    /**
     * Posted after the teacher's follow ends; it restores follow touches and the normal follow
     * image.
     */
    public Runnable recordingTask = new Runnable() {
        @Override
        public void run() {
            followReady = true;
            mFvFollowSound.setFollowImg(R.drawable.follow_recording);
        }
    };


    /**
     * While the view is held, touchLocked makes onTouchEvent ignore touches. On release it
     * compares the view-local y of down and up: ending above the start sends type "85" position
     * 24, ending level or below sends 25. Returning true consumes every event, so the view gets no
     * click.
     */
    public final void bindMoveReadyTouch() {
        mIvMovReady.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchLocked = true;
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;


                    case MotionEvent.ACTION_UP:
                        event.getX();
                        float downYCopy = event.getY();
                        if (downY > downYCopy) {

                            socketBean.type = "85";
                            socketBean.position = CODE_24;
                            socketBean.sendBy = "CONSOLE";
                            chatClient.sendConsole(socketBean);
                        } else {
                            socketBean.type = "85";
                            socketBean.position = CODE_25;
                            socketBean.sendBy = "CONSOLE";
                            chatClient.sendConsole(socketBean);
                        }
                        touchLocked = false;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reads the four intent extras, builds liveStyle and applies the first layout, then records
     * the screen size and replaces socketBean.
     */
    public final void initData() {
        consoleBean = (ConsoleBean) getIntent().getSerializableExtra(LoginPresenter.KEY_CONSOLE_BEAN);
        consoleName = getIntent().getStringExtra(LoginPresenter.KEY_CONSOLE_NAME);
        consolePass = getIntent().getStringExtra(LoginPresenter.KEY_CONSOLE_PASS);
        userBean = (UserBean) getIntent().getSerializableExtra(LoginPresenter.KEY_USER_BEAN);
        liveStyle = new LiveStyle();
        // Style "1006" when the live has no classid or show_begin is "0", otherwise "1000";
        // isGraffit starts false in both cases.
        if (consoleBean.liveInfo.classid == null || "0".equals(consoleBean.liveInfo.show_begin)) {
            liveStyle.style = "1006";
            liveStyle.isGraffit = false;
            applyStyleLayout();
        } else {
            liveStyle.style = "1000";
            liveStyle.isGraffit = false;
            applyStyleLayout();
        }


        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        socketBean = new ConsoleSocketBean();
    }


    public final void initListeners() {
        bindFollowTouch();
        bindMoveReadyTouch();
    }

    /**
     * Holds 0 to 3; set only by the applyCardMode methods and compared by the card buttons.
     */
    public int cardMode = 0;
    /**
     * Button widths cached on the first posted card layout; applyCardMode3 reads the live widths
     * instead.
     */
    public int cardDWidth;
    public int cardSWidth;
    public int cardPWidth;

    /**
     * Each applyCardMode method posts so the buttons have been laid out. All three buttons shift
     * left by two thirds of their width, except the selected one in modes 1 to 3, which shifts by
     * one third. With integer math, a 100 px button gives -100/3*2 = -66 and -100/3 = -33.
     */
    public void applyCardMode0() {
        cardMode = 0;
        mBtCardVpD.post(new Runnable() {
            @Override
            public void run() {
                // The cache is filled only while cardDWidth is 0, so it is read again on later
                // calls as long as D still reports width 0.
                if (cardDWidth == 0) {
                    cardDWidth = mBtCardVpD.getWidth();
                    cardSWidth = mBtCardVpS.getWidth();
                    cardPWidth = mBtCardVpP.getWidth();
                }
                ViewAnimations.translateX(mBtCardVpD, -cardDWidth / 3 * 2);
                ViewAnimations.translateX(mBtCardVpS, -cardSWidth / 3 * 2);
                ViewAnimations.translateX(mBtCardVpP, -cardPWidth / 3 * 2);
            }
        });
    }

    /**
     * Mode 1: D shifts by only a third, so it sticks out further than S and P.
     */
    public void applyCardMode1() {
        cardMode = 1;
        mBtCardVpD.post(new Runnable() {
            @Override
            public void run() {
                if (cardDWidth == 0) {
                    cardDWidth = mBtCardVpD.getWidth();
                    cardSWidth = mBtCardVpS.getWidth();
                    cardPWidth = mBtCardVpP.getWidth();
                }
                ViewAnimations.translateX(mBtCardVpD, -cardDWidth / 3);
                ViewAnimations.translateX(mBtCardVpS, -cardSWidth / 3 * 2);
                ViewAnimations.translateX(mBtCardVpP, -cardPWidth / 3 * 2);
            }
        });
    }

    /**
     * Mode 2: S shifts by a third, while D and P shift by two thirds.
     */
    public void applyCardMode2() {
        cardMode = 2;
        mBtCardVpD.post(new Runnable() {
            @Override
            public void run() {
                if (cardDWidth == 0) {
                    cardDWidth = mBtCardVpD.getWidth();
                    cardSWidth = mBtCardVpS.getWidth();
                    cardPWidth = mBtCardVpP.getWidth();
                }
                ViewAnimations.translateX(mBtCardVpD, -cardDWidth / 3 * 2);
                ViewAnimations.translateX(mBtCardVpS, -cardSWidth / 3);
                ViewAnimations.translateX(mBtCardVpP, -cardPWidth / 3 * 2);
            }
        });
    }

    /**
     * Mode 3: P shifts by a third, using the current widths rather than the cached ones.
     */
    public void applyCardMode3() {
        cardMode = 3;
        mBtCardVpD.post(new Runnable() {
            @Override
            public void run() {
                ViewAnimations.translateX(mBtCardVpD, -mBtCardVpD.getWidth() / 3 * 2);
                ViewAnimations.translateX(mBtCardVpS, -mBtCardVpS.getWidth() / 3 * 2);
                ViewAnimations.translateX(mBtCardVpP, -mBtCardVpP.getWidth() / 3);
            }
        });
    }

    /**
     * Sends type "1002" with the given flag only in style "1001"; in any other style it does
     * nothing.
     */
    public final void sendStyleSwitch(String flag) {
        if ("1001".equals(liveStyle.style)) {
            socketBean.type = "1002";
            socketBean.position = flag;
            socketBean.sendBy = "CONSOLE";
            chatClient.sendConsole(socketBean);
        }
    }

    /**
     * Sends type "85" position 0 and sets style "1000" locally without reapplying the layout.
     */
    public final void sendClosePanel() {
        socketBean.type = "85";
        socketBean.position = VALUE_ZERO;
        socketBean.sendBy = "CONSOLE";
        chatClient.sendConsole(socketBean);
        liveStyle.style = "1000";
    }

    public final void sendDefaultPanel() {
        socketBean.type = "85";
        socketBean.position = CODE_1;
        socketBean.sendBy = "CONSOLE";
        chatClient.sendConsole(socketBean);
    }

    /**
     * In style "85", action "1" with type "210"/"250", or type "230"/"231", sends 6; anything else
     * sends 3. barrageAction is dereferenced first, so it must be non-null once the style check
     * passes. Style "1001" sends switch flag 4.
     */
    public final void sendRightSwipe() {
        if ("85".equals(liveStyle.style)) {
            if (liveStyle.barrageAction.equals("1") && (liveStyle.barrageType.equals("210") || liveStyle.barrageType.equals("250"))) {
                socketBean.type = "85";
                socketBean.position = CODE_6;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            } else if ("230".equals(liveStyle.barrageType) || "231".equals(liveStyle.barrageType)) {
                socketBean.type = "85";
                socketBean.position = CODE_6;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            } else {
                socketBean.type = "85";
                socketBean.position = CODE_3;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            }

        } else if ("1001".equals(liveStyle.style)) {
            sendStyleSwitch(CODE_4);
        }
    }

    /**
     * Counterpart of sendRightSwipe. Action "0" with "210"/"250", or type "230"/"231", sends 7,
     * and anything else sends 2; style "1001" sends switch flag 3. Constant-first equals makes
     * null fields fall through to the default.
     */
    public final void sendLeftSwipe() {
        if ("85".equals(liveStyle.style)) {
            if ("0".equals(liveStyle.barrageAction) && ("210".equals(liveStyle.barrageType) || "250".equals(liveStyle.barrageType))) {
                socketBean.type = "85";
                socketBean.position = CODE_7;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            } else if ("230".equals(liveStyle.barrageType) || "231".equals(liveStyle.barrageType)) {
                socketBean.type = "85";
                socketBean.position = CODE_7;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            } else {
                socketBean.type = "85";
                socketBean.position = CODE_2;
                socketBean.sendBy = "CONSOLE";
                chatClient.sendConsole(socketBean);
            }
        } else if ("1001".equals(liveStyle.style)) {
            sendStyleSwitch(CODE_3);
        }
    }

    /**
     * Sends type "1003" only in style "1001"; the position is whatever the previous command left.
     */
    public final void sendOkCommand() {
        if ("1001".equals(liveStyle.style)) {
            socketBean.type = "1003";
            socketBean.sendBy = "CONSOLE";
            chatClient.sendConsole(socketBean);
        }
    }

    /**
     * Maps 1, 2 and 3 to positions 13, 14 and 15 under type "1006"; other values send nothing.
     */
    public final void sendTopBarCommand(int type) {
        switch (type) {
            case 1:
                socketBean.type = "1006";
                socketBean.sendBy = "CONSOLE";
                socketBean.position = CODE_13;
                chatClient.sendConsole(socketBean);
                break;
            case 2:
                socketBean.type = "1006";
                socketBean.sendBy = "CONSOLE";
                socketBean.position = CODE_14;
                chatClient.sendConsole(socketBean);
                break;
            case 3:
                socketBean.type = "1006";
                socketBean.sendBy = "CONSOLE";
                socketBean.position = CODE_15;
                chatClient.sendConsole(socketBean);
                break;

        }
    }

    /**
     * Flips the style between "1001" and "1000" locally and sends type "1001" with position 1 or
     * "-1". Any style other than "1001" counts as off and is turned on. The layout is not
     * reapplied here.
     */
    public final void toggleStyle1001() {
        if ("1001".equals(liveStyle.style)) {
            liveStyle.style = "1000";
            liveStyle.possition = -1;
            socketBean.position = "-1";

        } else {
            liveStyle.style = "1001";
            liveStyle.possition = 1;
            socketBean.position = CODE_1;

        }
        socketBean.sendBy = "CONSOLE";
        socketBean.type = "1001";
        chatClient.sendConsole(socketBean);
    }

    /**
     * Hides the card strip first; only style "85" with barrage type "300"/"301" and hideFlag "0"
     * shows it again. isGraffit overrides styles "85", "1000", "1001" and "94", and "1005" reuses
     * the "1000" layout. An unlisted style changes nothing beyond the strip.
     */
    public void applyStyleLayout() {
        mLlCardVP.setVisibility(View.GONE);
        switch (liveStyle.style) {
            case "85":
                if (liveStyle.isGraffit) {
                    applyGraffitiLayout();
                } else {
                    applyStyle85Layout();
                }
                break;
            case "1004":
                applyStyle1004Layout();
                break;
            case "1000":
                if (liveStyle.isGraffit) {
                    applyGraffitiLayout();
                } else {
                    applyStyle1000Layout();
                }
                break;
            case "1001":
                if (liveStyle.isGraffit) {
                    applyGraffitiLayout();
                } else if ("-1".equals(liveStyle.possition)) {
                    liveStyle.style = "1000";
                    applyStyle1000Layout();
                } else {
                    applyStyle1001Layout();
                }
                break;
            case "1005":
                applyStyle1000Layout();
                break;
            case "1006":
                applyStyle1006Layout();
                break;
            case "94":
                if (liveStyle.isGraffit) {
                    applyGraffitiLayout();
                } else {
                    applyStyle1000Layout();
                }
                break;

        }
    }

    /**
     * Resets the arrows, shows OK, and rotates the top-left icon from 0 to 180 degrees over 500
     * ms, keeping it disabled until the rotation ends.
     */
    public final void applyStyle1001Layout() {
        mIvMovReady.setVisibility(View.GONE);
        mRlContent.setVisibility(View.VISIBLE);
        mIvConsoleSee.setVisibility(View.GONE);
        mIvOk.setVisibility(View.VISIBLE);
        mLlFollow.setVisibility(View.GONE);
        mIvConsoleEdit.setVisibility(View.GONE);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw);
        resetArrowButtons();
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.down_take_down);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTopLeft, "rotation", 0F, 180F).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIvTopLeft.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIvTopLeft.setEnabled(false);
            }
        });
        animator.start();
        mIvTopRight.setVisibility(View.GONE);
    }

    /**
     * Hides the content, follow and top corner views and shows the see button with the undo image;
     * other views keep their previous state.
     */
    public final void applyGraffitiLayout() {
        mIvMovReady.setVisibility(View.GONE);
        mRlContent.setVisibility(View.GONE);
        mLlFollow.setVisibility(View.GONE);
        mIvConsoleSee.setVisibility(View.VISIBLE);
        mIvTopLeft.setVisibility(View.GONE);
        mIvTopRight.setVisibility(View.GONE);
        mIvConsoleSee.setImageResource(R.drawable.undo);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw2);
    }

    /**
     * Base layout for style "1000". The single-value rotation animator runs from the icon's
     * current rotation back to 0, undoing the 180 set by the "1001" layout, and the icon stays
     * disabled while it runs.
     */
    public final void applyStyle1000Layout() {
        mIvMovReady.setVisibility(View.GONE);
        mLlTopMsg.setVisibility(View.VISIBLE);
        mIvTopCenter.setVisibility(View.GONE);
        mIvOpenLive.setVisibility(View.GONE);
        mRlContent.setVisibility(View.GONE);
        mIvConsoleSee.setVisibility(View.GONE);
        mLlFollow.setVisibility(View.VISIBLE);
        mIvConsoleEdit.setVisibility(View.VISIBLE);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw);

        resetArrowButtons();
        mIvTopLeft.clearAnimation();
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopRight.setImageResource(R.drawable.down_close);
        mIvTopLeft.setImageResource(R.drawable.down_take_down);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTopLeft, "rotation", 0F).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIvTopLeft.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIvTopLeft.setEnabled(false);
            }
        });
        animator.start();

        mIvTopRight.setVisibility(View.GONE);
    }

    /**
     * Sets a base state for style "85", then overrides arrows, images and views per barrageType
     * and barrageAction below.
     */
    public final void applyStyle85Layout() {
        mIvMovReady.setVisibility(View.VISIBLE);
        mIvMovReady.setVisibility(View.VISIBLE);
        mIvTopCenter.setVisibility(View.GONE);
        mIvOpenLive.setVisibility(View.GONE);
        mLlTopMsg.setVisibility(View.VISIBLE);
        mIvTopRight.setVisibility(View.VISIBLE);
        mIvTopRight.setImageResource(R.drawable.down_close);
        mRlContent.setVisibility(View.VISIBLE);
        mIvContent.setImageResource(R.drawable.console_content_bg2);
        mLlFollow.setVisibility(View.VISIBLE);
        mIvConsoleSee.setVisibility(View.VISIBLE);
        mIvConsoleEdit.setVisibility(View.VISIBLE);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw);
        mIvTopLeft.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.down_refresh);
        mIvTopRight.setVisibility(View.VISIBLE);
        mIvOk.setVisibility(View.GONE);

        // Only "0" and "1" change the see icon; any other hideFlag leaves the content visible as
        // set above.
        if (VALUE_ZERO.equals(hideFlag)) {
            mIvConsoleSee.setImageResource(R.drawable.live_popup_hide_pic);
            mRlContent.setVisibility(View.VISIBLE);
        } else if ("1".equals(hideFlag)) {
            mIvConsoleSee.setImageResource(R.drawable.live_popup_show_pic);
            mRlContent.setVisibility(View.GONE);
        }
        mIvTop.setImageResource(R.drawable.down_top_hide);
        mIvBottem.setImageResource(R.drawable.down_bottom_hide);
        mIvLeft.setImageResource(R.drawable.down_left);
        mIvRight.setImageResource(R.drawable.down_right);
        mIvContent.setImageResource(R.drawable.console_content_bg2);

        mIvTop.setEnabled(false);
        mIvBottem.setEnabled(false);
        mIvLeft.setEnabled(true);
        mIvRight.setEnabled(true);
        // barrageType must be non-null, since a switch on a null String throws. Top and bottom
        // start disabled and left/right enabled. "210"/"250" and "230"/"231" disable one side
        // depending on action "1", "220"/"221" enable either top or bottom, and "400" hides
        // top-left. Any other type keeps the base state.
        switch (liveStyle.barrageType) {
            case "210":
            case "250":
                if ("1".equals(liveStyle.barrageAction)) {
                    mIvLeft.setImageResource(R.drawable.down_left_hide);
                    mIvLeft.setEnabled(false);
                    mIvTopLeft.setVisibility(View.GONE);
                } else {
                    mIvTop.setImageResource(R.drawable.down_up);
                    mIvBottem.setImageResource(R.drawable.down_down);
                    mIvRight.setImageResource(R.drawable.down_right_hide);
                    mIvTop.setEnabled(true);
                    mIvBottem.setEnabled(true);
                    mIvRight.setEnabled(false);
                    mIvContent.setImageResource(R.drawable.console_content_bg3);
                    mIvMovReady.setVisibility(View.GONE);
                }
                break;
            case "230":
            case "231":
                if ("1".equals(liveStyle.barrageAction)) {
                    mIvRight.setImageResource(R.drawable.down_right);
                    mIvRight.setEnabled(true);
                    mIvTopLeft.setVisibility(View.GONE);
                    mIvLeft.setImageResource(R.drawable.down_left_hide);
                    mIvLeft.setEnabled(false);
                    mIvContent.setImageResource(R.drawable.console_content_bg3);

                } else {
                    mIvLeft.setImageResource(R.drawable.down_left);
                    mIvLeft.setEnabled(true);
                    mIvRight.setImageResource(R.drawable.down_right_hide);
                    mIvRight.setEnabled(false);
                    mIvTop.setImageResource(R.drawable.down_up);
                    mIvBottem.setImageResource(R.drawable.down_down);
                    mIvContent.setImageResource(R.drawable.console_content_bg3);

                    mIvTop.setEnabled(true);
                    mIvBottem.setEnabled(true);
                    mIvMovReady.setVisibility(View.GONE);
                }
                break;
            case "220":
            case "221":
                mIvMovReady.setVisibility(View.GONE);
                if ("1".equals(liveStyle.barrageAction)) {
                    mIvTop.setImageResource(R.drawable.down_up);
                    mIvTop.setEnabled(true);
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvBottem.setImageResource(R.drawable.down_down);
                    mIvBottem.setEnabled(true);
                    mIvBottem.setVisibility(View.VISIBLE);
                    mIvContent.setImageResource(R.drawable.console_content_bg3);
                }

                break;
            case "300":
            case "301":
                mIvMovReady.setVisibility(View.GONE);
                // The card strip shows only when hideFlag is "0". An empty, null or unknown
                // cardSelect falls back to mode 0.
                if (VALUE_ZERO.equals(hideFlag)) {
                    mLlCardVP.setVisibility(View.VISIBLE);
                } else {
                    mLlCardVP.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(liveStyle.cardSelect)) {
                    liveStyle.cardSelect = "0";
                }
                switch (liveStyle.cardSelect) {
                    case "0": {
                        applyCardMode0();
                        break;
                    }
                    case "1": {
                        applyCardMode1();
                        break;
                    }
                    case "2": {
                        applyCardMode2();
                        break;
                    }
                    case "3": {
                        applyCardMode3();
                        break;
                    }
                    default: {
                        applyCardMode0();
                        break;
                    }

                }
                break;

            case "400":
                mIvTopLeft.setVisibility(View.GONE);
                mIvMovReady.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Layout after the class starts. It resets to the "85" base look but hides the content,
     * top-left and see views, and it leaves liveStyle untouched.
     */
    public final void applyLiveLayout() {
        mIvMovReady.setVisibility(View.GONE);
        mIvTopCenter.setVisibility(View.GONE);
        mIvOpenLive.setVisibility(View.GONE);
        mLlTopMsg.setVisibility(View.VISIBLE);
        mIvTopRight.setVisibility(View.VISIBLE);
        mIvTopRight.setImageResource(R.drawable.down_close);
        mIvContent.setImageResource(R.drawable.console_content_bg2);
        mLlFollow.setVisibility(View.VISIBLE);
        mRlContent.setVisibility(View.GONE);
        mIvConsoleSee.setVisibility(View.GONE);
        mIvConsoleEdit.setVisibility(View.VISIBLE);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_draw);
        mIvTopLeft.setVisibility(View.GONE);
        mIvTopLeft.setImageResource(R.drawable.down_refresh);
        mIvTopRight.setVisibility(View.VISIBLE);
        mIvOk.setVisibility(View.GONE);

        mIvTop.setImageResource(R.drawable.down_top_hide);
        mIvBottem.setImageResource(R.drawable.down_bottom_hide);
        mIvLeft.setImageResource(R.drawable.down_left);
        mIvRight.setImageResource(R.drawable.down_right);
        mIvContent.setImageResource(R.drawable.console_content_bg2);

        mIvTop.setEnabled(false);
        mIvBottem.setEnabled(false);
        mIvLeft.setEnabled(true);
        mIvRight.setEnabled(true);

    }

    public final int optionOne = 1, optionTwo = 2, optionThree = 3, optionFour = 3;

    /**
     * Only hides views; everything else stays as the previous layout left it.
     */
    public final void applyStyle1004Layout() {
        if (liveStyle.isGraffit) {
            applyGraffitiLayout();
        } else {
            mIvMovReady.setVisibility(View.GONE);
            mLlFollow.setVisibility(View.GONE);
            mIvConsoleEdit.setVisibility(View.GONE);
            mIvTopLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Left and right arrows are disabled. Top and bottom get the up/down images but keep their
     * current enabled state.
     */
    public final void applyStyle1006Layout() {
        mIvMovReady.setVisibility(View.GONE);
        mLlTopMsg.setVisibility(View.GONE);
        mLlFollow.setVisibility(View.GONE);
        mIvConsoleEdit.setVisibility(View.VISIBLE);
        mIvTopCenter.setVisibility(View.VISIBLE);
        mIvOpenLive.setVisibility(View.VISIBLE);
        mIvTopLeft.setImageResource(R.drawable.open_live_class_title);
        mIvTopRight.setImageResource(R.drawable.open_live_class_notes);
        mIvTop.setImageResource(R.drawable.down_up);
        mIvBottem.setImageResource(R.drawable.down_down);
        mIvLeft.setImageResource(R.drawable.down_left_hide);
        mIvRight.setImageResource(R.drawable.down_right_hide);
        mIvLeft.setEnabled(false);
        mIvRight.setEnabled(false);
        mIvConsoleSee.setImageResource(R.drawable.open_live_stu_ui);
        mIvConsoleEdit.setImageResource(R.drawable.live_popup_hide_pic);
    }

    /**
     * Shows and enables all four arrows with their default images and the first content
     * background.
     */
    public final void resetArrowButtons() {
        mIvTop.setVisibility(View.VISIBLE);
        mIvBottem.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.VISIBLE);

        mIvTop.setEnabled(true);
        mIvBottem.setEnabled(true);
        mIvLeft.setEnabled(true);
        mIvRight.setEnabled(true);

        mIvTop.setImageResource(R.drawable.down_up);
        mIvBottem.setImageResource(R.drawable.down_down);
        mIvLeft.setImageResource(R.drawable.down_left);
        mIvRight.setImageResource(R.drawable.down_right);
        mIvContent.setImageResource(R.drawable.console_content_bg);
    }

    /**
     * True while the exit panel is hidden. It changes only at ACTION_UP of an activity-level drag,
     * and it gates both the click handler and the follow view's touches.
     */
    public boolean exitPanelClosed = true;

    /**
     * Replays the code of the last event fetched in setAllowChat; an empty, null or unknown code
     * does nothing. The shown call passes ConsoleActivity.this, so target and this are the same
     * instance.
     */
    public final void dispatchMessageType(ConsoleActivity target, String message) {
        if (TextUtils.isEmpty(message))
            return;
        switch (message) {
            case "82":
                // Sends the close command only when the current style is "85".
                if ("85".equals(liveStyle.style)) {
                    target.sendClosePanel();
                }
                break;
            case "83":
                liveStyle.style = "1004";
                target.applyStyleLayout();
                break;
            case "84":
                liveStyle.style = "1004";
                target.applyStyleLayout();
                break;
            case "85":
                // Some getField results are discarded; only DataType, IsHide, HybirdData, Action
                // and CardSelect are kept.
                target.chatMessage.getField("ResId");
                target.chatMessage.getField("UrlId");
                String barrageType = target.chatMessage.getField("DataType");
                target.chatMessage.getField("Pager");
                String isHide = target.chatMessage.getField("IsHide");
                target.chatMessage.getField("ExercisesCount");
                String hybirdData = target.chatMessage.getField("HybirdData");
                String action = target.chatMessage.getField("Action");
                String cardSelect = target.chatMessage.getField("CardSelect");

                liveStyle.style = "85";
                liveStyle.barrageType = barrageType;
                liveStyle.barrageAction = action;
                liveStyle.hybirdData = hybirdData;
                liveStyle.cardSelect = cardSelect;
                hideFlag = isHide;

                target.applyStyleLayout();
                break;
            case "95":
                liveStyle.style = "1005";
                target.applyStyleLayout();
                break;
            case "99":
                target.chatMessage.getField("TopicEN");
                target.chatMessage.getField("TopicCN");
                target.chatMessage.getField("Type");
                // TopicCount "0" shows the live layout; any other value, null included, finishes
                // the activity.
                String topicCount = target.chatMessage.getField("TopicCount");
                if ("0".equals(topicCount)) {
                    applyLiveLayout();
                } else {
                    finish();
                }
                break;
        }
    }

    public long downTime;

    /**
     * Disconnects the client if it was created and drops every pending Runnable, so
     * followTimeoutTask and recordingTask cannot run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatClient != null)
            chatClient.disconnect();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

}
