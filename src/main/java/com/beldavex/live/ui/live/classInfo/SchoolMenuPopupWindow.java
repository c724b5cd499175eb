/*
 * Lists cooperation schools in a popup and switches the user's current school when one is picked.
 * Picks from the adapter rows and from the fixed select-school row all go through updateSchool.
 * For a user who is not logged in, only App.school is replaced in memory. For a logged-in user, an
 * updateUserSchool request runs behind a loading dialog, and on success the "isChangePlatfrom"
 * preference and the stored user are updated. Both paths notify the SchoolChangeListener if one is
 * set, and onDestroy asks OkGo to cancel requests tagged with this popup and drops the dialog.
 */
package com.beldavex.live.ui.live.classInfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.UpdateUserSchoolBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SchoolAdapter;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.DialogUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.ToastUtils;
import app.util.UiUtils;

import razerdp.basepopup.BasePopupWindow;

public class SchoolMenuPopupWindow extends BasePopupWindow {
    public static final String TAG = "SchoolPopupWindow=";

    public ImageView                 closeButton;
    public Context                   context;
    public Gson                      gson;
    public RecyclerView              schoolRecyclerView;
    /**
     * Optional; every notification path checks it for null.
     */
    public SchoolChangeListener      listener;
    public SchoolAdapter             schoolAdapter;
    /**
     * Created on the first showLoading and reused after that; a non-null builder shows that a
     * loading dialog has been shown at least once.
     */
    public AlertDialog.Builder       loadingDialogBuilder;
    public AlertDialog               loadingDialog;
    public RelativeLayout            selectSchoolLayout;

    /**
     * Order matters here: initRecyclerView creates the adapter that initListeners then registers
     * on.
     */
    public SchoolMenuPopupWindow(Activity activity){
        super(activity);
        context = activity;
        closeButton = (ImageView) findViewById(R.id.iv_school_pop_close);
        selectSchoolLayout = (RelativeLayout) findViewById(R.id.rl_select_school_q);
        schoolRecyclerView = (RecyclerView) findViewById(R.id.recycler_school_popup);
        gson = new Gson();
        initRecyclerView();
        initListeners();
        setPopupFadeEnable(true);
    }

