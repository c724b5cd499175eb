/*
 * Lets the user pick a partner school from a list, or pick the default course option, and then
 * applies the choice. It starts from values that HomeFragment2 keeps in static fields (logo, id
 * and full list), shows the current school's logo, and lists only schools whose is_change flag is
 * "1". A signed-out user's choice is stored in the App.school static and the screen closes at
 * once. A signed-in user's choice is sent to the server, and on success the "isChangePlatfrom"
 * preference and the stored UserBean are updated before the screen closes. School id "0" stands
 * for no partner school and shows the bundled default logo.
 */
package com.beldavex.live.now.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.ChangeSchoolAdapter;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.live.bean.MyBean.UpdateUserSchoolBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.now.base.BaseActivity;
import com.beldavex.live.widget.LoadUrlImageView;

import app.classtype.HomeFragment2;
import app.net.callback.BaseResultCallback;
import app.nav.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import net.NetRequest;

import app.util.Logger;
import app.util.PrefsUtils;
import app.util.ToastUtils;
import app.util.UiUtils;

import androidx.core.content.ContextCompat;

public class ChangeSchoolActivity extends BaseActivity {
    public LinearLayout topLayout;
    public RecyclerView recyclerView;
    public ImageView backView;
    public LoadUrlImageView schoolLogoView;
    public RelativeLayout selectSchoolLayout;
    public String tag = getClass().getSimpleName();

    public ListCooperationSchoolBean schoolList;
    public ChangeSchoolAdapter schoolAdapter;

