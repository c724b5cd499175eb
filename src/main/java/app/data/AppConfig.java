/*
 * Holds the app's shared settings: fixed preference keys, server paths and URLs, mutable static
 * values filled at runtime, and a lazily created singleton that reads and writes a Java Properties
 * file named "config" inside the app's private "config" directory. Each write method loads the
 * whole file, changes the loaded set and hands it to saveConfig, which rewrites the file in full.
 * getInstance must run with a Context before any instance method, because loading and saving reach
 * the directory through that Context. getSubjectUrl maps a code from SubjectTypeCodes to the page
 * URL that plays that subject type.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.ichinese.live.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import app.util.PrefUtils;
import app.util.UiUtils;

/**
 * Configuration manager for application internal constants and variables.
 */
public class AppConfig {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AppConfig instance;

    /**
     * Holds the Context from the first getInstance call only; loadConfig and saveConfig use it to
     * find the private directory.
     */
    public Context context;

    /**
     * Name of the private directory passed to Context.getDir; the file inside it is also named
     * "config".
     */
    public final static String configDirName = "config";

    /**
     * Mutable and starting empty, unlike the final constants around it.
     */
    public static String selectedLanguage = "";
    public final static String appFeaturePath = "/index/appfeature.html";
    public final static String appFeatureQuery = "index.php?m=index&a=appfeature";
    public final static String teachingProvidePath = "/index/teachingProvide.html";
    public final static String teacherInPath = "/index/teacherIn.html";
    public final static String appHelpPath = "/index.php?m=index&a=apphelp";
    /**
     * Ends with "id=" so the id is appended directly; the other paths ending in "=" work the same
     * way.
     */
    public final static String coursePath = "/index.php?m=Personal&a=Course_index&id=";
    public final static String appRecommendPath = "/index.php?m=index&a=apprecommend";
    public final static String schoolPath = "/index.php?m=index&a=school1&id=";
    /**
     * Same value as schoolPath, just as teacherUidPath repeats teacherPath.
     */
    public final static String school1Path = "/index.php?m=index&a=school1&id=";
    public final static String teacherPath = "/index.php?m=Teacher&a=index&uid=";
    public final static String teacherUidPath = "/index.php?m=Teacher&a=index&uid=";
    public final static String personalShowPath = "/personal/appshow";
    /**
     * Ends with "&" rather than a key, so the caller appends a whole "name=value" pair.
     */
    public final static String courseHomePath = "/index.php?m=teacher&a=courseHome&";
    public final static String courseHomeClassPath = "/index.php?m=teacher&a=courseHome&classId=";
    public final static String testPath = "/index.php?a=test&m=Teacher&url=";
    public final static String teachingMaterialPath = "/index.php?m=Teacher&a=TeachingMaterial&url=";
    public final static String empty = "";
    // 用户是否已登录
    public final static String isLoginKey = "isLogin";
    // 调用处理的方法名
    public final static String webIntroHandler = "webIntro";
    public final static String webCallHandler = "webCall";
    public final static String webCallbackHandler = "webCallback";
    public final static String getResInfoMethod = "Live.getResInfo";
    public final static String updateDialogueMethod = "Live.updateDialogue";
    public final static String updateCardMethod = "Live.updateCard";
    public final static String updateStoryMethod = "Live.updateStory";
    public final static String getStoryMethod = "Live.getStory";
    public final static String getDialogueMethod = "Live.getDialogue";
    public final static String getCardMethod = "Live.getCard";
    public final static String getBarrageDataMethod = "Live.getBarrageData";
    public final static String getPassageMethod = "Live.getPassage";
    public final static String getBookListMethod = "Live.getBookList";
    public final static String viewTocMethod = "Live.viewToc";
    public final static String lastSwitchDetailsIdKey = "last_switch_details_id";
    // Token 过期的键名
    public final static String tokenExpiredKey = "TOKEN_EXPIRED";
    // 是否有新版本
    public final static String newVersionKey = "have_new_verson";
    public final static String cameraSwitchKey = "is_open_camera_intelligent_switching";
    // 推送是否开启
    public final static String isPushKey = "is_push";
    // 保存APP启动后首次启动的键名
    public final static String firstStartKey = "KEY_FRIST_START";
    public final static String changePlatformKey = "isChangePlatfrom";
    // 切换语种
    public final static String languageKey = "language";
    // 当前选中的全局刷选分类ID
    public final static String selectCataTypeKey = "select_cata_type";
    // 当前选中的全局刷选分类名称
    public final static String selectCataTypeNameKey = "select_cata_type_name";
    // 当前的分类类型
    public final static String categoryTypeKey = "catagory_type";
    public final static String bookResPath = "/Book/BookRes/";
    /**
     * Each subject URL ends in "?" so query parameters can be appended directly.
     * Not final, so that App.useLessonsServer moves them with the lessons.server setting.
     */
    public static String selectSubjectUrl = "https://www.company.example/Book/BookRes/playSubjectSelect?";
    public static String blanksUrl = "https://www.company.example/Book/BookRes/playSubjectBlanks?";
    public static String judgeUrl = "https://www.company.example/Book/BookRes/playSubjectJudge?";
    public static String qaUrl = "https://www.company.example/Book/BookRes/playSubjectQA?";
    public static String complexUrl = "https://www.company.example/Book/BookRes/playSubjectComplex?";
    public static String readArticleUrl = "https://www.company.example/Book/BookRes/playReadArticle?";
    public static String readTalkUrl = "https://www.company.example/Book/BookRes/playReadTalk?";
    public static String textChineseUrl = "https://www.company.example/Book/BookRes/playTextChinese?";
    public static String textEnglishUrl = "https://www.company.example/Book/BookRes/playTextEnglish?";
    // 是否指向测试服务器
    public final static String isTestServerKey = "is_test_server";
    // 保存APP中需要唯一ID的键名
    public final static String uniqueIdKey = "APP_UNIQUEID";
    public final static String noteDraftKey = "KEY_NOTE_DRAFT";
    // 保存APP中推文草稿的键名
    public final static String tweetDraftKey = "KEY_TWEET_DRAFT";
    // 夜间模式开关
    public final static String nightModeKey = "night_mode_switch";
    /**
     * A fixed count of 20 items per page.
     */
    public final static int pageSize = 20;
    public final static String appTraitsPath = "/index.php?m=app&a=apptraits";
    public final static String appStudyPath = "/index.php?m=app&a=appstudy";
    public final static String notifyClassAliPath = "/Appapi/Pay/notify_class_ali";
    /**
     * 2000 ms is a 2 s delay; delayMs below is a quarter of it, 500 ms.
     */
    public final static long splashDelayMs = 2000;
    public final static int delayMs = 500; // 延时：0.5s

