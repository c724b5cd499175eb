// Stand-in for the default validator of the edit-text validation library that the payment SDK's
// ValidatingEditTextPreference uses (under a renamed package; not served by the registry). It reads
// the field's XML attributes testType (regexp, numeric, alpha, alphaNumeric, email, phone),
// customRegexp, emptyAllowed and testErrorString.
package validation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;

public class EditTextValidator implements ResourceCompat {

    public final EditText editText;
    public String testType = "nocheck";
    public String customRegexp;
    public boolean emptyAllowed;
    public String testErrorString;

    public EditTextValidator(EditText editText, AttributeSet attrs, Context context) {
        this.editText = editText;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if ("testType".equals(name)) {
                testType = value;
            } else if ("customRegexp".equals(name)) {
                customRegexp = value;
            } else if ("emptyAllowed".equals(name)) {
                emptyAllowed = Boolean.parseBoolean(value);
            } else if ("testErrorString".equals(name)) {
                testErrorString = value;
            }
        }
        if (testErrorString == null) {
            testErrorString = "Invalid value";
        }
    }

    @Override
    public boolean testValidity() {
        String value = editText.getText().toString();
        boolean valid;
        if (value.isEmpty()) {
            valid = emptyAllowed;
        } else if ("regexp".equals(testType)) {
            valid = customRegexp == null || value.matches(customRegexp);
        } else if ("numeric".equals(testType)) {
            valid = value.matches("[0-9]+");
        } else if ("alpha".equals(testType)) {
            valid = value.matches("\\p{L}+");
        } else if ("alphaNumeric".equals(testType)) {
            valid = value.matches("[\\p{L}0-9]+");
        } else if ("email".equals(testType)) {
            valid = Patterns.EMAIL_ADDRESS.matcher(value).matches();
        } else if ("phone".equals(testType)) {
            valid = Patterns.PHONE.matcher(value).matches();
        } else {
            valid = true;
        }
        editText.setError(valid ? null : testErrorString);
        return valid;
    }
}
