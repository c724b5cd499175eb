/*
 * Shows a popup whose content is a web page, together with a title, a progress label and a close
 * button. loadIntro replaces any previous web view with a fresh one and loads the URL. It also
 * registers a "webIntro" bridge handler through which the page asks the app to open a payment
 * screen or the user's class list. A ProgressWebChromeClient updates the progress and title views
 * as the page loads, and onDestroy tears down the current web view and its container.
 */
package com.beldavex.live.ui.live.classInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.web.WVJBWebView;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;
import app.util.UmengHelper;
import web.ProgressWebChromeClient;

public class SchoolClassPopupWindow extends BasePopupWindow {
    public static final String TAG = "SchoolClassPopupWindow";

    public ImageView       closeButton;
    public Context         context;
    public Gson            gson;
    public LinearLayout    classInfoLayout;
    public MyWebViewForHome webView;
    public TextView        progressText;
    public TextView        titleCn;

    public SchoolClassPopupWindow(Context activity){
        super(activity);
        context = activity;
        gson = new Gson();
        // These lookups depend on the content view from onCreateContentView already being in place
        // once super returns.
        titleCn = (TextView) findViewById(R.id.tv_class_pop_cn);
        // Starts blank so that a later empty title in loadIntro leaves nothing stale on screen.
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
     * Does nothing for a null or empty url, and a null or empty title keeps the current title.
     * isSchoolClassList is only passed on to the chrome client.
     */
    public void loadIntro(String url, String title, boolean isSchoolClassList){
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!TextUtils.isEmpty(title)){
            titleCn.setText(title);
        }
        // Each call builds a new web view, so the old one is destroyed and removed first; without
        // this, web views would pile up in the container.
        if (webView != null){
            UiUtils.destroyWebView(webView);
            classInfoLayout.removeAllViews();
        }

        webView = new MyWebViewForHome(context);
        classInfoLayout.addView(webView);

        webView.releaseContent();
        webView.loadUrl(url);
        webView.registerHandler("webIntro", new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                final String result = data.toString();
                Logger.logObject(TAG, " 网页调用app："+result);
                // Messages that lack the substring "method" are dropped before parsing. For
                // example, {"method":"schoolClassList"} gets through and opens the class list,
                // while plain text never reaches Gson.
                if (!result.contains("method")){
                    return;
                }
                ClassIntroBean bean = gson.fromJson(result, ClassIntroBean.class);
                // A method value other than the two cases falls through and does nothing.
                switch (bean.method){
                    case "schoolClassPay"://跳转去支付
                        HashMap<String, String> map =new HashMap<>();
                        map.put("classId", bean.classId);
                        UmengHelper.trackEventWithParams("event_classinfo_to_pay", map);
                        // The classId recorded in the tracking map is the same one passed to the
                        // payment screen.
                        ClassJumper.openGoPayClassPayment(context, bean.classId, 202);
                        break;
                    case "schoolClassList"://跳转去我的列表
                        ClassJumper.openMySchoolClass(context);
                        break;
                }
            }
        });
        // Shows load progress in progressText and may update titleCn, depending on
        // isSchoolClassList.
        webView.setWebChromeClient(new ProgressWebChromeClient(progressText, titleCn, isSchoolClassList));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_left_menu);
    }

    @Override
    public void onDestroy() {
        // Nulling the layout afterwards turns repeated onDestroy calls into no-ops.
        if (classInfoLayout != null){
            UiUtils.destroyWebView(webView);
            classInfoLayout.removeAllViews();
            classInfoLayout = null;
        }
    }
}
