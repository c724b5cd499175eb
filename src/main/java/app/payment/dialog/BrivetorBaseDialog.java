/*
 * Shared base for the payment dialog fragments: it applies a light dialog theme, drops the window
 * title, blocks outside-touch cancelling and stretches the window to the full display width on
 * resume. Preference reads and writes go through PrefsStore under a "BRIVETOR_" key prefix, and
 * strings are translated by Localizer in a language picked by priority. Selecting a payment method
 * records its code in SdkSession and notifies the activity held in the static activityRef.
 * activityRef and methodList are static, so every dialog instance sees the same values. payInfo is
 * filled in onActivityCreated and must be set before selectMethod runs.
 */
package app.payment.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;

import app.locale.Localizer;
import app.payment.model.Country;
import app.payment.model.DanmakuView;
import app.payment.model.PaymentMethod;
import app.payment.model.PrefsStore;
import app.payment.util.LayoutFactory;
import app.payment.util.SdkSession;
import app.payment.util.StringChecks;

import com.brivetor.android.sdk.BrivetorActivity;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import brivetor.ui.PaymentConfig;

/**
 * Base for the payment dialogs. It sets the theme, the full-width untitled window,
 * "BRIVETOR_"-prefixed preferences, localized strings and method selection.
 */
public class BrivetorBaseDialog extends DialogFragment {

    /**
     * Always DialogFragment.class, because getDeclaredField searches only the class it is called
     * on. The reflection in showFragment must therefore start at DialogFragment rather than at
     * this subclass.
     */
    public static final Class fragmentClass;

    /**
     * Shared by all dialogs and replaced on each PaymentFormFragment factory call. It is held
     * weakly so dialogs do not keep the activity alive, which is why each use here checks get()
     * for null.
     */
    public static WeakReference activityRef;

    /**
     * Static list that findCountryCode reads as Country entries; while it is null, that lookup
     * returns an empty string.
     */
    public static List methodList;
    /**
     * Taken from SdkSession in onActivityCreated; selectMethod dereferences it, so selectMethod
     * must not run before then.
     */
    public DanmakuView payInfo;
    /**
     * Created empty for each instance; other code reaches it through getViewCache.
     */
    public SparseArray viewCache;

    static {
        fragmentClass = DialogFragment.class;
    }

    public BrivetorBaseDialog() {
        viewCache = new SparseArray();
    }

    public static SparseArray getViewCache(BrivetorBaseDialog dialog) {
        return dialog.viewCache;
    }

    /**
     * Converts through SdkSession using the attached activity, so it should only be called while
     * the fragment is attached.
     */
    public int dimensionToPx(float dp) {
        return SdkSession.spToPx(getActivity(), dp);
    }

    /**
     * Same pattern as dimensionToPx, but through SdkSession.dpToPx.
     */
    public int dipToPx(float dp) {
        return SdkSession.dpToPx(getActivity(), dp);
    }

    /**
     * Guards the API 17 layout-direction calls and relative layout rules used by subclasses.
     */
    public boolean isApi17OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isRtlLayout() {
        // Below API 17 a configuration has no layout direction, so the layout is treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        Configuration configuration = getResources().getConfiguration();
        // 1 is the right-to-left layout direction value.
        return configuration.getLayoutDirection() == 1;
    }

    /**
     * Keys are namespaced, so "email" is read as "BRIVETOR_email".
     */
    public String loadPreference(String key) {
        return PrefsStore.getInstance(getActivity()).getString("BRIVETOR_" + key);
    }

    /**
     * Uses the same prefix as loadPreference, so a flag saved as "saveNeeded" is read back from
     * "BRIVETOR_saveNeeded".
     */
    public boolean loadBooleanPreference(String key) {
        return PrefsStore.getInstance(getActivity()).getBoolean("BRIVETOR_" + key);
    }

