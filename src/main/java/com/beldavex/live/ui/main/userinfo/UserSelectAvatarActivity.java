/*
 * Replaces the user's avatar with an album image or a new camera photo, after it has passed
 * through the system crop activity. Each click first checks the runtime permissions. Once they are
 * granted, the flow runs album or camera, then startCrop from onActivityResult, and the crop
 * result then triggers uploadAvatar. The fields cameraUri, cropFilePath and tempFile carry paths
 * from one activity result to the next, so each step depends on the step before it having set
 * them. On success, the returned avatar URLs are written into the cached user and shown in the
 * header image.
 */
package com.beldavex.live.ui.main.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.LoadUrlImageView;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.StringUtils2;
import app.util.UiUtils;

import net.NetRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick an image or take a photo, crops it to a square and uploads it as the avatar.
 * The request codes are 1 camera, 2 album, 0 crop, 5 camera permissions and 6 album
 * permissions. onActivityResult and onRequestPermissionsResult switch on these same numbers.
 */
public class UserSelectAvatarActivity extends SimpleActivity {

    /**
     * Directory for crop output under the external storage root. The path is computed once, when
     * the class loads.
     */
    public static final String AVATAR_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhoneLive/Portrait/";
    /**
     * Pixel size requested from the crop activity for both outputX and outputY.
     */
    public static final int MAX_AVATAR_SIZE = 400;
    @BindView(R.id.av_edit_head)
    public LoadUrlImageView mUHead;
    /**
     * Set by takePhoto before the camera launches and read for request code 1. The photo is taken
     * from this file, not from the intent the camera returns.
     */
    public Uri cameraUri;
    public Uri cropUri;
    public String captureFilePath;
    /**
     * cropFilePath and tempFile name the same crop output file. createCropOutput sets both, and
     * uploadAvatar checks both before decoding.
     */
    public String cropFilePath;
    /**
     * Serves only to check that the cropped file decodes as an image; the upload sends tempFile,
     * not this bitmap.
     */
    public Bitmap avatarBitmap;
    public File tempFile;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;

