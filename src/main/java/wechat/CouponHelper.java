package wechat;

import android.app.Activity;

import com.ichinese.live.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import app.util.UiUtils;

/**
 * Pays an order with WeChat Pay from the prepay order the server made ("info"). The WeChat
 * OpenSDK is not part of this build, so no payment is ever completed here: the request is read
 * and the user is told it was not paid.
 */
public class CouponHelper {

    public static final String TAG = "CouponHelper";

    public final Activity activity;

    public CouponHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param info the server's answer: one object with appid, partnerid, prepayid, noncestr,
     *             timestamp, package and sign
     */
    public void pay(JSONArray info) {
        try {
            JSONObject req = info.getJSONObject(0);
            String prepayId = req.getString("prepayid");
            if (req.optString("appid").isEmpty() || prepayId.isEmpty()) {
                UiUtils.showToastById(R.string.tenpay_noopen);
                return;
            }
            Logger.logMessage(TAG, "prepay order: " + prepayId);
            // without the WeChat app/SDK the order stays unpaid
            UiUtils.showToastById(R.string.pay_error);
        } catch (JSONException e) {
            Logger.logError(TAG, e);
            UiUtils.showToastById(R.string.tenpay_noopen);
        }
    }
}
