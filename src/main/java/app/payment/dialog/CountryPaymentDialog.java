/*
 * Shows the payment methods for one country in a dialog, under a header that holds a title and a
 * tappable country label. The country is the stored COUNTRY preference, or SdkSession's default
 * when that is empty. loadMethods fills localMethods for it, falling back to "global", before
 * buildContent builds the panel. buildPanel picks the center view (primaryList for localMethods,
 * secondaryList for globalMethods, otherwise an empty view), and buildContent wires whichever list
 * exists to the shared methodAdapter with its own click listener. newInstance also puts a new
 * CountryDialog into the static countryPicker.
 */
package app.payment.dialog;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;

import app.payment.util.LayoutFactory;
import app.payment.util.PaymentHelper;
import app.payment.util.SdkSession;
import app.payment.util.StringChecks;
import app.payment.util.CountryRepository;

import java.util.ArrayList;
import java.util.Locale;

public class CountryPaymentDialog extends BrivetorBaseDialog {

    public static final String TAG = CountryPaymentDialog.class.getSimpleName();

    /**
     * Methods for the chosen country, or the global set, sorted by priority; filled by
     * loadMethods.
     */
    public ArrayList localMethods;
    /**
     * Filled only by loadGlobal, which onCreateView does not call, so it stays null unless
     * reloadGlobal ran on this instance first.
     */
    public ArrayList globalMethods;
    /**
     * Replaced by each loadMethods or loadGlobal call; both lists use this one adapter.
     */
    public PaymentMethodAdapter2 methodAdapter;

    public ListView primaryList;
    public ListView secondaryList;

    public TextView countryLabel;
    public ImageView iconView;
    public TextView rowLabel;

    /**
     * Because this field is static, every newInstance call replaces the country picker shared by
     * all instances.
     */
    public static CountryDialog countryPicker;

    public static CountryPaymentDialog newInstance(String country) {
        CountryPaymentDialog paymentDialog = new CountryPaymentDialog();
        Bundle bundle = new Bundle();
        // The country goes into the fragment arguments under "COUNTRY", but onCreateView and
        // buildPanel read the COUNTRY preference instead of these arguments.
        bundle.putSerializable("COUNTRY", country);
        paymentDialog.setArguments(bundle);
        countryPicker = CountryDialog.newInstance();
        return paymentDialog;
    }

    public final View buildContent() {
        // buildPanel must run first because it creates countryLabel and at most one of the two
        // lists, which is why both lists are null-checked.
        View overlay = buildPanel();
        countryLabel.setOnClickListener(new CountryPickListener(this));

        if (primaryList != null) {
            primaryList.setAdapter(methodAdapter);
            primaryList.setDrawSelectorOnTop(true);
            // Both lists share methodAdapter but get different click listeners, so how a tap is
            // handled depends on which list is shown.
            primaryList.setOnItemClickListener(new PaymentMethodClickListener(this));
        }

        if (secondaryList != null) {
            secondaryList.setAdapter(methodAdapter);
            secondaryList.setDrawSelectorOnTop(true);
            secondaryList.setOnItemClickListener(new RecentMethodClickListener(this));
        }

        return overlay;
    }

