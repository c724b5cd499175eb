/*
 * Shows the schools returned for the user's school as a two-column grid, optionally with a second
 * grid of entries when the response holds two lists, and opens ClassListFragment for a tapped
 * entry. initData2 registers for bus events, sets the close and all-platforms controls from the
 * stored platform-change flag, then calls loadSchools. SchoolListCallback parses the response,
 * sets twoLevelMode and the title area, and calls setupRecyclerViews to build fresh adapters. A
 * selection writes NewHomeActivity.schoolFlag and isFirstEnter, which other screens share. A
 * change-menu event sets the static changeMenuPending and reloads, so the next rebuild takes its
 * title and selection from the first school.
 */
package com.beldavex.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyRecyclerView;

import app.adapter.SchoolClassAdapter;
import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.UiUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class SchoolFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; onChangeMenuEvent sets it and the first
     * setupRecyclerViews run with a non-empty main list clears it.
     */
    private static boolean changeMenuPending;
    @BindView(R.id.recycler_school)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.iv_class)
    ImageView backMenu;
    @BindView(R.id.rl_class)
    RelativeLayout mRlClass;
    @BindView(R.id.iv_top_close)
    ImageView mIvTopClose;
    @BindView(R.id.rl_top_close)
    RelativeLayout mRlTopClose;
    @BindView(R.id.tv_title)
    TextView cnTitle;
    @BindView(R.id.tv_sub_title)
    TextView subTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.iv_title1)
    LoadUrlImageView ivTitle1;
    @BindView(R.id.ll_q_title)
    LinearLayout llQTitle;
    @BindView(R.id.iv_title2)
    ImageView ivTitle2;
    @BindView(R.id.ll_q_title2)
    LinearLayout llQTitle2;
    @BindView(R.id.recycler_school2)
    MyRecyclerView recyclerSchool2;
    @BindView(R.id.rl_all_platfrom)
    RelativeLayout mRlAllPlatfrom;
    @BindView(R.id.ll_home_fragment)
    LinearLayout mLLHomeLayout;
    private String titleText;
    private String subTitleText;
    /**
     * Starts as the CLASS_TYPE argument and is overwritten with the tapped grid position, which is
     * passed on plus one.
     */
    private int selectedIndex;
    /**
     * Backs the main grid; parsing replaces the list object itself, so adapters must be rebuilt
     * after each response rather than notified.
     */
    private List<HomeClassBean> schoolList = new ArrayList<>();
    /**
     * Backs the second grid; it is filled only when the response holds two arrays.
     */
    private List<HomeClassBean> schoolList2 = new ArrayList<>();
    private boolean twoLevelMode;
    /**
     * Id highlighted in both adapters; it comes from the arguments unless a pending menu change
     * replaces it with the first school's id.
     */
    private String styleId;
    public static String showCloseKey = "show_close";

    public SchoolFragment() {
    }

    /**
     * The values go into the Bundle and are read back by setupRecyclerViews on every rebuild;
     * indexFlag is stored as an int under CLASS_TYPE.
     */
    public static SchoolFragment newInstance(String titleText, String subTitleText, int indexFlag, String whichFragment, String classId, boolean isShowCloseBtn) {
        final SchoolFragment classListFragment = new SchoolFragment();
        final Bundle args = new Bundle();
        args.putString(MessageBean.CLASS_TITLE, titleText);
        args.putString(MessageBean.SUB_TITLE, subTitleText);
        args.putInt(MessageBean.CLASS_TYPE, indexFlag);
        args.putString(MessageBean.CLASS_WHICH, whichFragment);
        args.putString(MessageBean.CLASS_STYLE_ID, classId);
        classListFragment.setArguments(args);
        return classListFragment;
    }

    /**
     * 学校列表请求回调：返回两个列表时同时显示分平台列表
     */
    class SchoolListCallback extends BaseResultCallback {

        public SchoolListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            // Progress is dismissed before parsing so it closes even if parsing throws.
            super.onSuccess(jsonArray);
            dismissProgress();
            try {
                // Both lists are cleared first, so an empty response array leaves both grids
                // empty.
                schoolList.clear();
                schoolList2.clear();
                // With two arrays the second one (index 1) feeds the main grid and the first
                // (index 0) the second grid; for [[A,B],[C]] the main grid shows C and the second
                // grid A and B.
                if (jsonArray.length() > 1) {
                    //两个列表都有值
                    schoolList = gson.fromJson(jsonArray.get(1).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    schoolList2 = gson.fromJson(jsonArray.get(0).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    twoLevelMode = true;
                    // Runs after the parse because the two-level title reads the logo of
                    // schoolList's first entry.
                    updateTitleLayout(true);
                } else if (jsonArray.length() == 1) {
                    //只有一个列表有值
                    schoolList = gson.fromJson(jsonArray.get(0).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    twoLevelMode = false;
                    updateTitleLayout(false);
                }
                // A zero-length array matches neither branch, so twoLevelMode and the title area
                // keep their previous state while the grids rebuild empty.
                setupRecyclerViews();
            } catch (JSONException e) {
                // A malformed element stops the parse before setupRecyclerViews, so the grids keep
                // their earlier adapters.
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int errorno, String strmsg, String rawData) {
            // Only the progress is dismissed; the grids keep what they showed before.
            dismissProgress();
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            dismissProgress();
        }
    }

    /**
     * Rebuilds both grids from the current lists and arguments; called once per successful
     * response.
     */
    private void setupRecyclerViews() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        // Arguments are re-read on each rebuild, so a selectedIndex set by an earlier tap is reset
        // to the CLASS_TYPE argument here.
        titleText = getArguments().getString(MessageBean.CLASS_TITLE);
        subTitleText = getArguments().getString(MessageBean.SUB_TITLE);
        selectedIndex = getArguments().getInt(MessageBean.CLASS_TYPE);
        styleId = getArguments().getString(MessageBean.CLASS_STYLE_ID);
        cnTitle.setText(titleText);
        UiUtils.setBold(cnTitle, true);
        subTitle.setText(subTitleText);

        // This must follow the argument reads so that the first school of the main list overrides
        // the title, subtitle and selected id. It reads schoolList.get(0), so it runs only when
        // the main list is non-empty.
        if (changeMenuPending && !schoolList.isEmpty()){
            changeMenuPending = false;
            styleId = schoolList.get(0).id;
            cnTitle.setText(schoolList.get(0).name_ch);
            subTitle.setText(schoolList.get(0).name_en);
        }

        SchoolClassAdapter adapter;
        // Only two-level mode configures the second grid; in one-list mode recyclerSchool2 keeps
        // its old adapter but updateTitleLayout has hidden it.
        if (twoLevelMode) {
            adapter = new SchoolClassAdapter(context, schoolList);
            SchoolClassAdapter adapter2 = new SchoolClassAdapter(context, schoolList2);
            GridLayoutManager manager2 = new GridLayoutManager(context, 2);
            recyclerSchool2.setLayoutManager(manager2);
            recyclerSchool2.setHasFixedSize(true);
            recyclerSchool2.setAdapter(adapter2);
            // The same styleId is marked in both grids, so an id present in either list shows as
            // selected.
            adapter2.setSelectedId(styleId);
            adapter2.setSchoolSelectListener(new SchoolClassAdapter.OnSchoolSelectListener() {
                @Override
                public void onSchoolSelected(String title1, String title2, int index) {
                    // The index is a position in schoolList2, not schoolList, since this listener
                    // belongs to the second grid's adapter.
                    HomeClassBean homeClassBean = schoolList2.get(index);
                    String flag = "1";
                    // Switching from the main grid (flag "0") to this grid (flag "1") marks the
                    // next home entry as a first entry; repeated taps in the same grid leave
                    // isFirstEnter alone.
                    if (!flag.equals(NewHomeActivity.schoolFlag)) {
                        NewHomeActivity.isFirstEnter = true;
                    }
                    NewHomeActivity.schoolFlag = "1";
                    selectedIndex = index;
                    // The position is passed as a one-based string: a tap on position 0 sends "1".
                    start(ClassListFragment.newInstance(title1, title2, (selectedIndex + 1) + "", homeClassBean.id));
                }
            });
        } else {
            adapter = new SchoolClassAdapter(context, schoolList);
        }
        mRecyclerView.setAdapter(adapter);
        // The main adapter's listener writes flag "0"; otherwise it mirrors the second grid's
        // listener.
        adapter.setSelectedId(styleId);
        adapter.setSchoolSelectListener(new SchoolClassAdapter.OnSchoolSelectListener() {
            @Override
            public void onSchoolSelected(String title1, String title2, int index) {
                String pushFlag = "0";
                HomeClassBean homeClassBean = schoolList.get(index);
                if (!pushFlag.equals(NewHomeActivity.schoolFlag)) {
                    NewHomeActivity.isFirstEnter = true;
                }
                NewHomeActivity.schoolFlag = "0";
                selectedIndex = index;
                start(ClassListFragment.newInstance(title1, title2, (selectedIndex + 1) + "", homeClassBean.id));
            }
        });
    }

    private void loadSchools() {
        // A logged-out user whose App.school has a non-empty school name gets that school instead
        // of the one getUsersSchool returns.
        String school = App.getInstance().getUsersSchool();
        if (!App.getInstance().isLoggedIn() && App.school != null) {
            if (!TextUtils.isEmpty(App.school.school)) {
                school = App.school.school;
            }
        }
        // Each request gets a new callback, and the callback rebuilds the grids, so a reload after
        // a menu change redraws everything.
        NetRequest.getInstance().getIndexType(school, context, new SchoolListCallback(context));
    }

    @Override
    public void initData2() {
        // Paired with the unregister in onDestroy; both bus handlers depend on it.
        EventBusUtils.register(this);
        backMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_home_back));

        // INVISIBLE keeps rl_class's space in the layout while hiding it.
        mRlClass.setVisibility(View.INVISIBLE);

        mLLHomeLayout.setEnabled(false);

        //切换过平台时显示关闭按钮和所有平台
        boolean isShowCloseBtn = isPlatformChanged();
        // Only a stored "1" shows the close icon, the all-platforms header and the second grid;
        // updateTitleLayout later resets the second grid's visibility once data arrives.
        if (isShowCloseBtn) {
            mIvTopClose.setVisibility(View.VISIBLE);
            mRlAllPlatfrom.setVisibility(View.VISIBLE);
            recyclerSchool2.setVisibility(View.VISIBLE);
        } else {
            mIvTopClose.setVisibility(View.INVISIBLE);
            mRlAllPlatfrom.setVisibility(View.GONE);
            recyclerSchool2.setVisibility(View.GONE);
        }

        // When the user's school is empty, rl_top_close keeps the visibility set in the layout;
        // only the value "0" shows it.
        if (!TextUtils.isEmpty(App.getInstance().getUsersSchool())) {
            //功能列表的关闭按钮的显隐
            boolean isShowCloseMenu = App.getInstance().getUsersSchool().equals("0");
            if (isShowCloseMenu) {
                mRlTopClose.setVisibility(View.VISIBLE);
            } else {
                mRlTopClose.setVisibility(View.INVISIBLE);
            }
        }
        loadSchools();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school;
    }

    @OnClick({R.id.iv_class, R.id.iv_top_close})
    public void onViewClicked(View view) {
        // The back icon and the top close icon both pop this fragment.
        switch (view.getId()) {
            case R.id.iv_class:
            case R.id.iv_top_close:
                pop();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFragmentEvent(CloseFragmentBean bean) {
        String closeFragmentTag = bean.getBusTo();
        Logger.logMessage(getClass().getName() + "==", "11111111111 string=" + closeFragmentTag);
        // Any other bus target is ignored, so a close event meant for another fragment leaves this
        // one open.
        if (MessageBean.CLOSE_FRAGMENT_TAG.equals(closeFragmentTag)) {
            pop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMenuEvent(String string) {
        // Every String posted on the bus reaches this handler, so only the CHANGE_MENU value
        // triggers a reload.
        if (MessageBean.CHANGE_MENU.equals(string)){
            changeMenuPending = true;
            loadSchools();
        }
    }

    /**
     * Only the stored value "1" yields true; "0" and any other value yield false.
     */
    private boolean isPlatformChanged() {
        String istrue = "1";
        String isFlag = PrefsUtils.getString(getContext(), "isChangePlatfrom");
        if (isFlag.equals("0")) {
            return false;
        } else if (isFlag.equals(istrue)) {
            return true;
        }
        return false;
    }

    /**
     * In two-level mode, the logo comes from schoolList's first entry, if it has one. The second
     * grid is shown only if the platform was changed, and the one-list mode always hides it.
     */
    private void updateTitleLayout(boolean isDisPlayTwoLevels) {
        // The main list's logo goes in ivTitle1 and the text title llQTitle is hidden; in one-list
        // mode the text title shows instead.
        if (isDisPlayTwoLevels) {
            //两个列表都有值
            ivTitle1.setVisibility(View.VISIBLE);
            llQTitle.setVisibility(View.GONE);
            if (!schoolList.isEmpty()) {
                ivTitle1.setImageLoadUrl(schoolList.get(0).school_logo);
            }
            ivTitle2.setVisibility(View.GONE);
            llQTitle2.setVisibility(View.VISIBLE);
            if (isPlatformChanged()) {
                recyclerSchool2.setVisibility(View.VISIBLE);
            } else {
                recyclerSchool2.setVisibility(View.GONE);
            }
        } else {
            //只有一个列表有值
            ivTitle1.setVisibility(View.GONE);
            llQTitle.setVisibility(View.VISIBLE);
            ivTitle2.setVisibility(View.GONE);
            llQTitle2.setVisibility(View.GONE);
            recyclerSchool2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super, matches registration in initData2; without it the bus
        // would keep calling a destroyed fragment.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
