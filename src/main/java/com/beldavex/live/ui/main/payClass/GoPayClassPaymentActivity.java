/*
 * Shows a class's price and lets the user pay for it with points, Alipay, WeChat or PayPal,
 * placing an order first unless an order id came in the intent. initView2 reads the intent extras,
 * loads the class info and wires the clicks. The class info fills the page through initData and
 * bindPointsView. onResume fetches the user's pay info and the recharge config, which supplies the
 * payment switches and credentials. setPaySelLogic turns the pointsSel and moneySel flags into
 * payType and the selection icons, and confirmPay routes to startPayFlow for an existing order or
 * to submitOrder for a new one. Each success path posts PayToStopTimeEvent, navigates by
 * payEntrance, shows a toast and finishes.
 */
package com.beldavex.live.ui.main.payClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import alipay.AlipayConfig;
import alipay.AlipayHelper;

import butterknife.BindView;

import app.net.callback.BaseResultCallback;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassOrderBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.PayInfoBean;
import com.beldavex.live.bean.RechargeJson;
import com.beldavex.live.bean.SchoolClassInfoBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.fragment.attention.AttentionView;
import com.beldavex.live.ui.live.classInfo.SchoolClassPopupWindow;

import app.data.AppConfig;

import app.points.RechargeWrapper;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.paypal.PayPalHelper;

import app.util.CountdownUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;

import wechat.CouponHelper;

/**
 * 课程支付页面
 */
