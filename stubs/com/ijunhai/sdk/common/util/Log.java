package com.ijunhai.sdk.common.util;

/**
 * Stand-in for the channel framework's logger: writes to android.util.Log
 * under one fixed tag.
 */
public class Log {
    public static final String TAG = "JunhaiSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
