package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * Asks whether to open the recording of a class that has ended.
 */
public class EndLiveRecordDialog extends AlertDialog {

    public interface OnRecordChoiceListener {
        void onYes();

        void onNo();
    }

    public OnRecordChoiceListener listener;

    public EndLiveRecordDialog(Context context) {
        super(context);
        setMessage(UiUtils.isChinese() ? "本节课已结束，是否观看课程回放？" : "This class has ended. Watch its recording?");
        setButton(BUTTON_POSITIVE, UiUtils.getString(R.string.OK), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onYes();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, UiUtils.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNo();
                }
            }
        });
    }

    public void setListener(OnRecordChoiceListener listener) {
        this.listener = listener;
    }
}
