// Stand-in for the payment SDK's form select field (the SDK ships outside this app): a drop-down of
// the field's choices (value → label); a tap opens it, the value is the chosen label's key.
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.locale.Localizer;

public class FormSelect extends AutoCompleteTextView {

    public final LinkedHashMap<String, String> data = new LinkedHashMap<>();
    public String message = "";
    public String testErrorString;

    public FormSelect(Context context) {
        super(context);
        setKeyListener(null);
        setThreshold(1);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                b();
            }
        });
    }

    public void setData(Map<String, String> options) {
        data.clear();
        if (options != null) {
            data.putAll(options);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(data.values())));
    }

    /**
     * The message shown when nothing valid is chosen.
     */
    public void setValidator(String message) {
        this.message = message == null ? "" : message;
    }

    /**
     * The key of the chosen label, null when the text is none of the labels.
     */
    public String getValue() {
        String label = getText().toString();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String getTestErrorString() {
        return testErrorString;
    }

    public boolean b() {
        if (getValue() == null) {
            testErrorString = !message.isEmpty() ? message
                    : Localizer.translate(getContext(), "SELECT_OPTION", Locale.getDefault().getLanguage());
            setError(testErrorString);
            return false;
        }
        testErrorString = null;
        setError(null);
        return true;
    }
}
