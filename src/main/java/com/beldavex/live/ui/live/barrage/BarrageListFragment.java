/*
 * Shows one barrage card inside a pager. initData2 reads the arguments that newInstance packed,
 * and bindContent then picks the image, text, web-link, video or sound panel from the content
 * type, with loadContent driving the embedded web view. Pages coordinate through EventBus: the
 * card posts clicks, fullscreen changes and web bridge data, and it listens for page selection and
 * stop events so that only the selected video page keeps its video URL loaded. When the first page
 * load reaches 100 percent, a one-second delayed task registers the JavaScript bridge handlers for
 * the teacher or student role. The card height switches between a fixed 140 dp and two thirds of
 * the screen, and the expanded field records which one is in use.
 */
package com.beldavex.live.ui.live.barrage;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.BarrageDataBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;
import com.beldavex.live.ui.live.SoundView;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.NoScrollViewPager;
import com.beldavex.live.widget.web.WVJBWebView;

import app.mvp.BaseFragment;
import app.data.LanguageSwitcher;
import app.util.EventBusUtils;
import app.util.UiUtils;
import app.util.ViewUtils;
import app.widget.SimpleWebViewClient;
import callback.BarrageView;
import logger.Logger;
import com.bumptech.glide.Priority;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the BarrageView callbacks the host uses to show, resize, animate and feed JSON to
 * this card, and registers itself as an EventBus subscriber in initData2.
 */
public class BarrageListFragment extends BaseFragment implements BarrageView {
    @BindView(R.id.realCardView)
    public CardView mRealCardView;
    @BindView(R.id.iv_barragedata_popPic)
    public PhotoView mIvBarragedataPopPic;
    @BindView(R.id.webview_link)
    public MyWebViewForHome mWebviewLink;
    @BindView(R.id.rl_barragedata_pic_content)
    public RelativeLayout mRlBarragedataPicContent;
    @BindView(R.id.rl_barragedata_text_content)
    public RelativeLayout mRlBarragedataTextContent;
    @BindView(R.id.rl_barragedata_weblink_content)
    public RelativeLayout mRlBarragedataWeblinkContent;
    @BindView(R.id.rl_barragedata_sound_content)
    public RelativeLayout mRlBarragedataSoundContent;
    @BindView(R.id.iv_barragedata_sound)
    public SoundView mIvBarragedataSound;
    @BindView(R.id.tv_barragedata_weblink)
    public TextView mTvBarragedataWeblink;
    @BindView(R.id.tv_barragedata_textSize1)
    public TextView mTvBarragedataTextSize1;
    @BindView(R.id.tv_barragedata_textSize2)
    public TextView mTvBarragedataTextSize2;
    @BindView(R.id.tv_barragedata_textSize3)
    public TextView mTvBarragedataTextSize3;
    @BindView(R.id.rl_barragedata_content)
    public RelativeLayout mRlBarragedataContent;

    @BindView(R.id.tv_popup_closee)
    public TextView mTvPopupClosee;

    @BindView(R.id.cardView)
    public RelativeLayout mCardView;
    @BindView(R.id.videoContainer)
    public FrameLayout mVideoContainer;

    public static final String LOG_TAG = "BarrageCardFragment";
    /**
     * displayFrame, isTeacher and content are filled from the arguments in initData2; before that
     * they are null or false.
     */
    public BarrageDataBean displayFrame;
    public boolean isTeacher;
    public BarrageDataBean.DataBean.InfoBean.ContentBean content;


