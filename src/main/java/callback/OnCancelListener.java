package callback;

/**
 * Told when a menu is closed without a choice.
 */
public interface OnCancelListener {
    void onCancel();
}
