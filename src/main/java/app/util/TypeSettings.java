/*
 * Persists filter selections for course, group and level twice, once under keys ending in _course
 * and once under keys ending in _hot, so the two sets never overwrite each other. Each of the six
 * combinations has a position, a CN label and an EN label. Getters read through
 * SettingsPrefs.getStringOrGlobal and pass a default: a string resource for labels and "0" for
 * positions. Each setter writes its value under the same key through putStringGlobal.
 */
package app.util;

import android.text.TextUtils;

import com.ichinese.live.R;

public class TypeSettings {

    /**
     * hasAllType only checks that this key holds a non-empty string.
     */
    public static final String ALL_TYPE_KEY = "all_type";

    /**
     * Interface fields are implicitly public static final, so these are plain key constants.
     */
    public interface CourseTypeKeys {
        String COURSE_POSITION_COURSE = "course_type_position_course";
        String COURSE_CURR_CN_COURSE = "course_type_curr_cn_course";
        String COURSE_CURR_EN_COURSE = "course_type_curr_en_course";
        String GROUP_POSITION_COURSE = "group_type_position_course";
        String GROUP_CURR_CN_COURSE = "group_type_curr_cn_course";
        String GROUP_CURR_EN_COURSE = "group_type_curr_en_course";
        String LEVEL_POSITION_COURSE = "level_type_position_course";
        String LEVEL_CURR_CN_COURSE = "level_type_curr_cn_course";
        String LEVEL_CURR_EN_COURSE = "level_type_curr_en_course";
    }


    /**
     * Mirrors CourseTypeKeys with the _hot suffix; no key string here matches one there.
     */
    public interface HotTypeKeys {
        String COURSE_POSITION_HOT = "course_type_position_hot";
        String COURSE_CURR_CN_HOT = "course_type_curr_cn_hot";
        String COURSE_CURR_EN_HOT = "course_type_curr_en_hot";
        String GROUP_POSITION_HOT = "group_type_position_hot";
        String GROUP_CURR_CN_HOT = "group_type_curr_cn_hot";
        String GROUP_CURR_EN_HOT = "group_type_curr_en_hot";
        String LEVEL_POSITION_HOT = "level_type_position_hot";
        String LEVEL_CURR_CN_HOT = "level_type_curr_cn_hot";
        String LEVEL_CURR_EN_HOT = "level_type_curr_en_hot";
    }

