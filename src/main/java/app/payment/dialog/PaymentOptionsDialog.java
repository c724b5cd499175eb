/*
 * Shows the current payment's description and amount above a list of payment methods, ending in an
 * "other payment methods" footer. getInstance records the activity in a weak reference and returns
 * the single dialog held by InstanceHolder, so fields persist between showings until they are
 * reassigned. On creation the dialog reads the pay info, then loads and sorts methods for the
 * stored or default country, falling back to "global". It builds the amount row, a divider, then
 * either the list or an empty view. Dismissal is forwarded to the host activity when the activity
 * listens for it.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivetor.android.sdk.BrivetorActivity;

import app.payment.model.MethodInfo;
import app.payment.util.LayoutFactory;
import app.payment.util.PaymentHelper;
import app.payment.util.SdkSession;
import app.payment.util.StringChecks;
import app.payment.util.CountryRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class PaymentOptionsDialog extends BrivetorBaseDialog {

    public static final String TAG = PaymentOptionsDialog.class.getSimpleName();

    /**
     * Rows for the chosen country, sorted; replaced on every loadMethods call.
     */
    public ArrayList methods;

    public ListView listView;
    public ImageView iconView;
    public TextView labelView;

    public PaymentMethodAdapter methodAdapter;

    public static PaymentOptionsDialog getInstance(BrivetorActivity activity) {
        // activityRef is static and weak, so the dialog does not keep the activity alive; each
        // call overwrites it with the latest activity.
        activityRef = new WeakReference<>(activity);

        return InstanceHolder.getInstance();
    }

    public void showCountryDialog() {
        // Uses SdkSession's default country, not the COUNTRY preference that loadMethods checks
        // first.
        String country = SdkSession.getDefaultCountry(getActivity());
        CountryPaymentDialog paymentDialog = CountryPaymentDialog.newInstance(country);
        paymentDialog.showFragment(getFragmentManager(), CountryPaymentDialog.TAG);
    }

    /**
     * StateListDrawable uses the first state set that matches. The pressed and focused entries
     * must therefore come before the enabled default, and the empty set, which matches any state,
     * must stay last.
     */
    public static Drawable createSelectorBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable pressedDrawable = new GradientDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();

        // API 21 and above and API 16 to 20 get different pressed colors; below API 16 neither
        // drawable gets a color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pressedDrawable.setColor(0xff999999);
            defaultDrawable.setColor(0xffeeeeee);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            defaultDrawable.setColor(0xffeeeeee);
            pressedDrawable.setColor(0xff90d7ee);
        }

        stateListDrawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_enabled}, pressedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, pressedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, pressedDrawable);

        stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, defaultDrawable);

        stateListDrawable.addState(new int[] {}, defaultDrawable);
        return stateListDrawable;
    }

    public final void applyBackground(View target) {
        Drawable background = createSelectorBackground();

        // On API 21 and above the selector becomes the content of a RippleDrawable with a
        // one-entry ripple color list and no mask. API 16 to 20 use setBackground, and older
        // versions use setBackgroundDrawable, because setBackground arrived in API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][] {
                            new int[]{android.R.attr.state_pressed}
                    },
                    new int[] {
                            0xffeeeeee
                    }
            );

            target.setBackground(new RippleDrawable(colorStateList, background, null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            target.setBackground(createSelectorBackground());
        } else {
            target.setBackgroundDrawable(createSelectorBackground());
        }
    }

    public final void loadMethods() {
        // A stored COUNTRY preference is used without any hasMethods check. Otherwise the default
        // country is used, but only when the repository reports methods for it.
        if (!StringChecks.isEmpty(loadPreference("COUNTRY"))) {
            methods = CountryRepository.loadMethodRows(getActivity(), loadPreference("COUNTRY"));

        } else if (CountryRepository.hasMethods(getActivity(),
                SdkSession.getDefaultCountry(getActivity()))) {
            methods = CountryRepository.loadMethodRows(getActivity(),
                    SdkSession.getDefaultCountry(getActivity()));
        }

        // Any null or empty result, such as a stored country with no rows, falls back to the
        // "global" rows before sorting.
        if (methods == null || methods.size() == 0) {
            methods = CountryRepository.loadMethodRows(getActivity(), "global");
        }

        methods = SdkSession.sortByPriority(methods);
        // The adapter is replaced each time, and buildContent attaches it to listView.
        methodAdapter = new PaymentMethodAdapter(this);
        methodAdapter.setItems(methods);
    }

    /**
     * Build content panel for this dialog
     *
     * @return View
     */
    public final View buildContent() {
        View contentWrapper = buildPanel();

        // listView is null when buildPanel chose the empty view, and then no footer, adapter or
        // click listener is set.
        if (listView != null) {
            // addFooterView comes before setAdapter because ListView below API 19 rejects a footer
            // added after an adapter is set.
            listView.addFooterView(buildFooter());
            listView.setAdapter(methodAdapter);
            listView.setDrawSelectorOnTop(true);
            listView.setOnItemClickListener(new PaymentMethodListClickListener(this));
        }

        return contentWrapper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // payInfo must be read before buildContent, since buildAmountRow formats its amount,
        // currency and description.
        payInfo = (MethodInfo) SdkSession.currentPayInfo();
        // loadMethods must also come first, because buildPanel calls methods.size().
        loadMethods();
        getDialog().setContentView(buildContent());
        // The content goes straight into the Dialog's window, and null is returned so the fragment
        // adds no view of its own.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getIconView and getLabelView return null.
        listView = null;
        iconView = null;
        labelView = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();

        // Lets the host activity react to the dismissal when it implements
        // DialogInterface.OnDismissListener; other activities are skipped.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Build panel
     *
     * @return View
     */
    public final View buildPanel() {
        View center = null;

        int padding = dipToPx(17.0f);
        int horizontalPadding = dipToPx(15.0f);

        LinearLayout linearLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(),
                LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(horizontalPadding, padding, horizontalPadding, padding);

        linearLayout.addView(buildAmountRow());
        linearLayout.addView(LayoutFactory.newDivider(getActivity()));

        // listView is created only here. With no methods, createEmptyView takes its place, and
        // buildContent then skips the list and its footer.
        if (methods.size() > 0) {
            listView = LayoutFactory.newListView(getActivity());
            center = listView;
        } else {
            center = createEmptyView();
        }

        linearLayout.addView(center);
        return linearLayout;
    }

    /**
     * Add amount row
     *
     * @return View
     */
    public final View buildAmountRow() {
        int margin = dipToPx(5.0f);
        RelativeLayout relativeLayout = LayoutFactory.newRelativeLayoutWithSize(getActivity(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setPadding(0, 0, 0, margin);

        TextView amountView = new TextView(getActivity());
        // The id lets the description be placed LEFT_OF and START_OF the amount.
        amountView.setId(1);
        RelativeLayout.LayoutParams amountParams =
                LayoutFactory.newRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        amountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (isApi17OrAbove()) {
            amountParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        amountView.setTextSize(20.0f);
        // Example: amount 9.99 with currency "eur" shows "9.99 EUR", while a null payInfo leaves a
        // single space.
        amountView.setText((payInfo != null ? payInfo.getAmount() : "") + " " +
                (payInfo != null ? payInfo.getCurrency().toUpperCase() : ""));
        // A limit of four ems on one line, ellipsized in the middle, keeps a long amount short by
        // cutting out its middle.
        amountView.setMaxEms(4);
        amountView.setSingleLine();
        amountView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        amountView.setTextColor(getThemeColor());
        amountView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        relativeLayout.addView(amountView, amountParams);

        TextView textView = new TextView(getActivity());
        RelativeLayout.LayoutParams textParams =
                LayoutFactory.newRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF, amountView.getId());

        if (isApi17OrAbove()) {
            textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            textParams.addRule(RelativeLayout.START_OF, amountView.getId());
            textParams.setMarginEnd(margin);
        }

        // rightMargin serves devices below API 17, and the marginEnd set above serves
        // right-to-left layouts.
        textParams.rightMargin = margin;
        textView.setTextSize(20.0f);
        textView.setText(payInfo != null ? payInfo.getDescription() : "");
        // The description shows up to two lines, and its end is cut off when it runs longer.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        relativeLayout.addView(textView, textParams);

        return relativeLayout;
    }

    /**
     * Build list row
     * @return View
     */
    public final View buildHeaderRow() {
        // Each call builds a fresh row and repoints iconView and labelView at it, so getIconView
        // and getLabelView return the latest row's views.
        int margin = dipToPx(5.0f);
        int padding = dipToPx(10.0f);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(padding, padding, padding, padding);

        iconView = new ImageView(getActivity());
        LinearLayout.LayoutParams iconParams =
                LayoutFactory.newLinearParams(dipToPx(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT);

        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        if (isApi17OrAbove()) {
            iconParams.setMarginEnd(margin);
        }

        iconParams.rightMargin = margin;
        linearLayout.addView(iconView, iconParams);

        labelView = new TextView(getActivity());
        labelView.setTextSize(16.0f);
        labelView.setTextColor(Color.BLACK);
        labelView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        LinearLayout.LayoutParams labelParams =
                LayoutFactory.newLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        linearLayout.addView(labelView, labelParams);

        return linearLayout;
    }

    /**
     * Build footer row for other payment methods
     *
     * @return View
     */
    public final View buildFooter() {
        int padding = dipToPx(10.0f);

        RelativeLayout relativeLayout = LayoutFactory.newRelativeLayout(getActivity());
        relativeLayout.setPadding(padding, padding, 0, padding);
        // applyBackground gives the footer its pressed and focused feedback.
        applyBackground(relativeLayout);

        TextView textView = new TextView(getActivity());
        RelativeLayout.LayoutParams params =
                LayoutFactory.newRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (isApi17OrAbove()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        textView.setTextSize(18.0f);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 0, padding, 0);
        // setPaddingRelative follows setPadding, so on API 17 and above the 10dp gap sits on the
        // end side in right-to-left layouts.
        textView.setPaddingRelative(0, 0, padding, 0);

        relativeLayout.addView(textView, params);
        textView.setText(getLocalizedString("OTHER_PAYMENT_METHODS"));
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // Taps anywhere on the footer row go to a DebouncedClickListener built with this dialog.
        relativeLayout.setOnClickListener(new DebouncedClickListener(this));

        ImageView imageView = new ImageView(getActivity());
        imageView.setId(1);
        RelativeLayout.LayoutParams ivParams =
                LayoutFactory.newRelativeParams(30, 40);
        ivParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (isApi17OrAbove()) {
            ivParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        Bitmap bitmap = PaymentHelper.loadIcon(getActivity(), "arrow");
        // In right-to-left layouts the arrow passes through scaleBitmap with an x factor of -1 so
        // that it points the other way.
        imageView.setImageBitmap(isRtlLayout() ?
                scaleBitmap(bitmap, -1.0f, 1.0f) : bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(imageView, ivParams);

        return relativeLayout;
    }

    /**
     * Static accessors for methods, the row builder and the latest row's views.
     */
    public static ArrayList getMethods(final PaymentOptionsDialog dialog) {
        return dialog.methods;
    }

    public static View getRow(final PaymentOptionsDialog dialog) {
        return dialog.buildHeaderRow();
    }

    public static ImageView getIconView(final PaymentOptionsDialog dialog) {
        return dialog.iconView;
    }

    public static TextView getLabelView(final PaymentOptionsDialog dialog) {
        return dialog.labelView;
    }
}
