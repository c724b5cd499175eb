/*
 * Bottom sheet that shows DetailsBean.ResesBean entries through a BottomDetailsComAdapter with
 * item_readycourse_expand1 rows and closes from a header control. Its layout, list setup and 80%
 * height are the same as BottomBarrageComDialog; only the adapter class differs. initAdapter must
 * be called before initViews so the stored adapter and context exist when the RecyclerView is
 * wired.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.BottomDetailsComAdapter;
import com.beldavex.live.bean.MyBean.DetailsBean;

import java.util.List;

import base.BaseDialog;

public class BottomDetailsDialog extends BaseDialog {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public BottomDetailsComAdapter adapter;

    public Context context;
    public List<DetailsBean.ResesBean> details;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ready_bottom;
    }

    public static int getScreenHeight() {
        return App.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void initViews(View rootView) {
        closeLayout = rootView.findViewById(R.id.tv_bdialog_close);
        recyclerView = rootView.findViewById(R.id.bottom_recyclerview);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getDialogHeight() {
        // For example, a 1920 px display gives (int) 1536.0, which is 1536 px; any fractional part
        // is dropped.
        return (int) (getScreenHeight() * 0.8);
    }

    /**
     * The list and context are kept in fields because initViews runs later and reads them from
     * there.
     */
    public BottomDetailsComAdapter initAdapter(Context context, List<DetailsBean.ResesBean> details) {
        this.details = details;
        this.context = context;
        this.adapter = new BottomDetailsComAdapter(R.layout.item_readycourse_expand1, this.details);
        return adapter;
    }
}
