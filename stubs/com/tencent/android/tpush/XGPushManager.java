package com.tencent.android.tpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the push SDK's XGPushManager (its push server can't be had): registering with the
 * app's credentials set gives this device a token that the stand-in makes once per run.
 */
public class XGPushManager {
    private static String token;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (XGPushConfig.accessId <= 0 || TextUtils.isEmpty(XGPushConfig.accessKey)) {
            callback.onFail(null, -1, "accessId or accessKey is not set");
            return;
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        if (XGPushConfig.debug) {
            Log.d("tpush", "registered " + context.getPackageName() + ", token " + token);
        }
        callback.onSuccess(token, 0);
    }
}
