package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beldavex.live.App;
import com.beldavex.live.bean.ConfigBean;
import com.google.gson.Gson;
import com.ichinese.live.R;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;

import app.net.callback.BaseResultCallback;

/**
 * Compares the installed version with the newest one the server's config names, and offers the
 * new apk.
 */
public class UpdateChecker {

    /**
     * A check the user asked for: it also says when the app is up to date.
     */
    public static final int CHECK_MODE = 1;

    /**
     * The page that offers the app, for when the server names no apk.
     */
    public static String updateUrl = App.APP_RECOMMEND_URL;

    public Context context;
    public int mode;
    public String downloadUrl = updateUrl;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public UpdateChecker(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public UpdateChecker(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Asks the server for its config and offers an update when its version differs.
     */
    public void check() {
        NetRequest.getInstance().getConfig(context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                try {
                    ConfigBean bean = new Gson().fromJson(result.getJSONObject(0).toString(), ConfigBean.class);
                    if (bean.apk_ver != null && !bean.apk_ver.equals(UiUtils.getVersionName())) {
                        checkUpdate(bean.apk_url, bean.new_ver_en, bean.new_ver_ch);
                    } else if (mode == CHECK_MODE) {
                        UiUtils.showToast(UiUtils.getString(R.string.version) + UiUtils.getVersionName());
                    }
                } catch (JSONException e) {
                    Logger.logError("UpdateChecker", e);
                }
            }
        });
    }

    /**
     * Shows what is new, in the app's language, and opens the apk's address on OK.
     */
    public void checkUpdate(String apkUrl, String notesEn, String notesCn) {
        final String url = TextUtils.isEmpty(apkUrl) ? downloadUrl : apkUrl;
        String notes = UiUtils.isChinese() ? notesCn : notesEn;
        new AlertDialog.Builder(context)
                .setTitle(UiUtils.getString(R.string.version))
                .setMessage(notes)
                .setNegativeButton(UiUtils.getString(R.string.cancel), null)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
