/*
 * Shows recharge options as rows with coin amount, an optional bonus label and a price. The
 * currency symbol comes from currencyType, which is set together with new data through
 * updateRecharges. Rows are recycled through a holder stored in each row's tag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ichinese.live.R;
import com.beldavex.live.bean.RechargeJson;
import com.beldavex.live.widget.BlackTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;
import app.util.UiUtils;

public class RechargeAdapter extends BaseAdapter {

    /**
     * Starts as an empty list but is replaced by the constructor argument. updateRecharges then
     * changes that same list object.
     */
    public List<RechargeJson.RulesBean.RMBBean> recharges = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * 0 gives a "¥" prefix and any other value gives "$". It stays 0 until updateRecharges is
     * called.
     */
    public int currencyType;

    public RechargeAdapter(List<RechargeJson.RulesBean.RMBBean> recharge, LayoutInflater inflater) {
        this.recharges = recharge;
        this.inflater = inflater;
    }

    /**
     * Sets the currency type, then replaces the held list's contents in place and redraws. The
     * argument must be a different list object from the one held, because clear() would empty it
     * before addAll.
     */
    public void updateRecharges(List<RechargeJson.RulesBean.RMBBean> recharges, int type) {
        this.currencyType = type;
        this.recharges.clear();
        this.recharges.addAll(recharges);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recharges.size();
    }

    @Override
    public Object getItem(int position) {
        return recharges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeViewHolder holder = null;
        // The item is fetched before inflation. A position beyond the list fails here, before any
        // view is built.
        RechargeJson.RulesBean.RMBBean recharge = recharges.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_num, null);
            holder = new RechargeViewHolder();
            holder.coinsText = (BlackTextView) convertView.findViewById(R.id.tv_diamondsnum);
            holder.giveText = (BlackTextView) convertView.findViewById(R.id.tv_price_explain);
            holder.priceText = (BlackTextView) convertView.findViewById(R.id.bt_preice_text);
            convertView.setTag(holder);
        }
        // Reads the holder for both new and recycled rows, because the branch above stores it.
        holder = (RechargeViewHolder) convertView.getTag();
        holder.coinsText.setText(recharge.coin);
        // The bonus label shows only when give parses to a value above zero. For example, "50"
        // shows the give string followed by 50, and "0" hides the label.
        if(StringUtils2.parseInt(recharge.give)>0){
            holder.giveText.setVisibility(View.VISIBLE);
            holder.giveText.setText(UiUtils.getString(R.string.give) + recharge.give);
        }else{
            holder.giveText.setVisibility(View.GONE);
        }

        // For example, currencyType 0 with money 6 shows "¥ 6", and type 1 shows "$ 6".
        if (currencyType == 0)
            holder.priceText.setText("¥ " + recharge.money);
        else
            holder.priceText.setText("$ " + recharge.money);
        return convertView;
    }

    public class RechargeViewHolder {
        public BlackTextView priceText;
        public BlackTextView giveText;
        public BlackTextView coinsText;
    }
}
