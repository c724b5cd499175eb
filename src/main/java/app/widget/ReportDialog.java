/*
 * Report sheet with four option rows and a cancel row, all handled by the one onClick. Picking any
 * option shows the jubaoSuccess toast and closes the sheet, while cancel closes it without a
 * toast.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.App;

import app.util.ToastUtils;
import base.BaseDialog;

public class ReportDialog extends BaseDialog implements View.OnClickListener {

    public TextView option1;
    public TextView option2;
    public TextView option3;
    public TextView option4;
    public TextView cancelText;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jubao_layout;
    }

    public static int getScreenHeight() {
        return App.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void initViews(View rootView) {
        option1 = rootView.findViewById(R.id.tv_1);
        option2 = rootView.findViewById(R.id.tv_2);
        option3 = rootView.findViewById(R.id.tv_3);
        option4 = rootView.findViewById(R.id.tv_4);
        cancelText = rootView.findViewById(R.id.tv_cancel);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_cancel counts as a report option, so all four options behave the
        // same.
        if (v.getId() != R.id.tv_cancel) {
            ToastUtils.showShortRes(R.string.jubaoSuccess);
            dismiss();
        } else {
            dismiss();
        }
    }
}
