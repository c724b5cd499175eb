package com.beldavex.live.ui.main.userinfo;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.first;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.newAccount;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.classtype.HomeFragment2;
import app.nav.ActivityNavigator;
import app.util.ClassJumper;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.now.ui.mine.activity.ChangeSchoolActivity;
import com.ichinese.live.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static UserInfoDetailActivity profile() {
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        // userBean is filled by the profile request, so callers get a screen whose rows already
        // hold server data.
        until(() -> detail.userBean != null);
        return detail;
    }

    private static UserInfoChangeActivity edit(UserInfoDetailActivity detail, int row, String text) {
        // Cleared first so follow returns the edit screen this row opens, not one from an earlier
        // call.
        clearStarted();
        detail.findViewById(row).performClick();
        UserInfoChangeActivity change = follow(UserInfoChangeActivity.class);
        ((EditText) change.findViewById(R.id.et_user_info_edit)).setText(text);
        change.findViewById(R.id.btn_edit_save).performClick();
        return change;
    }

    @Test
    public void editedNicknameAndFullNameAreKeptByTheServer() {
        signIn(newAccount("pass1234"), "pass1234");
        UserInfoChangeActivity nick = edit(profile(), R.id.rl_userinfo_NickName, "Reader Li");
        until(nick::isFinishing);
        // Saving closes the edit screen and shows the edit-success toast; the new nickname is also
        // in the locally stored user.
        assertEquals(nick.getString(R.string.editsuccess), toast());
        assertEquals("Reader Li", App.getInstance().loadUser().getUser_nicename());
        UserInfoChangeActivity full = edit(profile(), R.id.rl_userinfo_FullName, "Li Hua");
        until(full::isFinishing);

        // a fresh profile read shows what the server now holds
        UserInfoDetailActivity again = profile();
        assertEquals("Reader Li", again.mTvUserinfoNickName.getText().toString());
        assertEquals("Li Hua", again.mTvUserinfoFullName.getText().toString());
    }

    @Test
    public void nicknameThatIsTooShortOrTakenIsRefused() {
        signIn(newAccount("pass1234"), "pass1234");
        UserInfoChangeActivity shortName = edit(profile(), R.id.rl_userinfo_NickName, "Abc");
        // "Abc" is refused at once with no server round trip, which is why the toast is read
        // without waiting.
        assertEquals(shortName.getString(R.string.nickname_error), toast());
        assertFalse(shortName.isFinishing());

        UserInfoChangeActivity taken = edit(profile(), R.id.rl_userinfo_NickName, "Xiao Ming");
        // A nickname already held by another account is refused only once the server answers, so
        // this check waits.
        until(() -> taken.getString(R.string.nickname_exists).equals(toast()));
        assertFalse(taken.isFinishing());
        // A new account's nickname still begins with "user", showing neither refused name was
        // saved.
        assertTrue(profile().mTvUserinfoNickName.getText().toString().startsWith("user"));

        UserInfoChangeActivity mail = edit(profile(), R.id.rl_userinfo_email, "not-a-mail");
        // An e-mail without a valid form is refused with the e-mail error toast.
        assertEquals(mail.getString(R.string.email_error), toast());
    }

    @Test
    public void signatureEditAndAvatarPickerSaveToTheServer() throws IOException {
        signIn(newAccount("pass1234"), "pass1234");
        Activity host = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        clearStarted();
        // Opens the signature editor with a 20-character limit and an empty starting text.
        ClassJumper.openEditInfo(host, "Signature", "20 characters at most", "", EditInfoActivity.SIGNATURE_TYPE);
        EditInfoActivity sign = follow(EditInfoActivity.class);
        ((EditText) sign.findViewById(R.id.edit_input)).setText("Twenty-one characters");
        sign.findViewById(R.id.btn_edit_save).performClick();
        assertEquals(sign.getString(R.string.sign_long), toast());
        ((EditText) sign.findViewById(R.id.edit_input)).setText("Learning every day");
        sign.findViewById(R.id.btn_edit_save).performClick();
        until(sign::isFinishing);
        assertEquals("Learning every day", App.getInstance().loadUser().getSignature());
        until(() -> "Learning every day".equals(profile().userBean.getSignature()));

        // avatar from the album: pick, crop, upload (the phone has its storage mounted)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ClassJumper.openSelectAvatar(host, App.getInstance().loadUser().getAvatar());
        UserSelectAvatarActivity avatar = follow(UserSelectAvatarActivity.class);
        avatar.findViewById(R.id.btn_avator_from_album).performClick();
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        writePng(photo);
        // The album result carries the file Uri of a real PNG in the cache folder, which the
        // screen then passes on to a crop request.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is empty; the screen reads the image from its own tempFile, so the PNG
        // is written there before the result is sent.
        writePng(avatar.tempFile);
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());
        until(() -> avatar.getString(R.string.upload_sucess).equals(toast()));
        String uploaded = App.getInstance().loadUser().getAvatar();
        // The server's upload path must end in .png and contain /uploads/, and a new profile read
        // must show the same path.
        assertTrue(uploaded, uploaded.endsWith(".png") && uploaded.contains("/uploads/"));
        until(() -> uploaded.equals(profile().userBean.getAvatar()));
    }

    @Test
    public void avatarFromTheCameraIsHandedToTheCameraThroughTheFileProvider() throws Exception {
        signIn(newAccount("pass1234"), "pass1234");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared before the test so FileProvider reads this test's folders, and again in finally
        // so a failure still leaves nothing behind for later tests.
        forgetFileProviderRoots();
        try {
            UserInfoDetailActivity detail = profile();
            detail.findViewById(R.id.rl_userinfo_proP).performClick();
            ((ViewGroup) popup()).getChildAt(0).performClick();   // "Take a photo"
            Intent capture = shadowOf(detail).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The capture target must be a content Uri under the app's FileProvider authority.
            assertEquals("com.ichinese.live.fileprovider", photo.getAuthority());
        } finally {
            forgetFileProviderRoots();
        }
    }

    @Test
    public void albumButtonAnsweredPermissionsOpensTheAlbumNotTheCamera() {
        signIn(newAccount("pass1234"), "pass1234");
        // No permissions are granted here, so the album tap has to request them first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoDetailActivity host = profile();
        clearStarted();
        ClassJumper.openSelectAvatar(host, App.getInstance().loadUser().getAvatar());
        UserSelectAvatarActivity avatar = follow(UserSelectAvatarActivity.class);
        avatar.findViewById(R.id.btn_avator_from_album).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(avatar).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Two granted codes are passed, one for each permission this tap asks for in this flow.
        avatar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult next = shadowOf(avatar).getNextStartedActivityForResult();
        // The pick is launched with request code 2 and wrapped in a chooser; the real ACTION_PICK
        // intent sits in its EXTRA_INTENT.
        assertEquals(2, next.requestCode);
        Intent pick = next.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void cropWithoutAFileDismissesTheProgressDialog() {
        signIn(newAccount("pass1234"), "pass1234");
        UserInfoDetailActivity detail = profile();
        // A successful result with an empty intent carries no cropped file, so the upload fails
        // with the upload-error toast and the progress dialog must be gone.
        detail.onActivityResult(0, Activity.RESULT_OK, new Intent());
        assertEquals(detail.getString(R.string.upload_error), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** FileProvider keeps the roots it first read, and every test has its own external cache folder. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a static field, so get(null) reads it with no instance.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void changingSchoolIsSavedForTheUser() {
        signIn(newAccount("pass1234"), "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment2.schoolList is static and loads with the main screen; the test waits for
        // both schools before opening the school picker.
        until(() -> HomeFragment2.schoolList != null && HomeFragment2.schoolList.getList() != null && HomeFragment2.schoolList.getList().size() == 2);
        clearStarted();
        ActivityNavigator.openChangeSchool(main);
        ChangeSchoolActivity schools = follow(ChangeSchoolActivity.class);
        RecyclerView list = schools.findViewById(R.id.rv_list);
        // The list needs a layout pass before getChildAt can return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // a row is its own tap target and shows the school's logos, no text
        assertNull(first(list.getChildAt(1), TextView.class));
        list.getChildAt(1).findViewById(R.id.item).performClick();
        until(schools::isFinishing);
        // Choosing row 1 stores school 2 locally and on the server, and a new profile read returns
        // it.
        assertEquals("2", App.getInstance().loadUser().getUsers_school());
        until(() -> "2".equals(profile().userBean.getSchool_id()));

        // back to the platform's own courses
        ActivityNavigator.openChangeSchool(main);
        ChangeSchoolActivity platform = follow(ChangeSchoolActivity.class);
        // This control sets the school back to "0".
        platform.findViewById(R.id.rl_select_school_q).performClick();
        until(platform::isFinishing);
        assertEquals("0", App.getInstance().loadUser().getUsers_school());
    }

    private static void writePng(File f) throws IOException {
        f.getParentFile().mkdirs();
        // A 40 by 40 bitmap filled with one colour is enough for a valid PNG; PNG is lossless, so
        // the 100 quality value has no effect.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
