/*
 * Shows a modal consent dialog about user terms and privacy that neither an outside touch nor the
 * back key can close. The body text is a string resource in which two character ranges, picked by
 * system language, become red, non-underlined links that open web pages. Cancel closes the dialog,
 * finishes the activity and exits the app; agree stores the consent value and reports the grant to
 * MobSDK.
 */
package com.beldavex.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.mob.MobSDK;
import com.beldavex.live.App;

import androidx.fragment.app.DialogFragment;

import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.PrefsUtils;
import app.util.UiUtils;

public class UserPrivacyDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    public static final String TAG = UserPrivacyDialogFragment.class.getSimpleName();

    @BindView(R.id.id_tv_user_privacy)
    TextView idTvUserPrivacy;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sizing runs here because the dialog window exists only after onCreateDialog; the window
        // gets 30 dp of bottom padding.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, UiUtils.dpToPx(30));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 85% of the screen, truncated: a 1080 px wide screen gives 918 px.
        params.width = (int) (UiUtils.getScreenWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.6f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touches outside are ignored and keys go to onKey, so only the two buttons end the
        // dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_user_privacy, container, false);
        ButterKnife.bind(this, rootView);
        String source = getString(R.string.string_user_privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        // The offsets are character positions in the localized R.string.string_user_privacy text;
        // they must match that text exactly, or the links cover the wrong words or setSpan throws
        // when a position passes its length.
        if (isEnglishLocale()){
            addClickableLink(builder, "https://www.portal.example/home/about/customerService",
                    138, 156, "User Service Terms");
            addClickableLink(builder, "https://www.portal.example/home/about/protocol",
                    161, 175, "Privacy Policy");
        }else {
            addClickableLink(builder, "https://www.portal.example/home/about/customerService",
                    44, 52, "用户服务条款");
            addClickableLink(builder, "https://www.portal.example/home/about/protocol",
                    53, 59, "隐私政策");
        }
        // LinkMovementMethod is needed for taps to reach the ClickableSpans; setting the text
        // alone would show colored but inert ranges.
        idTvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        idTvUserPrivacy.setText(builder);
        return rootView;
    }

    /**
     * Only a system language equal to "en" selects the English offsets; every other language uses
     * the Chinese ones.
     */
    private boolean isEnglishLocale(){
        String language = "en";
        return language.equals(LocaleUtils.getSystemLanguage(App.getInstance()));
    }
    /**
     * Puts a click span and a red color span on the same [start, end) range; the title is passed
     * to the web page opened on tap.
     */
    private void addClickableLink(SpannableStringBuilder builder, final String url,
                                  int start, int end, final String title){
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ClassJumper.openWebShow(getContext(), url, title, false, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turning underline off leaves the red color as the only link marker.
                ds.setUnderlineText(false);
            }
        }, start, end, 33);

        int textColor = Color.RED;
        builder.setSpan(new ForegroundColorSpan(textColor), start, end, 33);
    }

    @OnClick({R.id.id_cancel, R.id.id_agreen, })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_cancel:
                dismiss();
                // The activity is finished before exitApp, so declining consent leaves the app.
                getActivity().finish();
                UiUtils.exitApp(true);
                break;
            case R.id.id_agreen:
                //记录用户已同意隐私政策
                final int isAgree = 2;
                // Agreement is stored as 2 under COMEIN_NUMBER before the grant is reported and
                // the dialog closes.
                PrefsUtils.putValue(getActivity(), "COMEIN_NUMBER", isAgree);
                MobSDK.submitPolicyGrantResult(true);
                dismiss();
                break;
        }

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
