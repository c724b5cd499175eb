/*
 * Shows the screen after a class payment. initView2 reads the class, two entrance codes and an
 * order description from the intent, sets up the toolbar and the text with one red character, and
 * then sends submitOrderPayment, but only when the user id, token and course id are all present.
 * The user leaves in two ways. Going to study, reached from the study button, the toolbar close
 * icon and the back key, posts GoLearFgt and finishes with RESULT_OK. Going back to orders posts
 * CloseClassDetailFrontEvent, finishes, and opens the order list.
 */
package com.beldavex.live.ui.main.payClass;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.UiUtils;

import logger.Logger;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaySuccessActivity extends SimpleActivity {
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.bt_go_study)
    public Button mBtGoStudy;
    @BindView(R.id.bt_go_back_order)
    public Button mBtGoBackOrder;
    @BindView(R.id.tv_success_text)
    public TextView mTvSuccessText;

    public CountDownTimer countDownTimer;
    public int countDownMillis = 3000;
    /**
     * Text passed to highlightDetail as the format argument of dialog_detail.
     */
    public String countDownSeconds = "3";
    /**
     * Entrance code from "PayEntrace"; 100 when the extra is absent.
     */
    public int payEntrance;
    public ClassBean classBean;
    public Runnable pendingAction;
    /**
     * Entrance code from "CurrEntrace"; 0 when absent, and 303 is the only value that keeps the
     * layout's study button text.
     */
    public int currentEntrance;
    public int unusedCounter = 0;
    /**
     * Sent with the payment request. getStringExtra returns null when "ORDER_DESC" is absent,
     * which replaces this empty string.
     */
    public String orderDesc = "";

    @OnClick({R.id.bt_go_study, R.id.bt_go_back_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_go_study:
                // Any countdown that is set is stopped before the screen is left, so it cannot run
                // on afterwards.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                goToStudy();
                break;
            case R.id.bt_go_back_order:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                goBackToOrders();
                break;
        }
    }

    @Override
    public void initView2() {
        classBean = (ClassBean) getIntent().getSerializableExtra("PayclassBean");
        payEntrance = getIntent().getIntExtra("PayEntrace", 100);
        currentEntrance = getIntent().getIntExtra("CurrEntrace", 0);
        orderDesc = getIntent().getStringExtra("ORDER_DESC");
        // For every entrance code except 303, the study button shows dialog_go_study.
        if (currentEntrance != 303) {
            mBtGoStudy.setText(UiUtils.getString(R.string.dialog_go_study));
        }
        initToolbar();
        highlightDetail(countDownSeconds);
        initListeners();
        loadClassDetail();
    }

    /**
     * Formats dialog_detail with seconds and colours the single character at index 2 red in
     * Chinese, or index 3 otherwise. With seconds "3", the span covers [2,3) or [3,4). The
     * formatted text must be longer than that index, or setSpan throws IndexOutOfBoundsException.
     */
    public final void highlightDetail(String seconds) {
        String rawText = UiUtils.getStringWithArg(R.string.dialog_detail, seconds);
        SpannableStringBuilder highlightBuilder = new SpannableStringBuilder(rawText);
        int highlightIndex = UiUtils.isChinese() ? 2 : 3;
        highlightBuilder.setSpan(
                new ForegroundColorSpan(Color.RED),
                highlightIndex,
                highlightIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mTvSuccessText.setText(highlightBuilder);
    }

    public final void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * Setting RESULT_OK before finish() makes the caller receive OK instead of the default
     * cancelled result.
     */
    public final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Posts the close event, finishes this screen, and then opens the order list with the base
     * class's activity context.
     */
    public final void goBackToOrders() {
        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
        finish();
        ClassJumper.openMyOrder(activity);
    }

    public final void initToolbar() {
        UiUtils.setBold(mToolbarTitle, true);
        mToolbarTitle.setText(UiUtils.getString(R.string.pay_titile));
        mToolBar.setTitle("");
        mToolBar.setNavigationIcon(R.drawable.paysuccess_close);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
    }

    /**
     * Also runs on the back key, so both exits post GoLearFgt and return RESULT_OK.
     */
    public final void goToStudy() {
        EventBusUtils.post(new Event.GoLearFgt(true));
        finishWithResult();
    }

    /**
     * Each of uid, token and course id is rejected when empty or "0"; the first one that fails is
     * logged, and the method returns without a request. A null classBean gives the course id "",
     * so no request is sent.
     */
    public final void loadClassDetail() {
        String uid = App.getInstance().getUserIdSafe();
        String token = App.getInstance().getToken();
        String courseId = classBean != null ? classBean.id : "";
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            Logger.debug("1111111111111uid=null");
            return;
        }
        if (TextUtils.isEmpty(token) || "0".equals(token)) {
            Logger.debug("1111111111111token=null");
            return;
        }
        if (TextUtils.isEmpty(courseId) || "0".equals(courseId)) {
            Logger.debug("1111111111111courseid=null");
            return;
        }
        // The success callbacks only call the superclass. Errors and connection failures are
        // ignored, so the screen stays the same whatever the result.
        NetRequest.getInstance().submitOrderPayment(uid, token, courseId, orderDesc, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
            }

            @Override
            public void onError(int code, String message, String rawData) {

            }

            @Override
            public void onConnectionFailed(String content) {

            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }
        });
    }

    /**
     * Joins the three parts and colours only highlight with maincolor. For example, "ab", "12" and
     * "c" give "ab12c" with the span at [2,4). EXCLUSIVE_INCLUSIVE makes text inserted at the
     * span's end take the colour too.
     */
    public final SpannableStringBuilder buildColoredText(String prefix, String highlight, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + highlight + suffix);
        ForegroundColorSpan span = new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor));
        int start = prefix.length();
        int end = start + highlight.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Overrides the base back handling so that back acts like the study button instead of only
     * closing.
     */
    @Override
    public void onBackPressedSupport() {
        goToStudy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the timer after cancel keeps later cancel calls from touching a stopped timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
