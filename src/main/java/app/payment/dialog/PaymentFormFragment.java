/*
 * Builds the scrolling form shown inside the payment dialog. The form comes from a PaymentResponse
 * passed in the arguments under "Pay_Response" or, when there is none, from the session's current
 * pay info. Both paths produce a heading, a divider, one view per PaymentField chosen by formType,
 * an optional remember-me box and a continue button wired to SubmitClickListener; the pay-info
 * path also lists the method's detail parameters. Each created field view is appended to
 * fieldViews in order, and that order decides the edit ids and the soft-keyboard mode. The
 * factories newInstance and newInstanceWithResponse also set the static activityRef, which
 * onDismiss reads.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import app.payment.model.DanmakuView;
import app.payment.model.PaymentDetails;
import app.payment.model.PaymentField;
import app.payment.model.PaymentParam;
import app.payment.model.PaymentResponse;
import app.payment.model.PrefsStore;
import app.payment.util.ColorTinter;
import app.payment.util.LayoutFactory;
import app.payment.util.PaymentHelper;
import app.payment.util.PaymentInfoLoader;
import app.payment.util.SdkSession;
import app.payment.util.StringChecks;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.ui.widget.FormDate;
import com.brivetor.android.sdk.ui.widget.FormEdit;
import com.brivetor.android.sdk.ui.widget.FormSelect;
import com.brivetor.android.sdk.ui.widget.MDButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PaymentFormFragment extends BrivetorBaseDialog {
    public static final String TAG;
    /**
     * Read from SdkSession in each onCreateView call, and used only when no response argument is
     * present.
     */
    public DanmakuView currentPayInfo;
    /**
     * Every view that addFormField creates, in creation order. Its size gives the next FormEdit
     * id, and its first entry decides the keyboard mode.
     */
    public ArrayList fieldViews;
    /**
     * Box created for a formType 2 field; cleared in onDestroy.
     */
    public CheckBox rememberCheckBox;
    /**
     * Box created by addRememberCheckBox when some field is rememberable; cleared in onDestroy.
     */
    public AppCompatCheckBox rememberCheckBoxCompat;
    /**
     * Set by addFormFields once any field is rememberable; this class never resets it.
     */
    public boolean showRememberMe;

    static {
        TAG = PaymentFormFragment.class.getSimpleName();
    }

    public PaymentFormFragment() {
        fieldViews = new ArrayList();
    }

    /**
     * Builds a row with an optional logo on the start side and the continue button on the end
     * side, added after the layout's current children with a 10dp top margin. closeActivity goes
     * unchanged to SubmitClickListener: the pay-info form passes true and the response form passes
     * false.
     */
    public final void addContinueButton(ViewGroup layout, boolean closeActivity) {
        int verticalPadding = dipToPx(10F);
        int horizontalPadding = dipToPx(30F);
        RelativeLayout continueRelativeLayout = LayoutFactory.newRelativeLayoutWithSize(getActivity(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView logoImage = new ImageView(getActivity());
        RelativeLayout.LayoutParams logoLayoutParams = LayoutFactory.newRelativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // ALIGN_PARENT_LEFT stays for older devices. API 17 and up also get the start rule, so the
        // logo moves to the right in right-to-left layouts.
        if (isApi17OrAbove()) {
            logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        // These margins, like the button's vertical padding of 30, are raw pixels, unlike the
        // dip-based paddings above.
        logoLayoutParams.setMargins(30, 0, 0, 10);

        // When there is no logo, no image view is added, and the button is the row's only child.
        Bitmap logo = PaymentHelper.loadLogo(getActivity());
        if (logo != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The logo box is a fifth of the screen width by a nineteenth of its height; on a
            // 1080x1920 screen that is 216 by 101 pixels, since integer division drops the
            // fraction. Adjusted view bounds with the max size keep the image from growing past
            // the bitmap's own size.
            logoLayoutParams.width = metrics.widthPixels / 5;
            logoLayoutParams.height = metrics.heightPixels / 19;
            logoImage.setLayoutParams(logoLayoutParams);
            logoImage.setAdjustViewBounds(true);
            logoImage.setMaxWidth(logo.getWidth());
            logoImage.setMaxHeight(logo.getHeight());
            logoImage.setImageBitmap(logo);
            continueRelativeLayout.addView(logoImage, logoLayoutParams);
        }
        RelativeLayout.LayoutParams buttonLayoutParams = LayoutFactory.newRelativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isApi17OrAbove()) {
            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        TextView continueButton = new MDButton(getActivity(), null);
        continueButton.setText(getLocalizedString("BUTTON_CONTINUE"));
        continueButton.setTextColor(Color.WHITE);
        continueButton.setPadding(horizontalPadding, 30, horizontalPadding, 30);
        // The background uses the theme color in a normal and a pressed shade, with a ripple on
        // API 21 and up.
        applyRippleBackground(continueButton);
        continueRelativeLayout.addView(continueButton, buttonLayoutParams);
        LinearLayout.LayoutParams relativeLayoutParams = LayoutFactory.newLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.topMargin = verticalPadding;

        continueButton.setOnClickListener(new SubmitClickListener(this, closeActivity));

        layout.addView(continueRelativeLayout, relativeLayoutParams);
    }

    /**
     * Adds one view per field, then the remember box if any field was rememberable. A null list
     * returns at once and leaves the keyboard mode unchanged.
     */
    public final void addFormFields(ArrayList fields, LinearLayout layout) {
        if (fields == null) {
            return;
        }
        for (Iterator iterator = fields.iterator(); iterator.hasNext(); ) {
            PaymentField paymentField = (PaymentField) iterator.next();
            addFormField(layout, paymentField);
            if (paymentField.rememberable) {
                showRememberMe = true;
            }
        }

        if (showRememberMe) {
            addRememberCheckBox(layout);
        }

        // Codes 7, 3 and 5 mark edit, select and date views. Check boxes get no code, so a form
        // made only of check boxes leaves the keyboard mode unset.
        ArrayList fields_list = new ArrayList();
        for (Iterator describeContents = fieldViews.iterator(); describeContents.hasNext(); ) {
            View view = (View) describeContents.next();
            if (view instanceof FormEdit) {
                fields_list.add(7);
            } else if (view instanceof FormSelect) {
                fields_list.add(3);
            } else if (view instanceof FormDate) {
                fields_list.add(5);
            }
        }

        // Keep the keyboard hidden when the first field is a select or date picker
        if (fields_list.size() > 0) {
            if (((Integer) fields_list.get(0)).intValue() == 3 || ((Integer) fields_list.get(0)).intValue() == 5) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                // When an edit field comes first, the keyboard opens right away; for example, an
                // edit followed by a select records 7 first, so the keyboard is shown.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * The box shows the stored "saveNeeded" value, and starts checked while none is stored, so
     * SaveNeededListener then stores true. A stored value does not fire it.
     */
    public final void addRememberCheckBox(LinearLayout layout) {
        rememberCheckBoxCompat = new AppCompatCheckBox(getActivity());
        rememberCheckBoxCompat.setText(getLocalizedString("REMEMBER_ME"));
        // Not focusable, so it cannot take focus away from the input fields.
        rememberCheckBoxCompat.setFocusable(false);
        rememberCheckBoxCompat.setChecked(loadBooleanPreference("saveNeeded"));
        rememberCheckBoxCompat.setTypeface(Typeface.create("sans-serif-light", android.graphics.Typeface.NORMAL));

        rememberCheckBoxCompat.setOnCheckedChangeListener(new SaveNeededListener(this));
        rememberCheckBoxCompat.setChecked(loadBooleanPreference("saveNeeded")
                || !PrefsStore.getInstance(getActivity()).prefs.contains("BRIVETOR_saveNeeded"));
        layout.addView(rememberCheckBoxCompat, LayoutFactory.newLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Tinted after it is added, with the same theme color as the other fields.
        ColorTinter.tintCheckBox(rememberCheckBoxCompat, getThemeColor());

    }

    /**
     * The nesting is an outer padded layout, then a fill-viewport ScrollView, then a column
     * holding the title, a divider and the inner layout. The inner layout receives the fields, the
     * detail text and the continue button.
     */
    public final View buildPayInfoView(DanmakuView info) {
        int verticalPadding = dipToPx(5F);
        int removeParentPadding = dipToPx(15F);
        int verticalRemovePadding = dipToPx(17F);
        LinearLayout parentLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parentLayout.setPadding(removeParentPadding, verticalRemovePadding, removeParentPadding, verticalRemovePadding);
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams scrollViewParams = LayoutFactory.newLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        parentLayout.addView(scrollView, scrollViewParams);
        LinearLayout parentLayoutOthers = LayoutFactory.newLinearLayoutWithSize(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.addView(parentLayoutOthers);
        LinearLayout layout = LayoutFactory.newLinearLayoutWithMargins(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, verticalPadding, 0, 0);
        TextView methodTitleTextView = new TextView(getActivity());
        LinearLayout.LayoutParams methodTitleLayoutParams = LayoutFactory.newLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 3 is Gravity.LEFT. The same params object is reused later for the details text view.
        methodTitleLayoutParams.gravity = 3;
        methodTitleTextView.setPadding(0, verticalPadding, 0, verticalPadding);

        String payTitle = info.getTitle();
        // An empty title in the pay info falls back to the title PaymentInfoLoader gives for the
        // method code.
        if (StringChecks.isEmpty(payTitle)) {
            payTitle = PaymentInfoLoader.loadTitle(getActivity(), info.getCode());
        }

        methodTitleTextView.setText(payTitle);
        methodTitleTextView.setTextSize(20F);
        methodTitleTextView.setTextColor(Color.BLACK);
        methodTitleTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        parentLayoutOthers.addView(methodTitleTextView, methodTitleLayoutParams);
        parentLayoutOthers.addView(LayoutFactory.newDivider(getActivity()));
        parentLayoutOthers.addView(layout);
        addFormFields(info.getFields(), layout);
        TextView textView = new TextView(getActivity());
        StringBuilder sb = new StringBuilder();
        // Each detail parameter except "steps_count" becomes a "key : value" line. For example,
        // the params amount=10 and steps_count=2 give just "amount : 10" plus a newline. Null
        // details leave the text view empty.
        PaymentDetails details = PaymentInfoLoader.loadDetails(getActivity(), info.getCode());
        if (details != null) {
            for (PaymentParam param : (ArrayList<PaymentParam>) details.getParams()) {
                if (!param.key.equals("steps_count")) {
                    sb.append(param.key + " : " + param.value + "\n");
                }
            }
        }
        textView.setText(sb.toString());
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        layout.addView(textView, methodTitleLayoutParams);
        addContinueButton(layout, true);
        return parentLayout;
    }

    /**
     * Uses the same scrolling shell as buildPayInfoView, but the heading is the response message
     * at 18sp instead of a method title, and there is no details text.
     */
    public View buildResponseView(PaymentResponse response) {
        int verticalPadding = dipToPx(5F);
        int horizontalPadding = dipToPx(15F);
        int outerVerticalPadding = dipToPx(17F);
        LinearLayout linearLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(horizontalPadding, outerVerticalPadding, horizontalPadding, outerVerticalPadding);
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams params = LayoutFactory.newLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        linearLayout.addView(scrollView, params);
        LinearLayout contentLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.addView(contentLayout);
        LinearLayout fieldsLayout = LayoutFactory.newLinearLayoutWithMargins(getActivity(), LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, verticalPadding, 0, 0);
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams textViewParams = LayoutFactory.newLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextSize(18F);
        textView.setPadding(0, verticalPadding, 0, verticalPadding);
        textView.setTextColor(Color.BLACK);
        // A null message leaves the heading empty, but it still keeps its padding and its place
        // above the divider.
        if (response.getMessage() != null) {
            textView.setText(response.getMessage());
        }
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        contentLayout.addView(textView, textViewParams);
        contentLayout.addView(LayoutFactory.newDivider(getActivity()));
        contentLayout.addView(fieldsLayout);
        addFormFields(response.getFields(), fieldsLayout);
        // The button goes into contentLayout, below the field container fieldsLayout.
        addContinueButton(contentLayout, false);
        return linearLayout;
    }

    @SuppressLint("NewApi")
    public View addFormField(ViewGroup layout, PaymentField paymentField) {
        TextView object = null;
        switch (paymentField.formType) {
            default:
                break;

            case 1:
            case 4:
            case 6:
            case 7:
            case 9:

                FormEdit inputTextView = new FormEdit(getActivity());
                // The id is one more than the number of field views made so far. So the first
                // field view gets 1, and an edit that follows a select gets 2.
                inputTextView.setId(fieldViews.size() + 1);
                inputTextView.setFormType(paymentField.formType);
                inputTextView.setTag(paymentField.key);
                inputTextView.setHint(paymentField.hint);
                inputTextView.setMask(paymentField.mask);
                inputTextView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                // A value saved under "BRIVETOR_" + key pre-fills the field, with the cursor
                // placed after the last character.
                String savedTextValue = loadPreference(paymentField.key);
                // isRtlLayout returns false below API 17, so these API 17 calls only run on API 17
                // and up.
                if (isRtlLayout()) {
                    inputTextView.setGravity(Gravity.START);
                    inputTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    inputTextView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                    inputTextView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                if (!StringChecks.isEmpty(savedTextValue)) {
                    inputTextView.setText(savedTextValue);
                    inputTextView.setSelection(inputTextView.getText().length());
                }
                // Type 1 reaches the final branch, which adds the pattern check only when a
                // pattern exists.
                if (4 == paymentField.formType) {
                    inputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputTextView.c(16, paymentField.validator);
                } else if (6 == paymentField.formType || 5 == paymentField.formType || 8 == paymentField.formType) {
                    inputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (!StringChecks.isEmpty(paymentField.pattern)) {
                        inputTextView.d(0, paymentField.validator, paymentField.pattern);
                    }
                } else if (7 == paymentField.formType) {
                    inputTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // The localized "EMAIL" string takes priority over the field's own hint
                    // whenever it is not empty.
                    inputTextView.setHint(!StringChecks.isEmpty(getLocalizedString("EMAIL")) ? getLocalizedString("EMAIL") : paymentField.hint);
                    if (!StringChecks.isEmpty(paymentField.pattern)) {
                        // The pattern loses its first and last characters, so "/x/" becomes "x". A
                        // pattern here therefore needs at least two characters.
                        inputTextView.d(0, getLocalizedString("EMAIL_ERROR_MSG"), paymentField.pattern.substring(1, paymentField.pattern.length() - 1));
                    }
                } else if (9 == paymentField.formType) {
                    inputTextView.setInputType(InputType.TYPE_CLASS_PHONE);
                    if (!StringChecks.isEmpty(paymentField.pattern)) {
                        inputTextView.d(0, paymentField.validator, paymentField.pattern);
                    }
                } else if (!StringChecks.isEmpty(paymentField.pattern)) {
                    inputTextView.d(0, paymentField.validator, paymentField.pattern);
                }
                inputTextView.setOnFocusChangeListener(new FormEditFocusListener(this, inputTextView));
                object = styleEditField(inputTextView);
                break;

            case 3:

                FormSelect selectView = new FormSelect(getActivity());
                selectView.setTag(paymentField.key);
                selectView.setHint(paymentField.hint);
                selectView.setValidator(paymentField.validator);
                selectView.setData(paymentField.options);
                selectView.setOnFocusChangeListener(new SelectFocusListener(this, selectView));
                // mutate() gives the icon its own state, so the alpha of 66 out of 255 does not
                // spread to other drawables made from the same bitmap. The 60-pixel square is
                // placed on the end side, which is the left in right-to-left layouts.
                Drawable icon = new BitmapDrawable(getResources(), PaymentHelper.loadIcon(getContext(), "expand_more"));
                icon.mutate().setAlpha(66);
                icon.setBounds(0, 0, 60, 60);
                selectView.setCompoundDrawablesRelative(null, null, icon, null);
                ColorTinter.tintView(selectView, getThemeColor());
                object = selectView;
                break;

            case 2:
                rememberCheckBox = new CheckBox(getActivity());
                // The listener is attached before the box is checked, and a new CheckBox starts
                // unchecked. So setChecked(true) calls SaveCheckListener once while the form is
                // built.
                rememberCheckBox.setOnCheckedChangeListener(new app.payment.dialog.SaveCheckListener(this));
                rememberCheckBox.setText(getLocalizedString("REMEMBER_ME"));
                rememberCheckBox.setChecked(true);
                ColorTinter.tintCheckBox(rememberCheckBox, getThemeColor());
                object = rememberCheckBox;
                break;

            case 5:
            case 8:
                FormDate dateField = new FormDate(getActivity());
                object = dateField;
                dateField.setFormType(paymentField.formType);
                dateField.setTag(paymentField.key);
                dateField.setHint(paymentField.hint);
                dateField.setMask(paymentField.mask);
                dateField.setInputType(InputType.TYPE_CLASS_NUMBER);
                dateField.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

                // The date theme always equals the form type, 5 or 8.
                if (5 == paymentField.formType) {
                    dateField.setDateTheme(5);
                } else if (8 == paymentField.formType) {
                    dateField.setDateTheme(8);
                }

                dateField.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Date fields get the pattern check with no empty-pattern test, unlike the edit
                // branches.
                dateField.d(14, paymentField.validator, paymentField.pattern);
                dateField.setOnFocusChangeListener(new app.payment.dialog.FormDateFocusListener(this, dateField));
                ColorTinter.tintView(dateField, getThemeColor());
                dateField.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
                break;
        }

        // Only views that were actually created are recorded and added, each at full width.
        if (object != null) {
            fieldViews.add(object);
            layout.addView(object, LayoutFactory.newLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return object;
    }

    /**
     * A StateListDrawable uses the first entry whose states all match. So pressed or focused gets
     * the pressed color, and anything else falls through to the normal theme color; the empty
     * state set at the end catches every remaining case. Corners are 6 pixels.
     */
    public Drawable createButtonBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(SdkSession.getPressedColor(getThemeColor()));
        pressedDrawable.setCornerRadius(6F);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(getThemeColor());
        normalDrawable.setCornerRadius(6F);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        stateListDrawable.addState(new int[0], normalDrawable);
        return stateListDrawable;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final FormEdit styleEditField(FormEdit editText) {
        ColorTinter.tintEditText(editText, getThemeColor());
        ColorTinter.tintView(editText, getThemeColor());
        editText.getBackground().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        return editText;
    }

    public final void applyRippleBackground(View view) {
        Drawable rd = createButtonBackground();
        // On API 21 and up, the state list is wrapped in a gray ripple; with no mask, the ripple
        // is clipped to the content's shape. API 16 to 20 use setBackground, and older versions
        // use setBackgroundDrawable, since setBackground only exists from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[][] stateList = {{android.R.attr.state_pressed}};
            int[] colorList = {0xff999999};
            ColorStateList colorStateList = new ColorStateList(stateList, colorList);
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, rd, null);
            view.setBackground(rippleDrawable);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(createButtonBackground());
        } else {
            view.setBackgroundDrawable(createButtonBackground());
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Calls the superclass for the window setup, then picks the content: a response in the
     * arguments takes priority over the session pay info, and with neither the fragment has no
     * view. getArguments is read without a null check, so instances must come from the factories,
     * which always attach a bundle.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        currentPayInfo = (DanmakuView) SdkSession.getCurrentPayInfo();
        View view = null;
        if (getArguments().getSerializable("Pay_Response") != null) {
            PaymentResponse response = (PaymentResponse) getArguments().getSerializable("Pay_Response");
            view = buildResponseView(response);

        } else if (currentPayInfo != null) {
            view = buildPayInfoView(currentPayInfo);
        }

        return view;
    }

    /**
     * Drops both check box references so they do not outlive the views.
     */
    public void onDestroy() {
        super.onDestroy();
        rememberCheckBox = null;
        rememberCheckBoxCompat = null;
    }

    /**
     * Passes the dismiss on to the host activity only when all three hold: the shared activity is
     * still alive, the host implements OnDismissListener, and the shared activity's C value is not
     * empty.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activityRef.get() != null && activity instanceof android.content.DialogInterface.OnDismissListener && !StringChecks.isEmpty(((BrivetorActivity) activityRef.get()).C)) {
            ((android.content.DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }


    /**
     * Static accessors that let code outside this class read the fragment's boxes and pay info.
     */
    public static AppCompatCheckBox getRememberCheckBoxCompat(PaymentFormFragment formFragment) {
        return formFragment.rememberCheckBoxCompat;
    }

    public static CheckBox getRememberCheckBox(PaymentFormFragment formFragment) {
        return formFragment.rememberCheckBox;
    }

    public static DanmakuView getPayInfo(PaymentFormFragment formFragment) {
        return formFragment.currentPayInfo;
    }

    /**
     * Delegates to PaymentHolder.getInstance.
     */
    public static final PaymentFormFragment getInstance() {
        return PaymentHolder.getInstance();
    }

    /**
     * An empty bundle is still attached so that onCreateView can read the arguments. Each call
     * replaces the static activityRef for all dialogs.
     */
    public static PaymentFormFragment newInstance(BrivetorActivity activity) {
        PaymentFormFragment formFragment = new PaymentFormFragment();
        Bundle bundle = new Bundle();
        formFragment.setArguments(bundle);
        activityRef = new WeakReference(activity);
        return formFragment;
    }

    /**
     * The response is stored as a Serializable under "Pay_Response", and that entry makes
     * onCreateView build the response form.
     */
    public static PaymentFormFragment newInstanceWithResponse(BrivetorActivity activity, PaymentResponse response) {
        PaymentFormFragment formFragment = new PaymentFormFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Pay_Response", response);
        formFragment.setArguments(bundle);
        activityRef = new WeakReference(activity);
        return formFragment;
    }

}
