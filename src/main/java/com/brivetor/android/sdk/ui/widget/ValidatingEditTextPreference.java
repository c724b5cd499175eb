/*
 * Edit-text preference whose dialog, when it is an AlertDialog, hands both the positive button
 * click and the keyboard editor action to one DialogFactory listener built from this preference,
 * the field's bottom padding and the dialog.
 */
package com.brivetor.android.sdk.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import validation.DialogFactory;
import validation.EditTextValidator;
import validation.ResourceCompat;

public class ValidatingEditTextPreference extends EditTextPreference {

	public ResourceCompat validator;

	public ValidatingEditTextPreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// The validator wraps this preference's EditText and reads the same XML attributes as the
		// preference.
		validator = new EditTextValidator(this.getEditText(), attrs, context);
	}

	public ValidatingEditTextPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		validator = new EditTextValidator(this.getEditText(), attrs, context);
	}
	
	public static ResourceCompat getValidator(ValidatingEditTextPreference vetp){
		return vetp.validator;
	}

	@Override
	public void showDialog(final Bundle state) {
		super.showDialog(state);
		
		if(super.getDialog() instanceof AlertDialog){
			final AlertDialog dialog = (AlertDialog) super.getDialog();
			// Stays Integer.MIN_VALUE when the field's parent is not a LinearLayout or the padding
			// can't be read.
			int paddingBottom = Integer.MIN_VALUE;
			try{
				paddingBottom = ((LinearLayout) this.getEditText().getParent()).getPaddingBottom();
			}catch(Exception e){
			}

			// Looked up after super.showDialog because AlertDialog creates its buttons only when
			// shown.
			final Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			final DialogFactory l = new DialogFactory(this, paddingBottom, dialog, null);
			positiveBtn.setOnClickListener(l);
			this.getEditText().setOnEditorActionListener(l);
		}
	}

    
}
