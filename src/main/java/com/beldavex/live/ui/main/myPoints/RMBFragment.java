/*
 * RMBFragment shows a list of recharge rules and opens a dialog of payment options when a row is
 * tapped, then passes the chosen rule and method to a PayListener. Data arrives by EventBus:
 * onRechargeLoaded picks the RMB or USD rule list according to payType and gives it to the
 * adapter. The click handlers read rmbList at the tapped position. The host sets payType before
 * the RechargeWrapper event arrives, because it decides which list is taken, and sets payListener
 * before any dialog option is tapped, because onPay is called on it directly.
 */
package com.beldavex.live.ui.main.myPoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.adapter.RechargeAdapter;
import app.points.RechargeWrapper;
import app.util.EventBusUtils;
import app.util.UiUtils;

import com.ichinese.live.R;
import com.beldavex.live.bean.RechargeJson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RMBFragment extends Fragment {

    public static final String TAG = "RMBFragment";

    /**
     * This list backs both the adapter and the click handlers. onRechargeLoaded replaces it by
     * reference instead of filling it in place, so the adapter only sees a new list through
     * updateRecharges.
     */
    public List<RechargeJson.RulesBean.RMBBean> rmbList = new ArrayList<>();
    /**
     * This is replaced with the event's RechargeJson on each RechargeWrapper whose rules are
     * non-null. Events with null rules leave it unchanged.
     */
    public RechargeJson rechargeJson = new RechargeJson();//储值信息

    public ListView listView;
    public RechargeAdapter adapter;
    /**
     * 0 selects the RMB rules and the two-option dialog. Any other value selects the USD rules and
     * the other dialog. It stays 0 if setPayType is never called.
     */
    public int payType;
    public PayListener payListener;
    /**
     * These four values are the only ones this class passes as payMethod to PayListener.onPay.
     */
    public final int payMethodWechat = 1;
    public final int payMethodAlipay = 2;
    public final int payMethodPaypal = 3;
    public final int payMethodBrivetor = 4;
    /**
     * Starts as payMethodWechat and is overwritten when a dialog option is tapped: tv_zhifubao
     * sets payMethodAlipay and tv_weixin sets payMethodWechat when payType is 0; pay-now sets
     * payMethodPaypal and tv_weixin payMethodBrivetor otherwise.
     */
    public int payMethod = payMethodWechat;


    public RMBFragment() {
    }

    /**
     * It takes no arguments, so payType and the listener are set afterwards through setPayType and
     * setPayListener.
     */
    public static RMBFragment newInstance() {
        return new RMBFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, and onRechargeLoaded runs on the main
        // thread for each RechargeWrapper posted in that span.
        EventBusUtils.register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_rnb, container, false);
        listView = (ListView) view.findViewById(R.id.lv_select_num_list);

        // initListView dereferences listView, so it must run after the findViewById above.
        initListView();
        return view;
    }

    @NonNull
    public final String[] getPaymentNames() {
        if (payType == 0)
            return new String[]{UiUtils.getString(R.string.alipay), UiUtils.getString(R.string.tenpay)};
        else
            return new String[]{UiUtils.getString(R.string.paypal)};
    }

    public final void initListView() {
        // position is captured by the handlers, but rmbList is read when an option is tapped. If
        // the list is replaced while the dialog is open, the handler uses the rule at the same
        // index in the new list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int position, long arg3) {
                if (payType == 0) {
                    //人民币

                    AlertDialog.Builder adBuild = new AlertDialog.Builder(getActivity());

                    View viewdl = LayoutInflater.from(getActivity()).inflate(
                            R.layout.fragment_pay_type, null);

                    TextView zhifubao = (TextView) viewdl
                            .findViewById(R.id.tv_zhifubao);
                    TextView weixin = (TextView) viewdl
                            .findViewById(R.id.tv_weixin);
                    TextView cancel = (TextView) viewdl
                            .findViewById(R.id.tv_cancel);
                    TextView pay = (TextView) viewdl
                            .findViewById(R.id.tv_pay_now);

                    // In this dialog only the two option views and cancel get listeners, so the
                    // pay-now view is hidden.
                    pay.setVisibility(View.GONE);
                    zhifubao.setText(R.string.alipay);
                    weixin.setText(R.string.tenpay);

                    // setContentView comes after show because AlertDialog installs its own layout
                    // when it is first shown, and that would replace a view set earlier.
                    AlertDialog dlg = adBuild.create();
                    dlg.show();
                    dlg.getWindow().setContentView(viewdl);

                    zhifubao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payMethod = payMethodAlipay;
                            // The listener receives the rule's id and coin unchanged, and money
                            // converted by String.valueOf.
                            payListener.onPay(rmbList.get(position).id, rmbList.get(position).coin, String.valueOf(rmbList.get(position).money), payMethod);
                        }
                    });

                    weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payMethod = payMethodWechat;
                            payListener.onPay(rmbList.get(position).id, rmbList.get(position).coin, String.valueOf(rmbList.get(position).money), payMethod);
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                        }
                    });
                } else {
                    //美元
                    AlertDialog.Builder adBuild = new AlertDialog.Builder(getActivity());

                    View viewdl = LayoutInflater.from(getActivity()).inflate(
                            R.layout.fragment_pay_type, null);

                    TextView zhifubao = (TextView) viewdl
                            .findViewById(R.id.tv_zhifubao);
                    TextView weixin = (TextView) viewdl
                            .findViewById(R.id.tv_weixin);
                    TextView cancel = (TextView) viewdl
                            .findViewById(R.id.tv_cancel);
                    TextView pay = (TextView) viewdl
                            .findViewById(R.id.tv_pay_now);

                    zhifubao.setText(R.string.paypal);
                    pay.setText("Pay Now");
                    cancel.setText("Cancel");

                    // For other payTypes, tv_zhifubao only shows the paypal label and has no
                    // listener. Pay-now starts the PayPal payment, tv_weixin the card payment.
                    weixin.setText(R.string.brivetor_pay);

                    AlertDialog dlg = adBuild.create();
                    dlg.show();
                    dlg.getWindow().setContentView(viewdl);

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                        }
                    });

                    weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payMethod = payMethodBrivetor;
                            // Dismissing before onPay closes the dialog before the listener starts
                            // its payment flow.
                            dlg.dismiss();
                            payListener.onPay(rmbList.get(position).id, rmbList.get(position).coin, String.valueOf(rmbList.get(position).money), payMethod);
                        }
                    });

                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            payMethod = payMethodPaypal;
                            dlg.dismiss();
                            payListener.onPay(rmbList.get(position).id, rmbList.get(position).coin, String.valueOf(rmbList.get(position).money), payMethod);
                        }
                    });
                }
            }
        });
        // A null divider draws no separator lines between rows.
        listView.setDivider(null);
        // The adapter is built over the current rmbList, which is empty at first; rules only
        // appear after onRechargeLoaded calls updateRecharges.
        adapter = new RechargeAdapter(rmbList, getLayoutInflater());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeLoaded(RechargeWrapper event) {
        RechargeJson recharge = event.recharge;

        // Without rules, the method returns before touching rechargeJson, rmbList or the adapter.
        if (recharge.rules == null) {
            return;
        }
        int type = payType;
        rechargeJson = recharge;
        if (type == 0) {
            // If the chosen list is null, rmbList keeps its previous contents and the adapter is
            // still refreshed with them. For example, with payType 1 and rules.USD null, the old
            // list is sent again with type 1.
            if (null != recharge.rules.RMB) {
                rmbList = recharge.rules.RMB;
            }
        } else {
            if (null != recharge.rules.USD) {
                rmbList = recharge.rules.USD;
            }
        }
        // The adapter receives the type as well as the list, using the same payType value that
        // chose the list.
        adapter.updateRecharges(rmbList, type);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    /**
     * money is the rule's money value turned into a string; payMethod is 1, 2, 3 or 4 as set by the
     * dialog.
     */
    public interface PayListener {
        /**
         * productId and coin are passed from the tapped rule's id and coin fields as they are.
         */
        void onPay(String productId, String coin, String money, int payMethod);
    }

}
