/*
 * Lets the user type a study card code and submit it to activate learning access. initView2 hides
 * the error label and attaches a text watcher. Tapping the confirm button runs submitActivation,
 * which sends the trimmed code together with the stored uid and token. ActivationCallback then
 * either shows the server's error text under the field or opens a dialog offering to go to the
 * study screen. Clearing the field hides the error label again, so an old message does not stay on
 * screen after the code is erased.
 */
package com.beldavex.live.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import net.NetRequest;

import app.net.callback.BaseResultCallback;
import app.util.DialogUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

import org.json.JSONArray;

public class LearningActivationActivity extends SimpleActivity {

    @BindView(R.id.iv_user_back)
    public ImageView ivUserBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.btn_learn_yes)
    public Button btnLearnYes;
    @BindView(R.id.et_study_card)
    public EditText etStudyCard;
    public static final String TAG = "LearningActivationActiv";

    /**
     * The label is made invisible rather than gone, so it keeps its space in the layout and
     * showing it later fills space that is already reserved.
     */
    private void initView() {
        tvErrorMsg.setVisibility(View.INVISIBLE);
    }

    public final void addStudyCardWatcher() {
        etStudyCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The field is read directly instead of using s. Trimming means a field holding
                // only spaces counts as empty and also hides the error.
                String studycard = etStudyCard.getText().toString().trim();

                // Only hides the label. While the text is non-empty, any current error stays
                // visible until the next server reply changes it.
                if (studycard.length() <= 0) {
                    tvErrorMsg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void submitActivation() {
        String studyCard = etStudyCard.getText().toString().trim();
        // Blank or whitespace-only input returns early: nothing is sent and no message is shown.
        if (TextUtils.isEmpty(studyCard)) {
            return;
        }
        NetRequest.getInstance().activateLearnCard(studyCard, App.getInstance().getUid(), App.getInstance().getToken(), this, new ActivationCallback(activity));
    }

    /**
     * Declared as an inner class so the reply handlers can reach the activity's views and its
     * dialog method directly.
     */
    public class ActivationCallback extends BaseResultCallback {

        public ActivationCallback(Context context) {
            super(context);
        }

        @Override
        public void onConnectionFailed(String message) {

        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            // The base handling runs first, then the raw response is logged before the success
            // dialog opens.
            super.onSuccess(jsonArray);
            Logger.logMessage(TAG, "UserInfoResult:" + jsonArray);
            showLearnSuccessDialog();
        }

        @Override
        public void onError(int errorCode, String result1, String message) {
            // The second string from the server is shown as given. The label stays visible until
            // the field is emptied.
            tvErrorMsg.setText(result1);
            tvErrorMsg.setVisibility(View.VISIBLE);
        }
    }

    public final void showLearnSuccessDialog() {
        AlertDialog.Builder builder = DialogUtils.createMessageBuilder(activity, UiUtils.getString(R.string.learn_success), true);
        // The positive button closes the dialog before navigating. This activity itself is not
        // finished, so it remains on the back stack.
        builder.setPositiveButton(UiUtils.getString(R.string.go_to_study), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // 走起，去学习
                ClassJumper.openMyCoursesStudy(activity);
            }
        })
                .setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @OnClick({R.id.iv_user_back, R.id.toolbar_title, R.id.btn_learn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_back:
                finish();
                break;
            case R.id.btn_learn_yes:
                submitActivation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_activati;
    }

    @Override
    public void initView2() {
        initView();
        addStudyCardWatcher();
    }
}
