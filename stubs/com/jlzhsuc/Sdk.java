package com.jlzhsuc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jlzhsuc.plugin.IPluginInit;
import com.jlzhsuc.plugin.PluginManager;
import com.jlzhsuc.plugin.PluginNode;
import com.jlzhsuc.plugin.PluginStatus;

/**
 * Stand-in for the aggregation SDK's Sdk: init loads the plug-ins that the
 * settings name and reports to the game and to the AFTER_INIT plug-ins; exit shows a dialog that is
 * confirmed at once; each lifecycle call is logged.
 */
public class Sdk {
    public static final String TAG = "jlzhsuc";
    private static final Sdk INSTANCE = new Sdk();

    private boolean pluginsLoaded;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (!pluginsLoaded) {
            pluginsLoaded = true;
            for (String name : Extend.getInstance().getExtrasConfig("plugins").split(",")) {
                try {
                    ((IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance()).registerPlugins(PluginManager.getInstance());
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "plug-in not loaded: " + name, e);
                }
            }
        }
        Platform platform = Platform.getInstance();
        Log.d(TAG, "init product " + productCode + ", landscape " + platform.landscape);
        boolean success = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (success) {
            platform.initNotifier.onSuccess();
        } else {
            platform.initNotifier.onFailed("product code or key is empty", "");
        }
        PluginManager.getInstance().callPlugins(PluginNode.AFTER_INIT, activity,
                success ? PluginStatus.INIT_SUCCESS : PluginStatus.INIT_FAILED);
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit dialog confirmed");
        Platform.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }
}
