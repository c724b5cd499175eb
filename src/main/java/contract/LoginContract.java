package contract;

import android.widget.EditText;

import app.mvp.BaseView;

/**
 * The sign-in screens and the presenter that signs in with a password or a third-party account.
 */
public interface LoginContract {

    /**
     * What every sign-in screen does while signing in.
     */
    interface LoginView {

        /**
         * Points the user at a field that needs input.
         */
        void focusView(EditText editText);

        /**
         * Whether the screen was opened to sign in from a class being watched, so that screen
         * stays open afterwards.
         */
        boolean isLoginPageShown();

        void showLoading();

        void dismissLoading();

        void showPlatformLoading();

        /**
         * Signed in; the screen goes on to where the user was headed.
         */
        void onLoginSuccess(boolean isTempLookLogin);
    }

    /**
     * The login screen, as the presenter sees it.
     */
    interface View extends BaseView, LoginView {

        /**
         * Closes the home screen behind a full sign-in, which opens it anew.
         */
        void showLoginPage();

        void postFirstLogin();

        void onLoginCancel();

        void onLoginError();

        void changeLanguage();

        void openRegister();

        void openForgetPassword();

        void openUserAgreement();
    }

    interface Presenter {

        void login(EditText usernameEditText, EditText passwordEditText);

        /**
         * Signs in through a ShareSDK platform.
         */
        void loginWithPlatform(String platformName, String type);

        void onDestroy();
    }
}
