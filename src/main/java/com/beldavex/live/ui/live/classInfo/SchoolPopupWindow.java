/*
 * Shows a web page in a popup with a title, a progress label and a close button, like
 * SchoolClassPopupWindow but with no JavaScript bridge. loadPage swaps in a fresh web view for
 * each URL, and a ProgressWebChromeClient updates the progress and title views. A UrlCallback can
 * be stored through setCallback.
 */
package com.beldavex.live.ui.live.classInfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.widget.MyWebViewForHome;

import razerdp.basepopup.BasePopupWindow;

import app.util.UiUtils;
import web.ProgressWebChromeClient;

public class SchoolPopupWindow extends BasePopupWindow {
    public static final String TAG = "SchoolPopupWindow";

    public ImageView    closeButton;
    public Context      context;
    public LinearLayout classInfoLayout;
    public MyWebViewForHome    webView;
    public TextView     progressText;
    public TextView     titleCn;
    public UrlCallback callback;

    /**
     * Takes an Activity, whereas SchoolClassPopupWindow accepts any Context.
     */
    public SchoolPopupWindow(Activity activity){
        super(activity);
        context = activity;
        titleCn = (TextView) findViewById(R.id.tv_class_pop_cn);
        // Starts blank so that a load without a title shows no stale text.
        titleCn.setText("");
        classInfoLayout = (LinearLayout) findViewById(R.id.ll_class_info);
        progressText = (TextView) findViewById(R.id.tv_popup_progress);
        closeButton = (ImageView) findViewById(R.id.iv_class_pop_close);
        initCloseButton();
        setPopupFadeEnable(false);
    }

    public final void initCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Ignores a null or empty url; a null or empty title leaves the current title unchanged.
     * isSchoolClassList only configures the chrome client.
     */
    public void loadPage(String url, String title, boolean isSchoolClassList){
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!TextUtils.isEmpty(title)){
            titleCn.setText(title);
        }
        // A fresh web view is built for every load, so the previous one is destroyed and removed
        // before the new one is added.
        if (webView != null){
            UiUtils.destroyWebView(webView);
            classInfoLayout.removeAllViews();
        }

        webView = new MyWebViewForHome(context);
        classInfoLayout.addView(webView);

        webView.releaseContent();
        webView.loadUrl(url);
        // Attached after loadUrl, and from then on it drives progressText and titleCn.
        webView.setWebChromeClient(new ProgressWebChromeClient(progressText, titleCn, isSchoolClassList));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_left_menu);
    }

    @Override
    public void onDestroy() {
        // Nulling the layout afterwards makes later onDestroy calls skip the teardown.
        if (classInfoLayout != null){
            UiUtils.destroyWebView(webView);
            classInfoLayout.removeAllViews();
            classInfoLayout = null;
        }
    }

    public void setCallback(UrlCallback callback){
        this.callback = callback;
    }

    public interface UrlCallback{
        void onUrl(String url);
    }

}
