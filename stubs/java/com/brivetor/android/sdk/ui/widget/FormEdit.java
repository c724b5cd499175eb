// Stand-in for the payment SDK's form text field (the SDK ships outside this app): an EditText with
// a typing mask and checks. c()/d() add a check of a type (0 pattern, 14 date, 16 card number) with
// the message to show when it fails; b() runs the checks and shows the first failure.
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.locale.Localizer;

public class FormEdit extends EditText {

    public static final int TEST_PATTERN = 0;
    public static final int TEST_DATE = 14;
    public static final int TEST_CARD_NUMBER = 16;

    public int formType;
    public String mask = "";
    /**
     * Each check: type, message, pattern.
     */
    public final ArrayList<String[]> checks = new ArrayList<>();
    public String testErrorString;
    public boolean formatting;

    public FormEdit(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask.isEmpty()) {
                    return;
                }
                String masked = applyMask(mask, s.toString());
                if (!masked.equals(s.toString())) {
                    // The mask's own characters pass the input type's filter (digits only).
                    InputFilter[] filters = s.getFilters();
                    formatting = true;
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), masked);
                    s.setFilters(filters);
                    formatting = false;
                }
            }
        });
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setMask(String mask) {
        this.mask = mask == null ? "" : mask;
    }

    public void c(int type, Object message) {
        d(type, message, null);
    }

    public void d(int type, Object message, String pattern) {
        checks.add(new String[]{String.valueOf(type), message == null ? "" : message.toString(), pattern});
    }

    /**
     * The value without the mask's literal characters, e.g. "4111111111111111" for
     * "4111 1111 1111 1111".
     */
    public String getValue() {
        String text = getText().toString().trim();
        return mask.isEmpty() ? text : stripMask(mask, text);
    }

    public String getTestErrorString() {
        return testErrorString;
    }

    /**
     * Valid when a value is entered and every check passes; otherwise the first failure is shown on
     * the field and kept as the test error string.
     */
    public boolean b() {
        String value = getValue();
        if (value.isEmpty()) {
            return fail(text("REQUIRED_FIELD"));
        }
        for (String[] check : checks) {
            int type = Integer.parseInt(check[0]);
            boolean passed;
            if (type == TEST_CARD_NUMBER) {
                passed = isCardNumber(value);
            } else {
                passed = matches(check[2], value);
            }
            if (!passed) {
                return fail(!check[1].isEmpty() ? check[1] : text(type == TEST_CARD_NUMBER ? "INVALID_CARD" : "INVALID_VALUE"));
            }
        }
        testErrorString = null;
        setError(null);
        return true;
    }

    public void onFocusLost() {
        if (getText().length() > 0) {
            b();
        }
    }

    public boolean fail(String message) {
        testErrorString = message;
        setError(message);
        return false;
    }

    public String text(String key) {
        return Localizer.translate(getContext(), key, Locale.getDefault().getLanguage());
    }

    /**
     * An empty or broken pattern lets every value pass.
     */
    public static boolean matches(String pattern, String value) {
        if (pattern == null || pattern.isEmpty()) {
            return true;
        }
        try {
            return Pattern.compile(pattern).matcher(value).matches();
        } catch (PatternSyntaxException e) {
            return true;
        }
    }

    /**
     * 12 to 19 digits passing the Luhn check.
     */
    public static boolean isCardNumber(String value) {
        if (!value.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = value.length() - 1; i >= 0; i--) {
            int digit = value.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * Lays the typed characters into the mask: '#' takes one letter or digit, other characters are
     * inserted as they are. Characters beyond the mask are dropped.
     */
    public static String applyMask(String mask, String text) {
        String raw = stripMask(mask, text);
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                out.append(raw.charAt(r++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }

    public static String stripMask(String mask, String text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                raw.append(ch);
            }
        }
        return raw.toString();
    }
}
