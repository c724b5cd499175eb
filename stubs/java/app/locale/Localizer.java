// Stand-in for the payment SDK's string table (the SDK ships outside this app): the texts of its
// dialogs by key, in English, simplified Chinese ("zh", "cn") and traditional Chinese ("tw", "hk",
// "mo"); other languages read the English text, an unknown key reads as itself.
package app.locale;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Localizer {

    public static final Map<String, String[]> TEXTS = new HashMap<>();

    static {
        // key, English, simplified Chinese, traditional Chinese
        add("info", "Info", "提示", "提示");
        add("OK", "OK", "确定", "確定");
        add("CANCEL", "Cancel", "取消", "取消");
        add("RETRY", "Retry", "重试", "重試");
        add("BACK", "Back", "返回", "返回");
        add("REFRESH", "Refresh", "刷新", "重新整理");
        add("INSTRUCTIONS", "Instructions", "付款说明", "付款說明");
        add("CONNECTING", "Connecting…", "正在连接…", "正在連線…");
        add("ERROR_NETWORK_NOCONNECTION", "No network connection, please try again", "网络连接失败，请重试", "網路連線失敗，請重試");
        add("ERROR_INVALID_REQUEST", "The payment request is invalid", "支付请求无效", "支付請求無效");
        add("SELECT_COUNTRY", "Select country", "选择国家或地区", "選擇國家或地區");
        add("SEARCH", "Search", "搜索", "搜尋");
        add("OTHER_PAYMENT_OPTION", "Payment options", "支付方式", "支付方式");
        add("OTHER_PAYMENT_METHODS", "Other payment methods", "其他支付方式", "其他支付方式");
        add("BUTTON_CONTINUE", "Continue", "继续", "繼續");
        add("REMEMBER_ME", "Remember me", "记住我的信息", "記住我的資訊");
        add("EMAIL", "E-mail", "电子邮箱", "電子郵箱");
        add("EMAIL_ERROR_MSG", "Please enter a valid e-mail address", "请输入有效的电子邮箱", "請輸入有效的電子郵箱");
        add("REQUIRED_FIELD", "This field is required", "此项必填", "此項必填");
        add("INVALID_VALUE", "Please check this value", "请检查此项", "請檢查此項");
        add("INVALID_CARD", "Please enter a valid card number", "请输入有效的卡号", "請輸入有效的卡號");
        add("INVALID_DATE", "Please enter a valid date", "请输入有效的日期", "請輸入有效的日期");
        add("SELECT_OPTION", "Please choose one", "请选择一项", "請選擇一項");
        add("PAYMENT_COMPLETED", "Payment completed", "支付成功", "支付成功");
        add("PAYMENT_PENDING", "The payment is not completed yet", "支付尚未完成", "支付尚未完成");
        add("PAYMENT_FAILED", "The payment failed", "支付失败", "支付失敗");
    }

    public static void add(String key, String en, String zh, String tw) {
        TEXTS.put(key, new String[]{en, zh, tw});
    }

    /**
     * lang is a language or country code, in any letter case.
     */
    public static String translate(Context context, String key, String lang) {
        String[] texts = TEXTS.get(key);
        if (texts == null) {
            return key;
        }
        String code = lang == null ? "" : lang.toLowerCase(Locale.ENGLISH);
        if (code.equals("tw") || code.equals("hk") || code.equals("mo")) {
            return texts[2];
        }
        if (code.equals("zh") || code.equals("cn")) {
            return texts[1];
        }
        return texts[0];
    }
}
