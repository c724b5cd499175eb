/*
 * Shows the signed-in user's profile and lets the user change it. Each onResume fetches the
 * profile from the server, parses the first result entry into userBean and fills the rows; tapping
 * a row either opens an edit screen seeded with the row's current text or, for gender, sends the
 * change at once. Changing the avatar is a chain of activity results: a permission check on
 * Android M and later, then camera capture (request 1) or gallery pick (request 2), then a system
 * crop (request 0) whose output file is uploaded. The fields captureUri, cropPath and cropFile
 * carry state between these steps, so each step reads what the previous one stored.
 */
package com.beldavex.live.ui.main.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.main.accountcancel.AccountCancellationActivity;
import com.beldavex.live.widget.AvatarView;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;

import androidx.core.content.ContextCompat;

import net.NetRequest;

import androidx.core.app.ActivityCompat;

import popup.ActionSheet;

import app.util.BitmapUtils;
import app.util.EventBusUtils;
import app.util.FileUtils;
import app.util.LiveUtils;
import app.util.Logger;
import app.util.StringUtils2;
import app.util.UiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDetailActivity extends SimpleActivity {

    public static final String TAG = "UserInfoDetailActivity";
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.rl_userinfo_proP)
    public RelativeLayout mRlUserinfoProP;
    @BindView(R.id.rl_userinfo_FullName)
    public RelativeLayout mRlUserinfoFullName;
    @BindView(R.id.rl_userinfo_NickName)
    public RelativeLayout mRlUserinfoNickName;
    @BindView(R.id.rl_userinfo_gender)
    public RelativeLayout mRlUserinfoGender;
    @BindView(R.id.rl_userinfo_sns1)
    public RelativeLayout mRlUserinfoWechat;
    @BindView(R.id.rl_userinfo_sns2)
    public RelativeLayout mRlUserinfoFb;
    @BindView(R.id.rl_userinfo_sns3)
    public RelativeLayout mRlUserinfoQq;
    @BindView(R.id.rl_userinfo_tele)
    public RelativeLayout mRlUserinfoTele;
    @BindView(R.id.rl_userinfo_email)
    public RelativeLayout mRlUserinfoEmail;
    @BindView(R.id.rl_userinfo_country)
    public RelativeLayout mRlUserinfoCountry;
    @BindView(R.id.iv_userinfo_proP)
    public AvatarView mIvUserinfoProP;
    @BindView(R.id.tv_userinfo_FullName)
    public TextView mTvUserinfoFullName;
    @BindView(R.id.tv_userinfo_NickName)
    public TextView mTvUserinfoNickName;
    @BindView(R.id.iv_userinfo_gender)
    public ImageView mIvUserinfoGender;
    @BindView(R.id.tv_userinfo_sns1)
    public TextView mTvUserinfoSns1;
    @BindView(R.id.tv_userinfo_snsdata1)
    public TextView mTvUserinfoSnsData1;
    @BindView(R.id.tv_userinfo_sns2)
    public TextView mTvUserinfoSns2;
    @BindView(R.id.tv_userinfo_snsdata2)
    public TextView mTvUserinfoSnsData2;
    @BindView(R.id.tv_userinfo_sns3)
    public TextView mTvUserinfoSns3;
    @BindView(R.id.tv_userinfo_snsdata3)
    public TextView mTvUserinfoSnsData3;
    @BindView(R.id.tv_userinfo_tele)
    public TextView mTvUserinfoTele;
    @BindView(R.id.tv_userinfo_email)
    public TextView mTvUserinfoEmail;
    @BindView(R.id.tv_userinfo_country)
    public TextView mTvUserinfoCountry;
    @BindView(R.id.tv_userinfo_createDate)
    public TextView mTvUserinfoCreateDate;

    /**
     * Last profile loaded from the server; it is null until the first load succeeds, and
     * SexUpdateCallback reads it as the last saved state.
     */
    public UserBean userBean;

    /**
     * Both sheets are created lazily on first tap and reused after that; onDestroy drops them.
     */
    public ActionSheet avatarSheet;//选择头像方式
    public ActionSheet sexSheet;//选择性别

    /**
     * Gender value in the form sent to the server ("1" or "2" from the sheet). It is changed
     * before the request is sent, so the callbacks must restore it from userBean when the change
     * fails.
     */
    public String sex;

    /**
     * Where the camera writes its photo; onActivityResult reads it for request 1 because the
     * camera result carries no data.
     */
    public Uri captureUri;

    public Uri cropUri;
    /**
     * cropPath, cropFile and cropUri are set together by createCropOutputUri, and uploadAvatar
     * later reads cropPath and cropFile after the crop returns.
     */
    public File cropFile;

    public String capturePath;
    public String cropPath;
    /**
     * Side length in pixels of the square image the crop screen is asked to produce.
     */
    public static final int CROP_SIZE = 400;

    /**
     * Holds "take" or "picture" while a permission request is pending, so
     * onRequestPermissionsResult knows which action to resume.
     */
    public String pendingAction;

    /**
     * Built once when the class loads, from the application's external cache directory, so every
     * crop output goes into the same folder.
     */
    public static final String PORTRAIT_DIR = App.getInstance().getExternalCacheDir().getAbsolutePath() + "/PhoneLive/Portrait/";
    /**
     * Set by uploadAvatar only to check that the cropped file can be decoded; it is not itself
     * uploaded.
     */
    public Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo_detail;
    }

    /**
     * Runs on the main thread when the closeVisitorLogin event is posted, which requires the
     * registration done in initView2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin login) {
        this.finish();
    }

    /**
     * Splits order_media on "=", so "2=0=1" gives {"2","0","1"}; with no "=" the default order
     * {"0","1","2"} is used. bindSnsItems reads indexes 0 to 2, so a split must yield at least
     * three entries.
     */
    public final String[] getSnsOrder() {

        String order = userBean.getOrder_media();

        if (order.contains("=")) {
            return order.split("=");
        } else {
            String[] snsOrders = new String[]{
                    "0", "1", "2"
            };
            return snsOrders;
        }
    }

    /**
     * Builds a new, unique file for the crop result and stores its path, File and Uri in fields.
     * The extension is taken from the source image, e.g. a source ending in .png gives
     * phonelive_crop_<14-digit yyyyMMddHHmmss time>.png; when no extension is found, "jpg" is
     * used. Returns null after a toast when external storage is not mounted, which makes cropImage
     * stop.
     */
    public final Uri createCropOutputUri(Uri uri) {

        /**
         * 裁切后保存到的路径
         */
        // 外部存储可用时，保存到外部缓存目录下的 PhoneLive/Portrait/
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {


            File path = new File(PORTRAIT_DIR);

            if (!path.exists()) {
                path.mkdirs();
            }


            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // When the direct path lookup gives a blank string, the second helper is asked for the
            // real path instead, so content URIs from the gallery still yield an extension.
            String thePath = BitmapUtils.getPathFromUri(uri);

            Logger.logMessage(getClass().getName() + "==", "thePath=" + thePath);

            String suffix = FileUtils.getFileExtension(StringUtils2.isBlank(thePath) ? BitmapUtils.getRealPathFromUri(UserInfoDetailActivity.this, uri) : thePath);

            if (StringUtils2.isBlank(suffix)) {
                suffix = "jpg";
            }

            String outputFileName = "phonelive_crop_" + now + "." + suffix;

            cropPath = PORTRAIT_DIR + outputFileName;

            cropFile = new File(cropPath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                cropUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", cropFile);
            } else {

                cropUri = Uri.fromFile(cropFile);
            }

            return cropUri;

        } else {
            UiUtils.showToastById(R.string.checkSD);
        }

        return null;
    }

    /**
     * Each of the three SNS rows gets its label and value from the key at the same position in the
     * order array, so the rows follow the server-given order rather than a fixed platform per row.
     */
    public final void bindSnsItems() {

        String[] orders = getSnsOrder();

        String key0 = orders[0];
        mTvUserinfoSns1.setText(UiUtils.getAccountLabel(key0));
        mTvUserinfoSnsData1.setText(UiUtils.getAccountValue(key0, userBean));

        String key1 = orders[1];
        mTvUserinfoSns2.setText(UiUtils.getAccountLabel(key1));
        mTvUserinfoSnsData2.setText(UiUtils.getAccountValue(key1, userBean));

        String key2 = orders[2];
        mTvUserinfoSns3.setText(UiUtils.getAccountLabel(key2));
        mTvUserinfoSnsData3.setText(UiUtils.getAccountValue(key2, userBean));
    }

    /**
     * Passes the whole userBean as a Serializable extra together with the tapped position.
     */
    public final void openSnsActivity(int type) {
        Intent intent = new Intent(activity, SNSActivity.class);
        intent.putExtra("sns_click_position", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sns_userbean", userBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result arrives in UserInfoLoadCallback, which replaces userBean and refills all views.
     */
    public final void requestUserInfo() {

        NetRequest.getInstance().getBaseInfo(getUid(), getToken(), this, new UserInfoLoadCallback(this));

    }

    /**
     * The first array entry is a JSON string of the user, parsed with gson; on a JSONException the
     * stack trace is printed and the views keep their previous values.
     */
    public class UserInfoLoadCallback extends BaseResultCallback {

        public UserInfoLoadCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);

            Logger.logMessage(TAG, "UserInfoResult:" + result);

            try {

                String userJson = result.getString(0);

                userBean = gson.fromJson(userJson, UserBean.class);

                fillUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
        }
    }

    /**
     * Requires a non-null userBean. It also resets sex from the server value, which discards any
     * unsaved gender choice.
     */
    public final void fillUserInfo() {


        mIvUserinfoProP.setAvatarUrl(userBean.getAvatar());
        mTvUserinfoFullName.setText(userBean.getFull_name());
        mTvUserinfoNickName.setText(userBean.getUser_nicename());
        sex = userBean.getSex();
        mIvUserinfoGender.setImageResource(LiveUtils.getGenderIcon(sex));
        mTvUserinfoTele.setText(userBean.getMobile());
        mTvUserinfoEmail.setText(userBean.getUser_email());
        bindSnsItems();
        mTvUserinfoCountry.setText(userBean.getCity());
        mTvUserinfoCreateDate.setText(userBean.getCreate_time());
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_userinfo_FullName, R.id.rl_userinfo_NickName, R.id.rl_userinfo_proP
            , R.id.rl_userinfo_gender, R.id.rl_userinfo_sns1, R.id.rl_userinfo_sns2
            , R.id.rl_userinfo_sns3, R.id.rl_userinfo_tele, R.id.rl_userinfo_email,
            R.id.iv_userinfo_proP, R.id.rl_userinfo_country, R.id.tv_account_cancellation})
    public void onViewClicked(View view) {
        // Name, nickname, phone, email and SNS rows open UserInfoChangeActivity with an edit_type
        // key and the row's current trimmed text as edit_default.
        switch (view.getId()) {
            case R.id.rl_userinfo_FullName:
                Intent intent = new Intent(this, UserInfoChangeActivity.class);
                intent.putExtra("edit_type", "fullName");
                intent.putExtra("edit_default", mTvUserinfoFullName.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl_userinfo_NickName:
                Intent intentNickName = new Intent(this, UserInfoChangeActivity.class);
                intentNickName.putExtra("edit_type", "niceName");
                intentNickName.putExtra("edit_default", mTvUserinfoNickName.getText().toString().trim());
                startActivity(intentNickName);
                break;
            // The server is called as soon as an item is picked; SexUpdateCallback then updates
            // the icon or restores sex.
            case R.id.rl_userinfo_gender://性别修改
                if (null == sexSheet) {
                    sexSheet = new ActionSheet(UserInfoDetailActivity.this, 1);
                }
                // Marks the current gender in the sheet before it is shown.
                sexSheet.setCurrentValue(sex);

                sexSheet.setCallback(new ActionSheet.Listener() {

                    @Override
                    public void onFirstItem() {
                        sex = "1";
                        NetRequest.getInstance().changeUserInfo(LiveUtils.toJsonPair("sex", String.valueOf(sex)), getUid(), getToken(), this, new SexUpdateCallback(UserInfoDetailActivity.this));

                    }

                    @Override
                    public void onSecondItem() {
                        sex = "2";
                        NetRequest.getInstance().changeUserInfo(LiveUtils.toJsonPair("sex", String.valueOf(sex)), getUid(), getToken(), this, new SexUpdateCallback(UserInfoDetailActivity.this));

                    }
                });

                sexSheet.showAt(mIvUserinfoGender);
                break;
            case R.id.rl_userinfo_tele:
                Intent intenttele = new Intent(this, UserInfoChangeActivity.class);
                intenttele.putExtra("edit_type", "mobile");
                intenttele.putExtra("edit_default", mTvUserinfoTele.getText().toString().trim());
                startActivity(intenttele);
                break;
            case R.id.rl_userinfo_email:
                Intent intentemail = new Intent(this, UserInfoChangeActivity.class);
                intentemail.putExtra("edit_type", "email");
                intentemail.putExtra("edit_default", mTvUserinfoEmail.getText().toString().trim());
                startActivity(intentemail);
                break;
            case R.id.rl_userinfo_sns1:
                // The edit type is derived back from the row's displayed label, so it matches
                // whatever platform bindSnsItems placed in this row.
                String sns1Type = UiUtils.getPlatformName(mTvUserinfoSns1.getText().toString().trim());
                Intent intentSns1 = new Intent(this, UserInfoChangeActivity.class);
                intentSns1.putExtra("edit_type", sns1Type);
                intentSns1.putExtra("edit_default", mTvUserinfoSnsData1.getText().toString().trim());
                startActivity(intentSns1);
                break;
            case R.id.rl_userinfo_sns2:
                String sns2Type = UiUtils.getPlatformName(mTvUserinfoSns2.getText().toString().trim());
                Intent intentSns2 = new Intent(this, UserInfoChangeActivity.class);
                intentSns2.putExtra("edit_type", sns2Type);
                intentSns2.putExtra("edit_default", mTvUserinfoSnsData2.getText().toString().trim());
                startActivity(intentSns2);
                break;
            case R.id.rl_userinfo_sns3:
                String sns3Type = UiUtils.getPlatformName(mTvUserinfoSns3.getText().toString().trim());
                Intent intentSns3 = new Intent(this, UserInfoChangeActivity.class);
                intentSns3.putExtra("edit_type", sns3Type);
                intentSns3.putExtra("edit_default", mTvUserinfoSnsData3.getText().toString().trim());
                startActivity(intentSns3);
                break;
            // The avatar image and its row open the same sheet; the listener is set again on each
            // tap, so a reused sheet always routes to capture or gallery.
            case R.id.iv_userinfo_proP:
                if (null == avatarSheet) {
                    avatarSheet = new ActionSheet(UserInfoDetailActivity.this, 0);
                }

                avatarSheet.setCallback(new ActionSheet.Listener() {
                    @Override
                    public void onFirstItem() {
                        // 拍照
                        captureWithPermission();

                    }

                    @Override
                    public void onSecondItem() {

                        // 本地相册
                        pickImageWithPermission();
                    }
                });

                avatarSheet.showAt(mIvUserinfoProP);
                break;
            case R.id.rl_userinfo_proP:
                if (null == avatarSheet) {
                    avatarSheet = new ActionSheet(UserInfoDetailActivity.this, 0);
                }

                avatarSheet.setCallback(new ActionSheet.Listener() {
                    @Override
                    public void onFirstItem() {
                        // 拍照
                        captureWithPermission();
                    }

                    @Override
                    public void onSecondItem() {

                        // 本地相册
                        pickImageWithPermission();
                    }
                });

                avatarSheet.showAt(mIvUserinfoProP);
                break;

            case R.id.tv_account_cancellation:
                AccountCancellationActivity.start(this);
                break;
        }
    }

    /**
     * On success the gender icon and the cached login user are updated from the sex field. On
     * failure the sex field goes back to the last saved value; a connection failure also shows a
     * toast.
     */
    public class SexUpdateCallback extends BaseResultCallback {

        public SexUpdateCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);

            Logger.logMessage(TAG, "UserInfoResult:" + result);

            mIvUserinfoGender.setImageResource(LiveUtils.getGenderIcon(sex));

            UserBean loginUser = App.getInstance().loadUser();
            loginUser.setSex(sex);
            App.getInstance().updateUser(loginUser);
            if (userBean != null) {
                userBean.setSex(sex);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsg1) {
            super.onError(errorCode, errorMsg, errorMsg1);
            if (userBean != null) {
                sex = userBean.getSex();
            }
        }

        @Override
        public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            if (userBean != null) {
                sex = userBean.getSex();
            }
            UiUtils.showToastById(R.string.change_sex_error);
        }
    }

    /**
     * Asks for both CAMERA and READ_EXTERNAL_STORAGE under request code 5 if either is missing,
     * and records "picture" so the grant resumes the gallery pick. Below Android M, or when both
     * are already held, the gallery opens at once.
     */
    public final void pickImageWithPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                pendingAction = "picture";
            } else {
                pickImageFromGallery();
            }

        } else {

            pickImageFromGallery();

        }
    }

    /**
     * Starts the system crop action on the given image with a 1:1 aspect and a CROP_SIZE by
     * CROP_SIZE output written to a fresh file from createCropOutputUri. Returns without doing
     * anything when the input URI is null or no output file can be made. Its result comes back as
     * request 0, which triggers the upload.
     */
    public final void cropImage(Uri uri) {

        if (null == uri) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri outputUri = createCropOutputUri(uri);
        if (null == outputUri) {
            return;
        }
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("output", outputUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // On Android N and later the output is a content URI, so each app that can handle the crop
        // intent is granted write access to it; if no app matches, a toast is shown and nothing
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfoList.size() == 0) {
                UiUtils.showToast("没有合适的相机应用程序");
                return;
            }
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        startActivityForResult(intent, 0);

    }

    /**
     * Result comes back as request 2, whose data URI is then cropped.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    /**
     * Creates a timestamped .jpg path under the external cache's phonelive/Camera folder and asks
     * the camera to write there. If storage is not mounted, Path stays empty and a toast is shown
     * instead. The URI is kept in captureUri because the capture result (request 1) carries no
     * data.
     */
    public final void captureImage() {

        String Path = "";
        // 保存路径
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Path = getExternalCacheDir().getAbsolutePath()
                    + "/phonelive/Camera/";

            File file = new File(Path);

            if (!file.exists()) {
                file.mkdirs();
            }

        }

        if (StringUtils2.isBlank(Path)) {
            UiUtils.showToastById(R.string.checkSD);
            return;
        }

        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        String fileName = "phonelive_" + now + ".jpg";

        File file = new File(Path, fileName);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            captureUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
        } else {

            captureUri = Uri.fromFile(file);
        }

        capturePath = Path + fileName;

        String origUri = Uri.decode(captureUri.toString());

        Logger.logMessage(getClass().getName() + "==", "origUri = " + origUri);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

        // Lets the camera app read the content URI given as EXTRA_OUTPUT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intent, 1);
    }

    /**
     * Same permission flow as pickImageWithPermission, but records "take" so the grant resumes the
     * camera.
     */
    public final void captureWithPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                pendingAction = "take";
            } else {
                captureImage();
            }
        } else {
            captureImage();
        }
    }

    /**
     * Registers for EventBus events so onCloseVisitorLogin can receive them; onDestroy removes the
     * registration.
     */
    @Override
    public void initView2() {

        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.information), false);

        EventBusUtils.register(this);
    }


    /**
     * Uploads cropFile itself. The 200x200 decode only confirms that the cropped file exists and
     * can be decoded before upload. The progress dialog is dismissed in each network callback, or
     * at once when no upload starts.
     */
    public final void uploadAvatar() {

        showProgressDialog(UiUtils.getString(R.string.upload_avatar), false);

        // The progress dialog is already showing, so every branch below must dismiss it.
        if (!StringUtils2.isBlank(cropPath) && cropFile.exists()) {

            bitmap = BitmapUtils.decodeSampledBitmap(cropPath, 200, 200);


        } else {
            bitmap = null;
            UiUtils.showToastById(R.string.upload_error);
        }
        if (bitmap != null) {

            try {

                NetRequest.getInstance().uploadUserInfoFile(getUid(), getToken(), cropFile, this, new BaseResultCallback(this) {

                            @Override
                            public void onSuccess(JSONArray result) {
                                super.onSuccess(result);

                                UiUtils.showToastById(R.string.upload_sucess);
                                Logger.logMessage(getClass().getName() + "==", "result=" + result.toString());

                                UserBean user = App.getInstance().loadUser();
                                try {
                                    // The upload result's first entry is expected to hold avatar
                                    // and avatar_thumb; if parsing fails, the stored user keeps
                                    // its old values but is still saved and shown.
                                    JSONObject userJson = result.getJSONObject(0);
                                    user.setAvatar(userJson.getString("avatar"));
                                    user.setAvatar_thumb(userJson.getString("avatar_thumb"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                mIvUserinfoProP.setAvatarUrl(user.getAvatar());
                                App.getInstance().updateUser(user);

                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(int ret, String msg, String data) {
                                super.onError(ret, msg, data);


                                // Only these two codes show a specific toast here; for any other
                                // code no extra toast is shown, but the dialog is still dismissed.
                                switch (ret) {

                                    case 1115:
                                        UiUtils.showToast(getString(R.string.failure_to_modify));
                                        break;

                                    case 1118:
                                        UiUtils.showToastById(R.string.upload_error2);
                                }


                                dismissProgressDialog();

                            }

                            @Override
                            public void onConnectionFailed(String errorMsg) {
                                super.onConnectionFailed(errorMsg);

                                UiUtils.showToastById(R.string.upload_error2);

                                dismissProgressDialog();
                            }
                        }

                );

            } catch (Exception e) {

                UiUtils.showToastById(R.string.upload_error);

            }

        } else {
            dismissProgressDialog();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture, pick or crop ends the chain here, so no crop or upload follows.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Request codes: 0 is the crop result, 1 the camera capture, 2 the gallery pick. Each step
        // starts the next one.
        switch (requestCode) {
            case 0:
                Toast.makeText(this, "图片上传", Toast.LENGTH_SHORT).show();
                uploadAvatar();
                break;

            case 1:

                cropImage(captureUri);

                break;

            case 2:

                // The gallery returns the picked image's URI in the result intent, unlike the
                // camera, whose output is in captureUri.
                Uri fileUri = data.getData();
                cropImage(fileUri);
                break;

        }

    }


    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down so no further events reach it.
        EventBusUtils.unregister(this);
        super.onDestroy();

        if (null != avatarSheet)
            avatarSheet = null;

        if (null != sexSheet)
            sexSheet = null;
    }

    /**
     * Handles request 5 from both avatar actions. The first result is CAMERA and the second
     * READ_EXTERNAL_STORAGE, matching the order in which they were requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Any non-empty action other than "take" goes back through
                    // pickImageWithPermission, which now finds both permissions held and opens the
                    // gallery; "take" or an empty value opens the camera.
                    if (!TextUtils.isEmpty(pendingAction) && !pendingAction.equals("take")) {
                        pickImageWithPermission();
                    } else {
                        captureImage();
                    }

                } else {
                    // When a permission is refused, the toast names the first one refused, camera
                    // before storage, and no action runs.
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        UiUtils.showToastById(R.string.camera_refuse);
                    } else if (grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        UiUtils.showToastById(R.string.sd_refuse);
                    }
                    return;
                }
                break;
        }
    }

    /**
     * Reloads the profile every time the screen comes to the front, so values are read again after
     * an edit screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        requestUserInfo();
    }
}
