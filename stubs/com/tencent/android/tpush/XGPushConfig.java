package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's XGPushConfig: keeps the debug flag and the app's credentials.
 */
public class XGPushConfig {
    static boolean debug;
    static long accessId;
    static String accessKey;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static void setAccessId(Context context, long accessId) {
        XGPushConfig.accessId = accessId;
    }

    public static void setAccessKey(Context context, String accessKey) {
        XGPushConfig.accessKey = accessKey;
    }
}
