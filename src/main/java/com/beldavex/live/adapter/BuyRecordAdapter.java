/*
 * Renders purchase and coin records. Each row shows the record time, an action or payment-method
 * label, a signed coin amount and, in one mode, the money paid with its currency sign. What a row
 * shows depends on displayMode, which is set in the constructor or later through setDisplayMode
 * and is read on every bind.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.BuyRecordBean;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.util.UiUtils;

import java.util.List;

import org.joda.time.DateTime;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean, BaseViewHolder> {

    public BuyRecordAdapter(@LayoutRes int layoutResId, @NonNull List<BuyRecordBean> data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    public int displayMode;

    /**
     * 1 正常模式(支付宝、微信、paypal记录)
     * 2 钻石模式
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, BuyRecordBean item) {
        TextView time = (TextView) helper.getView(R.id.tv_rv_buyTime);
        TextView type = (TextView) helper.getView(R.id.tv_rv_buyType);
        TextView money = (TextView) helper.getView(R.id.tv_rv_buyMoney);
        TextView amount = (TextView) helper.getView(R.id.tv_rv_money);
        TextView diamond = (TextView) helper.getView(R.id.tv_rv_buyDiamond);
        // addtime 不带毫秒
        final long timestamp = Long.parseLong(item.addtime) * 1000L;
        DateTime timeAdded = new DateTime(timestamp);
        // The single-argument DateTime constructor uses the device's default time zone, so the
        // shown time is local.
        time.setText(timeAdded.toString("yyyy-MM-dd HH:mm"));

        String action = item.action;
        // An empty action sets no label. Codes other than 1, 2 and 5 also leave the label as the
        // recycled view last showed it.
        if(!TextUtils.isEmpty(action)){
            switch (action) {
                case "1":
                    type.setText(UiUtils.getString(R.string.buy_record_action1));
                    break;
                case "2":
                    type.setText(UiUtils.getString(R.string.buy_record_action2));
                    break;
                case "5":
                    type.setText(UiUtils.getString(R.string.class_not));
                    break;
            }
        }


        // A type of "expend" in any letter case is shown as a deduction and anything else as an
        // addition; totalcoin 30 shows as -30 or +30.
        if (item.type.equalsIgnoreCase("expend")) {
            diamond.setText("-"+item.totalcoin);
        }else{
            diamond.setText("+"+item.totalcoin);
        }
        // Mode 0 changes nothing further, so the money views keep the visibility they were last
        // given. Mode 1 replaces the coin text with +coin and the action label with the payment
        // method. Mode 2 hides the money views.
        switch (displayMode) {
            case 0:
                break;
            case 1:
                money.setVisibility(View.VISIBLE);
                amount.setVisibility(View.VISIBLE);
                diamond.setText("+" + item.coin);

                String typeStr = null;
                switch (item.type) {
                    case "1":
                        // 充值方式,1为支付宝, 2为微信, 5为贝宝
                        typeStr = UiUtils.getString(R.string.alipay);
                        break;
                    case "2":
                        typeStr = UiUtils.getString(R.string.tenpay);
                        break;
                    case "5":
                        typeStr = UiUtils.getString(R.string.paypal);
                        break;
                }
                // A type other than 1, 2 or 5 leaves typeStr null, which TextView shows as empty
                // text, replacing the action label set above.
                type.setText(typeStr);
                // Only an exact "USD" currency gets the dollar label and sign; any other value,
                // null included, is shown in yuan.
                if ("USD".equals(item.currency)) {
                    money.setText(UiUtils.getString(R.string.usa));
                    amount.setText("$" + item.money);
                } else {
                    money.setText(UiUtils.getString(R.string.rmb));
                    amount.setText("¥" + item.money);
                }
                break;
            case 2:
                money.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                break;
        }
    }
}
