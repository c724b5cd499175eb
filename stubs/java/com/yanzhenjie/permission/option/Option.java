// Stand-in for AndPermission (com.yanzhenjie.permission.option.Option).
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface Option {
    RuntimeOption runtime();
}
