/*
 * Bottom sheet that lists DetailsBean.ResesBean entries in a vertical RecyclerView through a
 * BottomBarrageComAdapter and closes from a header control. initAdapter must be called before
 * initViews runs, because initViews attaches whatever adapter and context are stored at that
 * moment. The sheet's height is 80% of the display height taken from the application's resources.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.BottomBarrageComAdapter;
import com.beldavex.live.bean.MyBean.DetailsBean;

import java.util.List;

import base.BaseDialog;

public class BottomBarrageComDialog extends BaseDialog {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public BottomBarrageComAdapter adapter;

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
        // The cast truncates toward zero; for example, a 2340 px screen gives (int) 1872.0, which
        // is 1872 px.
        return (int) (getScreenHeight() * 0.8);
    }

    /**
     * Stores the context and list that initViews later uses, and returns the new adapter so the
     * caller can keep a handle to the same instance the list will show.
     */
    public BottomBarrageComAdapter initAdapter(Context context, List<DetailsBean.ResesBean> details) {
        this.details = details;
        this.context = context;
        this.adapter = new BottomBarrageComAdapter(R.layout.item_readycourse_expand1, this.details);
        return adapter;
    }
}
