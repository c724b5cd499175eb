/*
 * Static helpers that build Android layout containers and LayoutParams in code. The params
 * builders stack on one another: the gravity and margin variants each start from newLinearParams
 * and add one setting, and newLinearParamsWithMarginsAndGravity goes through the margins variant.
 * Each LinearLayout and RelativeLayout builder gives the new view the same gray background. Sizes
 * and margins pass straight through, so they are pixels or the MATCH_PARENT and WRAP_CONTENT
 * constants.
 */
package app.payment.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class LayoutFactory {

    public static LinearLayout.LayoutParams newLinearParams(int pWidth, int pHeight) {
        return new LinearLayout.LayoutParams(pWidth, pHeight);
    }

    /**
     * This gravity is the child's layout gravity inside its LinearLayout parent, not the gravity
     * of the child's own content.
     */
    public static LinearLayout.LayoutParams newLinearParamsWithGravity(int pWidth, int pHeight, int pGravity) {
        LinearLayout.LayoutParams params = newLinearParams(pWidth, pHeight);
        params.gravity = pGravity;
        return params;
    }

    /**
     * Margins are in pixels, in left, top, right, bottom order; convert dp values first, as
     * newDivider does with SdkSession.dpToPx.
     */
    public static LinearLayout.LayoutParams newLinearParamsWithMargins(int pWidth, int pHeight, int pLeft, int pTop, int pRight, int pBottom) {
        LinearLayout.LayoutParams params = newLinearParams(pWidth, pHeight);
        params.setMargins(pLeft, pTop, pRight, pBottom);
        return params;
    }

    public static LinearLayout.LayoutParams newLinearParamsWithMarginsAndGravity(int pWidth, int pHeight, int pLeft, int pTop, int pRight, int pBottom, int pGravity) {
        LinearLayout.LayoutParams params = newLinearParamsWithMargins(pWidth, pHeight, pLeft, pTop, pRight, pBottom);
        params.gravity = pGravity;
        return params;
    }

    // -1118482 is the light gray background 0xFFEEEEEE
    public static LinearLayout newLinearLayout(Context pContext, int pOrientation) {
        LinearLayout lnr = new LinearLayout(pContext);
        lnr.setBackgroundColor(-1118482);
        lnr.setOrientation(pOrientation);
        return lnr;
    }

    /**
     * The attached LinearLayout.LayoutParams suit a LinearLayout parent; for a RelativeLayout
     * parent, newRelativeLayoutWithSize supplies the matching params type.
     */
    public static LinearLayout newLinearLayoutWithSize(Context pContext, int pOrientation, int pWidth, int pHeight) {
        LinearLayout lnr = newLinearLayout(pContext, pOrientation);
        lnr.setBackgroundColor(-1118482);
        lnr.setLayoutParams(new LinearLayout.LayoutParams(pWidth, pHeight));
        return lnr;
    }

    public static LinearLayout newLinearLayoutWithMargins(Context pContext, int pOrientation, int pWidth, int pHeight, int pLeft, int pTop, int pRight, int pBottom) {
        LinearLayout lnr = newLinearLayout(pContext, pOrientation);
        lnr.setBackgroundColor(-1118482);
        lnr.setLayoutParams(newLinearParamsWithMargins(pWidth, pHeight, pLeft, pTop, pRight, pBottom));
        return lnr;
    }

    public static RelativeLayout newRelativeLayout(Context pContext) {
        RelativeLayout lnr = new RelativeLayout(pContext);
        lnr.setBackgroundColor(-1118482);
        return lnr;
    }

    public static RelativeLayout newRelativeLayoutWithSize(Context pContext, int pWidth, int pHeight) {
        RelativeLayout lnr = newRelativeLayout(pContext);
        lnr.setBackgroundColor(-1118482);
        lnr.setLayoutParams(new RelativeLayout.LayoutParams(pWidth, pHeight));
        return lnr;
    }

    /**
     * The line is a fixed 2 pixels tall and stretches to the parent's width, while its margins on
     * all four sides come from SdkSession.dpToPx with 5.0F.
     */
    public static View newDivider(Context pContext) {
        View v = new View(pContext);
        int margin = SdkSession.dpToPx(pContext, 5.0F);
        v.setBackgroundColor(pContext.getResources().getColor(android.R.color.darker_gray));
        v.setLayoutParams(newLinearParamsWithMarginsAndGravity(LinearLayout.LayoutParams.MATCH_PARENT, 2, margin, margin, margin, margin, Gravity.CENTER));
        return v;
    }

    public static RelativeLayout.LayoutParams newRelativeParams(int pWidth, int pHeight) {
        return new RelativeLayout.LayoutParams(pWidth, pHeight);
    }

    /**
     * The list is built from the application context rather than pContext, so it does not pick up
     * the theme of an activity context passed in.
     */
    public static ListView newListView(Context pContext) {
        ListView listView = new ListView(pContext.getApplicationContext());
        AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params1);
        listView.setVerticalScrollBarEnabled(false);
        return listView;
    }
}
