/*
 * Bottom sheet that lists SNSBean entries through a BottomSNSAdapter and closes from a close
 * control. initAdapter stores the context and list and builds the adapter, so it must be called
 * before initViews, which attaches whatever adapter is stored. The dialog's height is left to
 * BaseDialog.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.adapter.BottomSNSAdapter;
import com.beldavex.live.bean.MyBean.SNSBean;

import java.util.List;

import base.BaseDialog;

public class SnsDialog extends BaseDialog {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public BottomSNSAdapter adapter;

    public Context context;
    public List<SNSBean> snsList;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sns;
    }

    @Override
    public void initViews(View rootView) {
        closeLayout = rootView.findViewById(R.id.rl_close);
        recyclerView = rootView.findViewById(R.id.bottom_recyclerview);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Rows use item_sns; the returned adapter is the same instance that initViews will attach.
     */
    public BottomSNSAdapter initAdapter(Context context, List<SNSBean> snsList) {
        this.snsList = snsList;
        this.context = context;
        this.adapter = new BottomSNSAdapter(R.layout.item_sns, this.snsList);
        return adapter;
    }
}
