/*
 * Shows a dialog listing categories read as JSON from a global setting. Picking a row saves the
 * category name and id to settings, posts a CatagoryEvent over EventBus and closes the dialog. The
 * dialog registers on EventBus when its view is created and unregisters in onDestroy, so it also
 * receives its own CatagoryEvent, which it only logs.
 */
package com.beldavex.live.ui.index;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.adapter.CataAdapter;
import com.beldavex.live.bean.MyBean.TypeBean;
import com.beldavex.live.bean.bean_eventbus.Event;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.SettingsPrefs;

public class SelectCataDialog extends DialogFragment {

    @BindView(R.id.rv_cata)
    public RecyclerView mRvCata;

    public List<TypeBean> cataList;
    public FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootVew = inflater.inflate(R.layout.dialog_choose_cata, null);
        // Binding must follow inflation so mRvCata exists before initData fills it.
        ButterKnife.bind(this, rootVew);
        EventBusUtils.register(this);
        activity = getActivity();
        initData();
        return rootVew;
    }

    private void initData() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it on both key-down and key-up, so with
                // outside touches also disabled the dialog closes only when a row is picked.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        loadCataData();
    }

    public void loadCataData() {
        String cataType = SettingsPrefs.getStringGlobal("catagory_type");
        // An empty or missing setting leaves cataList unset and the list with no adapter, so the
        // dialog shows nothing to pick.
        if (!TextUtils.isEmpty(cataType)){
            // The TypeToken keeps the List<TypeBean> element type, so Gson builds TypeBean objects
            // rather than plain maps.
            cataList = new Gson().fromJson(cataType, new TypeToken<List<TypeBean>>() {
            }.getType());
            Logger.logMessage("LrcView","mCataTypeList:"+cataList.size());
            CataAdapter cataAdapter = new CataAdapter(R.layout.item_catatype,cataList);
            cataAdapter.openLoadAnimation();
            mRvCata.setLayoutManager(new LinearLayoutManager(activity));
            mRvCata.setAdapter(cataAdapter);
            cataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes cataList directly, the same list the adapter was built
                    // from.
                    TypeBean typeBean = cataList.get(position);
                    // Both settings are written before posting, so a subscriber that reads them
                    // back sees the new choice.
                    SettingsPrefs.putStringGlobal("select_cata_type_name",typeBean.type_class);
                    SettingsPrefs.putStringGlobal("select_cata_type",typeBean.type_id);
                    EventBusUtils.post(new Event.CatagoryEvent(typeBean.type_id,typeBean.type_class));
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatagoryEvent(Event.CatagoryEvent event) {
        Logger.logMessage("LrcView","onCatagoryEvent:"+event.type_id);
    }

}
