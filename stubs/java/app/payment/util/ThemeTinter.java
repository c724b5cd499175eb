// Stand-in for the payment SDK's theme tint helper (the SDK ships outside this app): colours a
// search field's underline and highlight with the theme colour.
package app.payment.util;

import android.widget.AutoCompleteTextView;

public class ThemeTinter {

    public static void applyTint(AutoCompleteTextView view, int color) {
        ColorTinter.tintView(view, color);
        ColorTinter.tintEditText(view, color);
    }
}
