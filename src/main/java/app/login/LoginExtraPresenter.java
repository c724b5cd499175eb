/*
 * Presenter for the ExtraContract view that only hands its context and Gson to BasePresenter; init
 * does nothing.
 */
package app.login;

import android.content.Context;

import com.google.gson.Gson;

import app.mvp.BasePresenter;

import contract.ExtraContract;

public class LoginExtraPresenter extends BasePresenter<ExtraContract.View>implements ExtraContract.Presenter {

    public LoginExtraPresenter(Context context, Gson gson) {
        super(context, gson);
    }

    @Override
    public void init() {

    }
}
