// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.Permission): dangerous permission
// names and their groups.
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final class Group {
        public static final String[] MICROPHONE = new String[]{Permission.RECORD_AUDIO};
        public static final String[] STORAGE = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
    }
}
