/*
 * Builds the sheet in code on every showAt call: a white vertical list in a focusable PopupWindow,
 * with an optional grey title, two choices and Cancel. Any click handler first dismisses the
 * window. The two choices then call the Listener's first or second method, if a Listener is set.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * A two-choice sheet rising from the bottom: type 0 asks where a head picture comes from (camera
 * or album), type 1 asks the sex (male, female), with the current one marked.
 */
public class ActionSheet {

    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_SEX = 1;

    public interface Listener {
        void onFirstItem();

        void onSecondItem();
    }

    private final Activity activity;
    /**
     * Any value other than TYPE_SEX gives the picture-source choices.
     */
    private final int type;
    private Listener callback;
    /**
     * Read only by the sex sheet; null marks no item.
     */
    private String currentValue;

    public ActionSheet(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    /**
     * For the sex sheet: "1" male, "2" female; that item is shown in bold.
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Shows the sheet at the bottom of the window that holds anchor.
     */
    public void showAt(View anchor) {
        boolean zh = UiUtils.isChinese();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The window is focusable, has a transparent background drawable and allows outside
        // touches, so a tap outside closes the sheet.
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);

        String first;
        String second;
        if (type == TYPE_SEX) {
            // The sex sheet starts with its title, a grey item that has no click handler.
            root.addView(item(UiUtils.getString(R.string.change_sex_title), false, null));
            first = zh ? "男" : "Male";
            second = zh ? "女" : "Female";
        } else {
            first = zh ? "拍照" : "Take a photo";
            second = UiUtils.getString(R.string.photo_album);
        }
        // Bold appears only on the sex sheet: on the first item when currentValue is exactly "1",
        // on the second when it is "2".
        root.addView(item(first, type == TYPE_SEX && "1".equals(currentValue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (callback != null) {
                    callback.onFirstItem();
                }
            }
        }));
        root.addView(item(second, type == TYPE_SEX && "2".equals(currentValue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (callback != null) {
                    callback.onSecondItem();
                }
            }
        }));
        root.addView(item(UiUtils.getString(R.string.cancel), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        }));
        // Gravity.BOTTOM against the anchor's root view puts the sheet at the bottom edge of the
        // window, wherever the anchor sits.
        window.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView item(String text, boolean marked, View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        // 14 dp of padding, converted to pixels for the screen's density.
        int pad = UiUtils.dpToPx(14);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        if (marked) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // An item without a handler is grey and not clickable; this is what sets the title apart
        // from the choices.
        if (onClick == null) {
            view.setTextColor(Color.GRAY);
        } else {
            view.setTextColor(Color.BLACK);
            view.setOnClickListener(onClick);
        }
        return view;
    }
}
