package com.jlzhsuc;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the aggregation SDK's Extend: answers from its settings file,
 * config.properties beside it, and offers one extra function, 107, switching account.
 */
public class Extend {
    private static final int SWITCH_ACCOUNT = 107;
    private static final Extend INSTANCE = new Extend();

    private final Properties settings = new Properties();

    private Extend() {
        try (InputStream in = Extend.class.getResourceAsStream("config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String getExtrasConfig(String key) {
        return settings.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(settings.getProperty("channel_type"));
    }

    public boolean isFunctionSupported(int function) {
        return function == SWITCH_ACCOUNT;
    }

    public void callFunction(Activity activity, int function) {
        if (function == SWITCH_ACCOUNT) {
            Log.d(Sdk.TAG, "switch account: the current account is signed out");
            Platform.getInstance().switchAccountNotifier.onSuccess(User.getInstance().signIn());
        }
    }
}
