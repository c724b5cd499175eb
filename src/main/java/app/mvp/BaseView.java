/*
 * What a presenter's view must offer: showing a toast and hiding loading.
 */
package app.mvp;

public interface BaseView {

    void showToast(String toast);

    void hideLoading();
}
