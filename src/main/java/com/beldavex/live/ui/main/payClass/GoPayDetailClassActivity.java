/*
 * Shows a course's purchase details and pays for it either with the user's points or with an
 * external method: Alipay or WeChat for courses priced in RMB, PayPal otherwise. On start and on
 * every resume it fetches the user's point balance and the payment configuration; refreshData
 * fills the views and works out the point cost, and refreshPayViews keeps the selection icons in
 * step with usePoints and payType. Confirming the pay dialog either creates a new order or reuses
 * one passed in the intent, then sends it to points, Alipay, WeChat or PayPal. Successful paths
 * post PayToStopTimeEvent, run finishPayFlow for the entrance, show a toast and finish.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.ClassOrderBean;
import com.beldavex.live.bean.PayInfoBean;
import com.beldavex.live.bean.RechargeJson;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.fragment.attention.AttentionView;

import alipay.AlipayConfig;
import alipay.AlipayHelper;

import app.net.callback.BaseResultCallback;

import app.nav.CollectionUtils;

import app.data.AppConfig;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.paypal.PayPalHelper;

import app.points.RechargeWrapper;

import app.util.CountdownUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.ToastUtils;
import app.util.UiUtils;

import wechat.CouponHelper;

/**
 * 购买课程详情页面
 */
public class GoPayDetailClassActivity extends SimpleActivity {

    public static final String TAG = "GoPayDetailClass";
    /**
     * Intent extra keys. When ORDER_DESC is present, the confirm dialog pays that existing order
     * for the MONEY amount instead of creating a new one.
     */
    public static final String PAY_CLASS_BEAN = "PayclassBean";
    public static final String PAY_ENTRANCE = "PayEntrace";
    public static final String CURR_ENTRANCE = "CurrEntrace";
    public static final String ORDER_DESC = "ORDER_DESC";
    public static final String MONEY = "MONEY";
    /**
     * Request code used to start PaySuccessActivity; onActivityResult finishes this screen when
     * that request returns with result code -1.
     */
    public static int requestCode = 10;
    /**
     * Values of classBean.price_type. Only "1" selects the RMB layout (Alipay/WeChat); any other
     * value, including null, gets the PayPal layout.
     */
    public static final String PRICE_TYPE_RMB = "1";
    public static final String PRICE_TYPE_USD = "2";

    /**
     * True when the first payment row is chosen (Alipay for RMB, PayPal otherwise); false means
     * the second row, which is WeChat.
     */
    private boolean useFirstPayOption = true;

    private int payEntrance;//入口
    private AlipayHelper alipayHelper;
    private CouponHelper wechatPayHelper;
    /**
     * Set each time handlePayResult runs; onSessionExpired measures the wait against it.
     */
    private long payStartTime;//开始查询支付结果的时间
    private long lastPayCheckTime;
    private Handler handler;
    private String payButtonLabel;
    /**
     * Recomputed by calculatePoints on every refresh as balance > cost, so a refresh overrides a
     * manual toggle.
     */
    private boolean usePoints = true;//是否使用积分购买
    private String userPoints;//用户持有积分
    /**
     * Whole points needed for the course; it is sent to orderClass only when usePoints is true,
     * otherwise "0" is sent.
     */
    private int pointsCost = 0;//购买花费积分
    private float classPrice;//课程金额
    private boolean isRmbPrice;//课程是否人民币价格
    private PayInfoBean payInfo;
    private RechargeJson rechargeJson;
    private final int payTypeWechat = 1, payTypeAlipay=2,payTypePaypal=3, payTypeBalance=4;//微信支付、支付宝、PayPal支付、余额支付
    /**
     * Updated by refreshPayViews when a payment row is chosen, and forced to PayPal in refreshData
     * for non-RMB prices; while usePoints is true it keeps its previous value.
     */
    private int payType =payTypeAlipay;  //1-微信 2-支付宝 3-paypal 4-余额
    private ClassBean classBean;
    /**
     * A non-empty value makes onOrderDialogAction call startPayment and skip createOrder.
     */
    private String extraOrderDesc = null;//传入的已有订单号
    private String extraMoney = null;//传入的支付金额

