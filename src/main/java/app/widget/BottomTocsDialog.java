/*
 * Bottom sheet that lists TocsEntity items through a TocsAdapter built with the withFlag value
 * given to initAdapter. initAdapter must run before initViews so the adapter exists when the
 * RecyclerView is wired. getRealPosition and refreshItem wrap positions by the list size.
 * Dismissal reaches dismissListener unless markSkipDismiss was called just before.
 */
package app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.TocsEntity;

import java.util.List;

import app.adapter.TocsAdapter;
import base.BaseDialog;

public class BottomTocsDialog extends BaseDialog {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public TocsAdapter adapter;

    public Context context;
    public List<TocsEntity> tocsList;
    /**
     * Kept as given to initAdapter; the same value is passed to the TocsAdapter constructor.
     */
    public boolean withFlag;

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
        return (int) (getScreenHeight() * 0.8);
    }

    /**
     * For example, position 9 with 4 entries gives 1; with no entries, the modulo throws
     * ArithmeticException.
     */
    public int getRealPosition(int position) {
        return  position % tocsList.size();
    }

    /**
     * One-shot flag: markSkipDismiss sets it, and onDismiss clears it after checking it.
     */
    public boolean ignoreDismiss;

    public void markSkipDismiss() {
        this.ignoreDismiss = true;
    }

    public TocsAdapter initAdapter(Context context, List<TocsEntity> tocsList, boolean withFlag) {
        this.withFlag = withFlag;
        this.tocsList = tocsList;
        this.context = context;
        this.adapter = new TocsAdapter(tocsList, withFlag);
        return adapter;
    }

    /**
     * Selection and smoothScrollToPosition both use the wrapped index, then every row is redrawn.
     */
    public void refreshItem(int position) {
        adapter.setSelectedPosition(position % tocsList.size());
        recyclerView.smoothScrollToPosition(position % tocsList.size());
        adapter.notifyDataSetChanged();
    }

    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Here the base handling runs before the listener check, the reverse of BottomNoCourseDialog;
     * the flag still covers one dismissal only.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!this.ignoreDismiss) {
            this.dismissListener.onDismiss();
        }
        ignoreDismiss = false;
    }
}
