/*
 * Lets a teacher prepare a live broadcast. The teacher picks either a course and topic or a
 * free-topic "just live" mode, chooses a cover image and at most one share channel, then asks the
 * server to create a room whose stream details are handed to StartLiveActivity. initView2 requests
 * course data asynchronously into courseBean, so the course picker shows a toast and re-requests
 * while that bean is still null. A cover comes either from the camera or album, routed through the
 * system crop screen, or from a class thumbnail downloaded on a background thread; both paths end
 * in coverFile, which createLiveRoom uploads. When a share channel is selected, startLive only
 * launches sharing and sets readyDone, and onResume creates the room once the user returns.
 */
package com.beldavex.live.ui.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.BaseApplication;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ReadyCourseBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.ui.live.barrage.BarrageSettingPopup;
import com.beldavex.live.widget.ClearEditText;

import app.net.callback.BaseResultCallback;
import app.widget.BottomNoCourseDialog;
import app.widget.BottomTocsDialog;
import com.bumptech.glide.Glide;
import net.NetRequest;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.util.BitmapUtils;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.ImageDownloader;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all pre-broadcast choices in public fields; these are filled by the pickers and click
 * handlers and read together by createLiveRoom and CreateLiveCallback.
 */
public class ReadyStartLiveActivity extends SimpleActivity {
    public static final String TAG = "ReadyStartLiveActivity";
    @BindView(R.id.iv_ready_share_qq)
    public ImageView mIvReadyShareQq;
    @BindView(R.id.iv_ready_share_wx)
    public ImageView mIvReadyShareWx;
    @BindView(R.id.iv_ready_share_fb)
    public ImageView mIvReadyShareFb;
    @BindView(R.id.iv_ready_cover)
    public ImageView mIvReadyCover;
    @BindView(R.id.tv_ready_title)
    public TextView mTvReadyTitle;
    @BindView(R.id.tv_ready_common_courseTitle)
    public TextView mTvReadyCommonCourseTitle;
    @BindView(R.id.tv_ready_common_topic_cn)
    public TextView mTvReadyCommonTopicCn;
    @BindView(R.id.tv_ready_common_topic_en)
    public TextView mTvReadyCommonTopicEn;
    @BindView(R.id.iv_ready_swCourse)
    public ImageView mIvReadySwCourse;
    @BindView(R.id.tv_ready_swCourse)
    public TextView mTvReadySwCourse;
    @BindView(R.id.iv_ready_swGoLive)
    public ImageView mIvReadySwGoLive;
    @BindView(R.id.tv_ready_swGoLive)
    public TextView mTvReadySwGoLive;
    @BindView(R.id.btn_ready_start)
    public Button mBtnReadyStart;
    @BindView(R.id.et_ready_topic)
    public ClearEditText mEtReadyTopic;
    @BindView(R.id.rl_ready_for)
    public RelativeLayout mRlReadyFor;
    @BindView(R.id.iv_ready_close)
    public ImageView mIvReadyClose;
    @BindView(R.id.ll_ready_course_con)
    public LinearLayout mLlReadyCourseCon;
    @BindView(R.id.ll_ready_justLive_con)
    public LinearLayout mLlReadyJustLiveCon;
    @BindView(R.id.rl_ready_common_course)
    public RelativeLayout mRlReadyCommonCourse;
    @BindView(R.id.rl_ready_common_topics)
    public RelativeLayout mRlReadyCommonTopics;
    @BindView(R.id.rl_ready_justLive_topics)
    public RelativeLayout mRlReadyJustLiveTopics;
    @BindView(R.id.iv_ready_share_twitter)
    public ImageView mIvReadyShareTwitter;
    @BindView(R.id.iv_ready_more)
    public ImageView mIvReadyMore;
    public ReadyCourseBean courseBean;
    public UserBean user;
    /**
     * Evaluated once when the class loads, so it reflects external storage as it was at that
     * moment; crop output files are written here.
     */
    public static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhoneLive/Portrait/";
    /**
     * Width and height in pixels requested from the crop screen; aspectX and aspectY of 1 keep the
     * result square, so the output is 400 by 400.
     */
    public static final int REQUEST_SIZE = 400;//裁剪的大小
    public File coverFile;
    public BottomNoCourseDialog courseDialog;
    /**
     * 9 means no share channel; 1, 3, 5 and 6 select the WeChat, QQ, Facebook and Twitter icons in
     * updateShareSelection, and any value other than 9 makes startLive share before creating the
     * room.
     */
    public int shareType = 9;
    public String coverPath;
    public Uri cropUri;
    public Uri cameraUri;
    public ReadyTopicsBean topicsBean;
    public BottomTocsDialog topicDialog;
    public boolean frontCameraMirror = false;
    /**
     * Set by startLive so that onResume, after the share screen returns, creates the room exactly
     * once and then clears the flag.
     */
    public boolean readyDone = false;
    /**
     * Sent unchanged to createRoom; nothing in this class changes it from "0".
     */
    public String barrageFee = "0";
    public BarrageSettingPopup barragePopup;
    /**
     * True in free-topic mode, where startLive nulls the course type fields and takes the title
     * from the text box instead of the selected course.
     */
    public boolean justLive = false;
    public String pushUrl = "";
    /**
     * These three stay "0" unless startLive copies a selected class whose type_course is
     * non-empty, and become null in just-live mode; createRoom receives whatever they hold.
     */
    public String courseType = "0";//课程类型ID
    public String courseGroup = "0";
    public String courseLevel = "0";
    /**
     * Index into courseBean.info.classX; set by selectCourse and read by startLive, and it
     * defaults to the first class.
     */
    public int classIndex = 0;
    public String subject;
    public String classId = "";
    public String courseTitleEn = "";
    public String topicNameCn = "";
    public String topicNameEn = "";
    public String detailsId = "";