    private int pendingCount = 0;
    private String orderDesc = "";
    @BindView(R.id.av_head)
    ImageView mAvHead;
    @BindView(R.id.tv_pay_class_id)
    TextView mTvPayClassId;
    @BindView(R.id.ll_class_series)
    LinearLayout mLlClassSeries;
    //课程系列
    @BindView(R.id.tv_class_series)
    TextView mTvClassSeries;
    @BindView(R.id.tv_class_description)
    TextView mTvClassDescription;
    @BindView(R.id.tv_name_en)
    TextView mTvNameEn;
    @BindView(R.id.tv_name_cn)
    TextView mTvNameCn;
    @BindView(R.id.ll_class_title)
    LinearLayout mLlClassTitle;
    @BindView(R.id.tv_my_point)
    TextView mTvMyPoint;
    @BindView(R.id.rl_less_pay)
    RelativeLayout mRlLessPay;
    //选中图标
    @BindView(R.id.iv_is_use)
    ImageView mIvIsUse;
    @BindView(R.id.tv_point_pay)
    TextView mTvPointPay;
    //前去购买积分
    @BindView(R.id.iv_go_to_point)
    ImageView mIvGoToPoint;
    @BindView(R.id.iv_pay_one)
    ImageView mIvPayOne;
    @BindView(R.id.tv_pay_one)
    TextView mTvPayOne;
    @BindView(R.id.iv_pay_sel_one)
    ImageView IvPaySelOne;
    @BindView(R.id.rl_pay_one)
    RelativeLayout mRlPayOne;
    @BindView(R.id.view_pay)
    View mViewPay;
    @BindView(R.id.iv_pay_two)
    ImageView mIvPayTwo;
    @BindView(R.id.tv_pay_two)
    TextView mTvPayTwo;
    @BindView(R.id.iv_pay_two_sel)
    ImageView IvPaySelTwo;
    @BindView(R.id.rl_pay_two)
    RelativeLayout mRlPayTwo;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    //关注
    @BindView(R.id.av_attention)
    AttentionView avAttention;
    @BindView(R.id.rl_nomel)
    RelativeLayout mRlNomel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_pay_detailclass;
    }

    @Override
    public void initView2() {
        handler = new Handler();
        EventBusUtils.register(this);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.pay_titilee), false);
        // Must run before loadPayInfo, because refreshData in its callbacks reads classBean and
        // calls the helpers created here.
        readIntentExtras();
        loadPayInfo();
        bindPayListeners();
    }

    private void readIntentExtras() {
        classBean = (ClassBean) getIntent().getSerializableExtra(PAY_CLASS_BEAN);
        payEntrance = getIntent().getIntExtra(PAY_ENTRANCE, -1);
        extraOrderDesc = getIntent().getStringExtra(ORDER_DESC);
        extraMoney = getIntent().getStringExtra(MONEY);
        alipayHelper = new AlipayHelper(GoPayDetailClassActivity.this);
        wechatPayHelper = new CouponHelper(GoPayDetailClassActivity.this);
    }

    private void loadPayInfo() {
        showProgressDialog(UiUtils.getString(R.string.brvah_loading), false);
        // Both callbacks dismiss the progress dialog and call refreshData, so the course details
        // are drawn even when fetching pay info fails; only success sets userPoints.
        NetRequest.getInstance().getBeforePayInfo(App.getInstance().getUid(), App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String extra) {
                super.onError(code, msg, extra);
                dismissProgressDialog();
                refreshData();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                dismissProgressDialog();
                // userPoints comes from the first entry of info; calculatePoints and the
                // points-row click later parse it as an integer.
                payInfo = gson.fromJson(response.toString(), PayInfoBean.class);
                //用户持有积分
                userPoints = payInfo.info.get(0).userInfo.coin;
                refreshData();
            }
        });
    }

    private void bindPayListeners() {
        payButtonLabel = UiUtils.getString(R.string.immediately_pay);
        // The confirm dialog uses the positive button for cancel and the negative button for
        // paying; the negative (pay) button is the one recoloured and made bold below.
        mTvPay.setOnClickListener(v -> {

                AlertDialog payConfirmDialog = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.ifpay), false)
                    .setPositiveButton(UiUtils.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(payButtonLabel, (dialog, id) -> onOrderDialogAction(dialog)).show();
                Button cancelButton = payConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelButton.setTextColor(UiUtils.getColor(R.color.maincolor));
                UiUtils.setBold(payConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE), true);
            });

        mLlClassTitle.setOnClickListener(v -> {
        });
    }

    /**
     * 支付确认
     */
    private void onOrderDialogAction(DialogInterface dialog) {
        // An order handed in through the intent is paid directly; otherwise the server creates an
        // order first and createOrder dispatches the payment from its response.
        if (!TextUtils.isEmpty(extraOrderDesc)) {
            startPayment();//已经创建订单，无需再创建
        } else {
            createOrder(dialog);
        }
    }

    private void createOrder(DialogInterface dialog) {
        // The points amount is sent as a string, "0" when points are not used. On success the
        // response's first info entry supplies the order number and amount for whichever payment
        // path is taken.
        NetRequest.getInstance().orderClass(App.getInstance().getUid(), classBean.id, App.getInstance().getToken(), usePoints ? pointsCost + "" : "0", activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String extra) {
                super.onError(code, msg, extra);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                dialog.dismiss();
                ClassOrderBean classOrderBean = gson.fromJson(response.toString(), ClassOrderBean.class);
                String payTag = classBean.name_ch + classBean.name;
                String payDes = payTag + UiUtils.getString(R.string.valid_date) + classBean.valid_days + UiUtils.getString(R.string.days);
                // orderDesc is stored only when info has a non-null first entry; the branches
                // below still read info.get(0) directly.
                if (!CollectionUtils.isEmpty(classOrderBean.info) && classOrderBean.info.get(0) != null) {
                    orderDesc = classOrderBean.info.get(0).order_desc;
                }
                // Points purchase: the server settles the order itself, so the flow ends here. The
                // remaining money decides the toast: a value above 0 shows pay_error; 0, or a
                // money value that fails to parse, shows pay_success.
                if (usePoints) {
                    EventBusUtils.post(new Event.PayToStopTimeEvent());
                    finishPayFlow();
                    try {
                        if(Double.parseDouble(classOrderBean.info.get(0).money)>0){
                            UiUtils.showToastById(R.string.pay_error);
                        }else {
                            UiUtils.showToastById(R.string.pay_success);
                        }

                    }catch (Exception e){
                        UiUtils.showToastById(R.string.pay_success);
                    }
                    finish();
                } else {
                    //支付宝 : 微信 : Paypal
                    if (payType == payTypeAlipay) {
                        // Alipay runs only if rechargeJson reports it as switched on; otherwise
                        // isPayTypeEnabled shows a toast and nothing is paid.
                        if (isPayTypeEnabled()) {
                            alipayHelper.pay(classOrderBean.info.get(0).order_desc, payTag, payDes, classOrderBean.info.get(0).money);
                        }
                    } else if (payType == payTypeWechat) {
                        // WeChat needs signed payment parameters from the server first;
                        // queryOrderInfo fetches them and then starts the WeChat payment.
                        queryOrderInfo(classOrderBean.info.get(0).order_desc);
                    } else {
                        PayPalHelper.getInstance().payOrder(activity, classOrderBean.info.get(0).order_desc, classOrderBean.info.get(0).money);
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void queryOrderInfo(String order_desc) {
        // Requests the WeChat payment parameters for an order and passes the response's info array
        // to wechatPayHelper.
        NetRequest.getInstance().payClassWithWx(App.getInstance().getUid(), order_desc, App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String extra) {
                super.onError(code, msg, extra);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // payType is checked again because the user can change the selected row while the
                // request is in flight; the switch check also requires rechargeJson to be loaded.
                if (payType == payTypeWechat ) {
                    if(isPayTypeEnabled()){
                        try {
                            wechatPayHelper.pay(response.getJSONArray("info"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } 
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(this.getClass().getSimpleName(), "onActivityResult");
        // -1 is Activity.RESULT_OK. A successful return from PaySuccessActivity closes this
        // screen; every other result, including cancels, goes to PayPalHelper through
        // handlePayResult.
        if (-1 == resultCode) {
            if (requestCode == GoPayDetailClassActivity.requestCode) {
                finish();
            } else {
                handlePayResult(requestCode, resultCode, data);
            }
        } else {
            handlePayResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance and the payment configuration each time the screen returns, for
        // example after buying points on the screen opened from the points row.
        loadPayInfo();
        loadRechargeConfig();
    }

    private void handlePayResult(int requestCode, int resultCode, Intent data) {
        String message = UiUtils.getString(R.string.please_wait_query);
        //显示加载框
        showProgressDialog(message, false);
        PayPalHelper payPalHelper = PayPalHelper.getInstance();
        // Shows a blocking wait dialog and resets the start time before handing the activity
        // result to PayPalHelper. Each callback of PaymentResultCallback dismisses the dialog
        // except onSessionExpired, which keeps it up while it retries.
        payStartTime = System.currentTimeMillis();
        payPalHelper.onActivityResult(activity, requestCode, resultCode, data, new PaymentResultCallback(this, requestCode, resultCode, data));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(Event.PaySuccess paySuccess) {
        // Only action 0 is handled as a completed purchase; other actions are ignored here.
        if (paySuccess.action == 0) {
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            finishPayFlow();
            UiUtils.showToastById(R.string.pay_success);
            finish();
        }
    }

    /**
     * 关注课程返回
     */
    public class AttentionCallback extends BaseResultCallback {

        public AttentionCallback(Context activity) {
            super(activity);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            // The server call does not report the new state, so the local flag and the view are
            // flipped from the current value: "0" becomes "1" (followed) and anything else becomes
            // "0".
            if ("0".equals(classBean.is_attention)) {
                classBean.is_attention = "1";
                avAttention.setAttention(true);
            } else {
                classBean.is_attention = "0";
                avAttention.setAttention(false);
            }
        }

        @Override
        public void onError(int code, String msg, String data) {
            super.onError(code, msg, data);
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
        }
    }

    /**
     * action 1 follows and 0 unfollows, as chosen by the click handler in refreshData; the result
     * updates classBean through AttentionCallback.
     */
    public void toggleAttention(final int action, final String id) {
        new NetRequest().removeAttentionClass(App.getInstance().getUid(), App.getInstance().getToken(), action, id, this, new AttentionCallback(activity));
    }

    /**
     * Keeps the original requestCode, resultCode and Intent so that a retry can pass the same
     * result to PayPalHelper again.
     */
    public class PaymentResultCallback implements PayPalHelper.PayPalCallback {
        private final GoPayDetailClassActivity activity;
        private final int requestCode;
        private final int resultCode;
        private final Intent data;

        public PaymentResultCallback(GoPayDetailClassActivity activity, int requestCode, int resultCode, Intent data) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        /**
         * Compares the current time with payStartTime. If 60,000 ms or more have passed it reports
         * failure; for example, a 61,000 ms gap leads to onFailure, while a 2,000 ms gap schedules
         * RetryPayCheckTask on the activity's handler one second later.
         */
        @Override
        public void onSessionExpired() {
            // 更新最后支付检查时间
            activity.lastPayCheckTime = System.currentTimeMillis();

            // 检查是否超过60秒
            if (activity.lastPayCheckTime - activity.payStartTime >= 60 * 1000) {
                onFailure();
            } else {
                // 1秒后重新查询
                activity.handler.postDelayed(new RetryPayCheckTask(this), 1000);
            }
        }

        @Override
        public void onPaymentSuccess() {
            activity.dismissProgressDialog();
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            finishPayFlow();
            UiUtils.showToastById(R.string.pay_success);
            activity.finish();
        }

        @Override
        public void onCancel() {
            UiUtils.showToastById(R.string.pay_cancel);
            activity.dismissProgressDialog();
        }

        @Override
        public void onFailure() {
            UiUtils.showToastById(R.string.pay_error);
            activity.dismissProgressDialog();
        }

        @Override
        public void onInvalidConfig() {
            activity.dismissProgressDialog();
        }

        @Override
        public void onAuthorized() {
            activity.dismissProgressDialog();
        }

        private class RetryPayCheckTask implements Runnable {
            private final PaymentResultCallback callback;

            public RetryPayCheckTask(PaymentResultCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Calls handlePayResult again with the saved arguments. This shows the wait dialog
                // again and stamps a new payStartTime before PayPalHelper rechecks.
                callback.activity.handlePayResult(callback.requestCode, callback.resultCode, callback.data);
            }
        }
    }

    /**
     * 重新支付
     */
    public void startPayment() {
        // Pays the order passed in the intent (extraOrderDesc / extraMoney) without creating a new
        // one. payTag and payDes are used only by the Alipay call.
        String payTag = classBean.name_ch + classBean.name;
        String payDes = payTag + UiUtils.getString(R.string.valid_date) + classBean.valid_days + UiUtils.getString(R.string.days);
        if (usePoints) {
            //开始使用积分进行课程购买
            payByPoints();
        } else {
            //支付宝
            if (payType == payTypeAlipay) {
                // As in createOrder, Alipay also requires rechargeJson to report the switch as on.
                if (isPayTypeEnabled()) {
                    alipayHelper.pay(extraOrderDesc, payTag, payDes, extraMoney);
                }
            } else if (payType == payTypeWechat) {
                queryOrderInfo(extraOrderDesc);
            } else {
                PayPalHelper.getInstance().payOrder(activity, extraOrderDesc, extraMoney);
            }
        }
    }

    //使用积分进行课程购买
    private void payByPoints() {
        // Settles the existing order with points; on success it follows the same completion steps
        // as the other paths. Errors are left to BaseResultCallback.
        NetRequest.getInstance().payClassWithCoin(App.getInstance().getUid(), extraOrderDesc, App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
            @Override
            public void onError(int code, String msg, String extra) {
                super.onError(code, msg, extra);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                EventBusUtils.post(new Event.PayToStopTimeEvent());
                finishPayFlow();
                UiUtils.showToastById(R.string.pay_success);
                finish();
            }
        });
    }

    private void loadRechargeConfig() {
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        // Parses the first element of the response array into RechargeJson, broadcasts it wrapped
        // in RechargeWrapper, and copies the Alipay fields into AlipayConfig before initializing
        // PayPalHelper. isPayTypeEnabled depends on rechargeJson from here.
        NetRequest.getInstance().getBalance(getUid(), getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
                try {
                    // The dialog is dismissed before parsing, so it also closes when getString
                    // throws a JSONException.
                    dismissProgressDialog();
                    rechargeJson = new Gson().fromJson(data.getString(0), RechargeJson.class);
                    EventBusUtils.post(new RechargeWrapper(rechargeJson));
                    //存储微信支付id
                    AppConfig.selectedLanguage = rechargeJson.wx_appid;
                    //支付宝
                    AlipayConfig.partner = rechargeJson.aliapp_partner;
                    // These static AlipayConfig fields are overwritten on every successful load,
                    // so the latest server values apply to every later Alipay call.
                    AlipayConfig.sellerId = rechargeJson.aliapp_seller_id;
                    AlipayConfig.keyAndroid = rechargeJson.aliapp_key_android;
                    AlipayConfig.appId = rechargeJson.aliapp_appid;
                    //paypal
                    PayPalHelper.initialize(GoPayDetailClassActivity.this, rechargeJson.paypal_sandbox, rechargeJson.paypal_live_client,
                            rechargeJson.paypal_sanbox_client, rechargeJson.paypal_live_secret, rechargeJson.paypal_sanbox_secret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                dismissProgressDialog();
            }
        });
    }

    private void refreshData() {

        // The whole setup shares one catch. Any exception, such as parsing a null userPoints in
        // calculatePoints, skips the remaining steps, including the click listeners, the price
        // text and the follow button.
        try {
            CountdownUtils.loadImage(activity, mAvHead, classBean.class_thumb, 0);
            mTvPayClassId.setText(classBean.course_id);
            UiUtils.setBold(mTvPayClassId, true);
            // A course_series of "无" hides the series row; any other value, including null, shows
            // the row with that text.
            if ("无".equals(classBean.course_series)) {
                mLlClassSeries.setVisibility(View.GONE);
            } else {
                mLlClassSeries.setVisibility(View.VISIBLE);
                mTvClassSeries.setText(classBean.course_series);
            }
            mTvClassDescription.setText(classBean.class_intro + "," + classBean.valid_days + UiUtils.getString(R.string.days));
            UiUtils.setTextOrHide(mTvNameEn, classBean.name, mTvNameCn, classBean.name_ch);

            // The symbol defaults to "$" and changes to "¥" only for RMB prices; the same branch
            // decides which payment rows are shown and what they hold.
            String price = "$";
            if (PRICE_TYPE_RMB.equals(classBean.price_type)) {
                price = "¥";
                mIvPayOne.setImageResource(R.drawable.zfb_pay);
                mTvPayOne.setText(UiUtils.getString(R.string.alipay));
                mRlPayOne.setEnabled(true);
                // Picking a payment row always turns points off; refreshPayViews then maps the row
                // to payType.
                mRlPayOne.setOnClickListener(view -> {
                    useFirstPayOption = true;
                    usePoints = false;
                    refreshPayViews();
                });
                mRlPayTwo.setVisibility(View.VISIBLE);
                mRlNomel.setVisibility(View.GONE);
                mRlPayTwo.setOnClickListener(view -> {
                    useFirstPayOption = false;
                    usePoints = false;
                    refreshPayViews();
                });
                mViewPay.setVisibility(View.VISIBLE);
                mIvPayTwo.setImageResource(R.drawable.wechat_pay);
                mTvPayTwo.setText(UiUtils.getString(R.string.tenpay));
                isRmbPrice = true;
                //计算积分
                calculatePoints();
                // usePoints was just set by calculatePoints; if it is true, both payment rows show
                // as unselected and payType is not changed.
                refreshPayViews();
            } else {
                mIvPayOne.setImageResource(R.drawable.paypal_pay);
                mTvPayOne.setText(UiUtils.getString(R.string.paypal));
                mRlPayOne.setOnClickListener(view -> {
                    useFirstPayOption = true;
                    usePoints = false;
                    refreshPayViews();
                });
                mRlPayTwo.setVisibility(View.GONE);
                mRlNomel.setVisibility(View.VISIBLE);
                mViewPay.setVisibility(View.GONE);
                isRmbPrice = false;
                calculatePoints();
                // payType is set before refreshPayViews, so PayPal stays the method even when
                // points are selected, because that branch leaves payType as it is.
                payType = payTypePaypal;
                refreshPayViews();
            }

            mRlLessPay.setOnClickListener(v -> {
                // Points can be toggled only if the balance is strictly greater than the cost; a
                // balance equal to the cost, for example 900 against 900, shows point_not_pay
                // instead.
                if (Integer.parseInt(userPoints) > pointsCost) {
                    usePoints = !usePoints;
                    refreshPayViews();
                } else {
                    ToastUtils.showShortRes(R.string.point_not_pay);
                }
            });

            mIvGoToPoint.setOnClickListener(view -> {
                ClassJumper.openMyPoints(GoPayDetailClassActivity.this);
            });

            // Shows the raw android_price string after the currency symbol, without formatting.
            mTvTotalPrice.setText(price + classBean.android_price);
            UiUtils.setBold(mTvTotalPrice, true);

            //关注按钮
            avAttention.setNoFollow(UiUtils.getString(R.string.attention_class));
            // Any is_attention value other than "0" is drawn as followed.
            if ("0".equals(classBean.is_attention)) {
                avAttention.setAttention(false);
            } else {
                avAttention.setAttention(true);
            }
            // The click sends follow (1) or unfollow (0) based on the state at click time;
            // AttentionCallback then flips the stored flag.
            avAttention.setOnClickListener(v -> {
                if ("0".equals(classBean.is_attention)) {
                    toggleAttention(1, classBean.id);
                } else {
                    toggleAttention(0, classBean.id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the radio-style icons consistent: points selected clears both payment rows; otherwise
     * the first row maps to Alipay for RMB prices or PayPal otherwise, and the second row maps to
     * WeChat.
     */
    private void refreshPayViews() {
        if (usePoints) {
            mIvIsUse.setImageResource(R.drawable.sel_pay);
            IvPaySelOne.setImageResource(R.drawable.user_paint_off);
            IvPaySelTwo.setImageResource(R.drawable.user_paint_off);
        } else {
            usePoints = false;
            mIvIsUse.setImageResource(R.drawable.user_paint_off);
            if (useFirstPayOption) {
                IvPaySelOne.setImageResource(R.drawable.sel_pay);
                IvPaySelTwo.setImageResource(R.drawable.user_paint_off);
                if (isRmbPrice) {
                    payType = payTypeAlipay;
                } else {
                    payType = payTypePaypal;
                }
            } else {
                IvPaySelOne.setImageResource(R.drawable.user_paint_off);
                IvPaySelTwo.setImageResource(R.drawable.sel_pay);
                payType = payTypeWechat;
            }
        }
    }

    @Override
    public void onDialogStateChanged(boolean isShow, String fromTag) {
        if (isShow) {
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            finishPayFlow();
            UiUtils.showToastById(R.string.pay_success);
            finish();
        }
    }

    /**
     * 当前选择的支付方式是否已开通
     *
     * @return 已开通返回true
     */
    private boolean isPayTypeEnabled() {
        // Only Alipay and WeChat are checked, and each toasts when switched off. PayPal and
        // balance always return false, but their paths do not call this method. Needs rechargeJson
        // to have been loaded.
        if (payType == payTypeAlipay) {
            if (rechargeJson.alipaySwitch()) {
                return true;
            } else {
                UiUtils.showToastById(R.string.alipay_noopen);
            }
        } else if (payType == payTypeWechat) {
            if (rechargeJson.wxSwitch()) {
                return true;
            } else {
                UiUtils.showToastById(R.string.tenpay_noopen);
            }
        }
        return false;
    }

    private void calculatePoints() {
        // The (int) cast applies to classPrice before the multiplication, so the fraction is
        // dropped first. For example, a price of "9.9" with a rate string of "100" gives 9 × 100 =
        // 900 points, not 990.
        classPrice = Float.parseFloat(classBean.android_price);
        if (isRmbPrice) {
            pointsCost = (int) classPrice * Integer.parseInt(AppConfig.defaultType);
        } else {
            // USD prices use the server's exchange_rate_usd when a config exists and the rate is
            // non-empty; otherwise they fall back to AppConfig.defaultMode. RMB prices always use
            // AppConfig.defaultType.
            if (App.getInstance().getConfig() != null) {
                if (!TextUtils.isEmpty(App.getInstance().getConfig().exchange_rate_usd)) {
                    pointsCost = (int) classPrice * Integer.parseInt(App.getInstance().getConfig().exchange_rate_usd);
                } else {
                    pointsCost = (int) classPrice * Integer.parseInt(AppConfig.defaultMode);
                }
            } else {
                pointsCost = (int) classPrice * Integer.parseInt(AppConfig.defaultMode);
            }
        }
        String points = UiUtils.getString(R.string.q_points);
        String str = points + " " + pointsCost + " " + UiUtils.getString(R.string.points2);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
        // Colours only the number. If the label has length L and the cost has D digits, the span
        // covers [L+1, L+1+D): it starts after the label and its space and stops before the
        // trailing space.
        int colorNum = (points + " ").length();
        spanStr.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.black)), colorNum, (points + pointsCost + " ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Points are preselected only when the balance strictly exceeds the cost. userPoints must
        // hold an integer string, otherwise parseInt throws into refreshData's catch.
        usePoints = Integer.parseInt(userPoints) > pointsCost;
        String userPoint = UiUtils.getString(R.string.Balans) + " " + userPoints + " " + UiUtils.getString(R.string.Pts);
        mTvMyPoint.setText(spanStr);
        mTvPointPay.setText(userPoint);
    }

    /**
     * 支付成功界面
     */
    private void startPaySuccessActivity(int currEntrace) {
        // Passes the course, the entrance, the incoming order number and the caller's own entrance
        // code to the success screen.
        Intent payIntent = new Intent(activity, PaySuccessActivity.class);
        payIntent.putExtra(PAY_CLASS_BEAN, classBean);
        payIntent.putExtra(PAY_ENTRANCE, payEntrance);
        payIntent.putExtra(ORDER_DESC, extraOrderDesc);
        payIntent.putExtra(CURR_ENTRANCE, currEntrace);
        // Started for a result so that a RESULT_OK return lets onActivityResult finish this
        // activity too.
        startActivityForResult(payIntent, requestCode);
    }

    private void finishPayFlow() {
        // Chooses the after-payment action from the entrance code in the intent. 100 and 201 post
        // DetailPayEvent and open the success screen with 0; 202, 302 and 400–403 only post
        // DetailPayEvent; 301 posts PayAndCloseEvent; 303 opens the success screen with 303. Any
        // other value, including the default -1, does nothing.
        switch (payEntrance) {
            case 100:
            case 201:
                EventBusUtils.postSticky(new Event.DetailPayEvent(classBean.id, classBean.sample_lesson, "1"));
                startPaySuccessActivity(0);
                break;
            case 202:
            case 302:
            case 400:
            case 401:
            case 402:
            case 403:
                EventBusUtils.postSticky(new Event.DetailPayEvent(classBean.id, classBean.sample_lesson, "1"));
                break;
            case 301:
                EventBusUtils.post(new Event.PayAndCloseEvent(301));
                break;
            case 303:
                startPaySuccessActivity(303);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAndCloseEvent(Event.PayAndClose PayAndCloseEvent) {
    }
}
