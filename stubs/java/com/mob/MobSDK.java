// Stand-in for MobTech's MobSDK (com.mob, the base of ShareSDK): keeps the application context and
// the user's answer to the privacy policy; there is no MobTech service to report them to.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
