/*
 * Callbacks a view offers its presenter: show loading, show an error with a message and an int
 * type, and show a plain message.
 */
package app.mvp2;

public interface BaseView {
    void showLoading();

    void showError(String msg, int type);

    void showMessage(String msg);
}
