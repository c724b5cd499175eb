// Stand-in for the payment SDK's tint helper (the SDK ships outside this app): colours form views
// with the SDK's theme colour.
package app.payment.util;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public class ColorTinter {

    public static void tintView(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public static void tintCheckBox(CompoundButton checkBox, int color) {
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(color));
    }

    /**
     * Selected text is highlighted in the colour at a third of its opacity.
     */
    public static void tintEditText(EditText editText, int color) {
        editText.setHighlightColor((color & 0x00FFFFFF) | 0x55000000);
    }
}
