// Stand-in for AndPermission's generated resource class (com.yanzhenjie.permission.R): its dialog
// theme, here the platform dialog theme.
package com.yanzhenjie.permission;

public final class R {
    public static final class style {
        public static final int Permission_Theme_Dialog = android.R.style.Theme_Dialog;
    }
}
