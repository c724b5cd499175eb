/*
 * Builds the profile screen: it binds the header views and a menu list, routes taps to other
 * screens, and switches between a logged-in and a logged-out layout. initData fills menuList with
 * eight fixed entries. refreshLoginView then adds or removes the log and logout entries based on
 * the cached user and whether that user teaches, and hands the same list back to the adapter.
 * initListener starts a user-info request whose callback stores the parsed user and calls
 * refreshLoginView again. onSupportVisible also calls it, so the header follows the latest cached
 * user. Menu taps are matched by localized display name, so each entry's name must stay unique.
 */
package mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp2.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.nav.ActivityNavigator;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.entity.MineMenuEntity;
import com.beldavex.live.now.ui.home.adapter.MineMenuAdapter;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.widget.AvatarView;

import app.nav.CollectionUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import log.LogFiles;
import net.NetRequest;
import com.bumptech.glide.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    public static final String TAG = "MineFragment";
    public ImageView ivMineMessage;
    public ImageView ivTeachingCentre;
    public ImageView ivMineEdit;
    public ImageView ivGoLive;
    public AvatarView avatarView;
    public ImageView ivMineBg;
    public ImageView ivSchoolMenu;
    public ImageView ivMineShare;
    public View viewLine;
    public TextView tvMineName;
    public TextView tvUserId;
    public TextView tvSchoolMenu;
    public TextView tvVersionCode;
    public LinearLayout llMineAbout;
    public LinearLayout llUnloginLayout;
    public LinearLayout llUserinfoLayout;
    public LinearLayout llSchoolMenu;
    public NestedScrollView scrollView;
    public RecyclerView rvMineMenu;
    public MineMenuAdapter menuAdapter;
    /**
     * Kept as fields so the same two objects can be added and removed by name on every refresh.
     * Their names and icons are set in initData, and they only enter menuList through
     * refreshLoginView for a logged-in user.
     */
    public MineMenuEntity logoutEntity = new MineMenuEntity();
    public MineMenuEntity seeLogEntity = new MineMenuEntity();
    /**
     * This one list backs menuAdapter: refreshLoginView and showUnLoginView change it in place and
     * pass it back to the adapter. The item-click handler indexes into it with the adapter
     * position, so both must always hold the same list.
     */
    public List<MineMenuEntity> menuList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        ivMineMessage = (ImageView) view.findViewById(R.id.iv_mine_message);
        ivTeachingCentre = (ImageView) view.findViewById(R.id.iv_mine_teaching_centre);
        avatarView = (AvatarView) view.findViewById(R.id.iv_avatar);
        ivGoLive = (ImageView) view.findViewById(R.id.iv_go_live);
        ivMineEdit = (ImageView) view.findViewById(R.id.iv_mine_edit);
        ivMineBg = (ImageView) view.findViewById(R.id.iv_mine_bg);
        ivSchoolMenu = (ImageView) view.findViewById(R.id.iv_schoole_menu);
        ivMineShare = (ImageView) view.findViewById(R.id.iv_mine_share);
        tvMineName = (TextView) view.findViewById(R.id.tv_mine_name);
        tvUserId = (TextView) view.findViewById(R.id.tv_mine_userId);
        tvSchoolMenu = (TextView) view.findViewById(R.id.tv_schoole_menu);
        llMineAbout = (LinearLayout) view.findViewById(R.id.ll_mine_about);
        llUnloginLayout = (LinearLayout) view.findViewById(R.id.ll_unlogin_layout);
        llUserinfoLayout = (LinearLayout) view.findViewById(R.id.ll_userinfo_layout);
        llSchoolMenu = (LinearLayout) view.findViewById(R.id.ll_school_menu);
        rvMineMenu = (RecyclerView) view.findViewById(R.id.rv_mine_menu);
        viewLine = view.findViewById(R.id.view_line);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        tvVersionCode = (TextView) view.findViewById(R.id.tv_version_code);
        // Every one of these listeners points at this fragment's onClick, which first checks login
        // and then decides by view id.
        ivMineMessage.setOnClickListener(this);
        ivTeachingCentre.setOnClickListener(this);
        ivGoLive.setOnClickListener(this);
        ivMineEdit.setOnClickListener(this);
        tvMineName.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        ivMineShare.setOnClickListener(this);
        llMineAbout.setOnClickListener(this);
        llUnloginLayout.setOnClickListener(this);
        llSchoolMenu.setOnClickListener(this);
        tvVersionCode.setText("Version: " + UiUtils.getVersionName());
        tvMineName.setTypeface(Typeface.DEFAULT);
        tvUserId.setTypeface(Typeface.DEFAULT);
        tvSchoolMenu.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void initData() {
        super.initData();
        // menu_name and menu_icon are parallel arrays read with the same index, so they must keep
        // the same length and order. The last entry reuses the account-safety icon.
        String[] menu_name = {getString(R.string.mine_learn_card_activate), getString(R.string.mine_classs), getString(R.string.mine_order), getString(R.string.mine_point), getString(R.string.mine_account_safety), getString(R.string.mine_helper), getString(R.string.mine_setting), getString(R.string.legal_document)};
        int[] menu_icon = {R.drawable.ic_mine_menu_card, R.drawable.ic_mine_classs, R.drawable.ic_mine_order, R.drawable.ic_mine_point, R.drawable.ic_account_safety, R.drawable.ic_mine_helper, R.drawable.ic_mine_setting, R.drawable.ic_account_safety};
        menuList = new ArrayList<>();
        for (int i = 0; i < menu_name.length; i++) {
            MineMenuEntity entity = new MineMenuEntity();
            entity.setMenuName(menu_name[i]);
            entity.setMenuIcon(menu_icon[i]);
            menuList.add(entity);
        }
        logoutEntity.setMenuName(getString(R.string.mine_login_out));
        logoutEntity.setMenuIcon(R.drawable.ic_mine_login_out);
        seeLogEntity.setMenuName(getString(R.string.see_log));
        seeLogEntity.setMenuIcon(R.drawable.ic_mine_setting);
        menuAdapter = new MineMenuAdapter();
        rvMineMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMineMenu.setAdapter(menuAdapter);
        rvMineMenu.setHasFixedSize(true);
        // setNewData is given menuList itself, so later in-place changes to menuList show up once
        // the adapter is refreshed.
        menuAdapter.setNewData(menuList);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineMenuEntity entity = menuList.get(position);
                // The help and legal entries open without a login check. Every other entry needs a
                // logged-in user and otherwise sends the user to the login screen.
                if (entity.getMenuName().equals(getString(R.string.mine_helper))) {
                    String url = App.APP_HELP_URL + "&language=";
                    // The language flag is the literal text of a boolean. For example, if
                    // getSystemLanguage returns "", the URL ends in "&language=false"; any other
                    // value gives "&language=true".
                    if ("".equals(LocaleUtils.getSystemLanguage(getActivity()))) {
                        url += false;
                    } else {
                        url = url + true;
                    }
                    ActivityNavigator.openWebPage(getActivity(), url);
                } else if (entity.getMenuName().equals(getString(R.string.legal_document))) {
                    ActivityNavigator.openLegalDocument(getActivity());
                } else {
                    if (App.getInstance().isLoggedIn()) {
                        if (entity.getMenuName().equals(getString(R.string.mine_learn_card_activate))) {
                            ActivityNavigator.openLearningActivation(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_classs))) {
                            ActivityNavigator.openMySchoolClass(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_order))) {
                            ActivityNavigator.openMyOrder(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_point))) {
                            ActivityNavigator.openMyPoints(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_account_safety))) {
                            ActivityNavigator.openAccountSecurity(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_setting))) {
                            ActivityNavigator.openSetting(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.mine_login_out))) {
                            ActivityNavigator.exitVisitorLogin(getActivity());

                        } else if (entity.getMenuName().equals(getString(R.string.see_log))) {
                            // Only the first file in the returned list is opened. An empty list
                            // shows a toast and returns before openLogFile is reached.
                            List<File> files = LogFiles.getLogFiles();
                            if (CollectionUtils.isEmpty(files)) {
                                ToastUtils.showShortText("No log file!");
                                return;
                            }
                            openLogFile(files.get(0));
                        }
                    } else {
                        ClassJumper.openLogin(getActivity());
                    }
                }
            }
        });
        // Must run after menuAdapter and menuList exist, because refreshLoginView changes the list
        // and calls the adapter; running it earlier would dereference null.
        refreshLoginView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Starts the profile request once setup has run. The response reaches UserInfoCallback,
        // which updates the cached user and redraws this screen.
        requestUserInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // All clicks are gated on login. When logged out, any bound view, including the logged-out
        // layout itself, opens the login screen, and no view id is checked.
        if (App.getInstance().isLoggedIn()) {
            switch (view.getId()) {
                case R.id.tv_mine_name:
                case R.id.iv_mine_edit:
                    ActivityNavigator.openUserInfoDetail(getActivity());
                    break;
                // The share payload combines uid, token and invite code of the cached user, so it
                // relies on loadUser returning a user at this point.
                case R.id.iv_mine_share:
                    String url = App.getInstance().getUid() + "&token=" + App.getInstance().getToken() + "&invite_code=" + App.getInstance().loadUser().getInvite_code();
                    ActivityNavigator.openShare(getActivity(), AboutActivity.TYPE_SHARE, "", url);
                    break;
                case R.id.iv_go_live:
                    if (App.getInstance().isLoggedIn()) {
                        // Posts an event on the event bus for whichever component listens for it,
                        // then records an analytics event.
                        EventBusUtils.post(new Event.GotoStartLive(true));
                        UmengHelper.trackEvent("event_learn_center");
                    }
                    break;
                case R.id.iv_mine_teaching_centre:
                    ActivityNavigator.openTeachingCentre(getActivity());
                    UmengHelper.trackEvent("event_go_live");
                    break;
                case R.id.iv_mine_message:
                    ActivityNavigator.openMessage(getActivity());
                    break;
                case R.id.ll_mine_about:
                    ActivityNavigator.openAbout(getActivity(), AboutActivity.TYPE_ABOUT, "");
                    break;
                case R.id.ll_school_menu:
                    ActivityNavigator.openChangeSchool(getActivity());
                    break;
            }
        } else {
            ClassJumper.openLogin(getActivity());
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so changes made elsewhere to the login
        // state or the cached user show when the user comes back to this screen.
        refreshLoginView();
    }

    public final void refreshLoginView() {
        UserBean userBean = App.getInstance().loadUser();
        // A missing cached user is handled the same way as a logged-out state.
        if (userBean == null || !App.getInstance().isLoggedIn()) {
            showUnLoginView();
        } else {
            llUnloginLayout.setVisibility(View.GONE);
            llUserinfoLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            // Glide is started with the application context, so the load follows the application's
            // lifecycle rather than this fragment's. It caches the source data on disk, shows a
            // placeholder until the image arrives, and skips the fade-in animation.
            com.bumptech.glide.Glide.with(App.getInstance()).load(userBean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_avatar_place).priority(Priority.HIGH).dontAnimate().into(avatarView);
            ivMineBg.setBackgroundResource(R.drawable.bg_mine);
            tvMineName.setText(userBean.getUser_nicename());
            tvUserId.setText(userBean.getUid() + "");
            // An empty school id shows the app name instead of the school name. For example,
            // school_id "" gives app_name, and any other id gives getSchool_name().
            String schoole = "".equals(userBean.getSchool_id()) ? getString(R.string.app_name) : userBean.getSchool_name();
            tvSchoolMenu.setText(schoole);
            // Teachers see the go-live and teaching-centre buttons, and the teaching-centre icon's
            // selected state follows isSpecificLocale. Other users get the logged-out background
            // and have both buttons hidden. Both branches apply the same dp_67 top margin.
            if (userBean.isTeacher()) {
                if (App.getInstance().isSpecificLocale()) {
                    ivTeachingCentre.setSelected(true);
                } else {
                    ivTeachingCentre.setSelected(false);
                }
                ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_67));
                ivGoLive.setVisibility(View.VISIBLE);
                ivTeachingCentre.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
                ivMineBg.setBackgroundResource(R.drawable.bg_mine_unlogin);
                ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_67));
                ivGoLive.setVisibility(View.GONE);
                ivTeachingCentre.setVisibility(View.GONE);
            }
            // The see-log entry is only for teachers. Removing it for everyone else clears it if
            // an earlier refresh had added it.
            if (userBean.isTeacher()) {
                addMenuEntity(seeLogEntity);
            } else {
                removeMenuEntity(seeLogEntity);
            }
            // addMenuEntity skips names already present, so repeated refreshes do not pile up
            // logout entries.
            addMenuEntity(logoutEntity);
            menuAdapter.setNewData(menuList);
            // Forces a full redraw because the adapter was handed the same list object it already
            // holds.
            menuAdapter.notifyDataSetChanged();
        }
    }

    public final void showUnLoginView() {
        // Some views become INVISIBLE and keep their layout space, while go-live becomes GONE. The
        // scroll view's top margin shrinks to dp_30.
        viewLine.setVisibility(View.INVISIBLE);
        llUnloginLayout.setVisibility(View.VISIBLE);
        llUserinfoLayout.setVisibility(View.INVISIBLE);
        ivGoLive.setVisibility(View.GONE);
        ivTeachingCentre.setVisibility(View.INVISIBLE);
        avatarView.setAvatarUrl("");
        ivMineBg.setBackgroundResource(R.drawable.bg_mine_unlogin);
        ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_30));
        // Drops both session-only entries so a logged-out user never sees logout or see-log.
        removeMenuEntity(logoutEntity);
        removeMenuEntity(seeLogEntity);
        menuAdapter.setNewData(menuList);
    }

    // Appends the entry unless an entry with the same name is already in the list.
    public final void addMenuEntity(MineMenuEntity entity) {
        // The append only happens on the last pass and only when no earlier entry matched and
        // broke out of the loop. With eight unmatched entries, it adds at i = 7. The size then
        // becomes 9, so the next pass checks the newly added entry, finds a match and breaks.
        for (int i = 0; i < menuList.size(); i++) {
            MineMenuEntity menuEntity = menuList.get(i);
            if (menuEntity.getMenuName().equals(entity.getMenuName())) {
                break;
            }
            if (i == menuList.size() - 1) {
                menuList.add(entity);
            }
        }
    }

    /**
     * Removes every entry whose name equals the given entry's name, not just the same object.
     * Removal goes through the iterator, which avoids ConcurrentModificationException during
     * traversal.
     */
    public final void removeMenuEntity(MineMenuEntity entity) {
        Iterator<MineMenuEntity> iterator = menuList.iterator();
        while (iterator.hasNext()) {
            MineMenuEntity menuEntity = iterator.next();
            if (menuEntity.getMenuName().equals(entity.getMenuName())) {
                iterator.remove();
            }
        }
    }

    /**
     * A non-static inner class, so it can call the enclosing fragment's refreshLoginView once the
     * response is parsed.
     */
    public class UserInfoCallback extends BaseResultCallback {
        public UserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            try {
                // Only the first element of the array is used as the user record. An empty array
                // or a non-object element throws JSONException, which is caught below and leaves
                // the cached user unchanged.
                JSONObject jsonObject = data.getJSONObject(0);
                // The object is turned back into JSON text and passed through
                // UiUtils.replaceIdWithUid. Only then does Gson map it onto UserBean.
                String values = UiUtils.replaceIdWithUid(jsonObject.toString());
                UserBean userBean = new Gson().fromJson(values, UserBean.class);
                // The user is stored before the refresh because refreshLoginView reads the user
                // through loadUser, not from this local variable.
                App.getInstance().updateUser(userBean);
                refreshLoginView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionFailed(String msg) {

        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {

        }
    }

    public final void requestUserInfo() {
        // Sends the cached uid and token, passes this fragment to the request, and delivers the
        // result to a new UserInfoCallback.
        NetRequest.getInstance().getBaseInfo(App.getInstance().getUid(), App.getInstance().getToken(), this, new UserInfoCallback(getActivity()));
    }

    public void openLogFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI authority is the package name plus ".fileprovider". A FileProvider with that
        // authority must cover the file's directory, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        // The log is offered as text/plain. If no installed app handles that type, startActivity
        // throws ActivityNotFoundException.
        intent.setDataAndType(uri, "text/plain");
        startActivity(intent);
    }
}
