package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's XGPushConfig: keeps the debug flag.
 */
public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