    /**
     * Keys written here must match the ones initData2 reads back; both beans go in as
     * Serializable, and position is the page index later compared with selection events.
     */
    public static BarrageListFragment newInstance(boolean isTeacher, BarrageDataBean.DataBean.InfoBean.ContentBean data,int position, BarrageDataBean barrageDataBean) {
        BarrageListFragment fragment = new BarrageListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_teacher",isTeacher);
        bundle.putSerializable("_data",data);
        bundle.putInt("_position",position);
        bundle.putSerializable("_displayFrame", barrageDataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the card container visible again, for example after setCardVisible(false).
     */
    @Override
    public void showCard() {
        mCardView.setVisibility(View.VISIBLE);
        boolean imgType = false;
        if (content != null) {
            imgType = "_img".equals(content.getType());
        }
    }

    /**
     * True after enterFullHeight and false after restoreDefaultHeight; sendImgDrawState reports it
     * to other components.
     */
    public boolean expanded;

    /**
     * Mode "1" collapses to the default height and "0" expands; any other string does nothing,
     * while a null mode makes the String switch throw NullPointerException.
     */
    @Override
    public void setStatus(String mode) {
        switch (mode) {
            case "1":
                restoreDefaultHeight();
                break;
            case "0":
                enterFullHeight();
                break;
        }
    }


    /**
     * WEB_CALL is the handler name the page invokes on the app; WEB_CALLBACK is the page-side
     * handler the app calls with JSON.
     */
    public static final String WEB_CALL = "webCall";
    public static final String WEB_CALLBACK = "webCallback";
    /**
     * Latest JSON from loadJson, kept so that registerStudentHandler can replay it once the bridge
     * is registered after the first load.
     */
    public String callbackData = "";
    /**
     * Stays -1 until initData2 runs; onBarrageSelected compares it with the selected page, and
     * loadContent treats values of 0 or less as always loadable.
     */
    public int position = -1;

    /**
     * Student side only: registers a WEB_CALL handler that only logs the payload, then pushes
     * callbackData to the page. It returns early for teachers or when the web view is not bound.
     */
    public void registerStudentHandler() {
        if(isTeacher) {
            return;
        }
        if(mWebviewLink == null) {
            return;
        }
        mWebviewLink.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object o, WVJBWebView.ResponseCallback<Object> responseCallback) {
                app.util.Logger.logInfo(LOG_TAG, "app调用网页成功" + o.toString());
            }
        });