    public String extraTitle = "";
    public String extraSubtitle = "";
    public String extraDesc = "";
    public String extraNote = "";
    public String topicsUrl;

    /**
     * Clears all four share icons and then selects only the one matching type, so at most one
     * appears selected; 9 or any unknown value leaves all of them cleared.
     */
    public final void updateShareSelection(int type) {
        mIvReadyShareWx.setSelected(false);
        mIvReadyShareQq.setSelected(false);
        mIvReadyShareFb.setSelected(false);
        mIvReadyShareTwitter.setSelected(false);
        switch (type) {
            case 1:
                mIvReadyShareWx.setSelected(true);
                break;
            case 3:
                mIvReadyShareQq.setSelected(true);
                break;
            case 5:
                mIvReadyShareFb.setSelected(true);
                break;
            case 6:
                mIvReadyShareTwitter.setSelected(true);
                break;
            default:
                break;
        }
    }

    public final void showPhotoPicker() {
        DialogUtils.createChoiceDialog(this, new String[]{
                getApplicationContext().getString(R.string.Camera),
                getApplicationContext().getString(R.string.photo_album)},
                (dialog, which) -> {//执行回调函数
                    // Runtime permission checks exist only from Android 6.0 on; older versions
                    // open the chosen source directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果大于版本23
                        //相机和存储读取权限检测
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ReadyStartLiveActivity.this, Manifest.permission.CAMERA) || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ReadyStartLiveActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // If either permission is missing, both are requested with request
                            // code 5 instead of opening a source, so the camera or album choice is
                            // not acted on in that pass.
                            String[] permisssions = new String[2];
                            permisssions[0] = Manifest.permission.CAMERA;
                            permisssions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                            ActivityCompat.requestPermissions(ReadyStartLiveActivity.this, permisssions, 5);
                        } else {
                            // which is the tapped row of the choice dialog: 0 is the camera entry
                            // and any other row opens the album.
                            if (which == 0) {
                                openCamera();//照相
                            } else {
                                openAlbum();//相册
                            }
                        }
                    } else {
                        if (which == 0) {
                            openCamera();//照相
                        } else {
                            openAlbum();//相册
                        }
                    }
                }).create().show();
    }

    /**
     * 清空已选的课程主题
     */
    public final void clearTopic() {
        // Resets detailsId as well, which startLive in course mode treats as "no topic chosen" and
        // refuses to go live.
        topicNameCn = "";
        detailsId = "";
        topicNameEn = "";
        mTvReadyCommonTopicCn.setText("");
        mTvReadyCommonTopicEn.setText("");
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        // Stays empty when external storage is not mounted, and that emptiness is what triggers
        // the toast and early return below.
        String savePath = "";
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/phonelive/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有挂载SD卡，无法保存文件
        if (StringUtils2.isEmpty(savePath)) {
            BaseApplication.showToast("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // Naming the file with a seconds-resolution timestamp gives each capture its own file,
        // e.g. "phonelive_" plus the yyyyMMddHHmmss value plus ".jpg".
        String fileName = "phonelive" + "_" + new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date()) + ".jpg";//照片命名
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);
        // Stored in a field because, when EXTRA_OUTPUT is set, the camera writes to that file, and
        // onActivityResult request code 1 needs this Uri to start the crop.
        cameraUri = uri;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);//采用ForResult打开
    }

    /**
     * 裁剪选中的图片
     */
    public final void startCrop(Uri imageUri) {
        // Request code 0 routes the cropped image back to onActivityResult, which decodes
        // coverPath into the cover view.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        // createCropOutputUri also sets coverPath, cropUri and coverFile as a side effect, and it
        // returns null when storage is not mounted, in which case the output extra is null.
        intent.putExtra("output", createCropOutputUri(imageUri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", REQUEST_SIZE);// 输出图片大小
        intent.putExtra("outputY", REQUEST_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    /**
     * Builds "phonelive_crop_" + timestamp + "." + the source image's extension under
     * PORTRAIT_DIR, and points coverFile at that path before the crop has written anything.
     */
    public final Uri createCropOutputUri(Uri imageUri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = PORTRAIT_DIR;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            String fileName = "phonelive" + "_" + "crop"
                    + "_" + new SimpleDateFormat(
                    "yyyyMMddHHmmss").format(new Date())
                    + "." + getExtention(imageUri);// 照片命名
            coverPath = savePath + fileName;
            cropUri = Uri.fromFile(new File(coverPath));
            coverFile = new File(coverPath);
            return cropUri;
        } else {
            UiUtils.showToastById(R.string.checkSD);
        }
        return null;
    }

    /**
     * Tries a direct path from the Uri first and falls back to a content resolver lookup; when no
     * extension can be found, "jpg" is used.
     */
    private String getExtention(Uri uri) {
        String pathString = BitmapUtils.getPathFromUri(uri);
        if (StringUtils2.isEmpty(pathString)) {
            pathString = BitmapUtils.getRealPathFromUri(this, uri);
        }
        String tmp = FileUtils.getFileExtension(pathString);
        if (StringUtils2.isEmpty(tmp)) {
            tmp = "jpg";
        }
        return tmp;
    }

    /**
     * 从相册选择图片
     */
    public final void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 2 returns the picked image's Uri in the result Intent's data.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera, album or crop results are ignored, so the previous cover and
        // coverFile stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                // The album result carries the image Uri in data, while the camera result uses the
                // stored cameraUri instead.
                Uri uri = data.getData();
                startCrop(uri);
                break;
            case 1:
                startCrop(cameraUri);
                break;
            case 0:
                // coverFile is set in createCropOutputUri before the crop runs, so this only
                // checks that an output file was planned; the bitmap is decoded from coverPath.
                if (coverFile != null) {
                    mIvReadyCover.setImageBitmap(BitmapFactory.decodeFile(coverPath));
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the share path leaves shareType other than 9, so the no-share path, which already
        // called createLiveRoom in startLive, does not create a second room here.
        if (readyDone && shareType != 9) {
            readyDone = false;
            createLiveRoom();
        }
    }

    /**
     * 显示课程选择对话框
     */
    public final void showCoursePicker() {
        // courseBean is filled asynchronously by loadRoomInfo; while it is still null the user is
        // told to wait and the request is sent again.
        if (courseBean != null) {
            if (courseBean.info.classX.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_course_found));
            } else {
                // The dialog is shown without an adapter or click listener set here; show failures
                // such as state-loss exceptions are caught and only logged.
                courseDialog = new BottomNoCourseDialog();
                try {
                    courseDialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            loadRoomInfo();
        }

    }

    /**
     * 显示课程主题选择对话框
     */
    public final void showTopicPicker() {
        if (topicsBean != null) {
            if (topicsBean.tocs.size() == 0) {
                UiUtils.showToast(UiUtils.getString(R.string.no_topic));
            } else {
                topicDialog = new BottomTocsDialog();
                // A tap stores the topic via showTopic and closes the dialog; the true flag is
                // passed through to the adapter unchanged.
                topicDialog.initAdapter(this, topicsBean.tocs, true).setOnItemClickListener((v, position) -> {
                    showTopic(position);
                    topicDialog.dismiss();
                });
                try {
                    topicDialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {
            // With no topics loaded, the message depends on whether course data has arrived: wait
            // if it has, pick a course first if not.
            if (courseBean != null) {
                UiUtils.showToast(UiUtils.getString(R.string.please_wait_data));
            } else {
                UiUtils.showToast(UiUtils.getString(R.string.select_course_first));
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    public void initView2() {
        // The cover starts non-clickable; loadClassCover enables it only when there is no class
        // thumbnail to use.
        mIvReadyCover.setEnabled(false);
        mIvReadyCover.setClickable(false);
        UiUtils.setBold(mTvReadyTitle, true);
        barragePopup = new BarrageSettingPopup(this);
        // The request is asynchronous, so courseBean stays null until onSuccess runs. user is
        // loaded right after because startLive and createLiveRoom read it.
        loadRoomInfo();
        user = App.getInstance().loadUser();
    }

    @OnClick({R.id.iv_ready_share_wx, R.id.iv_ready_share_qq, R.id.iv_ready_share_fb,
            R.id.iv_ready_share_twitter, R.id.btn_ready_start, R.id.iv_ready_close,
            R.id.tv_ready_swCourse, R.id.tv_ready_swGoLive, R.id.iv_ready_more,
            R.id.iv_ready_swCourse, R.id.iv_ready_swGoLive,
            R.id.rl_ready_common_course, R.id.rl_ready_common_topics, R.id.iv_ready_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ready_start:
                startLive();
                break;
            case R.id.iv_ready_close:
                finish();
                break;
            case R.id.iv_ready_more:
                barragePopup.showPopupWindow();
                break;
            case R.id.iv_ready_share_qq:
                // This toggle is immediately overwritten by updateShareSelection; shareType
                // decides the final state, e.g. tapping QQ while WeChat (1) is active gives 3 and
                // selects only QQ, while tapping QQ again gives 9 and clears every icon.
                mIvReadyShareQq.setSelected(!mIvReadyShareQq.isSelected());
                shareType = shareType == 3 ? 9 : 3;
                updateShareSelection(shareType);
                break;
            case R.id.iv_ready_share_wx:
                mIvReadyShareWx.setSelected(!mIvReadyShareWx.isSelected());
                shareType = shareType == 1 ? 9 : 1;
                updateShareSelection(shareType);
                break;
            case R.id.iv_ready_share_fb:
                mIvReadyShareFb.setSelected(!mIvReadyShareFb.isSelected());
                shareType = shareType == 5 ? 9 : 5;
                updateShareSelection(shareType);
                break;
            case R.id.iv_ready_share_twitter:
                mIvReadyShareTwitter.setSelected(!mIvReadyShareTwitter.isSelected());
                shareType = shareType == 6 ? 9 : 6;
                updateShareSelection(shareType);
                break;
            case R.id.iv_ready_swCourse:
            case R.id.tv_ready_swCourse:
                // Switching to course mode greys the start button only when no topic is shown,
                // since startLive needs a topic in that mode.
                if (TextUtils.isEmpty(mTvReadyCommonTopicCn.getText().toString().trim())) {
                    mBtnReadyStart.setBackgroundResource(R.drawable.shape_btn_back_live_open_disable);
                    mBtnReadyStart.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
                }
                mIvReadySwCourse.setImageResource(R.drawable.ready_check);
                mIvReadySwGoLive.setImageResource(R.drawable.ready_discheck);
                mLlReadyCourseCon.setVisibility(View.VISIBLE);
                mLlReadyJustLiveCon.setVisibility(View.INVISIBLE);
                UiUtils.hideKeyboard(this);
                justLive = false;
                break;
            case R.id.iv_ready_swGoLive:
            case R.id.tv_ready_swGoLive:
                // Just-live mode always shows the start button as enabled because a typed title is
                // enough to start.
                mBtnReadyStart.setBackgroundResource(R.drawable.sele_btn_back_live_open_enable);
                mBtnReadyStart.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
                mIvReadySwCourse.setImageResource(R.drawable.ready_discheck);
                mIvReadySwGoLive.setImageResource(R.drawable.ready_check);
                mLlReadyCourseCon.setVisibility(View.INVISIBLE);
                mLlReadyJustLiveCon.setVisibility(View.VISIBLE);
                justLive = true;
                break;

            case R.id.rl_ready_common_course:
                showCoursePicker();
                break;
            case R.id.rl_ready_common_topics:
                showTopicPicker();
                break;
            case R.id.iv_ready_cover:
                showPhotoPicker();
                break;
            default:
                break;
        }
    }

    public final void startLive() {
        // Free mode unbinds the broadcast from any course: the typed title becomes courseTitleEn
        // and the course, class and topic identifiers are cleared, so createRoom gets null type
        // fields and empty IDs.
        if (justLive) {
            //意即自由开课，不绑定课程
            courseType = null;
            courseGroup = null;
            courseLevel = null;
            courseTitleEn = mEtReadyTopic.getText().toString().trim();
            topicNameCn = "";
            detailsId = "";
            classId = "";
        } else {
            // 课程标题或主题ID为空时无法开播
            if (TextUtils.isEmpty(courseTitleEn) || TextUtils.isEmpty(detailsId)) {
                UiUtils.showToast(UiUtils.getString(R.string.notopic_tolive));
                return;
            }
            ReadyCourseBean.InfoBean.ClassBean currentClass;
            if (courseBean != null) {
                // The classIndex last set by selectCourse picks the class; if its type_course is
                // empty, the previous type values, initially "0", are kept.
                currentClass = courseBean.info.classX.get(classIndex);
                String tmpType = currentClass.type_course;
                String tmpGroup = currentClass.type_group;
                String tmpLevel = currentClass.type_level;
                if (!TextUtils.isEmpty(tmpType)) {
                    courseType = tmpType;
                    courseGroup = tmpGroup;
                    courseLevel = tmpLevel;
                    subject = currentClass.subject;
                }
            }
        }

        //如果选择了转发，则跳转到分享界面。
        if (shareType != 9) {
            // The room is not created here; readyDone is set below, and onResume calls
            // createLiveRoom when the user comes back from sharing.
            ShareUtils.shareByType(this, shareType, user, user.getSubject());

        } else {
            //如果选择了不分享，直接生成老师的房间。
            createLiveRoom();
        }
        readyDone = true;
        UiUtils.hideKeyboard(this);
    }

    public final void createLiveRoom() {
        // Disabling the button blocks duplicate room requests while one is in flight; each
        // callback path re-enables it.
        mBtnReadyStart.setEnabled(false);
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        // The topic is sent as the Chinese and English names joined by a space, so in just-live
        // mode, where both are empty, it becomes a single space.
        NetRequest.getInstance().createRoom(user.getUid(), user.getAvatar(), user.getAvatar_thumb(),
                courseTitleEn, user.getToken(), user.getUser_nicename(), coverFile,
                barrageFee, pushUrl, classId, courseType, courseGroup,
                courseLevel, topicNameCn + " " + topicNameEn, detailsId, this, new CreateLiveCallback(this));
    }

    public final void loadCover() {
        // Without an avatar thumbnail nothing is loaded and the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(user.getAvatar_thumb())) {
            Glide.with(this)
                    .load(user.getAvatar_thumb())
                    .placeholder(R.drawable.ready_changecover)
                    .centerCrop()
                    .into(mIvReadyCover);
        }
    }

    /**
     * 恢复上次使用的课程主题
     *
     * @param classid 确认课程班级ID一致
     */
    public final void restoreLastTopic(String classid) {
        // class_last holds the most recently used class and topic; only its first entry is used.
        List<ReadyCourseBean.InfoBean.ClassLastBean> last = courseBean.info.class_last;
        if (last.size() == 0) {
            showTopic(0);
        } else {
            ReadyCourseBean.InfoBean.ClassLastBean lastBean = last.get(0);
            int position = 0;
            // The saved topic is restored only when it belongs to the same class; otherwise, or if
            // its ID is not in the list, position stays 0 and the first topic is shown. A
            // non-numeric topic_id makes Integer.parseInt throw out of this method.
            if (classid.equals(lastBean.classid)) {
                for (int i = 0; i < topicsBean.tocs.size(); i++) {
                    if (topicsBean.tocs.get(i).id == Integer.parseInt(lastBean.topic_id)) {
                        position = i;
                        break;
                    }
                }
            }
            showTopic(position);
        }
    }

    /**
     * 选择当前课程
     * @param position 课程position
     */
    public final void selectCourse(int position) {
        // classIndex must be set here because startLive later reads the class type fields at this
        // index; classId is sent with createRoom and passed to the live screen.
        classIndex = position;
        courseTitleEn = courseBean.info.classX.get(position).name;
        classId = courseBean.info.classX.get(classIndex).id;
        if (!TextUtils.isEmpty(courseTitleEn)) {
            mTvReadyCommonCourseTitle.setText(courseTitleEn);
        } else {
            mTvReadyCommonCourseTitle.setText("");
        }
    }

    public final void showTopic(int position) {
        // An out-of-range position or a null topicsBean throws at the first get, which is caught,
        // so the previously selected topic stays unchanged.
        try {
            topicNameCn = topicsBean.tocs.get(position).title;
            detailsId = String.valueOf(topicsBean.tocs.get(position).id);
            topicNameEn = topicsBean.tocs.get(position).title_en;
            UiUtils.setTextOrHideBoth(mTvReadyCommonTopicCn, topicNameCn, mTvReadyCommonTopicEn, topicNameEn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据课程班级，加载课程封面
     */
    public final void loadClassCover(int position) {
        // -1 means "no class": the avatar thumbnail is used as the cover and the user may pick a
        // different one.
        if (position == -1) {
            loadCover();//设置为默认封面
            mIvReadyCover.setEnabled(true);
            mIvReadyCover.setClickable(true);
        } else {
            String coverUrl = courseBean.info.classX.get(position).class_thumb;
            if (!TextUtils.isEmpty(coverUrl)) {
                //下载封面，显示后保存到文件
                String s = courseBean.info.classX.get(position).name + courseBean.info.classX.get(position).id;
                ImageDownloader imageDownloader = new ImageDownloader(this, coverUrl, s, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        Logger.logObject(TAG, "Bitmap:");
                        // The callback can arrive on the download thread, so the bitmap is posted
                        // to the UI thread before it touches the view.
                        runOnUiThread(() -> mIvReadyCover.setImageBitmap(bitmap));
                    }

                    @Override
                    public void onLoadFailed() {
                        Logger.logObject(TAG, "onDownLoadFailed:");
                    }

                    @Override
                    public void onFileSaved(File file) {
                        Logger.logObject(TAG, "File:" + file.getAbsolutePath());
                        // Replaces any cropped cover, so the downloaded thumbnail is what
                        // createLiveRoom uploads if it finishes first.
                        coverFile = file;
                    }
                });
                new Thread(imageDownloader).start();
                // A class with its own thumbnail locks the cover against manual changes; a class
                // without one falls back to the placeholder and unlocks it.
                mIvReadyCover.setEnabled(false);
                mIvReadyCover.setClickable(false);
            } else {
                mIvReadyCover.setImageResource(R.drawable.ready_changecover);
                mIvReadyCover.setEnabled(true);
                mIvReadyCover.setClickable(true);
            }
        }
    }

    /**
     * 创建直播间结果回调，成功后跳转到直播界面。
     */
    public class CreateLiveCallback extends BaseResultCallback {

        /**
         * Handles the createRoom reply on success, server error and connection failure; each case
         * re-enables the start button.
         */
        public CreateLiveCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray data) {
            super.onSuccess(data);
            Logger.logMessage(TAG, "CreateLiveResult:" + data);
            mBtnReadyStart.setEnabled(true);
            try {
                // The room data is the first object of the array; if any of these keys is missing,
                // getString throws, the catch only logs it and this screen stays open.
                JSONObject root = data.getJSONObject(0);
                String stream = root.getString("stream");
                String barrage_fee = root.getString("barrage_fee");
                String votestotal = root.getString("votestotal");
                String push = root.getString("push");
                String chatserver = root.getString("chatserver");
                String showId = root.getString("showId");
                Intent intent = new Intent(ReadyStartLiveActivity.this, StartLiveActivity.class);
                intent.putExtra("stream", stream);
                intent.putExtra("barrage_fee", barrage_fee);
                intent.putExtra("votestotal", votestotal);
                intent.putExtra("push", push);
                intent.putExtra("chaturl", chatserver);
                intent.putExtra("showId", showId);
                //课程与主题参数
                intent.putExtra("mClassid", classId);
                intent.putExtra("courseTitleEn", courseTitleEn);
                intent.putExtra("jump_topics_url", topicsUrl);
                intent.putExtra("topicNameCN", topicNameCn);
                intent.putExtra("topicNameEN", topicNameEn);
                intent.putExtra("detailsId", detailsId);
                intent.putExtra("is_justLive", justLive);
                //前置摄像头镜像翻转
                intent.putExtra("isFrontCameraMirro", frontCameraMirror);
                startActivity(intent);
                // This screen finishes once the live screen is started, so returning from
                // StartLiveActivity does not come back here.
                ReadyStartLiveActivity.this.finish();
                dismissProgressDialog();
                DateTime dateTime = new DateTime();
                Logger.logObject("Use-time0", dateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int errorType, String s, String des) {
            super.onError(errorType, s, des);
            dismissProgressDialog();
            mBtnReadyStart.setEnabled(true);

        }

        @Override
        public void onConnectionFailed(String des) {
            // Unlike onError, which leaves messaging to the base callback, a connection failure
            // shows its own toast.
            dismissProgressDialog();
            UiUtils.showToast(UiUtils.getString(R.string.readylive_error));
            mBtnReadyStart.setEnabled(true);
        }
    }

    /**
     * 在开播之前
     * 通过接口获取房间信息
     */
    public final void loadRoomInfo() {
        // The reply arrives later on the callback; until then courseBean is null, and the course
        // picker relies on that null to show its wait message.
        NetRequest.getInstance().requestStreamStart(App.getInstance().getToken(), this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONObject root) {
                super.onSuccess(root);
                try {
                    Logger.logMessage(TAG, "createRoomBefore:" + root);
                    // A parse failure is only logged, which leaves courseBean null, so the next
                    // course picker tap shows a toast and sends the request again.
                    courseBean = gson.fromJson(root.toString(), ReadyCourseBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
