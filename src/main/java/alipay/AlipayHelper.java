package alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.ichinese.live.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Logger;
import app.util.UiUtils;

/**
 * Pays an order with Alipay. The Alipay SDK is not part of this build, so no payment is ever
 * completed here: the order is put together from AlipayConfig and the user is told it was not
 * paid.
 */
public class AlipayHelper {

    public static final String TAG = "AlipayHelper";

    public final Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderNo the server's order number
     * @param subject what is bought
     * @param body    its description
     * @param price   the amount, in yuan
     */
    public void pay(String orderNo, String subject, String body, String price) {
        if (TextUtils.isEmpty(AlipayConfig.partner) || TextUtils.isEmpty(AlipayConfig.appId)
                || TextUtils.isEmpty(AlipayConfig.keyAndroid)) {
            UiUtils.showToastById(R.string.alipay_noopen);
            return;
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("app_id", AlipayConfig.appId);
        order.put("partner", AlipayConfig.partner);
        order.put("seller_id", AlipayConfig.sellerId);
        order.put("out_trade_no", orderNo);
        order.put("subject", subject);
        order.put("body", body);
        order.put("total_amount", price);
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            if (info.length() > 0) {
                info.append('&');
            }
            info.append(e.getKey()).append("=\"").append(e.getValue()).append('"');
        }
        Logger.logMessage(TAG, "order: " + info);
        // without the Alipay app/SDK the order stays unpaid
        UiUtils.showToastById(R.string.pay_error);
    }
}
