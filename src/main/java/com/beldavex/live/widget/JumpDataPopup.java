/*
 * Shows a popup window with a vertical list of DetailsBean.ResesBean items, a close icon and a
 * status label. Callers pass the items to updateAdapter, which builds or refreshes the
 * JumpDataAdapter. When an item is tapped, the popup itself handles the click: it looks up that
 * item's resid in dataList, passes it to the ItemClickListener and dismisses. setLearnStatus
 * switches the label between two fixed texts.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.adapter.JumpDataAdapter;
import com.beldavex.live.bean.MyBean.DetailsBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 显示跳转的内容列表
 */

public class JumpDataPopup extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {
    public Context context;
    public ImageView closeIcon;
    public TextView learnStatusView;
    /**
     * Holds the same list the adapter shows, so a click position from the adapter indexes the
     * matching item here.
     */
    public List<DetailsBean.ResesBean> dataList=new ArrayList<>();
    public RecyclerView dataRecyclerView;
    public JumpDataAdapter adapter;
    /**
     * statusTextOn is shown when setLearnStatus gets true, and statusTextOff when it gets false.
     */
    public String statusTextOff="主题学习",statusTextOn="复习";


    public JumpDataPopup(Context context) {
        super(context);
        this.context=context;
        initViews();
    }

    public final void initViews() {
        // These lookups search the content view built from dialog_jump_data in
        // onCreateContentView.
        closeIcon=(ImageView) findViewById(R.id.iv_close_jump_data);
        learnStatusView=(TextView) findViewById(R.id.tv_learn_status);
        dataRecyclerView=(RecyclerView) findViewById(R.id.rv_data_info);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        dataRecyclerView.setHasFixedSize(true);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        bindClickListeners();
        setPopupFadeEnable(true);

    }

    public final void bindClickListeners(){
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public JumpDataAdapter updateAdapter(Context context, List<DetailsBean.ResesBean> resesBeanList){
        // The reference is replaced, not copied, so later changes to the caller's list are also
        // seen by onItemClick.
        dataList=resesBeanList;
        // The adapter is created, attached and given the click listener only on the first call.
        // Later calls hand the new dataList to the existing adapter and notify.
        if (adapter==null) {
            adapter = new JumpDataAdapter(dataList);
            adapter.openLoadAnimation();
            dataRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Both the adapter's resources field and its data are pointed at the new list so they
            // stay in step.
            adapter.resources = dataList;
            adapter.setNewData(dataList);
        }
        adapter.notifyDataSetChanged();
        return adapter;
    }

    public void setLearnStatus(boolean isStudy){
        if (isStudy){
            learnStatusView.setText(statusTextOn);
        }else {
            learnStatusView.setText(statusTextOff);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_jump_data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Requires setItemClickListener to have been called before any item is tapped; for
        // example, a tap at position 2 sends dataList.get(2).resid to the listener, and then the
        // popup closes.
        int resid=dataList.get(position).resid;
        itemClickListener.onItemSelected(resid);
        dismiss();
    }

    public ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener onItemClickListener){
        this.itemClickListener=onItemClickListener;
    }
    public interface ItemClickListener{
        void onItemSelected(int resId);
    }
}
