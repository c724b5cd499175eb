/*
 * Bottom sheet that lists ClassBean entries through a ReadyTopicAdapter, with a close control and
 * a no-course area whose taps go to noCourseListener. initAdapter must run before initViews so the
 * list, context and adapter exist when the RecyclerView is wired. refreshItem highlights a wrapped
 * position and scrolls to it. On dismissal dismissListener is told, unless markSkipDismiss was
 * called just before, which lets a caller close the sheet once without the callback.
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
import com.beldavex.live.bean.ReadyOpenBean;

import java.util.List;

import app.adapter.ReadyTopicAdapter;
import base.BaseDialog;

public class BottomNoCourseDialog extends BaseDialog {

    public RelativeLayout closeLayout;
    public RecyclerView recyclerView;
    public ReadyTopicAdapter adapter;

    public Context context;
    public List<ReadyOpenBean.InfoBean.UsersClassInfoBean.ClassBean> classList;
    public NoCourseListener noCourseListener;
    public RelativeLayout noCourseLayout;
    /**
     * Set by markSkipDismiss and cleared in onDismiss, so it suppresses exactly one dismiss
     * callback.
     */
    public boolean ignoreDismiss;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ready_bottom_nocourse;
    }

    public static int getScreenHeight() {
        return App.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void initViews(View rootView) {
        closeLayout = rootView.findViewById(R.id.tv_bdialog_close);
        recyclerView = rootView.findViewById(R.id.bottom_recyclerview);
        noCourseLayout = rootView.findViewById(R.id.rl_nocourse);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-course listener is optional; without one, the tap does nothing.
                if (noCourseListener != null) {
                    noCourseListener.onNoCourseClick();
                }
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
     * Maps an unbounded position onto the list; for example, 12 with 5 classes gives 2. An empty
     * list makes the modulo throw ArithmeticException.
     */
    public int getRealPosition(int position) {
        return position % classList.size();
    }

    public void markSkipDismiss() {
        this.ignoreDismiss = true;
    }

    public ReadyTopicAdapter initAdapter(Context context, List<ReadyOpenBean.InfoBean.UsersClassInfoBean.ClassBean> classList) {
        this.classList = classList;
        this.context = context;
        this.adapter = new ReadyTopicAdapter(classList);
        return adapter;
    }

    /**
     * Uses the same wrapping as getRealPosition for both the selection and smoothScrollToPosition, then redraws every
     * row.
     */
    public void refreshItem(int position) {
        adapter.setSelectedPosition(position % classList.size());
        recyclerView.smoothScrollToPosition(position % classList.size());
        adapter.notifyDataSetChanged();
    }

    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface NoCourseListener {
        void onNoCourseClick();
    }

    public void setNoCourseListener(NoCourseListener noCourseListener) {
        this.noCourseListener = noCourseListener;
    }

    /**
     * The listener is skipped only for the dismissal right after markSkipDismiss, and the flag is
     * reset before the base handling either way; dismissListener must be set whenever the flag is
     * false.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.ignoreDismiss) {
            this.dismissListener.onDismiss();
        }
        ignoreDismiss = false;
        super.onDismiss(dialog);
    }
}
