/*
 * Bottom dialog that lists gifts in pages of eight, lets the user pick one and sends it for the
 * current live stream, with a repeat window for gifts whose type is 1. onCreateDialog loads the
 * user and binds views, then initData fills the list from the cached "gift_data" property or from
 * the server; both paths end in setupGiftPages. Taps toggle selectedGift and the send button's
 * state. Sending goes through NetRequest with SendGiftCallback, which updates coins and level and
 * posts a VideoEvent. The countdown ticks share one Handler and the countdown field, which
 * hideCountdown and onDestroy put back to 5.
 */
package live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.bean.GiftBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.BlackButton;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.NonNull;

import app.adapter.GiftAdapter;
import app.adapter.ViewPagerAdapter2;
import app.net.callback.BaseResultCallback;
import app.util.Logger;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.UiUtils;

import androidx.fragment.app.DialogFragment;

import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListDialogFragment extends DialogFragment {

    public static final String LOG_TAG = "GiftListDialogFragment";
    /**
     * Raw gift list, from the cached property or the server response; setupGiftPages turns it into
     * gifts.
     */
    public JSONArray 		    	  giftListJson;										//礼物型号
    public BlackButton           sendButton;
    public ViewPager             viewPager;
    /**
     * Parsed gifts in list order; page i shows indexes 8i to 8i+7.
     */
    public List<GiftBean> 	    gifts = new ArrayList<>();
    /**
     * Currently selected gift, or null when none is; a second tap on the same gift clears it.
     */
    public GiftBean     		    selectedGift;
    public GiftAdapter 		      gridAdapter;
    public BlackTextView		      coinText;
    public RelativeLayout        countdownLayout; // 倒计时布局
    /**
     * Seconds left in the repeat window, shown in the panel's label; ticks stop and hide the panel
     * once it has reached 1.
     */
    public int                   countdown = 5; // 当前倒计时时间
    /**
     * One GridView per page, in page order, walked on every selection to reset all cell markers.
     */
    public List<GridView>        gridViews = new ArrayList<>();
    public ViewPagerAdapter2    pagerAdapter;
    public UserBean user;
    public Gson gson = new Gson();
    /**
     * Bound to the looper of the thread that creates the fragment; countdown ticks are posted here
     * and all removed in onDestroy.
     */
    public Handler handler = new Handler();

    private void initData() {
        String giftData = App.getInstance().getProperty("gift_data");
        // A cached list skips the network. Without it, GetGiftListCallback builds the pages when
        // the response arrives. A cached value that fails to parse is printed and no pages are
        // built.
        if (giftData != null) {
            try {
                giftListJson = new JSONArray(giftData);
                setupGiftPages();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            NetRequest.getInstance().getGiftList(user.getUid(), user.getToken(),this,new GetGiftListCallback(getActivity()));
        }
    }

    /**
     * 设置赠送礼物按钮是否可点击
     */
    public final void setSendButtonEnabled(boolean canClick) {
        // Enabled uses the main colour and disabled a light grey, so the button's look follows
        // whether it accepts taps.
        if (canClick) {
            sendButton.setBackgroundColor(
                    getResources().getColor(R.color.maincolor));
            sendButton.setEnabled(true);
        } else {
            sendButton.setBackgroundColor(getResources().getColor(
                    R.color.light_gray2));
            sendButton.setEnabled(false);
        }
    }

    /**
     * @param lianFlag 是否是连击 ，y是，n否
     */
    public final void sendGift(String lianFlag) {
        // With no selection nothing is sent. For a type-1 gift the countdown panel is shown; other
        // types keep the button enabled for the next send.
        if (selectedGift != null) { // 如果选择了礼物
            if (selectedGift.getType() == 1) { // 如果礼物是连击礼物
                countdownLayout.setVisibility(View.VISIBLE); // 显示倒计时布局
            }else{
                setSendButtonEnabled(true);
            }
            Logger.logMessage(LOG_TAG, "赠送礼物sendGift");
            // The host activity is cast to VideoPlayerActivity to read liveInfo's uid and stream,
            // so the dialog must be shown by that activity. lianFlag travels to SendGiftCallback,
            // which puts it in the posted event.
            NetRequest.getInstance().sendGift(user,selectedGift,((VideoPlayerActivity) getActivity()).liveInfo.uid,((VideoPlayerActivity) getActivity()).liveInfo.stream,this,new SendGiftCallback(getActivity(), lianFlag));
        }
    }

    public final void setupGiftPages() {
        // Pages are built once; after pagerAdapter exists, later calls only reattach it to
        // viewPager. gifts is parsed only while empty, so a repeat call adds no duplicates.
        if (pagerAdapter == null && giftListJson != null) {
            if (gifts.size() == 0) {
                try {
                    JSONArray giftlist = giftListJson;
                    for (int i = 0; i < giftlist.length(); i++) {
                        gifts.add(gson.fromJson(giftlist.getString(i), GiftBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List<View> pagesView = new ArrayList<>();
            int pageCount;
            // Page count rounds up: 8 gifts give 1 page, 9 give 2, 17 give 3, and 0 give none.
            if (gifts.size() % 8 == 0) {
                pageCount = gifts.size() / 8;
            }
            else {
                pageCount = gifts.size() / 8 + 1;
            }
            int giftIndex = 0;
            for (int i = 0; i < pageCount; i++) {
                // 一页礼物显示布局
                View page = LayoutInflater.from(getActivity()).inflate(R.layout.view_show_gifts_gv, null);
                pagesView.add(page);
                List<GiftBean> giftTem = new ArrayList<>();
                // giftIndex carries across pages, so with 9 gifts page 0 holds indexes 0 to 7 and
                // page 1 holds only index 8.
                for (int j = 0; j < 8; j++) { // 每页显示8个礼物
                    if (giftIndex < gifts.size()) { // 当前礼物index < 礼物总个数时，继续加入礼物
                        giftTem.add(gifts.get(giftIndex++));
                    } else { // 否则，本页结束
                        break;
                    }
                }
                gridViews.add((GridView) page.findViewById(R.id.gv_gift_list));
                // gridAdapter ends up holding the last page's adapter; each grid keeps its own
                // adapter.
                gridAdapter = new GiftAdapter(giftTem, getActivity()
                        .getLayoutInflater());
                gridViews.get(i).setAdapter(gridAdapter);
                // Every page routes taps to selectGift, so a single selection spans all pages.
                gridViews.get(i).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 选择礼物
                        selectGift(parent, view, position);
                    }
                });
            }
            pagerAdapter = new ViewPagerAdapter2(pagesView);
        }
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * 选择礼物
     */
    public final void selectGift(AdapterView<?> parent, View view, int position) {
        // Compares by reference with the item at the tapped position: a different gift becomes
        // selected, and the same gift is deselected.
        if (((GiftBean) (parent.getItemAtPosition(position))) != selectedGift) { // 如果选择的礼物不是当前的礼物
            hideCountdown(); // 隐藏倒计时布局
            selectedGift = (GiftBean) (parent
                    .getItemAtPosition(position));
            setSendButtonEnabled(true);
            // Resets the marker on every created cell of every page before the tapped cell gets
            // the selected marker. Type-1 gifts get their repeat icon back and others get none.
            // getChildCount covers only child views that exist, so cells not yet created are
            // skipped.
            for (int j = 0; j < gridViews.size(); j++) {
                for (int i = 0; i < gridViews.get(j).getChildCount(); i++) {
                    if ((((GiftBean) (gridViews.get(j)
                            .getItemAtPosition(i))).getType() == 1)) {
                        gridViews.get(j).getChildAt(i)
                                .findViewById(R.id.iv_show_gift_selected)
                                .setBackgroundResource(
                                        R.drawable.icon_continue_gift);
                    } else {
                        gridViews.get(j).getChildAt(i)
                                .findViewById(R.id.iv_show_gift_selected)
                                .setBackgroundResource(0);
                    }
                }
            }
            view.findViewById(R.id.iv_show_gift_selected)
                    .setBackgroundResource(R.drawable.looklive_gift_select);
        } else { // 如果选择的礼物是当前的礼物
            // Tapping the selected gift again restores its normal marker and disables sending.
            if (((GiftBean) (parent.getItemAtPosition(position))).getType() == 1) {
                view.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(R.drawable.icon_continue_gift);
            } else {
                view.findViewById(R.id.iv_show_gift_selected).setBackgroundResource(0);
            }
            selectedGift = null; // 选择礼物置为空
            setSendButtonEnabled(false);
        }
    }

    /**
     * Looks up the dialog's views and wires their listeners. user must already be loaded because
     * the coin text is set here.
     */
    public final void bindViews(Dialog builder){
        coinText = builder.findViewById(R.id.tv_show_select_user_coin);
        coinText.setText(user.getCoin());
        // 底部栏点击监听
        builder.findViewById(R.id.rl_show_gift_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassJumper.openMyPoints(getActivity());
            }
        });
        // 礼物展示
        viewPager = builder.findViewById(R.id.vp_gift_page);
        countdownLayout = builder.findViewById(R.id.iv_show_send_gift_lian);
        // Drawn above its siblings so it receives taps while visible.
        countdownLayout.bringToFront();
        countdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap inside the window resets it to 5 and sends again with the repeat flag. Any
                // tick chain still running keeps counting from the new value, so each repeat
                // restarts the five seconds.
                countdown = 5;
                sendGift("y");
                ((TextView) countdownLayout.findViewById(R.id.tv_show_gift_outtime)).setText(String.valueOf(countdown));
            }
        });
        // 发送礼物按钮
        sendButton = builder.findViewById(R.id.btn_show_send_gift);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendButtonClick(v);
            }
        });
        // 设置礼物选中布局
        if (selectedGift != null) {
            sendButton.setBackgroundColor(getResources().getColor(R.color.maincolor));
        }

    }

    /**
     * 点击赠送按钮
     */
    public final void onSendButtonClick(View v) {
        // When lastMessageId is "0", control goes to startCountdown, whose body matches the rest
        // of this method, so both paths end in the same result.
        if ("0".equals(((VideoPlayerActivity)getActivity()).lastMessageId)) { // is_pay "0": not paid
            startCountdown(v);
            return;
        }
        if (selectedGift != null && selectedGift.getType() == 1) { // 如果礼物是连击礼物
            // The button that was tapped is hidden while the window is open; hideCountdown shows
            // the send button again.
            v.setVisibility(View.GONE);
            if (handler == null) {
                return;
            }
            // Clearing all pending callbacks first leaves one tick chain running, so repeated taps
            // do not speed the countdown up.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick reposts itself for one second later and decrements. From 5 the
                    // label shows 4, 3, 2 and 1, and the fifth tick, seeing 1, hides the panel.
                    if (countdown == 1) {
                        hideCountdown();
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 1000);
                        countdown--;
                        ((TextView) countdownLayout.findViewById(R.id.tv_show_gift_outtime)).setText(String.valueOf(countdown));
                    }
                }
            }, 1000);
            // The first send happens at once; the timer only bounds how long repeats are offered.
            sendGift("y");
        } else {
            sendGift("n");
        }
    }

    /**
     * 隐藏倒计时布局
     */
    public final void hideCountdown() {
        ((TextView) countdownLayout.findViewById(R.id.tv_show_gift_outtime)).setText("");
        // Swaps the panel back for the send button and resets countdown to 5, so the next window
        // starts fresh.
        countdownLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        countdown = 5;
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(View view) {
        // Same flow as the type-1 branch of onSendButtonClick; view is the tapped button, which is
        // hidden for the window.
        if (selectedGift != null && selectedGift.getType() == 1) { // 如果礼物是连击礼物
            view.setVisibility(View.GONE);
            if (handler == null) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (countdown == 1) {
                        hideCountdown();
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 1000);
                        countdown--;
                        ((TextView) countdownLayout.findViewById(R.id.tv_show_gift_outtime)).setText(String.valueOf(countdown));
                    }
                }
            }, 1000);
            sendGift("y");
        } else {
            sendGift("n");
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // user is loaded first because bindViews and initData both read it.
        user = App.getInstance().loadUser();
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.view_show_viewpager);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Views are bound before initData because setupGiftPages needs viewPager, and the list
        // callback writes coinText.
        bindViews(dialog);
        initData();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending OkGo requests tagged with this fragment, and the repeat countdown.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        // The activity shows this same instance again, so the next countdown starts from 5.
        countdown = 5;
    }

    public class GetGiftListCallback extends BaseResultCallback{

        public GetGiftListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            Logger.logMessage(LOG_TAG, "GetGiftResult:"+response);
            try{
                // Expects an array whose first object holds "giftlist" and a "coin" object with a
                // "coin" string. A missing key throws JSONException, and only its stack trace is
                // printed.
                JSONObject data 			= response.getJSONObject(0);
                giftListJson 	    = data.getJSONArray("giftlist");
                Logger.logMessage(LOG_TAG, "mUser.coin:" + user.getCoin());
                JSONObject datacoin = data.getJSONObject("coin");
                // The new coin value is stored on user and shown in coinText.
                user.setCoin(datacoin.getString("coin"));
                coinText.setText(user.getCoin());
                Logger.logMessage(LOG_TAG, "mUser.coin:" + user.getCoin());
                // The raw list is stored under "gift_data_temp", a different key from the
                // "gift_data" property that initData checks.
                App.getInstance().setProperty("gift_data_temp",data.getString("giftlist"));
                setupGiftPages();
            }catch(JSONException e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            // The base handler may show the server message, and a generic gift-list toast follows,
            // so two toasts can appear.
            super.onError(errorCode, errorMsg, errorMsgEn);
            UiUtils.showToastById(R.string.gift_list_error);
        }

        @Override
        public void onConnectionFailed(String content) {
            UiUtils.showToastById(R.string.gift_list_error);
        }
    }

    /**
     * Handles a send result; lianFlag is the "y" or "n" flag passed in from sendGift.
     */
    public class SendGiftCallback extends BaseResultCallback{
        public String lianFlag ;

        public SendGiftCallback(Context context, String lianFlag) {
            super(context);
            this.lianFlag = lianFlag;
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            Logger.logMessage(LOG_TAG, "SendGiftResult:"+response);
            try {
                ((TextView)countdownLayout.findViewById(R.id.tv_show_gift_outtime)).setText(String.valueOf(countdown));
                JSONObject data = response.getJSONObject(0);
                // The first object of the response supplies the new coin balance and level, which
                // are saved through updateUser and shown in coinText.
                user.setCoin(data.getString("coin"));
                coinText.setText(user.getCoin());
                user.setLevel(data.getString("level"));
                App.getInstance().updateUser( user);
                //发送礼物事件
                Event.VideoEvent event = new Event.VideoEvent();
                // Subscribers receive action 0 with data holding the gift token and then the
                // repeat flag.
                event.action = 0;
                event.data = new String[2];
                event.data[0] = data.getString("gifttoken");
                //是否连击符，y 是，n 否
                event.data[1] = lianFlag;
                EventBusUtils.post(event);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
        }

        @Override
        public void onConnectionFailed(String content) {
            UiUtils.showToastById(R.string.senderror);
        }
    }
}
