package com.beldavex.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpViewTest {

    @Test
    public void theFirstLayoutPutsTheDrawerBelowTheView() {
        Context context = RuntimeEnvironment.getApplication();
        HelpView help = new HelpView(context, Robolectric.buildAttributeSet().build());
        View drawer = new View(context);
        help.addView(new View(context));
        help.addView(drawer);
        // as when inflated from XML: child 0 is the base view, child 1 the drawer
        help.onFinishInflate();
        help.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        help.layout(0, 0, 500, 1000);
        // the drawer starts just below the view (1000..2900) and peeks in by animation from there
        assertEquals(1000, drawer.getTop());
        assertEquals(2900, drawer.getBottom());
    }
}
