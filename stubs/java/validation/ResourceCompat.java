// Stand-in for the validator interface of the edit-text validation library that the payment SDK's
// ValidatingEditTextPreference uses (under a renamed package; not served by the registry).
package validation;

public interface ResourceCompat {

    /**
     * Checks the field, shows the failure on it and tells whether it passed.
     */
    boolean testValidity();
}
