/*
 * Base fragment giving subclasses a fixed setup order: it inflates getLayoutId, binds ButterKnife,
 * then calls initViews and initData2. It also offers a reusable progress dialog, toolbars whose
 * arrow goes back through the SupportActivity host, and a delayed fragment start. A single lazily
 * made AudioPlayer is shared by all sounds, and only the icon of the sound last started is
 * selected. Teardown cancels OkGo requests tagged with this fragment and unregisters it from
 * EventBus.
 */
package app.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;

import app.data.AppConfig;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;

import me.yokeyword.fragmentation.SupportActivity;

import recorder.AudioPlayer;

public abstract class BaseFragment extends SupportFragment {

    public static int sDefaultCode = -1;
    public static final String TAG = "SimpleFragment";

    /**
     * activity and context are the same object, set in onAttach before any view is made.
     */
    public Activity activity;
    public View rootView;
    public ProgressDialog progressDialog;
    public Context context;
    public Unbinder unbinder;
    public Gson gson;
    /**
     * Made when the fragment is built and bound to that thread's looper; postDelayedCall posts
     * through it.
     */
    public Handler handler = new Handler();
    // plays the sounds of the barrage cards; soundIcon is the speaker of the one playing
    public AudioPlayer soundPlayer;
    public ImageView soundIcon;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater with no parent, ignoring the one passed in; a
        // fresh Gson comes with each new view.
        rootView = activity.getLayoutInflater().inflate(getLayoutId(), null);
        gson = new Gson();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        // Cleanup failures are only printed, so onDestroy always completes.
        try {
            OkGo.getInstance().cancelTag(this);
            EventBusUtils.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Requests tagged with this fragment are cancelled when the view goes, and again in
        // onDestroy.
        OkGo.getInstance().cancelTag(this);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so bound fields are ready in initViews, and data loading runs after
        // the views are set up.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData2();
    }

    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData2();

    /**
     * 初始化View
     *
     * @param rootView
     */
    public void initViews(View rootView) {
    }

    /**
     * 销毁加载窗
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulled after dismissing so the next showProgress builds a new dialog.
            progressDialog = null;
        }
    }

    public void setupToolbar(Toolbar root, TextView tv, String title) {
        tv.setText(title);
        // The built-in title is blanked so only the given TextView shows the title.
        root.setTitle("");
        root.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        root.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SupportActivity) getActivity()).onBackPressedSupport();
            }
        });
    }

    public void setupToolbarWithMenu(Toolbar root, TextView tv, String title, int menuID) {
        setupToolbar(root, tv, title);
        root.inflateMenu(menuID);
    }


    /**
     * Same as setupToolbar but with a bold title and a white or black arrow picked by isWhite.
     */
    public void setupToolbarWithArrow(Toolbar root, TextView tv, String title, boolean isWhite) {
        UiUtils.setBold(tv, true);
        tv.setText(title);
        root.setTitle("");
        if (isWhite){
            root.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }else {
            root.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }

        root.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SupportActivity) getActivity()).onBackPressedSupport();
            }
        });
    }

    public void showProgress(String title, boolean iscancel) {
        try {
            // An existing dialog is reused; its message and cancel settings are refreshed on every
            // call.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(context, title);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(iscancel);
                progressDialog.setCanceledOnTouchOutside(iscancel);
                progressDialog.setMessage(title);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postDelayedCall(SupportFragment target) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts target 200 ms later on the handler's thread.
                start(target);
            }
        }, 200);
    }

    /**
     * Plays a sound URL; its speaker icon shows selected while it plays.
     */
    public void playSound(ImageView icon, String url) {
        // An empty or null url changes nothing, so the current icon stays selected.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (soundPlayer == null) {
            // The player is made once; its handler uses the main looper, so icon changes run on
            // the UI thread. Each end or error clears whatever icon is current when the message
            // arrives.
            soundPlayer = new AudioPlayer(context, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 0 the end, -28 an error
                    if ((msg.what == 0 || msg.what == -28) && soundIcon != null) {
                        soundIcon.setSelected(false);
                    }
                }
            });
        }
        // Example: while card A plays, tapping card B unselects A's icon, selects B's and plays
        // B's url.
        if (soundIcon != null) {
            soundIcon.setSelected(false);
        }
        soundIcon = icon;
        icon.setSelected(true);
        soundPlayer.play(url);
    }

    /**
     * A word's own sound, or else the word read out by the server.
     */
    public void playWordSound(ImageView icon, String soundUrl, String word) {
        // Without its own sound the word is read from the server URL; "ice cream" is appended as
        // "ice%20cream".
        playSound(icon, TextUtils.isEmpty(soundUrl) ? AppConfig.textToPlayUrl + android.net.Uri.encode(word) : soundUrl);
    }
}