    public final static String uploadUrl = "http://upload.company.example";
    public final static String uploadHost = "upload.company.example";
    public final static String baseUrl = "https://www.company.example";
    public final static String publicApiPath = "/api/public/";
    public final static String languageTypePath = "/api/user/languageType";
    public final static String notifyAliPath = "/Appapi/Pay/notify_ali";
    public final static String textToPlayUrl = "http://www.company.example/api/audio/textToPlay?text=";
    public final static String shareTalkbackUrl = "http://company.example/share/shareTalkback?";
    /**
     * Process-wide flag starting false; any code may set it, and it does not outlive the process.
     */
    public static boolean platformChanged = false;
    public final static String rtcAuthUrl = "http://rtc.vcloud.ks-live.com:6002/rtcauth";
    /**
     * Resolved once from a string resource when the class is first loaded, so it keeps that text
     * even if the locale changes later in the process.
     */
    public static String locationName = UiUtils.getString(R.string.location);

    public final static String charWriteUrl = "http://data.company.example/dict/char/write/";

    public final static String siteUrl = "https://www.company.example";
    public final static String siteName = "company";
    public final static String appId = "YOUR_APP_ID";

    /**
     * These four are static final, so each is read from PrefUtils once, at class load; values
     * saved under those keys afterwards are not seen until the process starts again.
     */
    public final static String consoleUserName = PrefUtils.getString("console_user_name");
    public final static String consoleUserPassword = PrefUtils.getString("console_user_passworld");
    public final static String userName = PrefUtils.getString("user_name");
    public final static String userPassword = PrefUtils.getString("user_passworld");
    /**
     * Mutable and starting empty, unlike the final values above, so they can be set during a
     * session.
     */
    public static String userNameCache = "";
    public static String userPasswordCache = "";
    /**
     * The server's config (Home.getConfig), filled when the home screen loads it.
     */
    public static String nameVotes;
    public static String nameCoin;
    public static int enterTipLevel;
    public static int liveChatSwitch;
    public static int livePrivateSwitch;
    public static String aboutUs;
    public static String exchangeRateRmb;
    public static String exchangeRateUsd;

