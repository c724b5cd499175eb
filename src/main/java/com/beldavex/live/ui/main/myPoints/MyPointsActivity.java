/*
 * Runs the points screen. initView2 shows the cached coin balance and the RMB choices, then calls
 * loadBalance. Its reply fills rechargeJson, stores the coin in the cached user, sets the Alipay
 * and PayPal settings and hands the rules to the fragment shown. The fragment calls onPay, which
 * checks the method's switch where one exists, opens a wait dialog and asks the server for an
 * order. An OrderCallback closes that dialog and passes the order to the matching payment helper.
 * Results come back through onActivityResult, PayPalResult and the EventBus pay-success event, and
 * the balance is reloaded from there.
 */
package com.beldavex.live.ui.main.myPoints;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.RechargeJson;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.brivetor.android.sdk.BrivetorActivity;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import alipay.AlipayConfig;
import alipay.AlipayHelper;
import app.net.callback.BaseResultCallback;
import app.payment.model.DanmakuView;
import app.paypal.PayPalHelper;
import app.points.PointsFragmentFactory;
import app.points.RechargeWrapper;
import app.util.ClassJumper;
import app.util.EventBusUtils;
import app.util.UiUtils;
import wechat.CouponHelper;

/**
 * My points: the balance, and the recharge choices in yuan (Alipay, WeChat Pay) or dollars
 * (PayPal, card through the payment SDK) from User.getBalance, shown by RMBFragment. A chosen
 * recharge creates its order (Charge.getAliOrder / getWxOrder / getPaypalOrder,
 * charge.getBrivetorOrder) and hands it to the payment; a finished payment reloads the balance.
 * The record link opens the purchase records.
 */
public class MyPointsActivity extends SimpleActivity implements View.OnClickListener, RMBFragment.PayListener {
    /**
     * TYPE_RMB and TYPE_USD are passed to PointsFragmentFactory to pick the fragment;
     * REQUEST_BRIVETOR marks the card SDK's result in onActivityResult.
     */
    public static final int TYPE_RMB = 0;
    public static final int TYPE_USD = 1;
    public static final int REQUEST_BRIVETOR = 7002;

    public Toolbar mToolBar;
    public TextView mToolbarTitle;
    public TextView mTvPointsBalance;
    public TextView mTvPointsRmb;
    public TextView mTvPointsUsd;
    public TextView mTvBuyRecord;

    /**
     * rechargeJson stays null until the first balance reply arrives; onPay treats null as Alipay
     * and WeChat Pay being switched off.
     */
    public RechargeJson rechargeJson;
    public RMBFragment currentFragment;
    /**
     * -1 matches neither type, so the first showType call always builds a fragment.
     */
    public int currentType = -1;
    public AlipayHelper alipayHelper;
    public CouponHelper wechatPayHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initView2() {
        mToolBar = findViewById(R.id.tool_bar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mTvPointsBalance = findViewById(R.id.tv_points_balance);
        mTvPointsRmb = findViewById(R.id.tv_points_rmb);
        mTvPointsUsd = findViewById(R.id.tv_points_usd);
        mTvBuyRecord = findViewById(R.id.tv_buy_record);
        initToolbar(mToolBar, mToolbarTitle, getString(R.string.mine_point), false);
        mTvPointsRmb.setOnClickListener(this);
        mTvPointsUsd.setOnClickListener(this);
        mTvBuyRecord.setOnClickListener(this);

        alipayHelper = new AlipayHelper(this);
        wechatPayHelper = new CouponHelper(this);
        EventBusUtils.register(this);

        // The cached coin shows at once while loadBalance fetches the current value.
        showBalance(App.getInstance().loadUser().getCoin());
        showType(TYPE_RMB);
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_points_rmb:
                showType(TYPE_RMB);
                break;
            case R.id.tv_points_usd:
                showType(TYPE_USD);
                break;
            case R.id.tv_buy_record:
                ClassJumper.openBuyRecord(this);
                break;
            default:
                break;
        }
    }

    public final void showBalance(String coin) {
        mTvPointsBalance.setText(TextUtils.isEmpty(coin) ? "0" : coin);
    }

