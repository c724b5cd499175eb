/*
 * Shows a student, before a live class, a dialog with the current user's avatar and nickname. It
 * also shows the class names and an optional message, which it reads from the fragment arguments.
 * onCreateDialog inflates the layout, binds the views and loads the arguments, and only then calls
 * initView, because initView needs both the bound views and the argument fields. Tapping the close
 * icon dismisses the dialog. onDismiss then cancels OkGo requests tagged with this fragment and
 * notifies the optional DismissListener.
 */
package com.beldavex.live.ui.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;
import com.beldavex.live.widget.AvatarView;

import app.util.UiUtils;

import androidx.fragment.app.DialogFragment;

/**
 * 学生端 弹窗
 */

public class StuLiveReadyDialog extends DialogFragment {

    @BindView(R.id.av_head)
    public AvatarView avHead;
    @BindView(R.id.iv_close_stu_ready)
    public ImageView ivClose;
    @BindView(R.id.ll_livestop)
    public LinearLayout llLivestop;
    @BindView(R.id.tv_class_name_cn_stu)
    public TextView tvClassNameCnStu;
    @BindView(R.id.tv_class_name_en_stu)
    public TextView tvClassNameEnStu;
    @BindView(R.id.tv_open_text_teacher_stu)
    public TextView tvOpenTextTeacherStu;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    public String classNameCn;
    public String classNameEn;
    public String startImage;
    public String startPopMessage;
    public String whoShow;
    public DismissListener dismissListener;

    /**
     * Loads the current user twice from App.getInstance().loadUser(), so the avatar and the
     * nickname come from two separate calls.
     */
    private void initView() {
        llLivestop.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        // Spins the close icon from 0 to 180 degrees over 500 ms each time the dialog is built.
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(ivClose, "rotation", 0f, 180f);
        spinAnimator.setDuration(500);
        spinAnimator.start();
        avHead.setAvatarUrl(App.getInstance().loadUser().getAvatar_thumb());
        tvUserName.setText(App.getInstance().loadUser().getUser_nicename());
        UiUtils.setBold(tvUserName, true);

        // The class names and the message are filled whenever who_show is anything other than
        // "start_image", including the empty default.
        if (!"start_image".equals(whoShow)) { //如果不是上课前图片
            tvClassNameCnStu.setText(classNameCn);
            tvClassNameEnStu.setText(classNameEn);
            UiUtils.setBold(tvClassNameCnStu, true);
            UiUtils.setBold(tvClassNameEnStu, true);
            UiUtils.setBold(tvOpenTextTeacherStu, true);
            // A missing or empty start_pop_message hides the message with GONE, so it takes no
            // space in the layout.
            if (!TextUtils.isEmpty(startPopMessage)) {
                tvOpenTextTeacherStu.setVisibility(View.VISIBLE);
                tvOpenTextTeacherStu.setText(startPopMessage);
            } else {
                tvOpenTextTeacherStu.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(startImage)) {
        }
    }

    /**
     * Every key defaults to an empty string, so these fields are never null after this runs; the
     * fragment must have an arguments Bundle, or getArguments() returns null and this throws.
     */
    public final void loadArguments() {
        classNameCn = getArguments().getString("class_name_cn", "");
        classNameEn = getArguments().getString("class_name_en", "");
        startImage = getArguments().getString("start_image", "");
        startPopMessage = getArguments().getString("start_pop_message", "");
        whoShow = getArguments().getString("who_show", "");
    }

    @OnClick(R.id.iv_close_stu_ready)
    public void onViewClicked() {
        dismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The view is inflated with a null parent because the Dialog's content view becomes its only
     * container.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_live_open_ready, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_endlive);
        // Sets the window animation before the dialog is returned and shown, so the enter and exit
        // animations use this style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.StuLiveReady_FragmentAnimation;
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        loadArguments();
        initView();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Requests are cancelled before the listener runs, so the listener sees no further
        // callbacks from them.
        OkGo.getInstance().cancelTag(this);
        // The listener is called only when one has been set through setDismissListener.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
