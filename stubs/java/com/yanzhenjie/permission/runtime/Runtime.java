// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.Runtime).
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Setting;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Runtime implements RuntimeOption {

    private final Source source;

    public Runtime(Source source) {
        this.source = source;
    }

    @Override
    public PermissionRequest permission(String... permissions) {
        return new MRequest(source, permissions);
    }

    @Override
    public PermissionRequest permission(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            Collections.addAll(permissions, group);
        }
        return new MRequest(source, permissions.toArray(new String[0]));
    }

    @Override
    public Setting setting() {
        return new Setting(source);
    }
}
