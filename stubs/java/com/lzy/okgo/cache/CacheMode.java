// Stand-in for OkGo 3.x cache modes (com.lzy.okgo.cache.CacheMode); the app uses NO_CACHE only.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every request goes to the network and nothing is cached. */
    NO_CACHE
}
