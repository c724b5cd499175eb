/*
 * Static helpers shared across the app's screens: resource lookups, view and keyboard handling,
 * text highlighting, input checks, URL building and process control. The resource and string
 * helpers all go through getResources, which reads the App instance's application context, so that
 * instance must exist. One static handler backs post, postDelayed, removeCallback,
 * clearHandlerCallbacks and the delayed path of exitApp, so clearing it cancels work queued by any
 * caller. Highlighting runs from highlightKeyword into highlightWord or a regex match, and both
 * end in highlightSpan; capitalizeFirst builds the capitalized form they search for. Barrage
 * borders combine getBarrageColor and getBarrageStrokeWidth.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import imagetarget.ImageTarget;
import com.ichinese.live.R;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.UserBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {
    public static final String TAG = "UIUtils";
    public static final int CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller of isClickAllowed and overwritten on each call, including calls that
     * are refused.
     */
    public static long lastClickTime = 0L;
    /**
     * Created when the class is first loaded. The no-argument Handler binds to that thread's
     * Looper, so UiUtils must first be touched on a thread that has one, normally the main thread.
     */
    public static Handler handler = new Handler();


    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * Keeps, in order, student items that pass three checks: the title lacks the excluded
     * substring, the English title lacks "title" in any case, and the title is neither of the two
     * excluded names. title and titleEn must be non-null. For example, an item with titleEn "Unit
     * Title" is dropped even when isStudent is true.
     */
    public static List<DetailsBean.ResesBean> filterStudents(List<DetailsBean.ResesBean> originalList) {
        List<DetailsBean.ResesBean> students = new ArrayList<>();
        for (DetailsBean.ResesBean bean : originalList) {
            if (!bean.title.contains("标题") && !bean.titleEn.toLowerCase().contains("title") && !bean.title.equals("教材图片")
                    && !bean.title.equals("教学说明") && bean.isStudent) {
                students.add(bean);
            }
        }

        return students;
    }

    /**
     * Unlike the other filters, this one applies no title check: every item with isTeacher set is
     * kept, in order.
     */
    public static List<DetailsBean.ResesBean> filterTeachers(List<DetailsBean.ResesBean> originalList) {
        List<DetailsBean.ResesBean> teachers = new ArrayList<>();
        for (DetailsBean.ResesBean bean : originalList) {
            if (bean.isTeacher) {
                teachers.add(bean);
            }
        }

        return teachers;
    }

    public static List<DetailsBean.ResesBean> filterTeacherResources(List<DetailsBean.ResesBean> originalList) {
        List<DetailsBean.ResesBean> teachers = new ArrayList<>();
        for (DetailsBean.ResesBean bean : originalList) {
            // Uses the same substring checks as filterStudents but without the two exact-title
            // exclusions. title and titleEn must be non-null.
            if (!bean.title.contains("标题") && !bean.titleEn.toLowerCase().contains("title") && bean.isTeacher) {
                teachers.add(bean);
            }
        }

        return teachers;
    }

    public static List<DetailsBean.ResesBean> filterTeacherResourcesByType(List<DetailsBean.ResesBean> originalList) {
        List<DetailsBean.ResesBean> teachers = new ArrayList<>();
        for (DetailsBean.ResesBean bean : originalList) {
            // Also drops resource types 152 and 153. An item passes only when it is a teacher item
            // outside those two types and its titles clear the keyword checks.
            if (!bean.title.contains("标题") && !bean.titleEn.toLowerCase().contains("title") && bean.restype != 152
                    && bean.restype != 153 && bean.isTeacher) {//教材类型为老师的则显示出来
                teachers.add(bean);
            }
        }

        return teachers;
    }

    public static String replaceIdWithUid(String payload) {
        // Replaces every quoted id token, so {"id":5,"pid":7} becomes {"uid":5,"pid":7}. The
        // leading quote leaves keys like "pid" untouched, but a string value that is exactly "id"
        // is rewritten too.
        payload = payload.replace("\"id\"", "\"uid\"");
        return payload;
    }

    public static String getPlatformName(String accountName) {
        // Compares against labels in the current locale, mapping back from the labels
        // getAccountLabel returns for codes 0 to 6. A name that matches none of them, or null,
        // gives an empty string.
        if (UiUtils.getString(R.string.edit_account_wechat).equals(accountName)) {
            return "weChat";
        }

        if (UiUtils.getString(R.string.edit_account_fb).equals(accountName)) {
            return "facebook";
        }

        if (UiUtils.getString(R.string.edit_account_qq).equals(accountName)) {
            return "qq";
        }

        if (UiUtils.getString(R.string.edit_account_tw).equals(accountName)) {
            return "twitter";
        }

        if (UiUtils.getString(R.string.edit_account_link).equals(accountName)) {
            return "link";
        }

        if (UiUtils.getString(R.string.edit_account_weibo).equals(accountName)) {
            return "weibo";
        }

        if (UiUtils.getString(R.string.edit_account_Skype).equals(accountName)) {
            return "skype";
        }

        return "";
    }

    public static boolean isViewVisible(View view) {
        // Checks only the view's own flag, so a VISIBLE child of a hidden parent still counts as
        // visible.
        return view != null && view.getVisibility() != View.GONE && view.getVisibility() != View.INVISIBLE;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Using the decor view's token hides the keyboard whichever view in the window has
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static boolean isEmail(String str) {
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return Pattern.matches(regex, str);
    }

    public static boolean isClickAllowed() {
        long clickTime = System.currentTimeMillis();
        long interval = clickTime - lastClickTime;
        // Example: last click at 1000 ms and this one at 1800 gives 800, so it is refused.
        // lastClickTime still moves to 1800, so steady taps under a second apart keep being
        // refused. The very first call compares against 0 and passes.
        boolean clickAllowed = interval >= CLICK_INTERVAL;
        lastClickTime = clickTime;
        return clickAllowed;
    }

    public static boolean isNumeric(String str) {
        String regex = "[0-9]+";
        // Accepts ASCII digits only; signs, decimals, spaces and the empty string all fail.
        return Pattern.matches(regex, str);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // The comparison is exact and case-sensitive, so the full process name must be given.
            if (p.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isQuestion(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Any one marker is enough: an ASCII or full-width question mark, or either of the two
        // listed words, anywhere in the text.
        return content.contains("?") || content.contains("吗") || content.contains("？") || content.contains("老师");
    }

    public static boolean isUrl(String realUrl) {
        // The platform WEB_URL pattern accepts hosts with no scheme, such as example.com. The
        // fallback needs http, https or ftp, then a host with a 2 to 6 letter suffix or a dotted
        // IPv4 address, then optional port parts of up to four digits and a path.
        return Patterns.WEB_URL.matcher(realUrl).matches() ||
                Pattern.matches("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", realUrl);
    }

    /**
     * Description：是否以非小写字母开头
     */
    public static boolean startsWithNonLowercase(String str) {
        char[] chars = str.toCharArray();
        // Only ASCII a to z count as lowercase, so digits, accented letters and CJK text all
        // return true. An empty string throws because chars[0] does not exist.
        return chars[0] < 'a' || chars[0] > 'z';
    }

    /**
     * Multiplies by scaledDensity and rounds half up: "30" with scaledDensity 2.0 gives 60. Empty or
     * null returns 0, and non-numeric text throws NumberFormatException.
     */
    public static int spToPx(Context context, String sp) {
        if (!TextUtils.isEmpty(sp)) {
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (Float.parseFloat(sp) * scale + 0.5f);
        }
        return 0;
    }

    public static void clearHandlerCallbacks() {
        // Passing null removes every pending callback and message on the shared handler, including
        // a delayed exitApp and anything queued by other callers.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    public static void removeCallback(Runnable runnable) {
        if (runnable != null) {
            // Removes only pending posts of this exact Runnable instance.
            handler.removeCallbacks(runnable);
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            Logger.logMessage(TAG, "removeWebview");
            ViewParent parent = webView.getParent();
            // The view is detached from its parent before destroy, because a WebView must not be
            // destroyed while still attached. The parent is cast to ViewGroup.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            // The blank page replaces the current content before the children are removed and the
            // view is destroyed. Nothing may use the WebView after destroy.
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long deal) {
        // deal is a delay in milliseconds on the shared handler, so clearHandlerCallbacks or
        // removeCallback can cancel the post before it runs.
        handler.postDelayed(runnable, deal);
    }

    public static void setRoundBorder(View bullet, String lineColor, String lineWidth) {
        try {
            // Codes go through getBarrageColor and getBarrageStrokeWidth. Colour "2" and width "1"
            // give the red barrage colour with a 2 dp stroke, on a white fill with 10 dp corners.
            // Any exception, such as a null code failing the string switch, is swallowed, and the
            // background stays unchanged.
            int color = getBarrageColor(lineColor);
            int width = getBarrageStrokeWidth(lineWidth);
            GradientDrawable border = new GradientDrawable();
            border.setColor(getColor(R.color.white));
            border.setStroke(width, color);
            border.setCornerRadius(dpToPx(10));
            bullet.setBackground(border);
        } catch (Exception ignore) {
        }

    }

    /**
     * 设置字体  加粗
     */
    public static void setBold(TextView text, boolean isBold) {
        if (text != null && text.getPaint() != null) {
            // Fake bold thickens the strokes on the paint instead of switching to a bold typeface,
            // so it works with any font set by setFontStyle.
            text.getPaint().setFakeBoldText(isBold);
        }
    }

    public static void setCameraDistance(View view) {
        //相机镜头 到物体的距离
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density;
        // The distance is scaled by screen density, so 16000 at density 3 gives 48000 and a
        // rotated view keeps a similar perspective across screens. A larger distance flattens the
        // 3D distortion.
        view.setCameraDistance(distance * scale);
    }


    public static void setTextOrHideBoth(TextView tvTitle, String title, TextView tvTitle2, String title2) {
        //第一个Text
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title.trim());//去除空格
            setBold(tvTitle, true);
        } else {
            // The text is cleared as well as hidden, so stale content cannot reappear if another
            // caller makes the view visible.
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }
        //第二个Text
        if (!TextUtils.isEmpty(title2)) {
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle2.setText(title2.trim());
            setBold(tvTitle2, true);
        } else {
            tvTitle2.setVisibility(View.GONE);
            tvTitle2.setText("");
        }
    }

    public static void loadImage(Context context, ImageView imageView, int defaultImage) {

        Glide.with(context).load("url").diskCacheStrategy(DiskCacheStrategy.DATA).into(new ImageTarget(imageView, defaultImage));

    }

    /**
     * 设置字体 显示,隐藏
     */
    public static void setTextOrHide(TextView tvTitle, String title, TextView tvTitle2, String title2) {
        //第一个Text
        if (!TextUtils.isEmpty(title)) {
            // Follows the same rules as setTextOrHideBoth, except that the bold state is left as
            // it was.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title.trim());//去除空格
        } else {
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }
        //第二个Text
        if (!TextUtils.isEmpty(title2)) {
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle2.setText(title2.trim());
        } else {
            tvTitle2.setVisibility(View.GONE);
            tvTitle2.setText("");
        }
    }


    /**
     * Description：设置窗口透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The attributes must be set back on the window for the new alpha, from 0 (transparent) to
        // 1 (opaque), to take effect.
        activity.getWindow().setAttributes(params);
    }

    /**
     * 焦点
     */
    public static void requestFocusDelayed(final EditText editText) {
        // Posts to the app's main handler rather than the shared one, so clearHandlerCallbacks
        // does not cancel it. The EditText is held until the post runs 100 ms later.
        getAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.requestFocusFromTouch();
            }
        }, 100);
    }

    /**
     * 隐藏输入软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        if (view != null && view.getContext() != null) {
            // The guard checks the view, but the service comes from context, which must be
            // non-null.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setLogin(boolean isLogin) {
        // Stored as a global preference under the key isLogin and read back by isLogin().
        SettingsPrefs.putBooleanGlobal("isLogin", isLogin);
    }

    public static void deleteRecursive(File fileOrDirectory) {
        // Deletes everything inside the given directory but leaves the directory itself. A plain
        // file or an unreadable directory lists as null, and nothing is deleted.
        File[] files = fileOrDirectory.listFiles(); /*返回的集合可能为 null*/
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursive(child);
                    try {
                        child.delete();
                    } catch (Exception ignored) {
                    }
                } else if (child.exists()) {
                    // For a file, the recursive call lists nothing and returns, and then the file
                    // is deleted. A failed delete returns false and is ignored, so leftovers are
                    // kept without notice.
                    deleteRecursive(child);
                    try {
                        child.delete();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public static void highlightSpan(String reply, int start, int end, TextView tvContent) {
        SpannableString string = new SpannableString(reply);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.maincolor));
        // start and end must satisfy 0 <= start <= end <= reply.length(), or setSpan throws. With
        // INCLUSIVE_EXCLUSIVE, text inserted at start joins the span and text inserted at end does
        // not.
        string.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(string);
    }

    /**
     * applyDimension returns a float and the cast truncates it: 10 dp at density 2.75 is 27.5,
     * giving 27.
     */
    public static int dpToPx(int dp) {
        //将dp转换为px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置声音最大
     */
    public static void setVolumeMax(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Setting the stream with flags 0 changes the volume without showing the system volume
        // panel.
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);//设置系统媒体音量为最大值
    }

    /**
     * 加前缀  http://
     */
    public static String addHttpPrefix(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    public static void loadImageWithPlaceholder(Context context, String avatarUrl, ImageView avatarImageView) {
        // DATA caching keeps the downloaded source rather than transformed results. The
        // placeholder shows while loading, and high priority moves the request ahead of
        // normal-priority loads.
        Glide.with(context).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_pic).priority(Priority.HIGH).centerCrop().into(avatarImageView);
    }

    /**
     * 弹幕带框 颜色
     */
    public static int getBarrageColor(String code) {
        // Codes "0" to "4" pick fixed colours and any other code picks the default colour. A null
        // code throws from the string switch.
        switch (code) {
            case "0":
                return getColor(R.color.barrage_shape_gray);
            case "1":
                return getColor(R.color.barrage_shape_black);
            case "2":
                return getColor(R.color.barrage_shape_red);
            case "3":
                return getColor(R.color.barrage_shape_green);
            case "4":
                return getColor(R.color.barrage_shape_blue);
            default:
                return getColor(R.color.barrage_shape_default);
        }
    }


    /**
     * 高亮 关键字
     */
    public static void highlightKeyword(String content, String target, TextView tvContent) {
        // Null or empty inputs become "", so the length checks below never see null.
        content = TextUtils.isEmpty(content) ? "" : content;
        target = TextUtils.isEmpty(target) ? "" : target;
        // Targets of up to two characters take the whole-word path. An empty target reaches
        // highlightWord, which returns without touching the TextView.
        if (target.length() <= 2) {//显示单词
            highlightWord(content, target, tvContent);
        } else if (target.length() > 2) {
            String firstChar = capitalizeFirst(target);
            // Example: content "Say hello, world" with target "hello". "Hello" is not found, so
            // the lowercase form is searched for and found at index 4.
            int startIndex = content.indexOf(firstChar);
            if (startIndex < 0) {
                // This lowercases the whole target, not just its first letter, so "Hello World"
                // becomes "hello world".
                firstChar = firstChar.toLowerCase();
                startIndex = content.indexOf(firstChar);
                if (startIndex < 0) {
                    // When neither form is present, the plain content is shown.
                    tvContent.setText(content);
                    return;
                }
            }

            // The target is quoted in the regex, so it is matched literally. Only the first match,
            // the occurrence indexOf found, is highlighted, from its own start and length.
            Matcher m = Pattern.compile(Pattern.quote(firstChar) + "\\w*\\p{P}*\\s*").matcher(content);
            if (m.find()) {
                String matchedWord = m.group().trim();
                // In the example, m matches "hello, " at 4. Trimming and stripping punctuation
                // leave "hello" (length 5), so 4 to 9 is highlighted and the comma stays plain.
                matchedWord = matchedWord.replaceAll("\\p{P}*", "");
                int endIndex = matchedWord.length() + m.start();
                highlightSpan(content, m.start(), endIndex, tvContent);
            }
        }
    }

    /**
     * Description：弹幕带框 线宽
     */
    public static int getBarrageStrokeWidth(String width) {
        // Codes "0" to "4" map to 1 to 5 dp, and any other code maps to 1 dp. A null code throws
        // from the string switch.
        switch (width) {
            case "0":
                return dpToPx(1);
            case "1":
                return dpToPx(2);
            case "2":
                return dpToPx(3);
            case "3":
                return dpToPx(4);
            case "4":
                return dpToPx(5);
            default:
                return dpToPx(1);
        }
    }

    /**
     * Description：高亮内容里的全词匹配
     */
    public static void highlightWord(String content, String target, TextView tvContent) {
        if (TextUtils.isEmpty(content)) return;
        if (TextUtils.isEmpty(target)) return;

        // Plain text is set first, so the view shows the content even when no word matches.
        tvContent.setText(content);
        String firstChar = capitalizeFirst(target);
        String lowercaseStr = target.toLowerCase();

        // Java's \w covers ASCII letters, digits and underscore, so words are ASCII runs and CJK
        // text never matches.
        Matcher m = Pattern.compile("\\b\\w+\\b").matcher(content);
        while (m.find()) {
            String word = m.group();
            // The match is exact against two forms only: target "go" highlights "Go" or "go" but
            // not "GO". The loop stops at the first hit, so later occurrences stay plain.
            if (word.equals(firstChar)) {// 如果是以小写字母开头，则首字母大写之
                int startIndex = m.start();
                int endIndex = m.end();
                highlightSpan(content, startIndex, endIndex, tvContent);
                break;
            }

            if (word.equals(lowercaseStr)) {
                int startIndex = m.start();
                int endIndex = m.end();
                highlightSpan(content, startIndex, endIndex, tvContent);
                break;
            }
        }
    }

    public static String appendUserParams(boolean param, String realUrl) {
        // Parameters are added only when the stored user has a login name; otherwise the url is
        // returned unchanged.
        if (App.getInstance().loadUser().getUser_login() != null) {
            if (realUrl.contains("?")) {
                /*参数中已包含“?”*/
                realUrl = realUrl + "&app=" + param + "&username=" + App.getInstance().loadUser().getUser_login() + "&userid=" +
                        App.getInstance().getUid() + "&show=true";
            } else {
                realUrl = realUrl + "?app=" + param + "&username=" + App.getInstance().loadUser().getUser_login() + "&userid=" +
                        App.getInstance().getUid() + "&show=true";
            }
        }
        return realUrl;
    }

    /**
     * Description：首字母改为大写
     */
    public static String capitalizeFirst(String str) {
        if (TextUtils.isEmpty(str)) return str;

        char[] cs = str.toCharArray();
        // Subtracting 32 maps ASCII lowercase to uppercase, 'a' (97) to 'A' (65). Other first
        // characters and the rest of the string are unchanged, and null or empty input is returned
        // as given.
        if (cs[0] >= 'a' && cs[0] <= 'z') {
            cs[0] -= 32;
        }
        return String.valueOf(cs);
    }

    public static int getColor(int color) {
        // Uses the theme-less Resources.getColor, resolved against the application context.
        return getResources().getColor(color);
    }

    /**
     * 设置字体
     */
    public static void setFontStyle(Context context, TextView textView, String font) {
        try {
            // Code "3" is the Yahei face with fake bold, while "0" and any unknown code use plain
            // Yahei. A null font throws in the switch and the exception is swallowed, leaving the
            // TextView as it was.
            switch (font) {
                case "0":
                    textView.setTypeface(TypefaceHelper.getYaheiTypeface(context));
                    setBold(textView, false);
                    break;
                case "1":
                    textView.setTypeface(TypefaceHelper.getKaitiTypeface(context));
                    setBold(textView, false);
                    break;
                case "2":
                    textView.setTypeface(TypefaceHelper.getHanyiTypeface(context));
                    setBold(textView, false);
                    break;
                case "3":
                    textView.setTypeface(TypefaceHelper.getYaheiTypeface(context));
                    setBold(textView, true);
                    break;
                default:
                    textView.setTypeface(TypefaceHelper.getYaheiTypeface(context));
                    setBold(textView, false);
                    break;
            }
        } catch (Exception ignore) {
        }

    }


    public static Context getAppContext() {
        // Every resource helper here goes through this call, so App.getInstance must already be
        // set when they run.
        return App.getInstance().getApplicationContext();
    }

    public static void showSoftInput(EditText editText, Activity context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }


    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public static void showToastById(int resId) {
        ToastUtils.postShowLongRes(resId);
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the drawable is resolved with the context's theme, so theme
            // attributes inside it take effect. Older releases have only the theme-less call.
            return context.getResources().getDrawable(id, context.getTheme());
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    public static void showToast(String msg) {
        ToastUtils.postShowLongText(msg);
    }


    public static boolean isHardwareEncodeSupported() {
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        if (deviceInfo != null) {
            Logger.logMessage(TAG, "deviceInfo:" + deviceInfo.printDeviceInfo());
            // Returns true when the device info reports H.264 encoding as 1, or when its printed
            // description starts with either listed model prefix. Missing device info means false.
            if (deviceInfo.encode_h264 == 1 || deviceInfo.printDeviceInfo().startsWith("Nexus 6") || deviceInfo.printDeviceInfo().startsWith("HTC U-3w")) {
                Logger.logMessage(TAG, "deviceInfo:支持硬编");
                return true;
            }
        }
        return false;
    }


    public static void exitApp(boolean isDelay) {
        if (isDelay) {
            // The 500 ms delay runs on the shared handler, so calling clearHandlerCallbacks within
            // that window cancels the exit.
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }, 500);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
        }
    }

    public static int getInteger(final int id) {
        return getResources().getInteger(id);
    }

    public static boolean isLogin() {
        // Reads the flag written by setLogin; its value before any write depends on SettingsPrefs'
        // default.
        return SettingsPrefs.getBooleanGlobal("isLogin");
    }

    public static Handler getAppHandler() {
        return App.getMainHandler();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getAccountLabel(String type) {
        // Codes "0" to "6" name the platforms in the same order as getAccountValue, and
        // getPlatformName maps these labels back to keys. Other codes give "", and a null code
        // throws.
        switch (type) {
            case "0":
                return UiUtils.getString(R.string.edit_account_wechat);
            case "1":
                return UiUtils.getString(R.string.edit_account_fb);
            case "2":
                return UiUtils.getString(R.string.edit_account_qq);
            case "3":
                return UiUtils.getString(R.string.edit_account_tw);
            case "4":
                return UiUtils.getString(R.string.edit_account_link);
            case "5":
                return UiUtils.getString(R.string.edit_account_weibo);
            case "6":
                return UiUtils.getString(R.string.edit_account_Skype);

        }
        return "";
    }

    public static String getAccountValue(String type, UserBean userBean) {
        try {
            switch (type) {
                case "0":
                    return userBean.getWeChat();
                case "1":
                    return userBean.getFaceBook();
                case "2":
                    return userBean.getQQ();
                case "3":
                    return userBean.getTwitter();
                case "4":
                    return userBean.getLink();
                case "5":
                    return userBean.getWeibo();
                case "6":
                    return userBean.getSkype();
            }
        } catch (Exception ignore) {
        }
        // Codes outside "0" to "6", a null userBean and a null type all end here with "xx". A
        // matched getter's value is returned as is.
        return "xx";
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = getAppContext().getResources().getDisplayMetrics();
        // Pixel size is taken from the application context's display metrics.
        return dm.heightPixels;
    }


    public static int getScreenWidth() {
        DisplayMetrics dm = getAppContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    public static String getString(final int id) {
        return getResources().getString(id);
    }

    public static String getStringWithArg(final int id, String arg1) {
        // The argument fills the format specifiers in the string resource, such as %1$s.
        return getResources().getString(id, arg1);
    }

    public static String getStringWithArgs(final int id, String arg1, String arg2) {
        return getResources().getString(id, arg1, arg2);
    }

    /**
     * The soft keyboard counts as shown when it covers more than a seventh of the window's root.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Rect r = new android.graphics.Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 leave 800 covered. That is
        // above 2000 / 7 = 285, so this returns true.
        return height - r.bottom > height / 7;
    }

    public static String getVersionName() {
        try {
            Context context = getAppContext();
            // Flags 0 requests only basic package info. If the app's own package is not found, the
            // result falls back to "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the app shows Chinese (the locale LocaleUtils resolves).
     */
    public static boolean isChinese() {
        // Only the language code is compared, so zh-CN, zh-TW and every other zh region count as
        // Chinese.
        return "zh".equals(LocaleUtils.resolveAppLocale(getAppContext()).getLanguage());
    }
}
