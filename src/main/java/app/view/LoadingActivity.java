package app.view;

import android.app.ProgressDialog;

/**
 * An activity that shows the waiting dialogs for the fragments it hosts.
 */
public interface LoadingActivity {

    ProgressDialog showWaitDialog(int textId);

    ProgressDialog showMessageDialog(String message, boolean cancelable);

    void hideWaitDialog();
}