public class GoPayClassPaymentActivity
        extends SimpleActivity {
    public static final String LOG_TAG = "GoPayDetailClass";
    public static final String EXTRA_PAY_CLASS_BEAN = "PayclassBean";
    public static final String EXTRA_PAY_ENTRANCE = "PayEntrace";
    public static final String EXTRA_CURR_ENTRANCE = "CurrEntrace";
    public static final String EXTRA_ORDER_DESC = "ORDER_DESC";
    public static final String EXTRA_PAY_CLASS_ID = "PAY_CLASS_ID";
    public static final String EXTRA_MONEY = "MONEY";
    public static final String PAY_MODE_FIRST = "1";
    public static final String PAY_MODE_SECOND = "2";
    /**
     * Payment channel codes stored in payType and compared by isPayTypeOpen, submitOrder,
     * startPayFlow and payWithWechat.
     */
    public final int PAY_TYPE_WECHAT = 1;
    public final int PAY_TYPE_ALIPAY = 2;
    public final int PAY_TYPE_PAYPAL = 3;
    public final int PAY_TYPE_POINTS = 4;
    public String classId;
    public SchoolClassInfoBean schoolClassInfo;
    @BindView(R.id.av_attention)
    public AttentionView avAttention;
    @BindView(R.id.iv_pay_sel_one)
    public ImageView IvPaySelOne;
    @BindView(R.id.iv_pay_two_sel)
    public ImageView IvPaySelTwo;
    @BindView(R.id.av_head)
    public ImageView mAvHead;
    @BindView(R.id.iv_go_to_point)
    public ImageView mIvGoToPoint;
    @BindView(R.id.iv_is_use)
    public ImageView mIvIsUse;
    @BindView(R.id.iv_pay_one)
    public ImageView mIvPayOne;
    @BindView(R.id.iv_pay_two)
    public ImageView mIvPayTwo;
    @BindView(R.id.ll_class_title)
    public LinearLayout mLlClassTitle;
    @BindView(R.id.rl_coupons)
    public RelativeLayout mRlCoupons;
    @BindView(R.id.rl_less_pay)
    public RelativeLayout mRlLessPay;
    @BindView(R.id.rl_nomel)
    public RelativeLayout mRlNomel;
    @BindView(R.id.rl_pay_one)
    public RelativeLayout mRlPayOne;
    @BindView(R.id.rl_pay_two)
    public RelativeLayout mRlPayTwo;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tv_class_description)
    public TextView mTvClassDescription;
    @BindView(R.id.tv_is_use)
    public TextView mTvIsUse;
    @BindView(R.id.tv_my_point)
    public TextView mTvMyPoint;
    @BindView(R.id.tv_name_cn)
    public TextView mTvNameCn;
    @BindView(R.id.tv_name_en)
    public TextView mTvNameEn;
    @BindView(R.id.tv_pay)
    public TextView mTvPay;
    @BindView(R.id.tv_pay_class_id)
    public TextView mTvPayClassId;
    @BindView(R.id.tv_pay_one)
    public TextView mTvPayOne;
    @BindView(R.id.tv_pay_two)
    public TextView mTvPayTwo;
    @BindView(R.id.tv_point_pay)
    public TextView mTvPointPay;
    @BindView(R.id.tv_should_pay)
    public TextView mTvShouldPay;
    @BindView(R.id.tv_total_price)
    public TextView mTvTotalPrice;
    @BindView(R.id.view_pay)
    public View mViewPay;
    /**
     * Entrance code read from the intent, -1 when absent, which navigateAfterPay maps to a
     * destination.
     */
    public int payEntrance;
    /**
     * Last code entered in the promo dialog; an empty value means no code, which submitOrder
     * accepts without checking.
     */
    public String promoCode = "";
    /**
     * Filled from the user's coin value by loadPayInfo and shown with the balance label; the
     * default keeps Integer.parseInt working before that response arrives.
     */
    public String pointsNeeded = "0";
    /**
     * isRmbPrice follows price_type, moneySel picks payment option one (true) or option two
     * (false), and pointsSel overrides both and routes payment to points.
     */
    public boolean isRmbPrice;
    public boolean moneySel = true;
    public boolean pointsSel = true;
    /**
     * Holds the class price converted to points by setPrice.
     */
    public int myPoints = 0;
    public SchoolClassPopupWindow classPopupWindow;
    public PromoCodeDialog couponPopup;
    /**
     * Last price set by setPrice, which is the discounted one when a promo code matched.
     */
    public float classPrice;
    public String mode;
    public String currencySymbol;
    /**
     * Starts as Alipay's code until initData or setPaySelLogic sets it.
     */
    public int payType = 2;
    /**
     * Order id from the intent for an existing order, or copied in by submitOrder before a points
     * payment; when it is non-empty, confirmPay skips ordering and the promo dialog stays closed.
     */
    public String orderDesc = null;
    /**
     * Amount from the intent, which startPayFlow uses for Alipay and PayPal on an existing order.
     */
    public String moneyText = null;
    /**
     * Helpers created in initIntentData; wechatPayHelper receives the WeChat info array in
     * payWithWechat.
     */
    public AlipayHelper alipayHelper;
    public CouponHelper wechatPayHelper;
    /**
     * payInfo comes from loadPayInfo; rechargeJson comes from loadRechargeConfig and stays null
     * until that request succeeds.
     */
    public PayInfoBean payInfo;
    public RechargeJson rechargeJson;
    /**
     * Both are in milliseconds: handlePayResult sets payStartTime and PayResultCallback sets
     * payCheckTime, then compares the two for its retry limit.
     */
    public long payStartTime;
    public long payCheckTime;
    /**
     * Created in initView2 on the thread that runs it; PayResultCallback uses it to schedule
     * delayed retries.
     */
    public Handler payHandler;

    /**
     * Reads schoolClassInfo, so it runs only after loadClassInfo has parsed it; any exception is
     * printed and the remaining setup is skipped.
     */
    private void initData() {
        try {
            CountdownUtils.loadImage(activity, mAvHead, schoolClassInfo.class_logo, 0);
            mTvPayClassId.setText(schoolClassInfo.id);
            UiUtils.setBold(mTvPayClassId, true);
            mTvClassDescription.setText(schoolClassInfo.valid_days + UiUtils.getString(R.string.days));
            UiUtils.setTextOrHide(mTvNameEn, schoolClassInfo.name_en, mTvNameCn, schoolClassInfo.name_ch);
            // A price_type of "1" means a yuan price, with option one as Alipay and option two as
            // WeChat; any other value gives a dollar price with PayPal alone, so payType is forced
            // to PayPal.
            if ("1".equals(schoolClassInfo.price_type)) {
                currencySymbol = "¥";
                mIvPayOne.setImageResource(R.drawable.zfb_pay);
                mTvPayOne.setText(UiUtils.getString(R.string.alipay));
                mRlPayOne.setEnabled(true);
                mRlPayOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moneySel = true;
                        pointsSel = false;
                        setPaySelLogic();
                    }
                });
                mRlPayTwo.setVisibility(View.VISIBLE);
                mRlNomel.setVisibility(View.GONE);
                mRlPayTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing both flags makes setPaySelLogic choose WeChat.
                        moneySel = false;
                        pointsSel = false;
                        setPaySelLogic();
                    }
                });
                mViewPay.setVisibility(View.VISIBLE);
                mIvPayTwo.setImageResource(R.drawable.wechat_pay);
                mTvPayTwo.setText(UiUtils.getString(R.string.tenpay));
                isRmbPrice = true;
                setPaySelLogic();
            } else {
                currencySymbol = "$";
                mIvPayOne.setImageResource(R.drawable.paypal_pay);
                mTvPayOne.setText(UiUtils.getString(R.string.paypal));
                mRlPayOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moneySel = true;
                        pointsSel = false;
                        setPaySelLogic();
                    }
                });
                mRlPayTwo.setVisibility(View.GONE);
                mRlNomel.setVisibility(View.VISIBLE);
                mViewPay.setVisibility(View.GONE);
                isRmbPrice = false;
                payType = PAY_TYPE_PAYPAL;
                setPaySelLogic();
            }
            mIvGoToPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClassJumper.openMyPoints(GoPayClassPaymentActivity.this);
                }
            });
            mTvTotalPrice.setText(currencySymbol + schoolClassInfo.android_price);
            UiUtils.setBold(mTvTotalPrice, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the points row toggles pointsSel only while pointsNeeded exceeds myPoints, and
     * otherwise shows the point_not_pay toast. This method runs after both the class info and the
     * pay info load, and each time it resets the display to the undiscounted price.
     */
    public void bindPointsView() {
        mRlLessPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(pointsNeeded) > myPoints) {
                    pointsSel = !pointsSel;
                    setPaySelLogic();
                } else {
                    ToastUtils.showShortRes(R.string.point_not_pay);
                }
            }
        });
        setPrice(false);
    }

    /**
     * Sets classPrice, the point price and the amount shown, from android_price or, when sel is
     * true, from the promo price; it then recomputes pointsSel and the icons.
     */
    public final void setPrice(boolean sel) {
        String s = schoolClassInfo.android_price;
        if (sel) {
            // The promo price is the floor of promo times price: a promo of 0.8 and a price of 99
            // give floor(79.2) = 79.0, so s becomes "79.0".
            s = "" + Math.floor(Double.parseDouble(schoolClassInfo.promo) * Double.parseDouble(schoolClassInfo.android_price));
        }
        float price = Float.parseFloat(s);
        classPrice = price;
        // points for the price, at the exchange rate of the class currency
        if (isRmbPrice) {
            // The cast binds to price before the multiplication, so fractions are dropped first: a
            // price of 9.9 at a rate of 10 gives 9 * 10 = 90.
            myPoints = (int) price * Integer.parseInt(AppConfig.defaultType);
        } else {
            myPoints = (int) price * Integer.parseInt(AppConfig.defaultMode);
        }

        String pointsLabel = UiUtils.getString(R.string.q_points);
        String string1 = pointsLabel + " " + myPoints + " " + UiUtils.getString(R.string.points2);
        SpannableStringBuilder sp = new SpannableStringBuilder(string1);
        // Colours only the number: with a 5-character label and 90 points, the span runs from 6 to
        // 8 and covers "90".
        sp.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.black)), (pointsLabel + " ").length(),
                (pointsLabel + myPoints + " ").length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Points are preselected whenever pointsNeeded is greater than myPoints, which discards
        // any earlier toggle by the user.
        pointsSel = Integer.parseInt(pointsNeeded) > myPoints;
        String string = UiUtils.getString(R.string.Balans) + " " + pointsNeeded + " " + UiUtils.getString(R.string.Pts);
        mTvMyPoint.setText(sp);
        mTvPointPay.setText(string);

        mTvShouldPay.setText(currencySymbol + s);
        UiUtils.setBold(mTvShouldPay, true);
        setPaySelLogic();
    }

    /**
     * Opens the user's class list and does not read its argument.
     */
    public final void openPayResultPage(int parmentrance) {
        ClassJumper.openMySchoolClass(activity);
    }

    public final void navigateAfterPay() {
        // 不同入口跳转到不同页面
        switch (payEntrance) {
            // Codes 100, 201 and 303 go through openPayResultPage, and 400 to 403, 302 and 202
            // call ClassJumper directly; all of them end at the class list. Code 301 only posts
            // PayAndCloseEvent, and -1 or any other code navigates nowhere.
            case 100:
            case 201:
                openPayResultPage(0);
                break;
            case 401:
            case 402:
            case 403:
            case 400:
            case 302:
            case 202:
                ClassJumper.openMySchoolClass(this);
                break;
            case 301:
                EventBusUtils.post(new Event.PayAndCloseEvent(301));
                break;
            case 303:
                openPayResultPage(303);
                break;
            default:
                break;
        }
    }

    /**
     * Pays the order held in the orderDesc field with points, so callers set that field first.
     * Errors are left to BaseResultCallback, and success runs the shared post-payment path and
     * closes the page.
     */
    public final void payWithPoints() {
        NetRequest.getInstance().payCoinSchoolClass(App.getInstance().getUid(),
                orderDesc, App.getInstance().getToken(), activity,
                new BaseResultCallback(activity) {
                    @Override
                    public void onError(int retcode, String desc, String request) {
                        super.onError(retcode, desc, request);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        EventBusUtils.post(new Event.PayToStopTimeEvent());
                        // 支付成功后跳转.
                        navigateAfterPay();
                        UiUtils.showToastById(R.string.pay_success);
                        finish();
                    }
                }
        );
    }

    /**
     * Returns true only for Alipay or WeChat when that channel's switch is on in rechargeJson, and
     * shows a toast when the switch is off; PayPal or any other payType returns false without a
     * toast. It reads rechargeJson, so loadRechargeConfig must have succeeded first.
     */
    public final boolean isPayTypeOpen() {
        if (payType == PAY_TYPE_ALIPAY) {
            if (rechargeJson.alipaySwitch()) {
                return true;
            } else {
                UiUtils.showToastById(R.string.alipay_noopen);
                return false;
            }
        } else {
            if (payType == PAY_TYPE_WECHAT) {
                if (rechargeJson.wxSwitch()) {
                    return true;
                } else {
                    UiUtils.showToastById(R.string.tenpay_noopen);
                    return false;
                }
            }
        }

        return false;
    }

    public final void confirmPay(final DialogInterface dialog) {
        // an existing order is paid directly, otherwise a new order is placed first
        if (!TextUtils.isEmpty(orderDesc)) {
            // The dialog goes only to submitOrder, which dismisses it once the order is created.
            startPayFlow();
        } else {
            submitOrder(dialog);
        }
    }

    /**
     * Sends removeAttentionClass with the user's id and token plus both arguments;
     * PayRequestCallback only defers to the base callback.
     */
    public void submitPaymentRequest(int position, String unused) {
        new NetRequest().removeAttentionClass(App.getInstance().getUid(),
                App.getInstance().getToken(), position, unused, this, new PayRequestCallback(activity));
    }

    /**
     * Shows a blocking progress dialog, records payStartTime and lets PayPalHelper check the
     * returned result. The PayResultCallback keeps the same arguments so that a retry can replay
     * this call.
     */
    public final void handlePayResult(int requestCode, int resultCode, Intent data) {
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        payStartTime = System.currentTimeMillis();
        PayPalHelper.getInstance().onActivityResult(activity, requestCode, resultCode,
                data, new PayResultCallback(this, requestCode, resultCode, data));
    }

    /**
     * Without a classId the page closes at once. On success the first element of info becomes
     * schoolClassInfo and the views are filled; a parse error or a request error leaves
     * schoolClassInfo null.
     */
    public final void loadClassInfo() {
        if (classId != null) {
            NetRequest.getInstance().getSchoolClassInfo(App.getInstance().getUid(),
                    classId, App.getInstance().getToken(), this, new BaseResultCallback(activity) {
                        @Override
                        public void onError(int retcode, String desc, String data) {
                            super.onError(retcode, desc, data);

                            schoolClassInfo = null;
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            try {
                                Logger.logObject(LOG_TAG, "schoolClassInfo: " + response);
                                JSONArray jsonArray = response.getJSONArray("info");
                                schoolClassInfo = gson.fromJson(jsonArray.get(0).toString(), SchoolClassInfoBean.class);
                                initData();
                                bindPointsView();
                            } catch (Exception e) {
                                e.printStackTrace();
                                schoolClassInfo = null;
                            }
                        }
                    }
            );
        } else {
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(this.getClass().getSimpleName(), "onActivityResult");
        handlePayResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (classPopupWindow != null) {
            if (classPopupWindow.isShowing()) classPopupWindow.dismiss();
            classPopupWindow.onDestroy();
            classPopupWindow = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPayInfo();
        loadRechargeConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_pay_classpayment;
    }

    @Override
    public void initView2() {
        payHandler = new Handler();

        EventBusUtils.register(this);

        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.pay_titile), false);
        initIntentData();
        loadClassInfo();
        addActions();
    }

    public final void initIntentData() {
        classId = getIntent().getStringExtra(EXTRA_PAY_CLASS_ID);
        payEntrance = getIntent().getIntExtra(EXTRA_PAY_ENTRANCE, -1);
        orderDesc = getIntent().getStringExtra(EXTRA_ORDER_DESC);
        moneyText = getIntent().getStringExtra(EXTRA_MONEY);
        alipayHelper = new AlipayHelper(this);
        wechatPayHelper = new CouponHelper(this);
    }

    /**
     * Wires the promo dialog, the pay button, the class title and the coupon row; these handlers
     * read schoolClassInfo when they fire, so they depend on loadClassInfo having finished.
     */
    public final void addActions() {
        // 优惠券弹窗功能
        couponPopup = new PromoCodeDialog(this);
        couponPopup.setListener(new PromoCodeDialog.PromoApplyListener() {
            @Override
            public void onPromoApply(String code) {
                promoCode = code;
                // A code matches when it equals Promo_code ignoring case, so "spring" matches
                // "SPRING". A match shows the used label and the promo price, and anything else
                // hides the label and restores the full price.
                if (!TextUtils.isEmpty(code) &&
                            promoCode.toLowerCase().equals(schoolClassInfo.Promo_code.toLowerCase())) {
                    mTvIsUse.setVisibility(View.VISIBLE);
                    ToastUtils.showShortText(UiUtils.getString(R.string.learn_success));
                    setPrice(true);
                } else {
                    mTvIsUse.setVisibility(View.GONE);
                    ToastUtils.showShortText(UiUtils.getString(R.string.promocode_error));
                    setPrice(false);
                }
            }
        });
        // Label of the negative button, which is the one that confirms payment; the positive
        // button is labelled cancel and only dismisses the dialog.
        mode = UiUtils.getString(R.string.immediately_pay);
        // 确认支付按钮功能
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog d = DialogUtils.createMessageBuilder(activity,
                                        UiUtils.getString(R.string.if_pay_class), false)
                                        .setPositiveButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                        .setNegativeButton(mode, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                confirmPay(dialog);
                            }
                        }).show();
                // Shows the confirm button in the main colour and in bold.
                d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(UiUtils.getColor(R.color.maincolor));
                UiUtils.setBold(d.getButton(DialogInterface.BUTTON_NEGATIVE), true);
            }
        });
        // 课程详情页跳转功能
        mLlClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassJumper.openCoursesDetailFlagged(activity, schoolClassInfo.id,
                        MessageBean.STUDY_CLASS, schoolClassInfo.class_logo, schoolClassInfo.class_logo);
            }
        });
        // 优惠码功能
        mRlCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For an existing order the promo dialog does not open; startPayFlow does not send
                // promoCode.
                if (!TextUtils.isEmpty(orderDesc)) return;
                couponPopup.show();
                couponPopup.setPromoCode(promoCode);
            }
        });
    }

    @Override
    public void onDialogStateChanged(boolean a, String mIpAddress) {
        if (a) {
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            // 支付成功后跳转
            navigateAfterPay();
            UiUtils.showToastById(R.string.pay_success);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(Event.PaySuccess event) {
        if (event.action == 0) {
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            // 支付成功后跳转
            navigateAfterPay();
            UiUtils.showToastById(R.string.pay_success);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAndCloseEvent(Event.PayAndClose event) {
    }

    /**
     * Requests WeChat payment parameters for the given order. If WeChat is still the selected
     * channel and its switch is on, the info array goes to the WeChat helper.
     */
    public final void payWithWechat(String orderDesc) {
        NetRequest.getInstance().paySchoolClassWithWx(
                App.getInstance().getUid(), orderDesc,
                App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                        super.onError(errorCode, errorMsg, errorMsgEn);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (payType == PAY_TYPE_WECHAT && isPayTypeOpen()) {
                            try {
                                JSONArray list = jsonObject.getJSONArray("info");
                                wechatPayHelper.pay(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Checks the promo code, creates the order and then pays it through the selected channel. A
     * non-empty code that does not match stops here with the error toast and leaves the dialog
     * open.
     */
    public final void submitOrder(final DialogInterface dialog) {
        if (!TextUtils.isEmpty(promoCode) && !promoCode.toLowerCase().equals(schoolClassInfo.Promo_code.toLowerCase())) {
            ToastUtils.showShortText(UiUtils.getString(R.string.promocode_error));
            return;
        }

        NetRequest.getInstance().orderSchoolClass(App.getInstance().getUid(),
                schoolClassInfo.id, App.getInstance().getToken(), promoCode, activity, new BaseResultCallback(activity) {
                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                        super.onError(errorCode, errorMsg, errorMsgEn);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        dialog.dismiss();

                        // The first info entry of the response supplies the order id and the
                        // amount the server charges.
                        ClassOrderBean orderBean = gson.fromJson(jsonObject.toString(),
                                                                         ClassOrderBean.class);

                        String str = schoolClassInfo.name_ch + schoolClassInfo.name_en;
                        String validDays = str + UiUtils.getString(R.string.valid_date) + schoolClassInfo.valid_days + UiUtils.getString(R.string.days);
                        String orderDesc = orderBean.info.get(0).order_desc;
                        String classPrice = orderBean.info.get(0).money;
                        // money must parse as an integer: "79" becomes 79.0.
                        double clas = Integer.parseInt(classPrice);
                        // Keeps the first character of the shown price, the currency symbol, and
                        // appends the server amount, so "¥99" with money "79" becomes "¥79.0".
                        String s = mTvShouldPay.getText().toString().substring(0, 1) + clas;
                        mTvShouldPay.setText(s);
                        // A zero amount needs no payment, so the success path runs at once.
                        if (clas == 0) {
                            EventBusUtils.post(new Event.PayToStopTimeEvent());
                            // 支付成功后跳转
                            navigateAfterPay();
                            try {
                                if (Double.parseDouble(classPrice) > 0) {
                                    UiUtils.showToastById(R.string.pay_error);
                                } else {
                                    UiUtils.showToastById(R.string.pay_success);
                                }
                            } catch (Exception e) {
                                UiUtils.showToastById(R.string.pay_success);
                            }
                            finish();
                        } else {
                            if (pointsSel) {
                                // payWithPoints reads the orderDesc field, so the new order id is
                                // copied there; the other channels take the local order id
                                // directly.
                                GoPayClassPaymentActivity.this.orderDesc = orderBean.info.get(0).order_desc;
                                payWithPointsAfterCheck();
                            } else {
                                if (payType == PAY_TYPE_ALIPAY) {
                                    if (isPayTypeOpen()) {
                                        alipayHelper.pay(orderDesc, str, validDays, classPrice);
                                    }
                                } else {
                                    if (payType == PAY_TYPE_WECHAT) {
                                        payWithWechat(orderDesc);
                                    } else {
                                        // Any other payType, which here is PayPal, goes to
                                        // PayPalHelper with the server amount.
                                        PayPalHelper.getInstance().payOrder(activity, orderDesc, classPrice);
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Pays an order supplied in the intent and uses moneyText as the amount instead of a figure
     * from the server; the channel is chosen the same way as in submitOrder.
     */
    public void startPayFlow() {
        String classTitle = schoolClassInfo.name_ch + schoolClassInfo.name_en;
        String validFullDescription = classTitle + UiUtils.getString(R.string.valid_date)
                        + schoolClassInfo.valid_days + UiUtils.getString(R.string.days);
        if (pointsSel) {
            payWithPoints();
        } else {
            if (payType == PAY_TYPE_ALIPAY) {
                if (isPayTypeOpen()) {
                    alipayHelper.pay(orderDesc, classTitle, validFullDescription, moneyText);
                }
            } else {
                if (payType == PAY_TYPE_WECHAT) {
                    payWithWechat(orderDesc);
                } else {
                    PayPalHelper.getInstance().payOrder(activity, orderDesc, moneyText);
                }
            }
        }
    }

    /**
     * Fetches the user's pay info behind a progress dialog and takes userInfo.coin as
     * pointsNeeded. bindPointsView runs on both outcomes, and an error keeps the last value.
     */
    public final void loadPayInfo() {
        showProgressDialog(UiUtils.getString(R.string.brvah_loading), false);
        NetRequest.getInstance().getBeforePayInfo(
                App.getInstance().getUid(), App.getInstance().getToken(), activity,
                new BaseResultCallback(activity) {
                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                        super.onError(errorCode, errorMsg, errorMsgEn);
                        dismissProgressDialog();
                        bindPointsView();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        dismissProgressDialog();
                        payInfo = gson.fromJson(jsonObject.toString(), PayInfoBean.class);
                        pointsNeeded = payInfo.info.get(0).userInfo.coin;
                        bindPointsView();
                    }
                }
        );
    }

    public final void payWithPointsAfterCheck() {
        payWithPoints();
    }

    /**
     * With pointsSel set, both money icons are off and payType is left as it is. Otherwise a true
     * moneySel picks option one, which is Alipay for yuan or PayPal for dollars, and a false one
     * picks WeChat.
     */
    public final void setPaySelLogic() {
        if (pointsSel) {
            mIvIsUse.setImageResource(R.drawable.sel_pay);
            IvPaySelOne.setImageResource(R.drawable.user_paint_off);
            IvPaySelTwo.setImageResource(R.drawable.user_paint_off);
        } else {
            pointsSel = false;
            mIvIsUse.setImageResource(R.drawable.user_paint_off);
            if (moneySel) {
                IvPaySelOne.setImageResource(R.drawable.sel_pay);
                IvPaySelTwo.setImageResource(R.drawable.user_paint_off);
                if (isRmbPrice) {
                    payType = PAY_TYPE_ALIPAY;
                } else {
                    payType = PAY_TYPE_PAYPAL;
                }
            } else {
                IvPaySelOne.setImageResource(R.drawable.user_paint_off);
                IvPaySelTwo.setImageResource(R.drawable.sel_pay);
                payType = PAY_TYPE_WECHAT;
            }
        }
    }

    /**
     * Parses the first element of the balance response as rechargeJson, broadcasts it in a
     * RechargeWrapper, copies its ids and keys into static config fields and initializes PayPal;
     * isPayTypeOpen reads rechargeJson afterwards.
     */
    public final void loadRechargeConfig() {
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getBalance(getUid(), getToken(),
                this, new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONArray response) {
                        super.onSuccess(response);
                        try {
                            dismissProgressDialog();
                            rechargeJson = new Gson().fromJson(response.getString(0), RechargeJson.class);
                            EventBusUtils.post(new RechargeWrapper(rechargeJson));
                            // Copies wx_appid into AppConfig.selectedLanguage and the Alipay
                            // fields into the AlipayConfig statics.
                            AppConfig.selectedLanguage = rechargeJson.wx_appid;
                            AlipayConfig.partner = rechargeJson.aliapp_partner;
                            AlipayConfig.sellerId = rechargeJson.aliapp_seller_id;
                            AlipayConfig.keyAndroid = rechargeJson.aliapp_key_android;
                            AlipayConfig.appId = rechargeJson.aliapp_appid;
                            // Initizlize PayPal
                            PayPalHelper.initialize(
                                    GoPayClassPaymentActivity.this,
                                    rechargeJson.paypal_sandbox,
                                    rechargeJson.paypal_live_client,
                                    rechargeJson.paypal_sanbox_client,
                                    rechargeJson.paypal_live_secret,
                                    rechargeJson.paypal_sanbox_secret
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                        super.onError(errorCode, errorMsg, errorMsgEn);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onConnectionFailed(String obj) {
                        super.onConnectionFailed(obj);
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Each override only defers to BaseResultCallback.
     */
    public class PayRequestCallback
            extends BaseResultCallback {

        public PayRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
        }

        @Override
        public void onConnectionFailed(String obj) {
            super.onConnectionFailed(obj);
        }
    }

}
