package com.beldavex.live.bean;

import com.beldavex.live.fragment.BlackListFragment;
import com.beldavex.live.fragment.PushManageFragment;
import com.beldavex.live.viewpagerfragment.PrivateChatCorePagerFragment;

/**
 * Pages that SimpleBackActivity / ActionBarSimpleBackActivity can host, each with the value passed
 * as BUNDLE_KEY_PAGE and the fragment class shown.
 */
public enum SimpleBackPage {
    USER_PRIVATECORE_MESSAGE(1, PrivateChatCorePagerFragment.class),
    USER_PUSH_MANAGE(2, PushManageFragment.class),
    USER_BLACK_LIST(3, BlackListFragment.class);

    private final int value;
    private final Class<?> clz;

    SimpleBackPage(int value, Class<?> clz) {
        this.value = value;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * The page with this value, or null when there is none.
     */
    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