    /**
     * Builds one method row, with a 40dp-wide icon at the start and a label after it. Each call
     * replaces iconView and rowLabel, so getIconView and getRowLabel return the views of the
     * latest row only.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final View buildRow() {
        int padding = dipToPx(10.0f);

        LinearLayout viewWrapper = new LinearLayout(getActivity());
        viewWrapper.setOrientation(LinearLayout.HORIZONTAL);
        viewWrapper.setGravity(Gravity.CENTER_VERTICAL);

        viewWrapper.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewWrapper.setPadding(padding, padding, padding, padding);

        //Setting icons
        iconView = new ImageView(getActivity());
        LinearLayout.LayoutParams iconParams =
                LayoutFactory.newLinearParams(dipToPx(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT);

        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // rightMargin covers devices below API 17, and setMarginEnd applies the same gap on the
        // end side for right-to-left layouts.
        iconParams.rightMargin = padding;

        if (isApi17OrAbove()) {
            iconParams.setMarginEnd(padding);
        }

        viewWrapper.addView(iconView, iconParams);

        //Set main text
        rowLabel = new TextView(getActivity());
        rowLabel.setTextSize(16.0f);
        rowLabel.setTextColor(Color.BLACK);
        rowLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        LinearLayout.LayoutParams rowLabelParams =
                LayoutFactory.newLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLabelParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        viewWrapper.addView(rowLabel, rowLabelParams);

        return viewWrapper;
    }

    public final void loadMethods(String country) {
        // When the repository reports no methods for the country, the "global" set is used
        // instead; either result is then ordered by SdkSession.sortByPriority.
        if (CountryRepository.hasMethods(getActivity(), country)) {
            localMethods =
                    CountryRepository.loadCountryMethods(getActivity(), country);
        } else {
            localMethods =
                    CountryRepository.loadCountryMethods(getActivity(), "global");
        }
        localMethods = SdkSession.sortByPriority(localMethods);

        // A new adapter is created on every call and is not attached to any ListView here;
        // buildContent attaches it.
        methodAdapter = new PaymentMethodAdapter2(this);
        methodAdapter.setMethods(localMethods);
    }

    public final void loadGlobal(String country) {
        // Makes the same country-or-global choice as loadMethods, but through loadGlobalMethods.
        // It too only replaces methodAdapter and does not set it on either list.
        if (CountryRepository.hasMethods(getActivity(), country)) {
            globalMethods =
                    CountryRepository.loadGlobalMethods(getActivity(), country);
        } else {
            globalMethods =
                    CountryRepository.loadGlobalMethods(getActivity(), "global");
        }
        globalMethods = SdkSession.sortByPriority(globalMethods);

        methodAdapter = new PaymentMethodAdapter2(this);
        methodAdapter.setMethods(globalMethods);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container,
                             @NonNull Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses the same country choice as buildPanel, so the loaded methods and the label shown
        // refer to one country.
        String country = (!StringChecks.isEmpty(loadPreference("COUNTRY"))) ? loadPreference("COUNTRY") :
                SdkSession.getDefaultCountry(getActivity());

        // loadMethods must come before buildContent because buildPanel reads localMethods to pick
        // the center view.
        loadMethods(country);
        getDialog().setContentView(buildContent());
        // The content is set directly on the Dialog's window, and null is returned so the fragment
        // adds no view of its own.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After these views are released, the static getters return null.
        primaryList = null;
        secondaryList = null;
        iconView = null;
        rowLabel = null;
        countryLabel = null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final View buildPanel() {
        int marginTitle = dipToPx(5.0f);
        int padding = dipToPx(17.0f);
        int horizontalPadding = dipToPx(15.0f);

        LinearLayout linearLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(),
                LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(horizontalPadding, padding, horizontalPadding, padding);

        //Prepare top: title label and country selector
        RelativeLayout top = LayoutFactory.newRelativeLayoutWithSize(getActivity(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        top.setPadding(0, marginTitle, 0, dipToPx(10.0f));

        //Setting propertis of TextView(s)
        TextView selectPaymentMethod = new TextView(getActivity());
        RelativeLayout.LayoutParams selectPaymentMethodParams =
                LayoutFactory.newRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPaymentMethodParams.addRule(RelativeLayout.CENTER_VERTICAL);
        selectPaymentMethodParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (isApi17OrAbove()) {
            selectPaymentMethodParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        selectPaymentMethod.setTextSize(20.0f);
        selectPaymentMethod.setTextColor(Color.BLACK);
        selectPaymentMethod.setText(getLocalizedString("OTHER_PAYMENT_OPTION"));
        selectPaymentMethod.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        top.addView(selectPaymentMethod, selectPaymentMethodParams);

        //Setting country for user
        RelativeLayout.LayoutParams countryParams =
                LayoutFactory.newRelativeParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        countryParams.addRule(RelativeLayout.CENTER_VERTICAL);
        countryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (isApi17OrAbove()) {
            countryParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        countryLabel = new TextView(getActivity());
        String country = (!StringChecks.isEmpty(loadPreference("COUNTRY"))) ? loadPreference("COUNTRY") :
                SdkSession.getDefaultCountry(getActivity());
        String localName = toLocalName(country);
        // Names shorter than 12 characters stay whole. Longer ones keep their first 12, so "United
        // Kingdom" (14) shows as "United Kingd...", and a name of exactly 12 keeps every letter
        // but still gains "...".
        countryLabel.setText((localName.length() < 12) ? localName : localName.substring(0, 12) + "...");

        countryLabel.setTextSize(20.0f);
        countryLabel.setTextColor(Color.BLACK);
        countryLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        Bitmap bitmap = PaymentHelper.loadIcon(getActivity(), "expand_more");
        Drawable searchIcon = new BitmapDrawable(bitmap);
        // Bounds are given in pixels because setCompoundDrawables uses them. An alpha of 66 on the
        // 0–255 scale draws the arrow mostly transparent, and mutate keeps that change in this
        // drawable's own state.
        searchIcon.setBounds(0, 0, 60, 60);
        searchIcon.mutate().setAlpha(66);

        countryLabel.setCompoundDrawables(null, null, searchIcon, null);
        countryLabel.setCompoundDrawablesRelative(null, null, searchIcon, null);
        countryLabel.setCompoundDrawablePadding(5);

        top.addView(countryLabel, countryParams);

        linearLayout.addView(top);
        linearLayout.addView(LayoutFactory.newDivider(getActivity()));

        View center = null;
        // Local methods take precedence. Global methods are shown only when localMethods is null
        // or empty, and the empty view only when both are.
        if (localMethods != null && localMethods.size() > 0) {
            primaryList = LayoutFactory.newListView(getActivity());
            center = primaryList;
        } else if (globalMethods != null && globalMethods.size() > 0) {
            secondaryList = LayoutFactory.newListView(getActivity());
            center = secondaryList;
        } else {
            center = createEmptyView();
        }
        linearLayout.addView(center);

        return linearLayout;
    }

    /**
     * The country's name in the user's language, e.g. "Germany" for "DE".
     */
    public final String toLocalName(String country) {
        return new Locale("", country).getDisplayCountry();
    }

    /**
     * Static forwarders for the content builder, reloadGlobal, the country label, the row builder
     * and the latest row's views.
     */
    public static View getContent(final CountryPaymentDialog dialog) {
        return dialog.buildContent();
    }

    public static void reloadGlobal(final CountryPaymentDialog dialog, final String country) {
        dialog.loadGlobal(country);
    }

    public static TextView getCountryLabel(final CountryPaymentDialog dialog) {
        return dialog.countryLabel;
    }

    public static View getRow(final CountryPaymentDialog dialog) {
        return dialog.buildRow();
    }

    public static ImageView getIconView(final CountryPaymentDialog dialog) {
        return dialog.iconView;
    }

    public static TextView getRowLabel(final CountryPaymentDialog dialog) {
        return dialog.rowLabel;
    }
}