    /**
     * Does nothing until showLoading has run, because the builder and the dialog are set together
     * there.
     */
    public void dismissLoading() {
        if (loadingDialogBuilder != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void initRecyclerView() {
        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        schoolRecyclerView.setHasFixedSize(true);
        schoolAdapter = new SchoolAdapter(context);
        schoolRecyclerView.setAdapter(schoolAdapter);
    }

    public final void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        selectSchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed row selects school "0" with an empty url and logo, and uses the same
                // localized string for both names.
                updateSchool("0","", "", UiUtils.getString(R.string.abc_courses), UiUtils.getString(R.string.abc_courses));
            }
        });
        schoolAdapter.setOnSchoolClickListener(new SchoolAdapter.SchoolClickListener() {
            @Override
            public void onSchoolClick(String url, String code, String school, String logo, String name, String name_en) {
                // The adapter also passes url and code; code is not used, and the remaining values
                // are reordered to match updateSchool's parameters.
                updateSchool(school, url, logo, name, name_en);
            }
        });
    }

    /**
     * A null list is ignored and the adapter keeps what it already shows.
     */
    public void setSchoolList(List<CooperationSchoolBean> cooperationSchoolBeans) {
        if (cooperationSchoolBeans != null) {
            schoolAdapter.setSchools(cooperationSchoolBeans);
        }
    }

    /**
     * Only the school id is sent to the server; the url, logo and names are stored only on the app
     * side.
     */
    public final void updateSchool(final String school, final String schoolUrl, final String logo, final String name, final String name_en){
        if (UiUtils.isLogin() == false) {
            // A new SchoolListBean replaces App.school instead of editing the old one, so anything
            // still holding the previous object keeps its values.
            SchoolListBean listBean = new SchoolListBean();
            App.school = listBean;
            App.school.logo = logo;
            App.school.name = name;
            App.school.name_en = name_en;
            App.school.school = school;
            App.school.url = schoolUrl;
            if (listener != null){
                listener.onSchoolChanged(true);
            }
            return;
        }

        // The user cannot cancel this dialog; each of the three callbacks below dismisses it.
        showLoading(UiUtils.getString(R.string.brvah_loading), false);
        NetRequest.getInstance().updateUserSchool(App.getInstance().getUid(),
                App.getInstance().getToken(), school, context, new BaseResultCallback(context) {
                    @Override
                    public void onError(int status, String message, String data) {
                        super.onError(status, message, data);
                        Logger.logMessage(TAG,"更改学校 onDataError= " + status);
                        dismissLoading();
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        super.onConnectionFailed(error);
                        Logger.logMessage(TAG,"更改学校 onNetFailing= " + error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject datas) {
                        super.onSuccess(datas);
                        Logger.logMessage(TAG,"更改学校 = " + datas);
                        dismissLoading();
                        // Only an info object with a non-empty id and an is_change of exactly "0"
                        // writes "0". An is_change of "1", an empty is_change, an empty id or an
                        // empty info writes "1", and any other is_change value writes nothing. If
                        // datas has no "info" key, getString throws, the catch prints the trace,
                        // and no preference is written.
                        try {
                            String updateInfo = "";
                            if (!TextUtils.isEmpty(datas.getString("info"))){
                                updateInfo = datas.getString("info");
                                UpdateUserSchoolBean updateBean = new Gson().fromJson(updateInfo, UpdateUserSchoolBean.class);
                                if (!TextUtils.isEmpty(updateBean.getId())){
                                    String is_change = updateBean.getIs_change();
                                    if (!TextUtils.isEmpty(is_change)){
                                        if(is_change.equals("0")){
                                            PrefsUtils.putValue(SchoolMenuPopupWindow.this.context,"isChangePlatfrom","0");
                                        }else if (is_change.equals("1")){
                                            PrefsUtils.putValue(SchoolMenuPopupWindow.this.context,"isChangePlatfrom","1");
                                        }
                                    }else{
                                        PrefsUtils.putValue(SchoolMenuPopupWindow.this.context,"isChangePlatfrom","1");
                                    }
                                }else{
                                    PrefsUtils.putValue(SchoolMenuPopupWindow.this.context,"isChangePlatfrom","1");
                                }
                            }else{
                                PrefsUtils.putValue(SchoolMenuPopupWindow.this.context,"isChangePlatfrom","1");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                        // Runs after the try block no matter how it ended, so the stored user gets
                        // the new logo, names and school.
                        UserBean user = App.getInstance().loadUser();
                        user.setSchool_logo(logo);
                        user.setSchool_name(name);
                        user.setSchool_name_en(name_en);
                        Logger.logMessage(getClass().getName() + "==", "name = " + name);
                        // A null school is stored as "0".
                        if (school == null) {
                            user.setUsers_school("0");
                        } else {
                            user.setUsers_school(school);
                        }
                        App.getInstance().updateUser(user);
                        if (listener != null){
                            listener.onSchoolChanged(true);
                        }
                        // The toast shows the localized welcome text followed directly by the
                        // selected name.
                        ToastUtils.showShortText(UiUtils.getString(R.string.welcome_to) + name);
                    }
                }
        );
    }

    public void setListener(SchoolChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_school_menu);
    }

    @Override
    public void onDestroy() {
        // The cancel only runs once a loading dialog has been created, which happens when a
        // logged-in user calls updateSchool.
        if (loadingDialogBuilder != null){
            OkGo.getInstance().cancelTag(this);
            if (loadingDialogBuilder != null) {
                dismissLoading();
                loadingDialogBuilder = null;
                loadingDialog = null;
            }
        }
    }

    /**
     * The builder keeps the canCancel value from its first call, and later calls only change the
     * message. Each call shows a new dialog and keeps only the latest one in loadingDialog.
     */
    public void showLoading(String message, boolean canCancel) {
        if (loadingDialogBuilder == null) {
            loadingDialogBuilder = DialogUtils.createMessageBuilder(context, message, canCancel);
        }
        loadingDialogBuilder.setMessage(message);
        loadingDialog = loadingDialogBuilder.show();
    }

    /**
     * Both updateSchool paths call this with true.
     */
    public interface SchoolChangeListener{
        void onSchoolChanged(boolean isChange);
    }
}
