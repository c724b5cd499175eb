/*
 * Shows a searchable list of countries in a dialog and keeps a SelectCallback that getCallback
 * hands out. onCreateView builds the header (title, search field, empty ListView), copies the base
 * dialog's methodList into items and binds items to a CountryAdapter2. Text changes in the search
 * field are watched by a CountryFilterWatcher, and filter rebuilds items from methodList with
 * prefix matches ahead of substring matches before notifying the adapter. buildItemRow makes row
 * views and repoints iconView, titleView and subtitleView at the newest row; the static accessors
 * at the end expose these members.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.payment.model.Country;
import app.payment.util.LayoutFactory;
import app.payment.util.PaymentHelper;
import app.payment.util.ThemeTinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryDialog extends BrivetorBaseDialog {

    public static final String TAG = CountryDialog.class.getSimpleName();

    public ListView listView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    /**
     * The list shown by the adapter. loadItems creates it and filter later clears and refills it
     * in place, so it is null until onCreateView has run.
     */
    public List items;
    /**
     * Scratch buckets reused by every filter call: substring-only hits go here and prefix hits go
     * into prefixMatches.
     */
    public List containsMatches = new ArrayList();
    public List prefixMatches = new ArrayList();

    public CountryAdapter2 adapter;

    public SelectCallback callback;

    public static CountryDialog newInstance() {
        return new CountryDialog();
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies methodList into a fresh list so that filter can clear items without emptying the
     * source; the order of methodList is kept.
     */
    public final List loadItems() {
        items = new ArrayList();
        items.addAll(methodList);

        return items;
    }

    @SuppressLint("DefaultLocale")
    public final void filter(String text) {
        // All three lists are emptied first, so hits from an earlier query never leak into this
        // one.
        items.clear();
        containsMatches.clear();
        prefixMatches.clear();

        // Each Country is matched on its name and its code, both lowercased with Locale.ENGLISH so
        // results do not depend on the device locale (a Turkish locale, for example, would
        // lowercase "I" to a dotless i).
        for (Country model : (List<Country>) methodList) {
            String title = model.getName().toLowerCase(Locale.ENGLISH);
            String subtitle = model.getCode().toLowerCase(Locale.ENGLISH);
            // An empty query is contained in, and is a prefix of, every string, so every country
            // goes to prefixMatches and the full list comes back in its original order.
            String query = text.toLowerCase(Locale.ENGLISH);

            // Example for query "ge": "Germany" starts with it and becomes a prefix match, while
            // "Niger" only contains it and lands in containsMatches; a prefix hit on either field
            // wins, so each item goes into exactly one bucket.
            if (title.contains(query) || subtitle.contains(query)) {
                if (title.startsWith(query) || subtitle.startsWith(query)) {
                    prefixMatches.add(model);
                } else {
                    containsMatches.add(model);
                }
            }
        }

        // Prefix matches come first, then substring matches, and each group keeps methodList
        // order; notifyDataSetChanged needs adapter, so filter must not run before onCreateView.
        items.addAll(prefixMatches);
        items.addAll(containsMatches);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // buildHeader must run first because it creates listView, which the next lines use.
        View panel = buildHeader();

        List models = loadItems();
        // The list loadItems returns is the object handed over here, and filter later mutates this
        // same object rather than reassigning items.
        adapter = new CountryAdapter2(this, models);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CountryItemListener(this));
        return panel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the view references are dropped, the static getters return null.
        listView = null;
        iconView = null;
        subtitleView = null;
        titleView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard open each time the dialog resumes so the search field can take
        // input at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final View buildHeader() {
        // dipToPx turns density-independent sizes into the pixel values that setPadding expects.
        int marginTitle = dipToPx(5.0f);
        int padding = dipToPx(17.0f);
        int horizontalPadding = dipToPx(15.0f);

        LinearLayout linearLayout = LayoutFactory.newLinearLayoutWithSize(getActivity(),
                LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(horizontalPadding, padding, horizontalPadding, padding);

        TextView titleLabel = new TextView(getActivity());
        titleLabel.setText(getLocalizedString("SELECT_COUNTRY"));
        titleLabel.setTextColor(Color.BLACK);
        titleLabel.setTextSize(20.0f);
        titleLabel.setPadding(0, marginTitle, 0, marginTitle);
        titleLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        linearLayout.addView(titleLabel);

        AutoCompleteTextView searchView = new AutoCompleteTextView(getActivity());
        searchView.setFocusable(true);
        searchView.setHint(getLocalizedString("SEARCH"));
        searchView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        ThemeTinter.applyTint(searchView, getThemeColor());

        Bitmap bitmap = PaymentHelper.loadIcon(getActivity(), "search_icon");
        Drawable searchIcon = new BitmapDrawable(bitmap);
        // Bounds are set by hand in pixels (80 by 80, not dp) because setCompoundDrawables draws a
        // drawable at its own bounds.
        searchIcon.setBounds(0, 0, 80, 80);

        searchView.setCompoundDrawables(searchIcon, null, null, null);
        // The relative call places the icon at the start edge in right-to-left layouts and needs
        // API 17, as the TargetApi annotation records.
        searchView.setCompoundDrawablesRelative(searchIcon, null, null, null);
        searchView.setCompoundDrawablePadding(10);
        searchView.addTextChangedListener(new CountryFilterWatcher(this));
        linearLayout.addView(searchView, LayoutFactory.newLinearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        //Init Center
        listView = LayoutFactory.newListView(getActivity());
        linearLayout.addView(listView);

        return linearLayout;
    }

    /**
     * Builds one country row, with an icon at the start and a title above a subtitle beside it.
     * Each call replaces iconView, titleView and subtitleView with the new row's views, so a
     * caller must read them through the static getters before building the next row.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final View buildItemRow() {
        int margin = dipToPx(5.0f);
        int padding = dipToPx(10.0f);

        RelativeLayout viewWrapper = new RelativeLayout(getActivity());
        viewWrapper.setGravity(Gravity.CENTER_VERTICAL);

        if (isRtlLayout()) {
            viewWrapper.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        viewWrapper.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewWrapper.setPadding(padding, padding, 0, padding);

        iconView = new ImageView(getActivity());
        // The id lets infoWrapper be placed RIGHT_OF and END_OF the icon. It only needs to be
        // unique within this RelativeLayout.
        iconView.setId(1);

        RelativeLayout.LayoutParams iconParams = LayoutFactory.newRelativeParams(
                dipToPx(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The left/right rules serve devices below API 17. The start/end rules added under
        // isApi17OrAbove mirror them for right-to-left layouts.
        iconParams.rightMargin = margin;
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (isApi17OrAbove()) {
            iconParams.setMarginEnd(margin);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        viewWrapper.addView(iconView, iconParams);

        //Init layouts
        LinearLayout infoWrapper = new LinearLayout(getActivity());
        infoWrapper.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams infoWrapperParams =
                LayoutFactory.newRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoWrapperParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());

        if (isApi17OrAbove()) {
            infoWrapperParams.addRule(RelativeLayout.END_OF, iconView.getId());
        }

        viewWrapper.addView(infoWrapper, infoWrapperParams);

        LinearLayout.LayoutParams textParams = LayoutFactory.newLinearParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        //Init dynamics texts
        titleView = new TextView(getActivity());
        titleView.setTextSize(16.0f);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        infoWrapper.addView(titleView, textParams);

        subtitleView = new TextView(getActivity());
        subtitleView.setTextColor(Color.BLACK);
        subtitleView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        infoWrapper.addView(subtitleView, textParams);

        return viewWrapper;
    }

    /**
     * Static forwarders that give access to the dialog's callback, filter, items and row builder,
     * and to the views of the most recently built row.
     */
    public static SelectCallback getCallback(final CountryDialog dialog) {
        return dialog.callback;
    }

    public static void runFilter(final CountryDialog dialog, final String query) {
        dialog.filter(query);
    }

    public static List getItems(final CountryDialog dialog) {
        return dialog.items;
    }

    public static View createItemView(final CountryDialog dialog) {
        return dialog.buildItemRow();
    }

    public static ImageView getIconView(final CountryDialog dialog) {
        return dialog.iconView;
    }

    public static TextView getSubtitleView(final CountryDialog dialog) {
        return dialog.subtitleView;
    }

    public static TextView getTitleView(final CountryDialog dialog) {
        return dialog.titleView;
    }
}
