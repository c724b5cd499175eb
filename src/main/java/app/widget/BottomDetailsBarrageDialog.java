/*
 * Two-tab bottom sheet that switches one RecyclerView between a data list and a note list, each
 * with its own BottomDetailsBarrageAdapter. createDataAdapter and createNoteAdapter must run
 * before initViews, which hides any tab whose list is empty, starts on the data tab and attaches
 * dataAdapter. Tab taps and showData or showNote swap the attached adapter and set showingData,
 * which refreshItem reads to choose the list to highlight and scroll. Dismissal is passed to
 * dismissListener after the base handling.
 */
package app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichinese.live.R;
import com.beldavex.live.adapter.BottomDetailsBarrageAdapter;
import com.beldavex.live.bean.MyBean.DetailsBean;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;
import base.BaseDialog;

public class BottomDetailsBarrageDialog extends BaseDialog {

    public static final String TAG = "BottomDBDialog";

    public RecyclerView recyclerView;
    public RelativeLayout noCourseLayout;
    public ImageView dataTab;
    public ImageView noteTab;
    public ImageView closeIcon;
    public Context context;
    public DismissListener dismissListener;
    public View line;

    /**
     * These start as empty lists so the emptiness checks in initViews work even before the create
     * methods replace them with the caller's lists.
     */
    public List<DetailsBean.ResesBean> dataList = new ArrayList<>();
    public List<DetailsBean.ResesBean> noteList = new ArrayList<>();
    public BottomDetailsBarrageAdapter dataAdapter;
    public BottomDetailsBarrageAdapter noteAdapter;
    /**
     * True while the data tab's adapter is attached; refreshItem uses it to pick both the list and
     * the adapter.
     */
    public boolean showingData = true;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_details_barrage;
    }

    @Override
    public void initViews(View rootView) {
        noCourseLayout = rootView.findViewById(R.id.rl_nocourse);
        dataTab = rootView.findViewById(R.id.iv_details_data);
        noteTab = rootView.findViewById(R.id.iv_details_note);
        closeIcon = rootView.findViewById(R.id.iv_close);
        line = rootView.findViewById(R.id.iv_details_line);

        // Hiding either tab also hides the divider, so the divider shows only when both lists have
        // items.
        if (noteList == null || noteList.size() <= 0) {
            line.setVisibility(View.GONE);//分割线
            noteTab.setVisibility(View.GONE);//笔记
        }
        if (dataList == null || dataList.size() <= 0) {
            line.setVisibility(View.GONE);
            dataTab.setVisibility(View.GONE);
        }
        // The data tab starts selected even when it was hidden because dataList is empty; the note
        // tab stays unselected, so a tap on it still switches.
        dataTab.setSelected(true);
        noteTab.setSelected(false);
        recyclerView = rootView.findViewById(R.id.bottom_recyclerview);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // If dataAdapter is null, openLoadAnimation throws, the catch only prints it and the list
        // stays without an adapter, but the tab listeners below are still wired.
        try {
            dataAdapter.openLoadAnimation();
            recyclerView.setAdapter(dataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initTabListeners();
    }

    @Override
    public int getDialogHeight() {
        return (int) (UiUtils.getScreenHeight() * 0.8);
    }

    public final void initTabListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dataTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state also serves as the current-tab flag, so tapping the tab
                // already shown does nothing.
                if (!dataTab.isSelected()) {
                    dataTab.setSelected(true);
                    noteTab.setSelected(false);
                    recyclerView.setAdapter(dataAdapter);
                    dataAdapter.setNewData(dataList);
                    showingData = true;
                }
            }
        });
        noteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noteTab.isSelected()) {
                    noteTab.setSelected(true);
                    dataTab.setSelected(false);
                    recyclerView.setAdapter(noteAdapter);
                    // setNewData hands the stored noteList back to the adapter, so the tab shows
                    // that list as it is now.
                    noteAdapter.setNewData(noteList);
                    showingData = false;
                }
            }
        });
    }

    public BottomDetailsBarrageAdapter createDataAdapter(Context context, List<DetailsBean.ResesBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.dataAdapter = new BottomDetailsBarrageAdapter(this.dataList);
        return dataAdapter;
    }

    public BottomDetailsBarrageAdapter createNoteAdapter(Context context, List<DetailsBean.ResesBean> noteList) {
        this.noteList = noteList;
        this.context = context;
        this.noteAdapter = new BottomDetailsBarrageAdapter(this.noteList);
        return noteAdapter;
    }

    public int dataSize;
    public int  noteSize;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Wraps position by the visible list's size and redraws every row; for example, position 7
     * with 5 items selects and scrolls to 2. The early return prevents a modulo by zero.
     */
    public void refreshItem(int position) {
        // Returns early when the list of the tab that is showing is empty.
        List<DetailsBean.ResesBean> visibleList = showingData ? dataList : noteList;
        if (visibleList == null || visibleList.size() == 0) {
            return;
        }
        if (showingData) {
            dataAdapter.setSelectedPosition(position % dataList.size());
            dataAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(position % dataList.size());
        } else {
            noteAdapter.setSelectedPosition(position % noteList.size());
            noteAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(position % noteList.size());
        }

    }

    /**
     * Switches to the data tab just as a tap on it would; if that tab already shows, nothing
     * changes.
     */
    public void showData(int position) {
        if (!dataTab.isSelected()) {
            dataTab.setSelected(true);
            noteTab.setSelected(false);
            recyclerView.setAdapter(dataAdapter);
            dataAdapter.setNewData(dataList);
            showingData = true;
        }
    }

    /**
     * Mirror of showData for the note tab, with the same no-op when the note tab is already
     * selected.
     */
    public void showNote(int position) {
        if (!noteTab.isSelected()) {
            noteTab.setSelected(true);
            dataTab.setSelected(false);
            recyclerView.setAdapter(noteAdapter);
            noteAdapter.setNewData(noteList);
            showingData = false;
        }
    }

    /**
     * The base handling runs first; dismissListener must be set before any dismissal, or this call
     * throws NullPointerException.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListener.onDismiss();
    }
}