        // Replays JSON that may have arrived through loadJson before the page finished loading.
        mWebviewLink.callHandler(WEB_CALLBACK, callbackData, new WVJBWebView.ResponseCallback<Object>() {
            @Override
            public void onResult(Object data) {
                app.util.Logger.logInfo(LOG_TAG, "app调用网页成功" + data);
            }
        });
    }

    /**
     * Teacher side only: each payload the page sends through WEB_CALL is escaped and re-posted on
     * EventBus as a LiveBarrageHybird event.
     */
    public void registerTeacherHandler() {
        if (!isTeacher) {
            return;
        }
        if(mWebviewLink == null) {
            return;
        }

        mWebviewLink.registerHandler(WEB_CALL, new WVJBWebView.MessageHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> responseCallback) {
                // Escape quotes before forwarding the web page data
                String jsonData = data.toString();
                // Example: the payload {"a":1} becomes {\"a\":1}; loadJson on the student side
                // applies the reverse replacement to get {"a":1} back.
                String finalData = jsonData.replace("\"", "\\\"");
                LiveDialogEvent.LiveBarrageHybird liveBarrageHybird = new LiveDialogEvent.LiveBarrageHybird();
                liveBarrageHybird.barrageHybirdData = finalData;
                // onBarrageHybird in this class receives the event but does nothing with it.
                EventBusUtils.post(liveBarrageHybird);
            }
        });
    }


    /**
     * Asks the host activity for portrait orientation; it is called both when entering and when
     * leaving web fullscreen.
     */
    public final void setPortraitOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Student side only: unescapes the JSON, stores it in callbackData and sends it to the page.
     * If the web view is not bound yet, the stored value is still sent later by
     * registerStudentHandler.
     */
    @Override
    public void loadJson(String data) {
        if (isTeacher) {
            return;
        }
        if (!isTeacher) {
            // Undoes the teacher-side escaping, so {\"a\":1} becomes {"a":1}.
            data = data.replace("\\\"", "\"");
            callbackData = data;
            if(mWebviewLink == null) {
                return;
            }
            mWebviewLink.callHandler(WEB_CALLBACK, data, new WVJBWebView.ResponseCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    app.util.Logger.logInfo(LOG_TAG, "app调用网页成功" + data);
                }

            });
        }
    }

    /**
     * The frame animation that is running now; it is stopped before being replaced so that two
     * animations never run on the sound icon.
     */
    public AnimationDrawable soundAnimation;

    /**
     * true swaps in the animated drawable and starts it, and false stops it and shows the static
     * frame. Exceptions, such as a ClassCastException or an unbound view, are caught and printed
     * rather than thrown.
     */
    @Override
    public void setActive(boolean soundAnimate) {
        try {
            if (soundAnimate) {
                app.util.Logger.logMessage(LOG_TAG,"做动画");
                if (soundAnimation != null) {
                    soundAnimation.stop();
                }
                mIvBarragedataSound.setImageResource(R.drawable.barrage_sound_anime);
                // The cast works only while barrage_sound_anime inflates to an AnimationDrawable
                // (an animation-list resource).
                soundAnimation = (AnimationDrawable) mIvBarragedataSound.getDrawable();
                soundAnimation.start();
            } else {
                app.util.Logger.logMessage(LOG_TAG,"不做动画");
                if (soundAnimation != null) {
                    soundAnimation.stop();
                }
                mIvBarragedataSound.setImageResource(R.drawable.barrage_sound_an3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * INVISIBLE rather than GONE, so the card keeps its layout space while it is hidden.
     */
    public void setCardVisible(boolean visible) {
        mCardView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View getCardView() {
        return mCardView;
    }


    /**
     * Tears down the web view before the base class destroys the fragment's view.
     */
    @Override
    public void onDestroyView() {
        UiUtils.destroyWebView(mWebviewLink);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The layout must contain every view id bound above, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_list;
    }

    /**
     * The draw button only reports the current expanded state; it does not resize anything itself.
     */
    @OnClick(R.id.iv_gg_panel_draw)
    public void onViewClicked() {
        sendImgDrawState();
    }

    /**
     * Registers for events first and reads the arguments before binding content. If the fragment
     * was not created through newInstance, getArguments returns null and this method throws.
     */
    @Override
    public void initData2() {
        app.util.Logger.logMessage(LOG_TAG, "显示BarrageListFragment");
        EventBusUtils.register(this);

        Bundle arguments = getArguments();
        displayFrame = (BarrageDataBean) arguments.getSerializable("_displayFrame");
        isTeacher = arguments.getBoolean("is_teacher");
        content = (BarrageDataBean.DataBean.InfoBean.ContentBean) arguments.getSerializable("_data");
        position = arguments.getInt("_position");

        // Must follow the field reads: the image branch uses displayFrame, the sound branch uses
        // isTeacher, and the video branch relies on position.
        bindContent(content, position);

        // The close button is shown only when the live session has ended.
        if(displayFrame.isEndLive()) {
            mTvPopupClosee.setVisibility(View.VISIBLE);
        } else {
            mTvPopupClosee.setVisibility(View.GONE);
        }

        mTvPopupClosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a dismiss event tagged CLOSE_LIVE rather than closing anything locally.
                EventBusUtils.post(new LiveDialogEvent.LiveDiaDissmiss(true, LiveDialogEvent.LiveDiaDissmiss.CLOSE_LIVE));
            }
        });

        // The chrome client handles HTML5 fullscreen video and triggers bridge registration after
        // the first page load.
        mWebviewLink.setWebChromeClient(new WebChromeClient() {
            public WebChromeClient.CustomViewCallback viewCallback;
            @Override
            public void onHideCustomView() {
                fullScreen = false;
                setPortraitOrientation();

                if(customViewCallback !=null){
                    customViewCallback.onCustomViewHidden();
                }

                mWebviewLink.setVisibility(View.VISIBLE);
                mRealCardView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                EventBusUtils.post(new LiveDialogEvent.WebFull(false));
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                app.util.Logger.logMessage(LOG_TAG, "newProgress:"+newProgress);
                // Progress can reach 100 on every load, but firstLoad is never set back to true,
                // so later video reloads from onBarrageSelected do not register the handlers
                // again.
                if(newProgress == 100) {
                    if(firstLoad) {
                        firstLoad = false;
                        // Registration runs through UiUtils.postDelayed with a 1000 ms delay
                        // instead of immediately.
                        UiUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                app.util.Logger.logInfo(LOG_TAG, "网页加载完成");
                                if (isTeacher) {
                                    app.util.Logger.logInfo(LOG_TAG, "进入教师");
                                    registerTeacherHandler();
                                } else {
                                    app.util.Logger.logInfo(LOG_TAG, "进入学生");
                                    registerStudentHandler();
                                }
                            }
                        }, 1000L);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreen = true;
                setPortraitOrientation();
                mWebviewLink.setVisibility(View.GONE);
                mRealCardView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                EventBusUtils.post(new LiveDialogEvent.WebFull(true));
                // Stored so that both onHideCustomView and onStopPlayOrRecord can call
                // onCustomViewHidden.
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });
    }

    public View customView;
    /**
     * True while a web custom view is shown; onStopPlayOrRecord does nothing while it is false.
     */
    public boolean fullScreen;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Forced exit from web fullscreen when another component asks playback or recording to stop;
     * the steps match onHideCustomView except for the super call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayOrRecord(LiveDialogEvent.BarrageStopPlayOrRecord event) {
        if(fullScreen) {
            fullScreen = false;
            setPortraitOrientation();
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            mWebviewLink.setVisibility(View.VISIBLE);
            mRealCardView.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            EventBusUtils.post(new LiveDialogEvent.WebFull(false));
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Always switches to the web-link panel, sets the label to the url and posts LiveWebLink when
     * the label is tapped, then sets up the web view by type. For "_txt" the url argument is HTML
     * content, and an unknown type gets only the panel switch and the label.
     */
    public final void loadContent(String url, String type) {
        app.util.Logger.logMessage(this.getClass().getName()+"==","url="+url);


        mRlBarragedataPicContent.setVisibility(View.GONE);
        mRlBarragedataTextContent.setVisibility(View.GONE);
        mRlBarragedataSoundContent.setVisibility(View.GONE);
        mRlBarragedataWeblinkContent.setVisibility(View.VISIBLE);
        mTvBarragedataWeblink.setText(url);
        mTvBarragedataWeblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.post(new LiveDialogEvent.LiveWebLink(url));
            }
        });
        switch (type) {
            case "_weblink":
                mWebviewLink.
                        setWebViewClient(new SimpleWebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                try {
                                    int mWidth = mRlBarragedataContent.getWidth();
                                    int mHeight = UiUtils.getDimensionPixelOffset(R.dimen.dp_200);

                                    if (mWidth > 0) {
                                        // Portrait ratio of 29:41; a width of 290 px gives 290 /
                                        // 29 * 41 = 410 px. A width of 0, meaning not laid out
                                        // yet, keeps the dp_200 fallback.
                                        mHeight = (int) ((float) mWidth / 29 * 41);
                                    }
                                    Logger.debug("宽度:" + mWidth + " 高度:" + mHeight);

                                    FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mHeight);
                                    mRlBarragedataContent.setLayoutParams(parms);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                // Stops the parent, such as the pager, from intercepting touches so the page can
                // scroll inside it; returning false leaves the event to the web view.
                mWebviewLink.setOnTouchEventListener(new WVJBWebView.TouchEventListener() {

                    @Override
                    public boolean onTouchEvent(ViewParent parent, MotionEvent event) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
                mWebviewLink.loadUrl(url);
                break;
            case "_video":
                // Only the selected page (or an unpositioned one) loads its video
                if((videoSelected || position <= 0) ) {
                    mWebviewLink.setWebViewClient(new SimpleWebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            applyContentSize();
                        }
                    });

                    // Lets the video autoplay without a user tap and renders the web view on a
                    // hardware layer.
                    mWebviewLink.setAutoVideoSize(true);
                    mWebviewLink.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    mWebviewLink.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mWebviewLink.loadUrl(url);
                } else {
                    mWebviewLink.loadUrl("");
                }
                break;
            case
                    "_txt":
                mWebviewLink.setWebViewClient(new SimpleWebViewClient() {});
                // Wraps the raw HTML with a viewport meta that fixes the scale at 1 and disables
                // zoom; the base URL is null.
                mWebviewLink.loadDataWithBaseURL(null,
                        "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>" + url,
                        "text/html", "utf-8", null);
                break;
        }
        app.util.Logger.logObject("webview_height",ViewUtils.getViewHeight(mRlBarragedataWeblinkContent));
    }

    /**
     * The rewritten video URL saved by bindContent, so that onBarrageSelected can reload it when
     * this page is selected.
     */
    public String videoUrl;

    /**
     * Chooses the panel from item.getType(); an unknown type leaves visibility as the layout
     * defines it, and a null type throws. The video and sound branches rewrite the path on the
     * item itself, which is the same object as content.
     */
    public final void bindContent(BarrageDataBean.DataBean.InfoBean.ContentBean item, int position) {

        switch (item.getType()) {
            case "_img":
                mRlBarragedataPicContent.setVisibility(View.VISIBLE);
                mRlBarragedataTextContent.setVisibility(View.GONE);
                mRlBarragedataSoundContent.setVisibility(View.GONE);
                mRlBarragedataWeblinkContent.setVisibility(View.GONE);

                loadPopImage(item.getPath());
                if (displayFrame != null) {
                    String title = displayFrame.getData().getInfo().getTitle();
                    String titleEn = displayFrame.getData().getInfo().getTitleEn();

                    if (title.contains("标题") || titleEn.contains("Title")) {
                    }
                }
                break;
            case "_txt":
                mRlBarragedataPicContent.setVisibility(View.GONE);
                mRlBarragedataTextContent.setVisibility(View.GONE);
                mRlBarragedataSoundContent.setVisibility(View.GONE);
                mRlBarragedataWeblinkContent.setVisibility(View.VISIBLE);
                // Language type 2 renders the content as HTML in the TextView with the switched
                // font and hides the web view; all other types render it through the web view.
                if (LanguageSwitcher.getLanguageType() == 2) {
                    LanguageSwitcher.applyFont(mTvBarragedataWeblink);
                    mTvBarragedataWeblink.setText(Html.fromHtml(
                            "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>" + item.getContent()
                    ));
                    mWebviewLink.setVisibility(View.GONE);
                } else {
                    loadContent(item.getContent(), "_txt");
                }
                app.util.Logger.logInfo("ddd", "开场弹幕");
                break;
            case "_weblink":
                loadContent(item.getContent(), "_weblink");
                break;
            case "_video":
                // Appends the muted query flag only while the popup is not shown.
                String cacheTags = BarragePopupTypeListVPFragment.isPopupShown?"":"&muted=true";
                if (!TextUtils.isEmpty(item.getPath())) {
                    // Paths on the upload host or starting with "http" are wrapped as src of the
                    // player page, followed by the muted flag and then showid. Other paths get the
                    // upload host prefix, then ?showid and then the flag, so "/v/a.mp4" becomes
                    // host + "/v/a.mp4?showid=" + liveTitle.
                    if (item.getPath().contains("upload.lessons.example") || item.getPath().substring(0, 4).equals("http")) {
                        item.setPath("https://www.lessons.example/Book/Index/video?src=" + item.getPath() + cacheTags + "&showid=" + VideoPlayerActivity.liveTitle);
                    } else {
                        item.setPath("http://upload.lessons.example" + item.getPath() + "?showid=" + VideoPlayerActivity.liveTitle + cacheTags);
                    }
                }
                app.util.Logger.logInfo("item.imagePath", item.getPath());
                videoUrl = item.getPath();
                loadContent(item.getPath(), "_video");
                break;
            case "_sound":
                mRlBarragedataPicContent.setVisibility(View.GONE);
                mRlBarragedataTextContent.setVisibility(View.GONE);
                mRlBarragedataSoundContent.setVisibility(View.VISIBLE);
                mRlBarragedataWeblinkContent.setVisibility(View.GONE);
                // Only a non-empty relative path gets the upload host prefix; absolute paths and
                // paths already on that host stay as they are.
                if (!TextUtils.isEmpty(item.getPath()) && !item.getPath().contains("upload.lessons.example")
                        && !item.getPath().substring(0, 4).equals("http")) {
                    item.setPath("http://upload.lessons.example" + item.getPath());
                }
                app.util.Logger.logInfo("item.imagePath", item.getPath());
                // The position is passed as the click payload; only teachers get a listener.
                setSoundClickListener(isTeacher, position, item.getPath());
                break;
        }
    }


    /**
     * Set by onBarrageSelected; loadContent uses it to decide whether a video page on a position
     * above 0 loads its URL.
     */
    public boolean videoSelected;
    /**
     * Guards the one-time bridge registration in onProgressChanged.
     */
    public boolean firstLoad = true;

    /**
     * A path starting with "/" gets the upload host prefix; a null or empty path is replaced by
     * the literal "error" so that a null is never passed to Glide.
     */
    public void loadPopImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("/")) {
                url = "http://upload.lessons.example" + url;
            }
        } else {
            url = "error";
        }

        // DATA caches the fetched source bytes on disk; the load runs at high priority, shows
        // default_pic until it finishes and skips the crossfade.
        com.bumptech.glide.Glide.with(context).
                load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_pic)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(mIvBarragedataPopPic);
    }

    /**
     * Only teachers get a click handler, which posts the page index and sound path; on student
     * cards the sound view gets no listener here.
     */
    public void setSoundClickListener(boolean isTeacher, int data, String path) {
        if (isTeacher) {
            mIvBarragedataSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtils.post(new LiveDialogEvent.LiveSoundClick(data, path));
                }
            });
        }
    }

    /**
     * Each size accepts both of the spellings listed, and exactly one of the three text views is
     * shown with the content. An unmatched font leaves the views unchanged, and a null font
     * throws.
     */
    public final void applyFontSize(BarrageDataBean.DataBean.InfoBean.ContentBean data) {
        switch (data.getFont()) {
            case "大":
            case "_big":
                mTvBarragedataTextSize1.setVisibility(View.VISIBLE);
                mTvBarragedataTextSize2.setVisibility(View.GONE);
                mTvBarragedataTextSize3.setVisibility(View.GONE);
                mTvBarragedataTextSize1.setText(data.getContent());
                break;
            case "中":
            case "_middle":
                mTvBarragedataTextSize1.setVisibility(View.GONE);
                mTvBarragedataTextSize2.setVisibility(View.VISIBLE);
                mTvBarragedataTextSize3.setVisibility(View.GONE);
                mTvBarragedataTextSize2.setText(data.getContent());
                break;
            case "小":
            case "_small":
                mTvBarragedataTextSize1.setVisibility(View.GONE);
                mTvBarragedataTextSize2.setVisibility(View.GONE);
                mTvBarragedataTextSize3.setVisibility(View.VISIBLE);
                mTvBarragedataTextSize3.setText(data.getContent());
                break;
        }
    }

    public NoScrollViewPager viewPager;

    public void setViewPager(NoScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public boolean isOpenBarrage = true;

    /**
     * Makes the card transparent and flat, animates the change and sets the content height to two
     * thirds of the screen. Multiplying before dividing keeps precision: 2 * 2000 / 3 = 1333, not
     * 1332.
     */
    public final void enterFullHeight() {
        mRealCardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.transparent));
        mRealCardView.setCardElevation(0);
        TransitionManager.beginDelayedTransition(mCardView);

        ViewGroup.LayoutParams lp = mRlBarragedataContent.getLayoutParams();
        lp.height = 2 * UiUtils.getScreenHeight() / 3;
        mRlBarragedataContent.setLayoutParams(lp);

        expanded = true;
    }

    /**
     * Posts "1" while expanded and "0" otherwise, which is the reverse of setStatus, where "1"
     * collapses and "0" expands.
     */
    public final void sendImgDrawState() {
        if (expanded) {
            EventBusUtils.post(new LiveDialogEvent.LiveBarrageImgDraw("1"));
        } else {
            EventBusUtils.post(new LiveDialogEvent.LiveBarrageImgDraw("0"));
        }
    }

    /**
     * Restores the back_color background and sets the content height to 140 dp. The transition is
     * animated only on KitKat and above, where TransitionManager exists.
     */
    public final void restoreDefaultHeight() {
        mRealCardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.back_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(mCardView);
        }
        ViewGroup.LayoutParams lp = mRlBarragedataContent.getLayoutParams();
        lp.height = UiUtils.dpToPx(140);
        mRlBarragedataContent.setLayoutParams(lp);

        expanded = false;
    }

    /**
     * Applies a 9:5 video ratio at full width; a width of 360 px gives 360 / 9 * 5 = 200 px, and a
     * width of 0 keeps the dp_200 fallback.
     */
    public final void applyContentSize() {
        try {
            int mWidth = mRlBarragedataContent.getWidth();
            int mHeight = UiUtils.getDimensionPixelOffset(R.dimen.dp_200);

            if (mWidth > 0) {
                mHeight = (int) ((float) mWidth / 9 * 5);
            }
            Logger.debug("宽度:" + mWidth + " 高度:" + mHeight);

            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mHeight);
            mRlBarragedataContent.setLayoutParams(parms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------弹幕监听事件----------------
    @Override
    public void moveContent(int offset) {
    }

    /**
     * Receives the sound clicks posted by setSoundClickListener; no action is taken here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundClick(LiveDialogEvent.LiveSoundClick event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLinkClick(LiveDialogEvent.LiveWebLink event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebFullChanged(LiveDialogEvent.WebFull event) {
    }

    /**
     * Every page receives each selection event. Among video pages, only the one whose position
     * matches reloads videoUrl; the rest load an empty URL. Non-video pages only clear the flag.
     * With pages 0 to 2 and event position 2, page 2 plays and pages 0 and 1 are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageSelected(LiveDialogEvent.LiveBarrageListFragmentSelected event) {
        if("_video".equals(content.getType())) {
            if(event.position == position) {
                videoSelected = true;
                loadContent(videoUrl, "_video");
            } else {
                videoSelected = false;
                loadContent("", "_video");
            }
        } else {
            videoSelected = false;
        }
    }

    /**
     * Receives the event that registerTeacherHandler posts; nothing is done with it in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageHybird(LiveDialogEvent.LiveBarrageHybird event) {
    }

}
