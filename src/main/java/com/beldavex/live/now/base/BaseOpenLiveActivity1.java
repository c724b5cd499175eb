/*
 * Empty subclass of BaseOpenLiveActivity that adds no members.
 */
package com.beldavex.live.now.base;

import com.beldavex.live.base.BaseOpenLiveActivity;

public abstract class BaseOpenLiveActivity1 extends BaseOpenLiveActivity {
}