    /**
     * Scales by scaleX horizontally and scaleY vertically. For example, a 100x40 bitmap with 0.5 and 2
     * returns a 50x80 copy.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        // Only the width and height of this canvas bitmap are used. The returned bitmap is the
        // scaled copy from createBitmap, and drawing it onto this canvas does not change what is
        // returned.
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int width = canvasBitmap.getWidth();
        int height = canvasBitmap.getHeight();
        Canvas canvas = new Canvas(canvasBitmap);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        canvas.drawBitmap(scaledBitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        return scaledBitmap;
    }

    public void startLoadTask(Context context) {
        // Each call starts a new CountryLoader for this dialog, using the given context.
        new CountryLoader(this, context).execute(new Void[0]);
    }

    /**
     * Builds a centered placeholder text view. Its top and bottom padding go through
     * dimensionToPx, so they scale with the display.
     */
    public View createEmptyView() {
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams localLayoutParams = LayoutFactory.newLinearParamsWithGravity(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textView.setTextSize(16F);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, dimensionToPx(50F), 0, dimensionToPx(20F));
        textView.setText("\nNo support for payment methods\n");
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textView.setLayoutParams(localLayoutParams);
        return textView;
    }

    public int getThemeColor() {
        return SdkSession.getPrimaryColor();
    }

    /**
     * Matches by case-insensitive substring and keeps the last match, not the first. For example,
     * "united" against a list holding United States and then United Kingdom returns the United
     * Kingdom code. An empty name matches every entry, so the last entry's code is returned.
     * Locale.ENGLISH keeps the case mapping independent of the device locale.
     */
    public String findCountryCode(String name) {
        String result = "";
        if (methodList != null) {
            for (Country country : (List<Country>) methodList) {
                if (country.getName().toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))) {
                    result = country.getCode();
                }
            }
        }
        return result;
    }

    // Resets the dialog's dismissed/shown flags via reflection, then adds it without the usual show() checks
    public void showFragment(FragmentManager manager, String tag) {
        // A missing or inaccessible field is only printed, and the fragment is added either way.
        try {
            Field mDismiss = fragmentClass.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = fragmentClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit() would throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void savePreference(String key, String value) {
        // Writes under the same "BRIVETOR_" prefix that loadPreference reads.
        PrefsStore.getInstance(getActivity()).putString2("BRIVETOR_" + key, value);
    }

    public void saveBooleanPreference(String key, boolean value) {
        PrefsStore.getInstance(getActivity()).putBoolean2("BRIVETOR_" + key, value);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // The loader is started before payInfo is read and before the superclass call.
        startLoadTask(getActivity());
        payInfo = (DanmakuView) SdkSession.getCurrentPayInfo();
        super.onActivityCreated(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL. The Material light dialog theme is used on API 21 and up, and
        // the Holo light one below that.
        setStyle(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog : android.R.style.Theme_Holo_Light_Dialog);
    }

    @NonNull
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, which is why
        // it is done here and not after the view exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onResume() {
        super.onResume();
        // This runs on resume, when the dialog window exists. Each time the dialog comes back, it
        // spans the full display width and sizes its height to its content.
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int widthPixels = manager.getDefaultDisplay().getWidth();
        Window window = getDialog().getWindow();
        window.setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Records the method code in the session, then names the entry that payInfo.getCountriesFor
     * returns with the method's name. payInfo is passed on to the activity only if that activity
     * is still alive.
     */
    public void selectMethod(PaymentMethod pm) {
        SdkSession.getSelectedCodes().add(pm.getCode());
        payInfo.getCountriesFor(pm.getCode()).setCountryName(pm.getName());
        if (activityRef.get() != null) {
            ((BrivetorActivity) activityRef.get()).i1(payInfo, false);
        }
    }

    /**
     * Picks the language by priority: the session override first, then PaymentConfig's country
     * code, then the device language. Chinese in Taiwan, Hong Kong or Macau maps to "tw", so zh_HK
     * gives "tw", while zh_CN gives "zh" and fr_FR gives "fr".
     */
    public String getLocalizedString(String value) {
        if (!StringChecks.isEmpty(SdkSession.getLanguageOverride())) {
            return Localizer.translate(getActivity(), value, SdkSession.getLanguageOverride());
        }

        if (!StringChecks.isEmpty(PaymentConfig.getCountryCode())) {
            return Localizer.translate(getActivity(), value, PaymentConfig.getCountryCode());
        }
        String language = Locale.getDefault().getLanguage();

        if (language.equals("zh")) {
            String country = Locale.getDefault().getCountry().toLowerCase();
            if (country.equals("tw") || country.equals("hk") || country.equals("mo")) {
                return Localizer.translate(getActivity(), value, "tw");
            }
        }

        return Localizer.translate(getActivity(), value, language);
    }
}
