// Stand-in for the payment SDK's material-style dialog button (the SDK ships outside this app): a
// plain Button whose background the form sets.
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MDButton extends Button {

    public MDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(true);
    }
}
