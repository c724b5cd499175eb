package contract;

import android.widget.EditText;

import app.mvp.BaseView;

/**
 * The sign-in screens (login, register) and the presenter that signs in with a password or a
 * third-party account.
 */
public interface LoginContract {

    /**
     * A sign-in screen as the presenter drives it.
     */
    interface View extends BaseView {

        /**
         * Points the user at a field that needs input.
         */
        void focusView(EditText editText);

        /**
         * Whether the screen was opened to sign in from a class being watched, so that the
         * screens behind it stay.
         */
        boolean isLoginPageShown();

        /**
         * A full sign-in: the home screen behind closes, to open anew.
         */
        void showLoginPage();

        void showLoading();

        void dismissLoading();

        void showPlatformLoading();

        /**
         * Signed in; the screen goes on to where the user was headed.
         */
        void onLoginSuccess(boolean isTempLookLogin);
    }

    /**
     * What a sign-in screen offers besides.
     */
    interface LoginView extends View {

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
