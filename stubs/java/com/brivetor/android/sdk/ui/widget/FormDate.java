// Stand-in for the payment SDK's form date field (the SDK ships outside this app): an EditText for
// a month/year (form type 5, "MM/YY", e.g. a card's expiry, which must not be past) or a full date
// (form type 8, "DD/MM/YYYY"), typed through a mask or picked in a date dialog on a tap.
package com.brivetor.android.sdk.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.locale.Localizer;

public class FormDate extends EditText {

    public int formType = 5;
    public int dateTheme = 5;
    public String mask = "";
    public final ArrayList<String[]> checks = new ArrayList<>();
    public String testErrorString;
    public boolean formatting;

    public FormDate(Context context) {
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
                if (formatting) {
                    return;
                }
                String masked = FormEdit.applyMask(currentMask(), s.toString());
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
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setMask(String mask) {
        this.mask = mask == null ? "" : mask;
    }

    /**
     * 5 asks for a month and year, 8 for a full date.
     */
    public void setDateTheme(int dateTheme) {
        this.dateTheme = dateTheme;
    }

    public void d(int type, Object message, String pattern) {
        checks.add(new String[]{String.valueOf(type), message == null ? "" : message.toString(), pattern});
    }

    public String currentMask() {
        if (!mask.isEmpty()) {
            return mask;
        }
        return dateTheme == 8 ? "##/##/####" : "##/##";
    }

    public String dateFormat() {
        return dateTheme == 8 ? "dd/MM/yyyy" : "MM/yy";
    }

    /**
     * The date as typed, e.g. "09/27".
     */
    public String getValue() {
        return getText().toString().trim();
    }

    public String getTestErrorString() {
        return testErrorString;
    }

    /**
     * Valid when the text is a real date of the field's format that matches the check's pattern;
     * a month/year must not lie in the past.
     */
    public boolean b() {
        String value = getValue();
        String message = "";
        String pattern = null;
        for (String[] check : checks) {
            if (!check[1].isEmpty()) {
                message = check[1];
            }
            if (check[2] != null && !check[2].isEmpty()) {
                pattern = check[2];
            }
        }
        if (message.isEmpty()) {
            message = Localizer.translate(getContext(), "INVALID_DATE", Locale.getDefault().getLanguage());
        }
        Date date = parse(value);
        boolean valid = date != null && FormEdit.matches(pattern, value);
        if (valid && dateTheme != 8) {
            Calendar end = Calendar.getInstance();
            end.setTime(date);
            end.add(Calendar.MONTH, 1);
            valid = end.getTime().after(new Date());
        }
        if (!valid) {
            testErrorString = message;
            setError(message);
            return false;
        }
        testErrorString = null;
        setError(null);
        return true;
    }

    public Date parse(String value) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat(), Locale.ENGLISH);
        format.setLenient(false);
        try {
            return value.length() == dateFormat().length() ? format.parse(value) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    public void onFocusLost() {
        if (getText().length() > 0) {
            b();
        }
    }

    public void showPicker() {
        Calendar calendar = Calendar.getInstance();
        Date typed = parse(getValue());
        if (typed != null) {
            calendar.setTime(typed);
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                setText(new SimpleDateFormat(dateFormat(), Locale.ENGLISH).format(picked.getTime()));
                b();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
