// Stand-in for AndPermission (com.yanzhenjie.permission.Boot): the options for one source.
package com.yanzhenjie.permission;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import com.yanzhenjie.permission.source.Source;

public class Boot implements Option {

    /** Makes the overlay request suited to the platform. */
    public interface OverlayRequestFactory {
        OverlayRequest create(Source source);
    }

    private final Source source;

    public Boot(Source source) {
        this.source = source;
    }

    @Override
    public RuntimeOption runtime() {
        return new Runtime(source);
    }
}