    //课程组
    public static String getGroupCurrCnHot() {
        // The default label is fetched from resources on every call, even when a value is stored,
        // because it is passed as an argument.
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.GROUP_CURR_CN_HOT, UiUtils.getString(R.string.type_group_cn));
    }

    public static String getGroupCurrCnCourse() {
        // Shares its default with getGroupCurrCnHot but reads the _course key, so the two
        // selections are independent.
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.GROUP_CURR_CN_COURSE, UiUtils.getString(R.string.type_group_cn));
    }

    public static String getGroupCurrEnCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.GROUP_CURR_EN_COURSE, UiUtils.getString(R.string.type_group_en));
    }

    public static String getGroupCurrEnHot() {
        // EN group label for the _hot set; its default matches the one in getGroupCurrEnCourse.
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.GROUP_CURR_EN_HOT, UiUtils.getString(R.string.type_group_en));
    }

    public static String getGroupPositionHot() {
        // Positions are stored and returned as strings, with "0" as the default.
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.GROUP_POSITION_HOT, "0");
    }

    public static String getGroupPositionCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.GROUP_POSITION_COURSE, "0");
    }

    public static void setGroupCurrCnHot(String type) {
        // Stores the string as given, with no check against known labels.
        SettingsPrefs.putStringGlobal(HotTypeKeys.GROUP_CURR_CN_HOT, type);
    }

    public static void setGroupCurrCnCourse(String type) {
        SettingsPrefs.putStringGlobal(CourseTypeKeys.GROUP_CURR_CN_COURSE, type);
    }

    public static void setGroupCurrEnCourse(String type) {
        // Writes the EN group label that getGroupCurrEnCourse reads.
        SettingsPrefs.putStringGlobal(CourseTypeKeys.GROUP_CURR_EN_COURSE, type);
    }

    public static void setGroupCurrEnHot(String type) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.GROUP_CURR_EN_HOT, type);
    }

    public static void setGroupPositionHot(String type) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.GROUP_POSITION_HOT, type);
    }

    public static void setGroupPositionCourse(String type) {
        // The position setters take strings, matching the "0" default of the getters.
        SettingsPrefs.putStringGlobal(CourseTypeKeys.GROUP_POSITION_COURSE, type);
    }


    //课程
    public static String getCourseCurrEnCourse() {
        // Course labels default to type_course_en or type_course_cn, depending on the language
        // suffix of the key.
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.COURSE_CURR_EN_COURSE, UiUtils.getString(R.string.type_course_en));
    }

    public static String getCourseCurrEnHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.COURSE_CURR_EN_HOT, UiUtils.getString(R.string.type_course_en));
    }

    public static String getCourseCurrCnCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.COURSE_CURR_CN_COURSE, UiUtils.getString(R.string.type_course_cn));
    }

    public static String getCourseCurrCnHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.COURSE_CURR_CN_HOT, UiUtils.getString(R.string.type_course_cn));
    }

    public static String getCoursePositionCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.COURSE_POSITION_COURSE, "0");
    }

    public static String getCoursePositionHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.COURSE_POSITION_HOT, "0");
    }

    //级别
    public static String getLevelCurrCnCourse() {
        // Level labels follow the same pattern, with type_level_cn and type_level_en as defaults.
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.LEVEL_CURR_CN_COURSE, UiUtils.getString(R.string.type_level_cn));
    }

    public static String getLevelCurrCnHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.LEVEL_CURR_CN_HOT, UiUtils.getString(R.string.type_level_cn));
    }

    public static String getLevelCurrEnCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.LEVEL_CURR_EN_COURSE, UiUtils.getString(R.string.type_level_en));
    }

    public static String getLevelCurrEnHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.LEVEL_CURR_EN_HOT, UiUtils.getString(R.string.type_level_en));
    }

    public static String getLevelPositionCourse() {
        return SettingsPrefs.getStringOrGlobal(CourseTypeKeys.LEVEL_POSITION_COURSE, "0");
    }

    public static String getLevelPositionHot() {
        return SettingsPrefs.getStringOrGlobal(HotTypeKeys.LEVEL_POSITION_HOT, "0");
    }

    //课程
    public static void setCourseCurrEnCourse(String position) {
        // Writes the EN course label that getCourseCurrEnCourse reads; the value is stored
        // unchanged.
        SettingsPrefs.putStringGlobal(CourseTypeKeys.COURSE_CURR_EN_COURSE, position);
    }

    public static void setCourseCurrEnHot(String position) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.COURSE_CURR_EN_HOT, position);
    }

    public static void setCourseCurrCnCourse(String position) {
        SettingsPrefs.putStringGlobal(CourseTypeKeys.COURSE_CURR_CN_COURSE, position);
    }

    public static void setCourseCurrCnHot(String position) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.COURSE_CURR_CN_HOT, position);
    }

    public static void setCoursePositionCourse(String position) {
        SettingsPrefs.putStringGlobal(CourseTypeKeys.COURSE_POSITION_COURSE, position);
    }

    public static void setCoursePositionHot(String position) {
        // Written under the _hot key, so getCoursePositionCourse does not see it.
        SettingsPrefs.putStringGlobal(HotTypeKeys.COURSE_POSITION_HOT, position);
    }

    //级别
    public static void setLevelCurrCnCourse(String position) {
        // Writes the CN level label that getLevelCurrCnCourse reads.
        SettingsPrefs.putStringGlobal(CourseTypeKeys.LEVEL_CURR_CN_COURSE, position);
    }

    public static void setLevelCurrCnHot(String position) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.LEVEL_CURR_CN_HOT, position);
    }

    public static void setLevelCurrEnCourse(String position) {
        SettingsPrefs.putStringGlobal(CourseTypeKeys.LEVEL_CURR_EN_COURSE, position);
    }

    /**
     * Writes the EN level label that getLevelCurrEnHot reads.
     */
    public static void setLevelCurrEnHot(String position) {
        SettingsPrefs.putStringGlobal(HotTypeKeys.LEVEL_CURR_EN_HOT, position);
    }

    public static void setLevelPositionCourse(String position) {
        SettingsPrefs.putStringGlobal(CourseTypeKeys.LEVEL_POSITION_COURSE, position);
    }

    public static void setLevelPositionHot(String position) {
        // Pairs with getLevelPositionHot; the _course level position is kept separate.
        SettingsPrefs.putStringGlobal(HotTypeKeys.LEVEL_POSITION_HOT, position);
    }

    public static boolean hasAllType() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives false.
        return !TextUtils.isEmpty(SettingsPrefs.getStringGlobal(TypeSettings.ALL_TYPE_KEY));
    }
}