    /**
     * Only the first call stores its Context; later calls return the same object and ignore c, so
     * whichever Context arrives first is held for the life of the process.
     */
    public static AppConfig getInstance(Context c) {
        if (instance == null) {
            instance = new AppConfig();
            instance.context = c;
        }
        return instance;
    }

    /**
     * Returns the app's default SharedPreferences, a store separate from the Properties file
     * handled by loadConfig and saveConfig.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * type must not be null, since a switch on a null String throws NullPointerException.
     */
    public static String getSubjectUrl(String type) {
        // readTalkUrl is the starting value, so it is what codes 230 and 231 return, because their
        // case only breaks.
        String url = readTalkUrl;

        switch (type) {
            // Example: "104" lands here and returns selectSubjectUrl.
            case SubjectTypeCodes.type400:
            case SubjectTypeCodes.typeSelect104:
            case SubjectTypeCodes.typeSelect133:
                url = selectSubjectUrl;
                break;
            case SubjectTypeCodes.typeComplex134:
                url = complexUrl;
                break;
            case SubjectTypeCodes.typeArticle210:
            case SubjectTypeCodes.typeArticle250:
                url = readArticleUrl;
                break;
            case SubjectTypeCodes.typeBlanks112:
                url = blanksUrl;
                break;
            case SubjectTypeCodes.typeJudge122:
                url = judgeUrl;
                break;
            case SubjectTypeCodes.typeQA132:
                url = qaUrl;
                break;
            case SubjectTypeCodes.type230:
            case SubjectTypeCodes.type231:
                break;
            case SubjectTypeCodes.typeChineseText300:
                url = textChineseUrl;
                break;
            case SubjectTypeCodes.typeEnglishText301:
                url = textEnglishUrl;
                break;
            // Any other code, including 220 and 221 from SubjectTypeCodes, gives an empty string,
            // so "" means no page is known for that type.
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * 获取配置属性值
     *
     * @param key 配置属性名
     * @return 配置属性值
     */
    public String getConfigValue(String key) {
        // Reads the file again on every call, so a value written by setConfigValue is seen at
        // once; the result is null when the key is absent or the file could not be read.
        Properties props = loadConfig();
        return props != null ? props.getProperty(key) : null;
    }

    /**
     * 加载配置信息
     *
     * @return 配置信息
     */
    public Properties loadConfig() {
        // Starts empty, so any failure below still returns an empty set rather than null.
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            // getDir creates the directory when it is missing; on first run there is no file yet,
            // so the open below throws FileNotFoundException, which is swallowed.
            File dirConf = context.getDir(configDirName, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
        } finally {
            // If the open failed, fis is still null and close throws; the inner catch absorbs that
            // so the empty set is still returned.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Keys not present are ignored; the file is rewritten even when nothing was removed or no keys
     * were given.
     */
    public void removeConfigKeys(String... keys) {
        Properties props = loadConfig();
        for (String key : keys) {
            props.remove(key);
        }
        saveConfig(props);
    }

    /**
     * 设置配置属性值
     *
     * @param key   配置属性名
     * @param value 配置属性值
     */
    public void setConfigValue(String key, String value) {
        // Properties rejects a null key or value with NullPointerException, which reaches the
        // caller before anything is saved.
        Properties props = loadConfig();
        props.setProperty(key, value);
        saveConfig(props);
    }

    /**
     * 保存配置文件
     *
     * @param props      配置信息
     */
    public void putConfigs(Properties props) {
        // On a duplicate key the value from props wins, because putAll overwrites what was loaded;
        // keys found only in the file are kept.
        Properties configs = loadConfig();
        configs.putAll(props);
        saveConfig(configs);
    }

    /**
     * Opening a FileOutputStream truncates the file, so props must be the complete set, which is
     * why the write methods above pass a loaded-then-changed copy. Errors are printed, not
     * rethrown, so callers get no sign of a failed save.
     */
    public final void saveConfig(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir(configDirName, Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);
            // store writes one key=value line per entry after a timestamp comment; null adds no
            // extra comment line.
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Built once at class load from the external storage root; each path ends with a separator so
     * a file name can be appended directly.
     */
    public static final String musicDir = Environment.getExternalStorageDirectory() + File.separator + "phoneLive" + File.separator + "music" + File.separator;
    public static final String liveImgDir = Environment.getExternalStorageDirectory() + File.separator + "phoneLive" + File.separator + "live_img" + File.separator;
    public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "phoneLive" + File.separator + "download" + File.separator;

    /**
     * Not declared static, but it holds only compile-time constants, so they are read as
     * AppConfig.LanguageCodes.name without any instance.
     */
    public class LanguageCodes {
        public final static String defaultLanguage = "default";
        public final static String chinese = "zh";
        public final static String french = "fr";
        public final static String italian = "it";
        public final static String hindi = "hi";
        public final static String german = "de";
        public final static String english = "en";
        /**
         * A lower-case tag with a script subtag, unlike the two-letter codes above.
         */
        public final static String traditionalChinese = "zh-hant";
    }

    /**
     * 编辑界面相关字段
     */
    public interface EditFieldKeys {

        String editType = "edit_type";
        String editDefault = "edit_default";

        String city = "city";

        String niceName = "niceName";

        String fullName = "fullName";

        String mobile = "mobile";

        String email = "email";

        String sex = "sex";
        /**
         * Sex is carried as the strings "1" for male and "2" for female, not as words.
         */
        String sexMale = "1";
        String sexFemale = "2";

        String weChat = "weChat";
        String facebook = "facebook";
        String qq = "qq";
        String twitter = "twitter";
        String link = "link";
        String weibo = "weibo";
        String skype = "skype";

        /**
         * Request codes 1114 to 1118, one per editable field, all distinct so a returned result
         * can be matched to its field.
         */
        int requestNiceName = 1114;
        int requestFullName = 1115;
        int requestMobile = 1116;
        int requestEmail = 1117;
        int requestSex = 1118;
    }

    /**
     * Codes are Strings so they can be case labels in getSubjectUrl's switch; 220 and 221 have no
     * case there and map to an empty URL.
     */
    public interface SubjectTypeCodes {
        // 单选题
        String typeSelect104 = "104";
        // 单选题
        String typeSelect133 = "133";
        // 判断题
        String typeJudge122 = "122";
        // 填空题
        String typeBlanks112 = "112";
        // 问答题
        String typeQA132 = "132";
        // 复合题
        String typeComplex134 = "134";
        // 课文朗读
        String typeArticle210 = "210";
        // 课文朗读
        String typeArticle250 = "250";
        String type220 = "220";
        String type221 = "221";
        String type230 = "230";
        String type231 = "231";
        // 中文文本
        String typeChineseText300 = "300";
        // 英文文本
        String typeEnglishText301 = "301";
        String type400 = "400";
    }

    public interface ImageOptionKeys {
        String showImageKey = "show_image";
        String redTitleLineKey = "redTitleLine";
        String bigImageKey = "big_image";
        String opKey = "op";
    }

    /**
     * Process-wide mutable state starting at zero or empty; any caller may change it, so it holds
     * whatever the last writer left.
     */
    public static int retryCount = 0;
    public static int pendingCount;
    public static int pendingIndex;
    public static String pendingText = "";
    public static String pendingUrl = "";
    /**
     * Defaults are the string "1", not an int.
     */
    public static String defaultType = "1";
    public static String defaultMode = "1";

}
