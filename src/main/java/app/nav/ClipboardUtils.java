/*
 * Reads and writes plain text on the system clipboard; each call looks up the clipboard service
 * through the application context.
 */
package app.nav;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.beldavex.live.App;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    /**
     * 获取剪贴板内容
     */
    public static CharSequence getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) App.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns null, not an empty string, when the clipboard holds nothing.
        if (!clipboardManager.hasPrimaryClip()) {
            return null;
        }

        ClipData clipData = clipboardManager.getPrimaryClip();
        // Only the first item is read, and its text is null when that item holds no text.
        return clipData.getItemAt(0).getText();
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) App.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip is stored with no label.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