    public UserBean userBean;
    public boolean isSchoolChanged;
    /**
     * These empty defaults last only until initView copies HomeFragment2's values, which may be
     * null. refreshSchoolView therefore checks schoolId with TextUtils.isEmpty, which covers both
     * cases.
     */
    public String schoolLogoUrl = "";
    public String schoolId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_school;
    }

    @Override
    public void initView() {
        // Shared static state is read instead of fetched, so the logo and list are whatever that
        // fragment last stored.
        schoolLogoUrl = HomeFragment2.schoolLogoUrl;
        schoolId = HomeFragment2.schoolId;
        schoolList = HomeFragment2.schoolList;
        backView = findViewById(R.id.iv_back);
        schoolLogoView = findViewById(R.id.liv_school);
        recyclerView = findViewById(R.id.rv_list);
        topLayout = findViewById(R.id.ll_top_layout);
        selectSchoolLayout = findViewById(R.id.rl_select_school_q);

        // The activity itself is the listener. onClick below first lets BaseActivity handle the
        // click, then dispatches by view id.
        backView.setOnClickListener(this);
        selectSchoolLayout.setOnClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();

        // The adapter starts empty and is filled by refreshSchoolView from initOther, so it must
        // exist before initOther runs.
        schoolAdapter = new ChangeSchoolAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnSchoolClickListener(new ChangeSchoolAdapter.OnSchoolClickListener() {
            @Override
            public void onSchoolClick(String url, String name, String scoolId, String schoolLogo, String schoolName, String schoolNameEn) {

                // The callback's url and scoolId are forwarded, but its name argument is not. The
                // display names come from schoolName and schoolNameEn.
                switchSchool(scoolId, url, schoolLogo, schoolName, schoolNameEn);
            }
        });

    }

    @Override
    public void initOther() {
        super.initOther();
        refreshSchoolView();
    }

    public final void refreshSchoolView() {
        // Signed-out users see the logo of App.school, the school chosen locally, while signed-in
        // users see the logo cached from HomeFragment2. In both cases a missing record or a school
        // id of "0" falls back to q_school_logo.
        if (!App.getInstance().isLoggedIn()) {
            if (App.school != null) {
                if (!App.school.school.equals("0")) {
                    schoolLogoView.setImageLoadUrl(App.school.logo);
                } else {
                    schoolLogoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                }
            } else {

                schoolLogoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
            }

        } else {
            if (!TextUtils.isEmpty(schoolId)) {
                if (!schoolId.equals("0")) {
                    schoolLogoView.setImageLoadUrl(schoolLogoUrl);
                } else {
                    schoolLogoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                }
                PrefsUtils.getStringWithDefault(this, "isChangePlatfrom", "1");
            } else {
                schoolLogoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
            }
        }

        // Only rows whose is_change is "1" are kept, and a null flag is treated as "" and dropped.
        // For example, flags "1", null and "0" leave one row. If the cached list is null or empty,
        // the adapter is not touched.
        if (schoolList != null && !CollectionUtils.isEmpty(schoolList.getList())) {
            List<CooperationSchoolBean> filtedList = new ArrayList<>();
            for (int i = 0; i < schoolList.getList().size(); i++) {
                String isChange = schoolList.getList().get(i).getIs_change() != null ? schoolList.getList().get(i).getIs_change() : "";
                if (isChange.equals("1")) {
                    filtedList.add(schoolList.getList().get(i));
                }
            }
            schoolAdapter.setSchoolList(filtedList);
        }


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_school_q:
                // Id "0" with an empty url and logo selects the default course option, which uses
                // the abc_courses string for both name fields.
                switchSchool("0", "", "", UiUtils.getString(R.string.abc_courses), UiUtils.getString(R.string.abc_courses));
                break;

        }
    }


    public final void switchSchool(String scoolId, String schoolUrl, String schoolLogoUrl, String schoolName, String schoolNameEn) {
        // For a signed-out user, the choice is written to the App.school static without any
        // network call. refreshSchoolView reads that same field for signed-out users.
        if (!UiUtils.isLogin()) {
            SchoolListBean school = new SchoolListBean();
            school.logo = schoolLogoUrl;
            school.name = schoolName;
            school.name_en = schoolNameEn;
            school.school = scoolId;
            school.url = schoolUrl;
            App.school = school;
            finish();
            // finish only schedules the close, so this preference write still runs.
            PrefsUtils.putValue(this, "isChangePlatfrom", "1");
        } else {
            // The progress dialog is dismissed in each of the three callbacks below, whether the
            // call fails or succeeds.
            showProgressWithMessageAndCancel(UiUtils.getString(R.string.brvah_loading), false);
            // 更改学校
            NetRequest.getInstance().updateUserSchool(App.getInstance().getUid(), App.getInstance().getToken(), scoolId, this, new BaseResultCallback(ChangeSchoolActivity.this) {
                @Override
                public void onError(int error, String errorMsg, String id) {
                    super.onError(error, errorMsg, id);
                    Logger.logMessage(tag,"更改学校 onDataError= " + error);
                    dismissProgressDialog();
                }

                @Override
                public void onConnectionFailed(String failingMsg) {
                    super.onConnectionFailed(failingMsg);
                    Logger.logMessage(tag,"更改学校 onNetFailing= " + failingMsg);
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    Logger.logMessage(tag,"更改学校 = " + response);
                    dismissProgressDialog();
                    try {
                        // The preference is set from the returned is_change: "0" stores "0", while
                        // "1", an empty info, an empty id or an empty is_change all store "1". Any
                        // other is_change value leaves the preference unchanged. A missing info
                        // key throws JSONException, which is only printed, and the user update
                        // below still runs.
                        if (!TextUtils.isEmpty(response.getString("info"))) {
                            UpdateUserSchoolBean updateUserSchoolBean = new Gson().fromJson(response.getString("info"), UpdateUserSchoolBean.class);
                            if (!TextUtils.isEmpty(updateUserSchoolBean.getId())) {
                                String isChange = updateUserSchoolBean.getIs_change();
                                if (!TextUtils.isEmpty(isChange)) {
                                    if (isChange.equals("0")) {
                                        PrefsUtils.putValue(ChangeSchoolActivity.this, "isChangePlatfrom", "0");
                                    } else if (isChange.equals("1")) {
                                        PrefsUtils.putValue(ChangeSchoolActivity.this, "isChangePlatfrom", "1");
                                    }
                                } else {
                                    PrefsUtils.putValue(ChangeSchoolActivity.this, "isChangePlatfrom", "1");
                                }
                            } else {
                                PrefsUtils.putValue(ChangeSchoolActivity.this, "isChangePlatfrom", "1");
                            }
                        } else {
                            PrefsUtils.putValue(ChangeSchoolActivity.this, "isChangePlatfrom", "1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The local user record is updated from the values passed into switchSchool,
                    // not from the server reply, and is then saved through updateUser. A null
                    // scoolId is stored as "0".
                    UserBean userBean = App.getInstance().loadUser();
                    userBean.setSchool_logo(schoolLogoUrl);
                    userBean.setSchool_name(schoolName);
                    userBean.setSchool_name_en(schoolNameEn);
                    Logger.logMessage(getClass().getName() + "==", "name = " + schoolName);

                    if (scoolId == null) {
                        userBean.setUsers_school("0");
                    } else {
                        userBean.setUsers_school(scoolId);
                    }
                    App.getInstance().updateUser(userBean);
                    // The toast greets the user with the chosen school's name just before the
                    // screen closes.
                    ToastUtils.showShortText(UiUtils.getString(R.string.welcome_to) + schoolName);
                    ChangeSchoolActivity.this.finish();
                }


            });
        }
    }

    @Override
    public void onDestroy() {
        // Nothing is released here beyond what the base class does.
        super.onDestroy();

    }
}