    /**
     * Shows the recharge choices of one currency (TYPE_RMB or TYPE_USD).
     */
    public final void showType(int type) {
        // Tapping the currency already selected does nothing, so the existing fragment and its
        // state are kept.
        if (type == currentType) {
            return;
        }
        currentType = type;
        mTvPointsRmb.setSelected(type == TYPE_RMB);
        mTvPointsUsd.setSelected(type == TYPE_USD);
        Fragment fragment = PointsFragmentFactory.getInstance().createFragment(type);
        // Both types are handled as RMBFragment, which carries the pay listener and the adapter
        // that deliverRecharge checks.
        currentFragment = (RMBFragment) fragment;
        currentFragment.setPayListener(this);
        // commitNowAllowingStateLoss runs the replace at once rather than queuing it, so the new
        // fragment is attached when deliverRecharge runs next; it also goes ahead after the
        // instance state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_points_content, fragment)
                .commitNowAllowingStateLoss();
        deliverRecharge();
    }

    /**
     * Passes the loaded rules to the fragment shown, once both exist.
     */
    public final void deliverRecharge() {
        // The rules go out as an EventBus RechargeWrapper rather than through a direct call; if
        // the adapter isn't set yet, nothing is sent, and onResume, showType and every balance
        // reply try again.
        if (rechargeJson != null && currentFragment != null && currentFragment.adapter != null) {
            EventBusUtils.post(new RechargeWrapper(rechargeJson));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        deliverRecharge();
    }

    public final void loadBalance() {
        NetRequest.getInstance().getBalance(App.getInstance().getUid(), App.getInstance().getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                // Only the first object of the reply is read; an empty reply leaves the balance,
                // the rules and the payment settings unchanged.
                JSONObject info = result.optJSONObject(0);
                if (info == null) {
                    return;
                }
                rechargeJson = new Gson().fromJson(info.toString(), RechargeJson.class);
                // The null fallback means a reply without coin keeps both the shown balance and
                // the cached user as they were.
                String coin = info.optString("coin", null);
                if (coin != null) {
                    showBalance(coin);
                    UserBean user = App.getInstance().loadUser();
                    user.setCoin(coin);
                    App.getInstance().updateUser(user);
                }
                // AlipayConfig's static fields are overwritten on every balance reply, so an
                // Alipay payment started afterwards uses the latest server values.
                AlipayConfig.partner = rechargeJson.aliapp_partner;
                AlipayConfig.sellerId = rechargeJson.aliapp_seller_id;
                AlipayConfig.appId = rechargeJson.aliapp_appid;
                // PayPalHelper receives the sandbox flag together with both the live and the
                // sandbox client ids and secrets, exactly as the reply gives them.
                PayPalHelper.initialize(MyPointsActivity.this, rechargeJson.paypal_sandbox, rechargeJson.paypal_live_client,
                        rechargeJson.paypal_sanbox_client, rechargeJson.paypal_live_secret, rechargeJson.paypal_sanbox_secret);
                deliverRecharge();
            }
        });
    }

    /**
     * payMethod as RMBFragment sets it: 1 WeChat Pay, 2 Alipay, 3 PayPal, 4 card (payment SDK).
     */
    @Override
    public void onPay(final String productId, final String coin, final String money, int payMethod) {
        String uid = App.getInstance().getUid();
        // The method numbers are read from the current fragment's fields, so currentFragment must
        // already be set, as showType does in initView2. Any number that is not Alipay, WeChat Pay
        // or card falls through to the PayPal branch.
        if (payMethod == currentFragment.payMethodAlipay) {
            // Only Alipay and WeChat Pay check a server switch before an order is created; the
            // card and PayPal branches have no such check.
            if (rechargeJson == null || !rechargeJson.alipaySwitch()) {
                UiUtils.showToastById(R.string.alipay_noopen);
                return;
            }
            // The dialog can't be cancelled; OrderCallback closes it on success, on error and on
            // connection failure.
            showProgressDialog(getString(R.string.please_wait), false);
            NetRequest.getInstance().getAliOrder(uid, productId, coin, money, this, new OrderCallback() {
                @Override
                public void onOrder(JSONArray info) {
                    // A reply without an object gives the order id "" and the payment still
                    // starts; the name and the description are both the coin count followed by the
                    // points word.
                    String orderId = info.optJSONObject(0) == null ? "" : info.optJSONObject(0).optString("orderid");
                    alipayHelper.pay(orderId, coin + getString(R.string.q_points), coin + getString(R.string.q_points), money);
                }
            });
        } else if (payMethod == currentFragment.payMethodWechat) {
            if (rechargeJson == null || !rechargeJson.wxSwitch()) {
                UiUtils.showToastById(R.string.tenpay_noopen);
                return;
            }
            showProgressDialog(getString(R.string.please_wait), false);
            NetRequest.getInstance().getWxOrder(uid, productId, coin, money, this, new OrderCallback() {
                @Override
                public void onOrder(JSONArray info) {
                    // The whole reply array goes to the WeChat Pay helper, which reads the order
                    // fields itself.
                    wechatPayHelper.pay(info);
                }
            });
        } else if (payMethod == currentFragment.payMethodBrivetor) {
            showProgressDialog(getString(R.string.please_wait), false);
            NetRequest.getInstance().getBrivetorOrder(uid, productId, coin, money, this, new OrderCallback() {
                @Override
                public void onOrder(JSONArray info) {
                    // A missing object becomes an empty JSONObject, so optString returns empty
                    // strings for the order id and the api key.
                    JSONObject order = info.optJSONObject(0) == null ? new JSONObject() : info.optJSONObject(0);
                    // money is parsed as a double for the SDK request; text that isn't a number
                    // throws NumberFormatException inside this callback.
                    DanmakuView request = new DanmakuView().setAmount(Double.parseDouble(money)).setCurrency("USD")
                            .setDescription(coin + getString(R.string.q_points)).setOrderId(order.optString("orderid"));
                    request.setApiKey(order.optString("api_key"));
                    startActivityForResult(new Intent(MyPointsActivity.this, BrivetorActivity.class)
                            .putExtra(BrivetorActivity.EXTRA_REQUEST, request), REQUEST_BRIVETOR);
                }
            });
        } else {
            showProgressDialog(getString(R.string.please_wait), false);
            NetRequest.getInstance().getPaypalOrder(uid, productId, coin, money, this, new OrderCallback() {
                @Override
                public void onOrder(JSONArray info) {
                    String orderId = info.optJSONObject(0) == null ? "" : info.optJSONObject(0).optString("orderid");
                    // PayPal's outcome comes back through onActivityResult, which hands it to
                    // PayPalHelper along with a PayPalResult.
                    PayPalHelper.getInstance().payOrder(MyPointsActivity.this, orderId, money);
                }
            });
        }
    }

    /**
     * Answer to creating a recharge order: the order goes to onOrder; failures close the wait
     * dialog.
     */
    public abstract class OrderCallback extends BaseResultCallback {
        public OrderCallback() {
            super(MyPointsActivity.this);
        }

        /**
         * Receives the raw reply array; each payment branch reads the order from it in its own
         * way.
         */
        public abstract void onOrder(JSONArray info);

        @Override
        public void onSuccess(JSONArray result) {
            // The dialog is closed before onOrder runs, so it is gone even if onOrder throws.
            super.onSuccess(result);
            dismissProgressDialog();
            onOrder(result);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            dismissProgressDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BRIVETOR) {
            // The SDK shows the payment's state itself; the balance shows whether it was credited.
            loadBalance();
            return;
        }
        // Every request code other than the card SDK's is handed to PayPalHelper with a new
        // PayPalResult to report the outcome.
        PayPalHelper.getInstance().onActivityResult(this, requestCode, resultCode, data, new PayPalResult());
    }

    /**
     * Outcome of a PayPal payment.
     */
    public class PayPalResult implements PayPalHelper.PayPalCallback {
        @Override
        public void onSessionExpired() {
            UiUtils.showToastById(R.string.pay_error);
        }

        @Override
        public void onPaymentSuccess() {
            UiUtils.showToastById(R.string.pay_success);
            loadBalance();
        }

        @Override
        public void onCancel() {
            UiUtils.showToastById(R.string.pay_cancel);
        }

        @Override
        public void onFailure() {
            UiUtils.showToastById(R.string.pay_error);
        }

        @Override
        public void onInvalidConfig() {
            UiUtils.showToastById(R.string.pay_error);
        }

        @Override
        public void onAuthorized() {
            // Authorization only closes the wait dialog; the balance is reloaded only in
            // onPaymentSuccess.
            dismissProgressDialog();
        }
    }

    /**
     * A finished Alipay / WeChat payment: the balance is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(Event.PaySuccess paySuccess) {
        // Only action 0 is handled here; any other action is ignored by this screen.
        if (paySuccess.action == 0) {
            dismissProgressDialog();
            UiUtils.showToastById(R.string.pay_success);
            loadBalance();
        }
    }
}