    @OnClick({R.id.iv_select_avatar_back, R.id.btn_avator_from_album, R.id.btn_avator_photograph})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_avatar_back:
                finish();
                break;
            case R.id.btn_avator_from_album:
                // From API 23 on, permissions are granted at runtime. Camera and storage are
                // requested together under code 6. The return leaves the rest to
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                        return;
                    } else {
                        pickFromAlbum();
                    }
                } else {
                    pickFromAlbum();
                }
                break;
            case R.id.btn_avator_photograph:
                // Same permission check as the album button, but code 5 sends the grant back to
                // takePhoto.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        return;
                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    public final void pickFromAlbum() {
        // Below API 19 a GET_CONTENT chooser for images is used; from API 19 on, ACTION_PICK on
        // the media store's external images is used. Both paths return under code 2, with the
        // chosen image's URI in the result's data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
            intent.setAction(Intent.ACTION_GET_CONTENT);
			/*  取得相片后返回本画面 */
            startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"), 2);
        }
    }

    /**
     * 拍照
     */
    public final void takePhoto() {
        String mCurrentPhotoPath = "";
        // A path is produced only when external storage is mounted. Otherwise the path stays
        // empty, and the check below ends the method with a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/phonelive/Camera/";
            File dir = new File(IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mCurrentPhotoPath = IMAGE_DIR;
        }

        if (StringUtils2.isEmpty(mCurrentPhotoPath)) {
            UiUtils.showToastById(R.string.checkSD);
            return;
        }
        // The timestamp has one-second resolution, so each shot gets a new file name unless two
        // shots fall within the same second.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "phonelive_" + timeStamp + ".jpg";
        File file = new File(mCurrentPhotoPath, imageFileName);
        cameraUri = Uri.fromFile(file);
        captureFilePath = mCurrentPhotoPath + imageFileName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to this URI, and onActivityResult then passes the
        // same URI to startCrop.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 裁剪图片
     */
    public final void startCrop(Uri inputFileUri) {
        // Depends on an external activity that answers this action; its result comes back as
        // request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputFileUri, "image/*");
        // The output file is decided before the crop activity launches. A null means storage is
        // unmounted and a toast has already been shown, so no crop starts.
        Uri outUri = createCropOutput(inputFileUri);
        if (null == outUri) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);// 图片输出地址
        intent.putExtra("crop", "true"); // 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        //这两项为裁剪框的比例.
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        // With a 1:1 aspect ratio and MAX_AVATAR_SIZE on both axes, the crop output is asked to be
        // 400 by 400 pixels.
        intent.putExtra("outputX", MAX_AVATAR_SIZE);
        intent.putExtra("outputY", MAX_AVATAR_SIZE);
        intent.putExtra("scale", true);// 设置是否保留原图像的比例，默认为false
        intent.putExtra("scaleUpIfNeeded", true);// 设置是否可以放大，默认为false

        startActivityForResult(intent, 0);
    }


    /**
     * 创建输出裁剪图片文件地址
     */
    public final Uri createCropOutput(Uri inputFileUri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(AVATAR_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // The output extension follows the input file. The path comes first from
            // getPathFromUri, and if that is empty, from getRealPathFromUri. If no extension is
            // found, jpg is used, so a picked file ending in .png gives
            // phonelive_crop_<timestamp>.png.
            String inputFilePath = BitmapUtils.getPathFromUri(inputFileUri);
            if (StringUtils2.isEmpty(inputFilePath)) {
                inputFilePath = BitmapUtils.getRealPathFromUri(this, inputFileUri);
            }
            String pictureFileExtension = FileUtils.getFileExtension(inputFilePath);
            if (StringUtils2.isEmpty(pictureFileExtension)) {
                pictureFileExtension = "jpg";
            }
            String imageFileName = "phonelive_crop_" + timeStamp + "." + pictureFileExtension;
            cropFilePath = AVATAR_DIR + imageFileName;
            // tempFile is later the file that gets uploaded; cropUri is where the crop activity
            // writes.
            tempFile = new File(cropFilePath);
            cropUri = Uri.fromFile(tempFile);
            return cropUri;
        } else {
            UiUtils.showToastById(R.string.checkSD);
            return null;
        }
    }

    /**
     * 上传头像
     */
    public final void uploadAvatar() {
        // The dialog is shown before validation. The no-bitmap branch below and each upload
        // callback dismiss it.
        showProgressDialog(UiUtils.getString(R.string.upload_avatar), false);
        avatarBitmap = null;
        // Fails when no crop output path was created, or when the crop activity did not write the
        // file.
        if (StringUtils2.isEmpty(cropFilePath) || !tempFile.exists()) {
            UiUtils.showToastById(R.string.upload_error);
        } else {
            // The sampled decode with 200 by 200 only confirms that the file is a readable image;
            // a null result skips the upload.
            avatarBitmap = BitmapUtils.decodeSampledBitmap(cropFilePath, 200, 200);
        }

        if (avatarBitmap != null) {
            try {
                // Sends tempFile along with the current uid and token. The result arrives in one
                // of the three callbacks below.
                NetRequest.getInstance().updateAvatar(
                        getUid(), getToken(), tempFile, UserSelectAvatarActivity.this,
                        new BaseResultCallback(this) {
                            @Override
                            public void onSuccess(JSONArray ja) {
                                super.onSuccess(ja);
                                UiUtils.showToastById(R.string.upload_sucess);
                                UserBean us = App.getInstance().loadUser();
                                try {
                                    // The first element of the result carries avatar and then
                                    // avatar_thumb. If avatar_thumb is missing, the avatar is
                                    // already set and the exception is only printed. The user is
                                    // still shown and saved after that.
                                    JSONObject jo = ja.getJSONObject(0);
                                    us.setAvatar(jo.getString("avatar"));
                                    us.setAvatar_thumb(jo.getString("avatar_thumb"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mUHead.setImageLoadUrl(us.getAvatar());
                                // Saves the modified user through updateUser after the header
                                // image has been updated.
                                App.getInstance().updateUser(us);
                                UserSelectAvatarActivity.this.dismissProgressDialog();
                            }

                            @Override
                            public void onError(int errorNumber, String message, String text2) {
                                super.onError(errorNumber, message, text2);
                                UiUtils.showToastById(R.string.upload_error2);
                                UserSelectAvatarActivity.this.dismissProgressDialog();
                            }

                            @Override
                            public void onConnectionFailed(String msg) {
                                super.onConnectionFailed(msg);
                                UiUtils.showToastById(R.string.upload_error2);
                                UserSelectAvatarActivity.this.dismissProgressDialog();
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

    /**
     * 获取startActivityForResult的返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled crop, does nothing, and the previous
        // avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 0:
                    uploadAvatar();
                    break;
                case 2:
                    //从相册返回的uri
                    startCrop(data.getData());
                    break;
                case 1:
                    // Uses the URI from takePhoto, because the photo was written to that file.
                    startCrop(cameraUri);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 5 and 6 share one check; they differ only in the action taken once both
        // permissions are granted.
        switch (requestCode) {
            case 5:
            case 6:
                // Index 0 is CAMERA and index 1 is READ_EXTERNAL_STORAGE, matching the order of
                // the request arrays. An empty result does nothing. If both permissions are
                // denied, only the camera toast appears, because that branch is tested first.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 6) {
                        pickFromAlbum();
                    } else {
                        takePhoto();
                    }
                } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    UiUtils.showToastById(R.string.camera_refuse);
                } else if (grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    UiUtils.showToastById(R.string.sd_refuse);
                }
                break;
        }
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.edit_avatar), false);
        // The header shows the current avatar from the uhead extra until an upload replaces it.
        mUHead.setImageLoadUrl(getIntent().getStringExtra("uhead"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_head;
    }
}
