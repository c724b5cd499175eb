/*
 * Loads PNG images bundled in the app assets and routes a payment response to a screen. The logo,
 * icon, payment-method icon and flag loaders differ only in the folder and name they pass to
 * loadBitmap. openPayment branches on the redirect type: redirect and instruct start
 * PaymentWebActivity, fillform shows PaymentFormFragment, and any other value goes to
 * pActivity.e1.
 */
package app.payment.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.payment.dialog.PaymentFormFragment;
import app.payment.model.PaymentResponse;

import com.brivetor.android.sdk.PaymentWebActivity;
import com.brivetor.android.sdk.BrivetorActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PaymentHelper {

    public static Bitmap loadLogo(Context pContext) {
        return loadBitmap(pContext, "brivetor_logo", "brivetor/logo");
    }

    /**
     * Reads from the brivetor folder itself, not its pm subfolder as loadPmIcon does, so the two
     * can return different images for one id.
     */
    public static Bitmap loadIcon(Context pContext, String pm_id) {
        return loadBitmap(pContext, pm_id, "brivetor");
    }

    // Decodes "<folder>/<name>.png" from the assets at the screen density
    public static Bitmap loadBitmap(Context pContext, String name, String folder) {
        // Returns null when the context is null or the asset cannot be opened; in the latter case
        // the IOException is only printed, so callers must handle null.
        Bitmap bitmap = null;
        if (pContext == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = pContext.getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        // The asset path is folder, separator, name and ".png". For example, loadPmIcon(ctx, id)
        // reads "brivetor/pm/<id>.png". The stream is closed when the block ends.
        try (InputStream in = pContext.getAssets().open(folder + File.separator + name + ".png")) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The redirect type must be non-null, since equals is called on it. Request code 1 marks the
     * redirect flow and 2 the instruct flow, which also carries the tips extra, so their results
     * can be told apart. Every branch returns true.
     */
    public static boolean openPayment(BrivetorActivity pActivity, PaymentResponse response) {
        String redirect_type = response.getRedirectType();
        if (redirect_type.equals("redirect")) {
            Intent intent = new Intent(pActivity, PaymentWebActivity.class);
            intent.putExtra("intent_key", response);
            pActivity.startActivityForResult(intent, 1);
        } else if (redirect_type.equals("fillform")) {
            PaymentFormFragment f = PaymentFormFragment.newInstanceWithResponse(pActivity, response);
            f.showFragment(pActivity.getSupportFragmentManager(), PaymentFormFragment.TAG);
        } else if (redirect_type.equals("instruct")) {
            Intent intent = new Intent(pActivity, PaymentWebActivity.class);
            intent.putExtra("intent_key", response);
            intent.putExtra("tips_key", "tips_VALUE");
            pActivity.startActivityForResult(intent, 2);
        } else {
            pActivity.e1(response.getResult());
        }
        return true;
    }

    public static Bitmap loadPmIcon(Context pContext, String pm_id) {
        return loadBitmap(pContext, pm_id, "brivetor/pm");
    }

    public static Bitmap loadCountryFlag(Context pContext, String country_code) {
        return loadBitmap(pContext, country_code, "brivetor/country");
    }
}
